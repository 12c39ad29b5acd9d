package fr.galnetra.galnetra.base.VIP;

/**
 * setOutput receives the presenter. GalneTraRouter calls init before setOutput.
 */
public interface GalneTraInteractor<T> {

    void setOutput(T output);
    void init();

}
