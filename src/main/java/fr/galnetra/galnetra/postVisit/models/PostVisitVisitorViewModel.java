package fr.galnetra.galnetra.postVisit.models;

/**
 * Display data for one visitor. fillDate is null while the visitor has no property report.
 */
public class PostVisitVisitorViewModel {

    private Integer id;
    private String name;
    private String email;
    private String fillDate;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFillDate() {
        return fillDate;
    }

    public void setFillDate(String fillDate) {
        this.fillDate = fillDate;
    }
}
