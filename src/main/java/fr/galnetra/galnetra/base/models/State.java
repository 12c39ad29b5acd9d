package fr.galnetra.galnetra.base.models;

/**
 * State of a legal case: its status and a summary giving its title and property.
 */
public class State {

    public enum Status {
        ON_GOING, CANCELED, FINISHED
    }

    private Status status;
    private Summary summary;

    public Status getStatus() {
        return status;
    }

    public Summary getSummary() {
        return summary;
    }

    public static class Summary {

        private String title;
        private Property property;

        public String getTitle() {
            return title;
        }

        public Property getProperty() {
            return property;
        }
    }
}
