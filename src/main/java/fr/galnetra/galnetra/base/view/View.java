/*
 * Screens that can show and hide a progress indicator.
 */
package fr.galnetra.galnetra.base.view;

public interface View {
    void showProgress();
    void hideProgress();
}
