/*
 * Requests the home fragment sends to load the current legal case and each of its sections.
 */
package fr.galnetra.galnetra.home;

public interface HomeViewOutput {
    void requestCurrentLegalCase();
    void requestCurrentStep();
    void requestLastActivity();
    void requestLastMessage();
    void requestProgression();
    void requestPostVisit();
    void requestSignature();
}
