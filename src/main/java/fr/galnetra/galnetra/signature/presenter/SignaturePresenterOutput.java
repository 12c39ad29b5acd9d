/*
 * View-side contract the presenter drives, with one display call for each outcome of
 * presentSignature; showProgress, which the presenter calls on loading, must come from View.
 */
package fr.galnetra.galnetra.signature.presenter;

import fr.galnetra.galnetra.base.view.View;
import fr.galnetra.galnetra.signature.models.SignatureViewModel;

public interface SignaturePresenterOutput extends View {
    void displaySignature(SignatureViewModel signatureVM);

    void displaySignatureCompleted();

    void displayNoSignature();

    void displayLoadingError();
}
