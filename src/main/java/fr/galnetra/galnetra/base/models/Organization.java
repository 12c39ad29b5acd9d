/*
 * Models an organization with its kind, identity, contact details, admin and pending flags, and
 * credit balance. A static map gives a French display label for each Type constant. That map is
 * filled once in a static initializer when the class loads. The instance fields are nullable
 * wrappers behind plain accessors.
 */
package fr.galnetra.galnetra.base.models;

import java.util.HashMap;
import java.util.Map;

public class Organization {

    /**
     * The map is public, static and a plain HashMap, so any code can read or change it, and it is
     * not synchronized. Looking up a Type that has no entry returns null.
     */
    public static final Map<Type, String> organizationNames = new HashMap<>();

    static {
        // Each of the eight Type constants gets one entry here. A new constant needs a matching
        // put, or its label lookup returns null.
        organizationNames.put(Type.NOTARY_OFFICE, "Étude");
        organizationNames.put(Type.AGENCY, "Agence");
        organizationNames.put(Type.NEGOCIATOR_NETWORK, "Négociateurs");
        organizationNames.put(Type.DEVELOPER, "Promoteur");
        organizationNames.put(Type.MARKETER, "Administrateur de bien");
        organizationNames.put(Type.PUBLIC_HOUSER, "Bailleur social");
        organizationNames.put(Type.AGENCY_NETWORK, "Réseau d'agence");
        organizationNames.put(Type.ORGANIZATION, "Organisation");
    }

    private Integer id;
    private Type type;
    private String uniqueIdentifier;
    private String name;
    private Address address;
    private String phone;
    private String officeOpeningHours;

    /**
     * The getIsAdmin and getIsPending names keep the is prefix, so bean tools see properties named
     * isAdmin and isPending.
     */
    private Boolean isAdmin;
    private Boolean isPending;
    private Integer credits;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getUniqueIdentifier() {
        return uniqueIdentifier;
    }

    public void setUniqueIdentifier(String uniqueIdentifier) {
        this.uniqueIdentifier = uniqueIdentifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOfficeOpeningHours() {
        return officeOpeningHours;
    }

    public void setOfficeOpeningHours(String officeOpeningHours) {
        this.officeOpeningHours = officeOpeningHours;
    }

    public Boolean getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(Boolean admin) {
        isAdmin = admin;
    }

    public Boolean getIsPending() {
        return isPending;
    }

    public void setIsPending(Boolean pending) {
        isPending = pending;
    }

    public Integer getCredits() {
        return credits;
    }

    public void setCredits(Integer credits) {
        this.credits = credits;
    }

    /**
     * The label map is keyed by constant, so reordering these does not change any label.
     */
    public enum Type {
        NOTARY_OFFICE,
        AGENCY,
        NEGOCIATOR_NETWORK,
        DEVELOPER,
        MARKETER,
        PUBLIC_HOUSER,
        AGENCY_NETWORK,
        ORGANIZATION,
    }

}
