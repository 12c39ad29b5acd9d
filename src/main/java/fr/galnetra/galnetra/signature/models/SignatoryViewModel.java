/*
 * Carries one signatory's id, contact details, signature time and place, and link as plain fields.
 * Setters fill them and getters read them back, with no checks or conversion. The id can be set
 * but has no getter in this class.
 */
package fr.galnetra.galnetra.signature.models;

/**
 * Display data for one signatory. signatureTime is null while the signatory has not signed.
 */
public class SignatoryViewModel {

    private Integer id;
    private String name;
    private String email;
    private String phone;
    /**
     * Kept as ready-to-show text rather than a parsed time, so any formatting happens before it is
     * set.
     */
    private String signatureTime;
    private String signaturePlace;
    private String link;

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getSignatureTime() {
        return signatureTime;
    }

    public void setSignatureTime(String signatureTime) {
        this.signatureTime = signatureTime;
    }

    public String getSignaturePlace() {
        return signaturePlace;
    }

    public void setSignaturePlace(String signaturePlace) {
        this.signaturePlace = signaturePlace;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
