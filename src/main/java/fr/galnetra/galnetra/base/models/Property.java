package fr.galnetra.galnetra.base.models;

/**
 * The property a legal case is about.
 */
public class Property {

    public enum Type {
        HOUSE, APARTMENT
    }

    private Type type;

    public Type getType() {
        return type;
    }
}
