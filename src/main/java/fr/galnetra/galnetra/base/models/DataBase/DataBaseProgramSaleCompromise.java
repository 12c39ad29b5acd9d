/*
 * Same three-field shape as DataBaseProgramReservationContract: id, legalCaseId and creationTime,
 * each nullable and set only through its setter, with no code tying legalCaseId to the owning
 * case.
 */
package fr.galnetra.galnetra.base.models.DataBase;

import java.sql.Timestamp;

public class DataBaseProgramSaleCompromise {
    private Integer id;
    private Integer legalCaseId;
    private Timestamp creationTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getLegalCaseId() {
        return legalCaseId;
    }

    public void setLegalCaseId(Integer legalCaseId) {
        this.legalCaseId = legalCaseId;
    }

    public Timestamp getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(Timestamp creationTime) {
        this.creationTime = creationTime;
    }
}
