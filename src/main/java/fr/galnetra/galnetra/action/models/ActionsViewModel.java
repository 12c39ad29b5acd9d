/*
 * Immutable holder of the display values for one action row. The constructor fills every field
 * once, and the getters return exactly what was passed in, nulls included, with no formatting or
 * checking.
 */
package fr.galnetra.galnetra.action.models;

/**
 * Row data for one action: who, what, when, details and the logo resource (may be null).
 */
public class ActionsViewModel {

    private String mInterlocutor;
    private String mTitle;
    private String mDate;
    private String mContent;
    private Integer mLogoResource;

    public ActionsViewModel(String interlocutor, String title, String date, String content, Integer logoResource) {
        this.mInterlocutor = interlocutor;
        this.mTitle = title;
        this.mDate = date;
        this.mContent = content;
        this.mLogoResource = logoResource;
    }

    public String getInterlocutor() {
        return mInterlocutor;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDate() {
        return mDate;
    }

    public String getContent() {
        return mContent;
    }

    public Integer getLogoResource() {
        return mLogoResource;
    }
}
