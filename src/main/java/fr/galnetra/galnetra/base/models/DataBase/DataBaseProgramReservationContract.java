/*
 * Minimal record with an id, an Integer legalCaseId pointing back to its case and a creation time,
 * all null until set; nothing here keeps legalCaseId equal to the id of the DataBaseLegalCase that
 * holds this object.
 */
package fr.galnetra.galnetra.base.models.DataBase;

import java.sql.Timestamp;

public class DataBaseProgramReservationContract {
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
