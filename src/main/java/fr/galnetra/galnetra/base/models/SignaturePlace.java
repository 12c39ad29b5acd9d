/*
 * Where a signatory signs, ONLINE or PHYSICAL, as used by ElectronicSignatureSignatory.
 */
package fr.galnetra.galnetra.base.models;

public enum SignaturePlace {
    ONLINE,
    PHYSICAL,
}
