/*
 * Models a new-build sale, where a reservation contract leads to a VEFA contract and then to
 * registered letters sent to the buyers. getProgression and getCurrentStep test the stages from
 * most to least advanced: a finished state or a VEFA file, then an open VEFA, then the reservation
 * contract's own flags. The first stage that matches decides the result, so the order of the
 * branches ranks the stages.
 */
package fr.galnetra.galnetra.base.models.LegalCase;

import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.base.models.Contract.ContractReservation;
import fr.galnetra.galnetra.base.models.Contract.ContractVefa;
import fr.galnetra.galnetra.base.models.DataBase.DataBaseLegalCase;
import fr.galnetra.galnetra.base.models.RegisteredLettersInfos;
import fr.galnetra.galnetra.base.models.SaleNewBuild;
import fr.galnetra.galnetra.base.models.State;
import fr.galnetra.galnetra.base.models.Step;

public class LegalCaseSaleNewBuild extends LegalCase {

    //----------------------------------------------------------------------------------------------
    // Attributs
    //----------------------------------------------------------------------------------------------
    private ContractVefa vefa;
    private ContractReservation reservationContract;
    private SaleNewBuild saleNewBuild;
    private RegisteredLettersInfos registeredLettersInfos;

    //----------------------------------------------------------------------------------------------
    // Constructeurs
    //----------------------------------------------------------------------------------------------

    public LegalCaseSaleNewBuild(DataBaseLegalCase dataBaseLegalCase) {
        // Contracts are wrapped only when the record has them; a null reservation or VEFA is how
        // the checks below tell that this stage has not started.
        this.reservationContract = dataBaseLegalCase.getReservationContract()!=null ?
                new ContractReservation(dataBaseLegalCase.getReservationContract()) : null;
        this.vefa = dataBaseLegalCase.getVefa()!=null ?
                new ContractVefa(dataBaseLegalCase.getVefa()) : null;
        this.saleNewBuild = dataBaseLegalCase.getSaleNewBuild();
        // Letter counters, read by getCurrentStep only once a VEFA exists; null is shown as
        // letters still being prepared.
        this.registeredLettersInfos = dataBaseLegalCase.getRegisteredLettersInfos();
    }

    //----------------------------------------------------------------------------------------------
    // Implémentations
    //----------------------------------------------------------------------------------------------

    @Override
    public Integer getProgression() {
        // Stages: finished or VEFA file 100, open VEFA 80, no reservation 0, reservation file 75,
        // paper or electronic signature 70, otherwise 70% of the reservation's own progression. A
        // canceled state has no stage of its own and falls through to the contract checks.
        Integer progression;
        // Si la case est terminée ou si on a un contrat signé
        if((getState()!=null && getState().getStatus()!=null && getState().getStatus().equals(State.Status.FINISHED))
                || (vefa!=null && vefa.getVefaFileId()!=null)) {
            progression = 100;
        }
        // Si on a une VEFA en cours
        else if(vefa != null) {
            progression = 80;
        }
        // Sans contrat de réservation : 0%
        else if(reservationContract == null) {
            progression = 0;
        }
        // Si on a un contrat enregistré
        else if(reservationContract.getContractFileId() != null) {
            progression = 75;
        }
        // Si on a signé sur papier ou avec signature électronique
        else if(reservationContract.getPaperValidation() || reservationContract.getSignatureId()!=null) {
            progression = 70;
        }
        // Sinon retourner la progression de création du contrat de réservation * 0.7
        else {
            // The product is truncated toward zero: a reservation at 50 gives 35.0 and so 35, one
            // at 99 gives 69.3 and so 69. A reservation at 100 reaches 70, the same as a signed
            // contract.
            progression = Double.valueOf(reservationContract.getProgression() * 0.7).intValue();
        }
        // Retour de la progression
        return progression;
    }

    @Override
    public Integer getIcon() {
        return R.drawable.picto_building;
    }

    @Override
    public String getCurrentStep() {
        // Same order as getProgression, with canceled checked right after finished. Paper is
        // tested before electronic, so a contract flagged both shows the paper step.
        String currentStep;
        if((getState()!=null && getState().getStatus()!=null && getState().getStatus().equals(State.Status.FINISHED))
                || (vefa!=null && vefa.getVefaFileId()!=null)) {
            currentStep = steps.get(Step.Type.FINISHED);
        } else if(getState()!=null && getState().getStatus()!=null && getState().getStatus().equals(State.Status.CANCELED)) {
            currentStep = steps.get(Step.Type.CANCELED);
        }
        // Si on a une VEFA en cours
        else if(vefa!=null) {
            if(registeredLettersInfos!=null) {
                // Letters resolve in the order accepted, expired, sent, preparing. Example: total
                // 3, accepted 1, expired 0, paper 2 gives the sent step; total 0 with 0 accepted
                // already counts as all accepted.
                if(registeredLettersInfos.getAcceptedCount().equals(registeredLettersInfos.getTotal()))
                    currentStep = steps.get(Step.Type.ACCEPTED_REGISTERED_LETTER);
                else if (registeredLettersInfos.getExpiredCount()>0)
                    currentStep = steps.get(Step.Type.EXPIRED_REGISTERED_LETTER);
                else if (registeredLettersInfos.getPaperCount()>0 || registeredLettersInfos.getElectronicCount()>0)
                    currentStep = steps.get(Step.Type.SENT_REGISTERED_LETTER);
                else
                    currentStep = steps.get(Step.Type.PREPARING_REGISTERED_LETTER);
            } else {
                currentStep = steps.get(Step.Type.PREPARING_REGISTERED_LETTER);
            }
        }
        // Sans contrat de réservation, il reste à le constituer
        else if(reservationContract == null) {
            currentStep = steps.get(Step.Type.CONSTITUTION);
        }
        // Si on a un contrat signé dans le cloud
        else if(reservationContract.getContractFileId() != null) {
            // A stored reservation file outranks the signature flags: the contract then waits to
            // be notified.
            currentStep = steps.get(Step.Type.REGISTERED_LETTER_TO_SEND);
        }
        // Si on a signé sur papier
        else if(reservationContract.getPaperValidation()) {
            currentStep = steps.get(Step.Type.PAPER_SIGNATURE);
        }
        // Si on a signé
        else if(reservationContract.getSignatureId()!=null) {
            currentStep = steps.get(Step.Type.ELECTRONIC_SIGNATURE);
        }
        // Si on a demandé la validation
        else if(reservationContract.getAskValidation()) {
            currentStep = steps.get(Step.Type.CONFIRMATION);
        }
        // Si le contrat est en cours de création
        else {
            // Nothing signed or requested yet, so the step is the same as having no reservation at
            // all.
            currentStep = steps.get(Step.Type.CONSTITUTION);
        }
        return currentStep;
    }

    /**
     * The reservation contract's signature id, or null without a reservation; the VEFA is not
     * consulted.
     */
    @Override
    public Integer getSignatureId() {
        Integer signatureId = null;
        if(reservationContract != null) {
            signatureId = reservationContract.getSignatureId();
        }
        return signatureId;
    }

    @Override
    public boolean isPurchaseOfferActivated() {
        return false;
    }
}
