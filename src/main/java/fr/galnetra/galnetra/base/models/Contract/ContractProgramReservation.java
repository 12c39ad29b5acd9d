package fr.galnetra.galnetra.base.models.Contract;

import fr.galnetra.galnetra.base.models.DataBase.DataBaseProgramReservationContract;

public class ContractProgramReservation extends Contract {

    private Integer id;

    public ContractProgramReservation(DataBaseProgramReservationContract contract) {
        this.id = contract.getId();
    }

    public Integer getId() {
        return id;
    }
}
