/*
 * Holds the display data for one row of the legal-case list, built by the presenter from a
 * LegalCase after its type and state have been mapped into the nested enums here.
 */
package fr.galnetra.galnetra.legalcases.models;

import fr.galnetra.galnetra.utils.DateFormat;

import java.util.Date;

public class LegalCaseViewModel {

    public enum State{
        ON_GOING, CANCELED, FINISHED, UNDEFINED
    }

    public enum Type{
        /**
         * The presenter drops cases whose type maps to UNDEFINED, so the rows it builds do not
         * carry that value.
         */
        SALE_OLD_PROPERTY, SALE_NEW_BUILD, PROGRAM, UNDEFINED
    }

    private int mId;
    private String mName;
    private Date mDate;
    private String mProgress;
    private Integer mImageId;
    private State mState;
    private Type mType;
    /**
     * Starts false in the constructor; the presenter sets it when the case has notifications, and
     * it drives the list ordering.
     */
    private boolean mNotif;

    public LegalCaseViewModel(int mId, String mName, Date mDate, String mProgress, Integer mImageId, State mState, Type mType) {
        this.mId = mId;
        this.mName = mName;
        this.mDate = mDate;
        this.mProgress = mProgress;
        this.mImageId = mImageId;
        this.mState = mState;
        this.mType = mType;
        this.mNotif = false;
    }

    public String getName() {
        return mName;
    }

    public Date getDate() {
        return mDate;
    }

    /**
     * Formats the creation date through DateFormat.getNumberDate for display.
     */
    public String getNumberDate() {
        return DateFormat.getNumberDate(mDate);
    }

    public String getProgress() {
        return mProgress;
    }

    public State getState() {
        return mState;
    }


    public Integer getId() {
        return mId;
    }

    public boolean getNotif() {
        return mNotif;
    }

    public void setNotif(boolean mNotif) {
        this.mNotif = mNotif;
    }


    public Type getType() { return mType; }

    public Integer getImageId(){
        return this.mImageId;
    }
}
