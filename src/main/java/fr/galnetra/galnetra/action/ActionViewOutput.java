/*
 * Request the action list view sends when it appears or is pulled to refresh.
 */
package fr.galnetra.galnetra.action;

public interface ActionViewOutput {
    void requestActions();
}
