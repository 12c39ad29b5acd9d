/*
 * Empty base class for the contract models, nesting an enum of six contract kinds.
 */
package fr.galnetra.galnetra.base.models.Contract;

public class Contract {
    public enum Type {
        SALE_COMPROMISE,
        SALE_ACT,
        RESERVATION_CONTRACT,
        VEFA,
        PROGRAM_RESERVATION_CONTRACT,
        PROGRAM_SALE_COMPROMISE
    }
}
