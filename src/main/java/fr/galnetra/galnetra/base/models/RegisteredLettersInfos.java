/*
 * Groups registered letter figures: a total plus six counters (electronic, paper, manual,
 * accepted, waiting, expired), all as Integer fields with plain accessors.
 */
package fr.galnetra.galnetra.base.models;

public class RegisteredLettersInfos {

    private Integer total;
    private Integer electronicCount;
    private Integer paperCount;
    private Integer manualCount;
    private Integer acceptedCount;
    private Integer waitingCount;
    private Integer expiredCount;

    /**
     * Sets total, electronicCount, paperCount, acceptedCount and expiredCount to 0. manualCount
     * and waitingCount are not assigned here, so a fresh instance reads null for those two until
     * their setters run.
     */
    public RegisteredLettersInfos() {
        total = 0;
        electronicCount = 0;
        paperCount = 0;
        acceptedCount = 0;
        expiredCount = 0;
    }

    /**
     * Nothing keeps total equal to a sum of the other counts. Each setter stores its value alone.
     */
    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getElectronicCount() {
        return electronicCount;
    }

    public void setElectronicCount(Integer electronicCount) {
        this.electronicCount = electronicCount;
    }

    public Integer getPaperCount() {
        return paperCount;
    }

    public void setPaperCount(Integer paperCount) {
        this.paperCount = paperCount;
    }

    public Integer getManualCount() {
        return manualCount;
    }

    public void setManualCount(Integer manualCount) {
        this.manualCount = manualCount;
    }

    public Integer getAcceptedCount() {
        return acceptedCount;
    }

    public void setAcceptedCount(Integer acceptedCount) {
        this.acceptedCount = acceptedCount;
    }

    public Integer getWaitingCount() {
        return waitingCount;
    }

    public void setWaitingCount(Integer waitingCount) {
        this.waitingCount = waitingCount;
    }

    public Integer getExpiredCount() {
        return expiredCount;
    }

    public void setExpiredCount(Integer expiredCount) {
        this.expiredCount = expiredCount;
    }
}
