/*
 * Contract subtype for a program reservation, constructed from its
 * DataBaseProgramReservationContract record.
 */
package fr.galnetra.galnetra.base.models.Contract;

import fr.galnetra.galnetra.base.models.DataBase.DataBaseProgramReservationContract;

public class ContractProgramReservation extends Contract {

    public ContractProgramReservation(DataBaseProgramReservationContract contract) {
    }
}
