/*
 * Lets the view ask for the current signature when it appears and on refresh.
 */
package fr.galnetra.galnetra.signature;

public interface SignatureViewOutput {
    void requestSignature();
}
