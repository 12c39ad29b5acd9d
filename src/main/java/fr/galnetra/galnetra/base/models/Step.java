/*
 * Holds only the nested Type enum, which lists fourteen step kinds. The outer class has no fields
 * or methods.
 */
package fr.galnetra.galnetra.base.models;

public class Step {

    /**
     * A static nested enum, so other code refers to it as Step.Type.
     */
    public enum Type {
        FINISHED,
        CANCELED,
        SIGNED_ACT,
        ACT_PROJECT_IMPORTED,
        ACCEPTED_REGISTERED_LETTER,
        EXPIRED_REGISTERED_LETTER,
        SENT_REGISTERED_LETTER,
        PREPARING_REGISTERED_LETTER,
        SIGNED_COMPROMISE,
        REGISTERED_LETTER_TO_SEND,
        PAPER_SIGNATURE,
        ELECTRONIC_SIGNATURE,
        CONFIRMATION,
        CONSTITUTION,
    }
}
