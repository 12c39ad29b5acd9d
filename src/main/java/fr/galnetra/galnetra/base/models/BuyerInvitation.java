/*
 * Immutable request body holding a visitor's first name, last name and email. The constructor sets
 * them once, and only getters expose them; the values are not checked.
 */
package fr.galnetra.galnetra.base.models;

/**
 * Body that invites a visitor to the post-visit space.
 */
public class BuyerInvitation {

    private String firstname;
    private String lastname;
    private String email;

    public BuyerInvitation(String firstname, String lastname, String email) {
        this.firstname = firstname;
        this.lastname = lastname;
        this.email = email;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getEmail() {
        return email;
    }
}
