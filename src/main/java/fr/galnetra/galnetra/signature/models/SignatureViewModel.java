/*
 * Holds the list of signatory view models that SignaturePresenter builds and hands to the view
 * through displaySignature; the list is stored exactly as given.
 */
package fr.galnetra.galnetra.signature.models;

import java.util.List;

public class SignatureViewModel {

    private List<SignatoryViewModel> signatories;

    public List<SignatoryViewModel> getSignatories() {
        return signatories;
    }

    public void setSignatories(List<SignatoryViewModel> signatories) {
        this.signatories = signatories;
    }
}
