/*
 * Contract through which the interlocutors interactor reports to its presenter.
 */
package fr.galnetra.galnetra.interlocutors.interactor;

public interface InterlocutorsInteractorOutput {
}
