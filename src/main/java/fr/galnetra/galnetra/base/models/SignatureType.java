/*
 * Two signing methods, ELECTRONIC and PAPER, with no fields or behavior.
 */
package fr.galnetra.galnetra.base.models;

public enum SignatureType {
    ELECTRONIC,
    PAPER
}
