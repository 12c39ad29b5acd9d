package fr.galnetra.galnetra.base.models;

/**
 * A visitor invited to give a post-visit property report. propertyReport is null until the visitor
 * has filled it.
 */
public class PostVisitVisitor {

    private Integer id;
    private String firstname;
    private String lastname;
    private String email;
    private PropertyReport propertyReport;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public PropertyReport getPropertyReport() {
        return propertyReport;
    }
}
