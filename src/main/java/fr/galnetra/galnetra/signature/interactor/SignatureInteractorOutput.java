/*
 * Callbacks through which the interactor hands signature results and loading states to the
 * presentation layer; SignaturePresenter implements them.
 */
package fr.galnetra.galnetra.signature.interactor;

import fr.galnetra.galnetra.base.models.ElectronicSignature;

public interface SignatureInteractorOutput {

    void presentSignature(ElectronicSignature signature);

    void showLoading();

    void presentNoSignature();

    void presentLoadingFailure();
}
