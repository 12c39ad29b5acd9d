package fr.galnetra.galnetra.base.models;

/**
 * Held as received; the app reads none of its fields.
 */
public class Address {
}
