package fr.galnetra.galnetra.base.models;

/**
 * A question asked in a popin; its title is shown as the input hint.
 */
public class Question {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
