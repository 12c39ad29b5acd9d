/*
 * Models a program-type case that keeps its reservation and sale compromise contracts but reports
 * no step, no progression and no signature, has no purchase offer, and always uses the building
 * icon.
 */
package fr.galnetra.galnetra.base.models.LegalCase;

import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.base.models.Contract.ContractProgramReservation;
import fr.galnetra.galnetra.base.models.Contract.ContractProgramSaleCompromise;
import fr.galnetra.galnetra.base.models.DataBase.DataBaseLegalCase;

public class LegalCaseProgram extends LegalCase {

    //----------------------------------------------------------------------------------------------
    // Attributs
    //----------------------------------------------------------------------------------------------
    private ContractProgramReservation programReservationContract;
    private ContractProgramSaleCompromise programSaleCompromise;

    //----------------------------------------------------------------------------------------------
    // Constructeurs
    //----------------------------------------------------------------------------------------------

    public LegalCaseProgram(DataBaseLegalCase dataBaseLegalCase) {
        // Each raw contract from the record is wrapped in its Contract model only when it is
        // present, so either field may be null.
        this.programReservationContract = dataBaseLegalCase.getProgramReservationContract()!=null ?
                new ContractProgramReservation(dataBaseLegalCase.getProgramReservationContract()) : null;
        this.programSaleCompromise = dataBaseLegalCase.getProgramSaleCompromise()!=null ?
                new ContractProgramSaleCompromise(dataBaseLegalCase.getProgramSaleCompromise()) : null;
    }

    //----------------------------------------------------------------------------------------------
    // Implémentations
    //----------------------------------------------------------------------------------------------

    @Override
    public Integer getIcon() {
        return R.drawable.picto_building;
    }

    /**
     * Null, so a caller gets no step text; the sale cases instead look theirs up in steps.
     */
    @Override
    public String getCurrentStep() {
        return null;
    }

    /**
     * Null rather than 0, so a caller must handle a missing value before unboxing it to a
     * percentage.
     */
    @Override
    public Integer getProgression() {
        return null;
    }

    @Override
    public Integer getSignatureId() {
        return null;
    }

    /**
     * Constant false; neither contract is consulted.
     */
    @Override
    public boolean isPurchaseOfferActivated() {
        return false;
    }
}
