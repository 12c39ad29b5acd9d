/*
 * These are the calls AuthenticationPresenter makes on the screen: refresh on success, or show a
 * message.
 */
package fr.galnetra.galnetra.authentication.presenter;

import fr.galnetra.galnetra.base.view.View;

public interface AuthenticationPresenterOutput extends View {

    void updateView();
    void displayAuthenticationError(String message);

}
