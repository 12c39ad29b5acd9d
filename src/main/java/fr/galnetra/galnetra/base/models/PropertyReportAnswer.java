/*
 * Holds five Float scores for a property report, each of which may be null, and a check that all
 * of them are filled in.
 */
package fr.galnetra.galnetra.base.models;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class PropertyReportAnswer {
    /**
     * Float wrappers, so each score may be null. isCompleted treats null and zero alike as
     * missing.
     */
    private Float quality;
    private Float position;
    private Float environment;
    private Float state;
    private Float priceQuality;

    public Float getQuality() {
        return quality;
    }

    public void setQuality(Float quality) {
        this.quality = quality;
    }

    public Float getPosition() {
        return position;
    }

    public void setPosition(Float position) {
        this.position = position;
    }

    public Float getEnvironment() {
        return environment;
    }

    public void setEnvironment(Float environment) {
        this.environment = environment;
    }

    public Float getState() {
        return state;
    }

    public void setState(Float state) {
        this.state = state;
    }

    public Float getPriceQuality() {
        return priceQuality;
    }

    public void setPriceQuality(Float priceQuality) {
        this.priceQuality = priceQuality;
    }

    @JsonIgnore
    public Boolean isCompleted() {
        // Complete only when all five scores are set and non-zero. For example, quality 4 with
        // position 0 or unset gives false. Both 0.0f and -0.0f compare equal to 0.
        return quality != null && position != null && environment != null && state != null && priceQuality != null
                && quality != 0 && position != 0 && environment != 0 && state != 0 && priceQuality != 0;
    }
}
