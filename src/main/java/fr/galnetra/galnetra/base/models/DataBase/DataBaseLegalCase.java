/*
 * Mutable holder for one case record: a type tag, creation metadata, flags, and references to the
 * documents and parties attached to it, each reached through a plain getter and setter pair. No
 * method validates or derives anything. Every field starts as null and stays null until a caller
 * sets it. Whoever fills the object decides which sub-records are present, and nothing links the
 * type tag to which of saleCompromise, saleAct, reservationContract, vefa,
 * programReservationContract and programSaleCompromise are filled.
 */
package fr.galnetra.galnetra.base.models.DataBase;

import fr.galnetra.galnetra.base.models.Creator;
import fr.galnetra.galnetra.base.models.Group;
import fr.galnetra.galnetra.base.models.Interlocutor;
import fr.galnetra.galnetra.base.models.Payment;
import fr.galnetra.galnetra.base.models.RegisteredLettersInfos;
import fr.galnetra.galnetra.base.models.SaleNewBuild;
import fr.galnetra.galnetra.base.models.SaleOldProperty;
import fr.galnetra.galnetra.base.models.State;

import java.sql.Timestamp;
import java.util.List;

public class DataBaseLegalCase {

    /**
     * The enum has three constants, and the type field has no default, so code that switches on a
     * case's type must also handle null.
     */
    public enum Type {
        SALE_OLD_PROPERTY, SALE_NEW_BUILD, PROGRAM
    }

    /**
     * Boxed Integer, so the id can be null, which a primitive int could not hold.
     */
    private Integer id;
    private Timestamp creationTime;
    private Creator creator;
    private Type type;
    /**
     * Read and written through getFree and setFree rather than an isFree/setIsFree pair; a null
     * value unboxed in a condition such as if (getFree()) throws NullPointerException.
     */
    private Boolean isFree;
    private RegisteredLettersInfos registeredLettersInfos;
    /**
     * Holds only an Integer id, not an Interlocutor, so nothing here checks that it matches an
     * entry in interlocutors.
     */
    private Integer connectedUserInterlocutorId;
    private DataBaseSaleCompromise saleCompromise;
    private DataBaseSaleAct saleAct;
    private SaleOldProperty saleOldProperty;
    private SaleNewBuild saleNewBuild;
    /**
     * Explicitly null rather than an empty list, so callers must null-check before iterating; the
     * getter hands back this same list object, and changes made to it show up here.
     */
    private List<Interlocutor> interlocutors = null;
    private DataBaseReservationContract reservationContract;
    private DataBaseVefa vefa;
    private DataBaseProgramReservationContract programReservationContract;
    private DataBaseProgramSaleCompromise programSaleCompromise;
    private List<Payment> payments;
    private Group group;
    private State state;
    /**
     * Same unboxing rule as isFree: a null delete read as a primitive boolean throws.
     */
    private Boolean delete;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Timestamp is mutable and the getter returns the stored instance, so calling setTime on the
     * result changes this record's creation time.
     */
    public Timestamp getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(Timestamp creationTime) {
        this.creationTime = creationTime;
    }

    public Creator getCreator() {
        return creator;
    }

    public void setCreator(Creator creator) {
        this.creator = creator;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Boolean getFree() {
        return isFree;
    }

    public void setFree(Boolean free) {
        isFree = free;
    }

    public DataBaseSaleCompromise getSaleCompromise() {
        return saleCompromise;
    }

    public void setSaleCompromise(DataBaseSaleCompromise saleCompromise) {
        this.saleCompromise = saleCompromise;
    }

    public DataBaseSaleAct getSaleAct() {
        return saleAct;
    }

    public void setSaleAct(DataBaseSaleAct saleAct) {
        this.saleAct = saleAct;
    }

    public List<Interlocutor> getInterlocutors() {
        return interlocutors;
    }

    public void setInterlocutors(List<Interlocutor> interlocutors) {
        this.interlocutors = interlocutors;
    }

    public RegisteredLettersInfos getRegisteredLettersInfos() {
        return registeredLettersInfos;
    }

    public void setRegisteredLettersInfos(RegisteredLettersInfos registeredLettersInfos) {
        this.registeredLettersInfos = registeredLettersInfos;
    }

    public Integer getConnectedUserInterlocutorId() {
        return connectedUserInterlocutorId;
    }

    public void setConnectedUserInterlocutorId(Integer connectedUserInterlocutorId) {
        this.connectedUserInterlocutorId = connectedUserInterlocutorId;
    }

    public DataBaseReservationContract getReservationContract() {
        return reservationContract;
    }

    public void setReservationContract(DataBaseReservationContract reservationContract) {
        this.reservationContract = reservationContract;
    }

    public DataBaseVefa getVefa() {
        return vefa;
    }

    public void setVefa(DataBaseVefa vefa) {
        this.vefa = vefa;
    }

    public DataBaseProgramReservationContract getProgramReservationContract() {
        return programReservationContract;
    }

    public void setProgramReservationContract(DataBaseProgramReservationContract programReservationContract) {
        this.programReservationContract = programReservationContract;
    }

    public DataBaseProgramSaleCompromise getProgramSaleCompromise() {
        return programSaleCompromise;
    }

    public void setProgramSaleCompromise(DataBaseProgramSaleCompromise programSaleCompromise) {
        this.programSaleCompromise = programSaleCompromise;
    }

    public SaleNewBuild getSaleNewBuild() {
        return saleNewBuild;
    }

    public void setSaleNewBuild(SaleNewBuild saleNewBuild) {
        this.saleNewBuild = saleNewBuild;
    }

    public SaleOldProperty getSaleOldProperty() {
        return saleOldProperty;
    }

    public void setSaleOldProperty(SaleOldProperty saleOldProperty) {
        this.saleOldProperty = saleOldProperty;
    }

    /**
     * Returns the stored list itself, not a copy, and returns null when setPayments was never
     * called.
     */
    public List<Payment> getPayments() {
        return payments;
    }

    public void setPayments(List<Payment> payments) {
        this.payments = payments;
    }

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public Boolean getDelete() {
        return delete;
    }

    public void setDelete(Boolean delete) {
        this.delete = delete;
    }
}
