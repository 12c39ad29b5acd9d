/*
 * Listens for the current legal case and, for each non-null case it receives, shows loading and
 * asks SignatureService for that case's electronic signature, sending the result to the output set
 * by setOutput. setOutput must run before requestSignature, because both callbacks call output
 * directly. The interactor passes itself as the listener to both listen calls. Only showLoading,
 * presentNoSignature and presentSignature are reached from here.
 */
package fr.galnetra.galnetra.signature.interactor;

import fr.galnetra.galnetra.base.Observable.ObservableListener;
import fr.galnetra.galnetra.base.VIP.GalneTraInteractor;
import fr.galnetra.galnetra.base.callbacks.Callback;
import fr.galnetra.galnetra.base.models.ElectronicSignature;
import fr.galnetra.galnetra.base.models.LegalCase.LegalCase;
import fr.galnetra.galnetra.base.services.LegalCaseService;
import fr.galnetra.galnetra.base.services.SignatureService;
import fr.galnetra.galnetra.signature.SignatureViewOutput;
import fr.galnetra.galnetra.signature.repository.SignatureRepositoryImpl;

public class SignatureInteractor extends ObservableListener implements SignatureViewOutput, GalneTraInteractor<SignatureInteractorOutput> {
    private SignatureInteractorOutput output;
    private SignatureRepositoryImpl mRepository;

    @Override
    public void init() {
        this.mRepository = new SignatureRepositoryImpl();
    }

    @Override
    public void setOutput(SignatureInteractorOutput output) {
        this.output = output;
    }

    @Override
    public void requestSignature() {
        // Each legal case delivered to this callback starts a new signature request; a null case
        // produces no output call at all.
        LegalCaseService.getInstance().getCurrentLegalCase().listen(this, (Callback<LegalCase>) legalCase -> {
            if (legalCase != null) {
                // Get the signature id of the legal case and request it
                Integer signatureId = legalCase.getSignatureId();

                output.showLoading();
                if (signatureId == null) {
                    output.presentNoSignature();
                }

                // The second argument is passed as true; a null signature from this request
                // produces no output call, so the output has received only showLoading.
                SignatureService.getInstance().requestSignature(signatureId, true).listen(this, (Callback<ElectronicSignature>) signature -> {
                    if (signature != null) {
                        output.presentSignature(signature);
                    }
                });
            }
        });
    }
}
