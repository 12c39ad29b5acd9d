/*
 * Contract subtype for a program sale compromise, constructed from its
 * DataBaseProgramSaleCompromise record.
 */
package fr.galnetra.galnetra.base.models.Contract;

import fr.galnetra.galnetra.base.models.DataBase.DataBaseProgramSaleCompromise;

public class ContractProgramSaleCompromise extends Contract {

    public ContractProgramSaleCompromise(DataBaseProgramSaleCompromise compromise) {
    }
}
