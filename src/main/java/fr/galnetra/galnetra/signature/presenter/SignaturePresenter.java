/*
 * Turns an ElectronicSignature into one of four view outcomes on SignaturePresenterOutput: no
 * signature, signature completed, a list of signatories, or a loading error. setOutput must be
 * called before any present method, since each one calls the output directly. presentSignature
 * checks in a fixed order: association type, then signature time, then the signatories list, then
 * each signatory's place.
 */
package fr.galnetra.galnetra.signature.presenter;

import fr.galnetra.galnetra.base.VIP.GalneTraPresenter;
import fr.galnetra.galnetra.base.models.ElectronicSignature;
import fr.galnetra.galnetra.base.models.ElectronicSignatureAssociation;
import fr.galnetra.galnetra.base.models.ElectronicSignatureSignatory;
import fr.galnetra.galnetra.base.models.SignaturePlace;
import fr.galnetra.galnetra.signature.interactor.SignatureInteractorOutput;
import fr.galnetra.galnetra.signature.models.SignatoryViewModel;
import fr.galnetra.galnetra.signature.models.SignatureViewModel;
import fr.galnetra.galnetra.utils.DateFormat;

import java.util.ArrayList;
import java.util.List;

public class SignaturePresenter implements SignatureInteractorOutput, GalneTraPresenter<SignaturePresenterOutput> {

    private SignaturePresenterOutput output;

    @Override
    public void setOutput(SignaturePresenterOutput output) {
        this.output = output;
    }

    @Override
    public void showLoading() {
        output.showProgress();
    }

    @Override
    public void presentNoSignature() {
        this.output.displayNoSignature();
    }

    @Override
    public void presentSignature(ElectronicSignature signature) {
        // A null signature and any association type other than LEGAL_CASE_CONTRACT both end as no
        // signature; the null test comes first so getAssociation is never called on null.
        if (signature == null || !ElectronicSignatureAssociation.Type.LEGAL_CASE_CONTRACT.equals(signature.getAssociation().getType())) {
            presentNoSignature();
        } else if (signature.getSignatureTime() != null) {
            output.displaySignatureCompleted();
        } else {
            if (signature.getSignatories() != null) {
                SignatureViewModel signatureVM = new SignatureViewModel();
                List<SignatoryViewModel> signatoriesVM = new ArrayList<>();

                // Building stops at the first signatory whose place is not PHYSICAL: the view gets
                // displayNoSignature and no partial list, even when earlier signatories were
                // already converted. Example: places PHYSICAL then ONLINE give no signature, not
                // one row.
                for (ElectronicSignatureSignatory signatory : signature.getSignatories()) {
                    String place = SignaturePlace.ONLINE.equals(signatory.getSignaturePlace()) ? "À distance" : "Sur place";
                    SignatoryViewModel signatoryVM = new SignatoryViewModel();

                    if (!SignaturePlace.PHYSICAL.equals(signatory.getSignaturePlace())) {
                        // SignaturePlace not ok, so avoid adding this signatory and return instead
                        presentNoSignature();
                        return;
                    }

                    signatoryVM.setId(signatory.getId());
                    // First and last name are joined with one space; by Java string concatenation
                    // a null part appears as the text null.
                    signatoryVM.setName(signatory.getFirstname() + " " + signatory.getLastname());
                    signatoryVM.setEmail(signatory.getEmail());
                    signatoryVM.setPhone(signatory.getPhone());
                    // DateFormat.getDate(Timestamp) yields a dd/MM/yyyy string, or null when the
                    // signatory has no signature time.
                    signatoryVM.setSignatureTime(DateFormat.getDate(signatory.getSignatureTime()));
                    signatoryVM.setSignaturePlace(place);
                    signatoryVM.setLink(signatory.getLink());

                    signatoriesVM.add(signatoryVM);
                }

                signatureVM.setSignatories(signatoriesVM);

                // Reached only after every signatory passed the place check.
                this.output.displaySignature(signatureVM);
            } else {
                // If signatories list is null, we show a loading error message
                presentLoadingFailure();
            }
        }
    }

    @Override
    public void presentLoadingFailure() {
        this.output.displayLoadingError();
    }
}
