/*
 * Reservation-contract model filled once from a DataBaseReservationContract by its only
 * constructor, after which setters change just this object. Every field is a String or a boxed
 * wrapper, and these are immutable, so later changes to the source object do not reach this copy.
 */
package fr.galnetra.galnetra.base.models.Contract;

import fr.galnetra.galnetra.base.models.DataBase.DataBaseReservationContract;

public class ContractReservation extends Contract {

    private String contractFileId;
    private Double progression;
    /**
     * The false default is overwritten by the constructor with the source value, which may be
     * null.
     */
    private Boolean paperValidation = false;
    /**
     * Like paperValidation, this false default never survives construction: the field ends up as
     * whatever the source returns, null included.
     */
    private Boolean askValidation = false;
    private Integer signatureId;

    /**
     * Copies five fields from the reservation. A null reservation throws NullPointerException.
     */
    public ContractReservation(DataBaseReservationContract reservation) {
        this.contractFileId = reservation.getContractFileId();
        this.progression = reservation.getProgression();
        this.paperValidation = reservation.getPaperValidation();
        this.askValidation = reservation.getAskValidation();
        this.signatureId = reservation.getSignatureId();
    }

    public String getContractFileId() {
        return contractFileId;
    }

    public void setContractFileId(String contractFileId) {
        this.contractFileId = contractFileId;
    }

    public Double getProgression() {
        return progression;
    }

    public void setProgression(Double progression) {
        this.progression = progression;
    }

    /**
     * Returns a Boolean that can be null, so using it directly in a condition unboxes it and
     * throws NullPointerException in that case.
     */
    public Boolean getPaperValidation() {
        return paperValidation;
    }

    public void setPaperValidation(Boolean paperValidation) {
        this.paperValidation = paperValidation;
    }

    public Boolean getAskValidation() {
        return askValidation;
    }

    public void setAskValidation(Boolean askValidation) {
        this.askValidation = askValidation;
    }

    public Integer getSignatureId() {
        return signatureId;
    }

    public void setSignatureId(Integer signatureId) {
        this.signatureId = signatureId;
    }

}
