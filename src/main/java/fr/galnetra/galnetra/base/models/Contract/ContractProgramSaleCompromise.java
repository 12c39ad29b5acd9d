package fr.galnetra.galnetra.base.models.Contract;

import fr.galnetra.galnetra.base.models.DataBase.DataBaseProgramSaleCompromise;

public class ContractProgramSaleCompromise extends Contract {

    private Integer id;

    public ContractProgramSaleCompromise(DataBaseProgramSaleCompromise compromise) {
        this.id = compromise.getId();
    }

    public Integer getId() {
        return id;
    }
}
