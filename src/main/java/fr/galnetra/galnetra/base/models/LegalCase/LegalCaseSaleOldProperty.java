/*
 * Models the sale of an existing property, from a sale compromise through a sale act, with
 * registered letters to the buyers along the way. getProgression and getCurrentStep rank the
 * stages from most to least advanced and return the first that matches. They read the shared state
 * first, then the act and compromise models built in the constructor. getIcon picks a picture from
 * the property type in the state's summary, and isPurchaseOfferActivated looks only at the
 * compromise's post-visit form.
 */
package fr.galnetra.galnetra.base.models.LegalCase;

import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.base.models.Contract.ContractSaleAct;
import fr.galnetra.galnetra.base.models.Contract.ContractSaleCompromise;
import fr.galnetra.galnetra.base.models.DataBase.DataBaseLegalCase;
import fr.galnetra.galnetra.base.models.Property;
import fr.galnetra.galnetra.base.models.RegisteredLettersInfos;
import fr.galnetra.galnetra.base.models.SaleOldProperty;
import fr.galnetra.galnetra.base.models.State;
import fr.galnetra.galnetra.base.models.Step;

public class LegalCaseSaleOldProperty extends LegalCase {

    //----------------------------------------------------------------------------------------------
    // Attributs
    //----------------------------------------------------------------------------------------------
    private ContractSaleCompromise saleCompromise;
    private ContractSaleAct saleAct;
    private SaleOldProperty saleOldProperty;
    private RegisteredLettersInfos registeredLettersInfos;

    //----------------------------------------------------------------------------------------------
    // Constructeurs
    //----------------------------------------------------------------------------------------------

    public LegalCaseSaleOldProperty(DataBaseLegalCase dataBaseLegalCase) {
        // Compromise and act are wrapped only when present; a null act means the case has not
        // reached the act stage.
        this.saleCompromise = dataBaseLegalCase.getSaleCompromise()!=null ?
                new ContractSaleCompromise(dataBaseLegalCase.getSaleCompromise()) : null;
        this.saleAct = dataBaseLegalCase.getSaleAct()!=null ?
                new ContractSaleAct(dataBaseLegalCase.getSaleAct()) : null;
        this.saleOldProperty = dataBaseLegalCase.getSaleOldProperty();
        // Letter counters, read by getCurrentStep only while an act exists.
        this.registeredLettersInfos = dataBaseLegalCase.getRegisteredLettersInfos();
    }

    //----------------------------------------------------------------------------------------------
    // Implémentations
    //----------------------------------------------------------------------------------------------

    @Override
    public Integer getProgression() {
        // Without a status, the compromise's raw progression is returned unscaled and truncated,
        // which expects a compromise with a progression. Otherwise: finished 100, act project file
        // 95, open act 90, compromise file 85, paper or electronic signature 80, then 80% of the
        // compromise progression, and 0 when neither is known. Canceled has no stage of its own.
        Integer progression;
        // Si aucun état n'est disponible : retourner la progression du compromis
        if(getState()==null || getState().getStatus()==null) {
            progression = saleCompromise.getProgression().intValue();
        }
        // Si la case est terminée : 100%
        else if(getState()!=null && getState().getStatus()!=null && getState().getStatus().equals(State.Status.FINISHED)) {
            progression = 100;
        }
        // Si on a importé un projet d'acte : 95%
        else if(saleAct!=null && saleAct.getSaleActProjectFileId()!=null) {
            progression = 95;
        }
        // Si un acte est en cours : 90%
        else if(saleAct!=null) {
            progression = 90;
        }
        // Si on a importé un compromis signé : 85%
        else if(saleCompromise!=null && saleCompromise.getCompromisFileId()!=null) {
            progression = 85;
        }
        // Si on a signé sur papier ou avec signature électronique : 80%
        else if(saleCompromise!=null && (
                (saleCompromise.getPaperValidation()!=null && saleCompromise.getPaperValidation()) || saleCompromise.getSignatureId()!=null)) {
            progression = 80;
        }
        // Sinon retourner la progression de création du compromis * 0.8
        else if(saleCompromise!=null && saleCompromise.getProgression()!=null) {
            // Truncated toward zero: a compromise at 75 gives 60.0 and so 60, one at 99 gives 79.2
            // and so 79. A compromise at 100 reaches 80, the same as a signed one.
            progression = Double.valueOf(saleCompromise.getProgression() * 0.8).intValue();
        } else {
            progression = 0;
        }
        // Retour de la progression
        return progression;
    }

    /**
     * Reads the type through state, summary and property, so all three must be set. Calling equals
     * on the constant sends a null type to the building icon, like any unlisted type.
     */
    @Override
    public Integer getIcon() {
        Property.Type type = this.getState().getSummary().getProperty().getType();
        if(Property.Type.HOUSE.equals(type)) {
            return R.drawable.picto_maison;
        }
        else if(Property.Type.APARTMENT.equals(type)) {
            return R.drawable.picto_terrain;
        } else {
            return R.drawable.picto_building;
        }
    }

    @Override
    public String getCurrentStep() {
        // Finished and canceled come first, then the signed act file, the act project, an open
        // act, and last the compromise flags. Once no act exists, the compromise branches read
        // saleCompromise without a null check, so they expect a compromise.
        String currentStep;
        if(getState()!=null && getState().getStatus()!=null && getState().getStatus().equals(State.Status.FINISHED)) {
            currentStep = steps.get(Step.Type.FINISHED);
        } else if(getState()!=null && getState().getStatus()!=null && getState().getStatus().equals(State.Status.CANCELED)) {
            currentStep = steps.get(Step.Type.CANCELED);
        }
        // Si on a l'acte signé dans le cloud
        else if(saleAct!=null && saleAct.getSaleActFileId()!=null) {
            currentStep = steps.get(Step.Type.SIGNED_ACT);
        }
        // Si on a importé un projet d'acte dans le cloud
        else if(saleAct!=null && saleAct.getSaleActProjectFileId()!=null) {
            currentStep = steps.get(Step.Type.ACT_PROJECT_IMPORTED);
        }
        // Si un acte est en cours
        else if(saleAct!=null) {
            if(registeredLettersInfos!=null) {
                // Letters resolve in the order accepted, expired, sent, preparing. With total 2
                // and accepted 2 the step is accepted, even if the expired count is above zero.
                if(registeredLettersInfos.getAcceptedCount().equals(registeredLettersInfos.getTotal()))
                    currentStep = steps.get(Step.Type.ACCEPTED_REGISTERED_LETTER);
                else if (registeredLettersInfos.getExpiredCount()>0)
                    currentStep = steps.get(Step.Type.EXPIRED_REGISTERED_LETTER);
                else if (registeredLettersInfos.getPaperCount()>0 || registeredLettersInfos.getElectronicCount()>0)
                    currentStep = steps.get(Step.Type.SENT_REGISTERED_LETTER);
                else
                    currentStep = steps.get(Step.Type.PREPARING_REGISTERED_LETTER);
            } else {
                // An open act with no letter information still shows the signed-compromise
                // message; the new-build case shows letters being prepared instead.
                currentStep = steps.get(Step.Type.SIGNED_COMPROMISE);
            }
        }
        // Si on a un compromis signé dans le cloud
        else if(saleCompromise.getCompromisFileId() != null ) {
            // A stored compromise file outranks the signature flags and means the contract now has
            // to be notified.
            currentStep = steps.get(Step.Type.REGISTERED_LETTER_TO_SEND);
        }
        // Si on a signé sur papier
        else if(saleCompromise.getPaperValidation()) {
            currentStep = steps.get(Step.Type.PAPER_SIGNATURE);
        }
        // Si on a signé
        else if(saleCompromise.getSignatureId()!=null) {
            currentStep = steps.get(Step.Type.ELECTRONIC_SIGNATURE);
        }
        // Si on a demandé la validation
        else if(saleCompromise.getAskValidation()) {
            currentStep = steps.get(Step.Type.CONFIRMATION);
        }
        // Si le compromis est en cours de création
        else {
            currentStep = steps.get(Step.Type.CONSTITUTION);
        }
        return currentStep;
    }

    @Override
    public boolean isPurchaseOfferActivated() {
        // True only when a compromise exists, its post-visit form progression equals the Double
        // 100.0, and post-visit is enabled. A null progression or a null flag gives false.
        return saleCompromise!=null &&
                saleCompromise.getPostVisitFormProgression()!=null && saleCompromise.getPostVisitFormProgression().equals(100d)
                && saleCompromise.getPostVisitEnabled()!=null && saleCompromise.getPostVisitEnabled();
    }

    @Override
    public Integer getSignatureId() {
        // The compromise's signature id, or null without a compromise; the act is not consulted.
        Integer signatureId = null;
        if(saleCompromise != null) {
            signatureId = saleCompromise.getSignatureId();
        }
        return signatureId;
    }
}
