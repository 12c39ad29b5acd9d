/*
 * Holds one signer of an electronic signature: name and contact details, where and when they
 * signed, reminder tracking, a provider id and a link. signatureId ties the signer to its
 * signature, and association can link the signer to a legal case contract interlocutor. Every
 * field is a nullable wrapper with a plain getter and setter, so unset values read as null and
 * nothing is validated.
 */
package fr.galnetra.galnetra.base.models;

import java.sql.Timestamp;

public class ElectronicSignatureSignatory {

    private Integer id;
    private String phone;
    /**
     * A java.sql.Timestamp is a point in time with its own nanosecond field and carries no time
     * zone.
     */
    private Timestamp signatureTime;
    /**
     * order and signatureOrder are two separate integers. Setting one does not change the other.
     */
    private Integer order;
    private Integer signatureOrder;
    private Timestamp lastReminderTime;
    private String providerId;
    private String email;
    private String firstname;
    private String lastname;

    /**
     * Either ONLINE or PHYSICAL from the SignaturePlace enum, or null when not set.
     */
    private SignaturePlace signaturePlace;
    private String link;
    private String signatureFieldId;
    private Integer signatureId;
    /**
     * Optional link to a legal case contract interlocutor. It carries its own signatoryId, and
     * nothing here keeps that id equal to this object's id.
     */
    private ElectronicSignatureSignatoryAssociation association;
    /**
     * A Boolean wrapper with three states: true, false or null. Unboxing a null throws
     * NullPointerException.
     */
    private Boolean owned;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
    
    public Integer getSignatureId() {
        return signatureId;
    }

    public void setSignatureId(Integer signatureId) {
        this.signatureId = signatureId;
    }

    public SignaturePlace getSignaturePlace() {
        return signaturePlace;
    }

    public void setSignaturePlace(SignaturePlace signaturePlace) {
        this.signaturePlace = signaturePlace;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Timestamp getSignatureTime() {
        return signatureTime;
    }

    public void setSignatureTime(Timestamp signatureTime) {
        this.signatureTime = signatureTime;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public Integer getSignatureOrder() {
        return signatureOrder;
    }

    public void setSignatureOrder(Integer signatureOrder) {
        this.signatureOrder = signatureOrder;
    }

    public Timestamp getLastReminderTime() {
        return lastReminderTime;
    }

    public void setLastReminderTime(Timestamp lastReminderTime) {
        this.lastReminderTime = lastReminderTime;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getSignatureFieldId() {
        return signatureFieldId;
    }

    public void setSignatureFieldId(String signatureFieldId) {
        this.signatureFieldId = signatureFieldId;
    }

    public ElectronicSignatureSignatoryAssociation getAssociation() {
        return association;
    }

    public void setAssociation(ElectronicSignatureSignatoryAssociation association) {
        this.association = association;
    }

    public Boolean getOwned() {
        return owned;
    }

    public void setOwned(Boolean owned) {
        this.owned = owned;
    }
}
