/*
 * Requests the main screen sends to its presenter side: user and tab loading, legal case and
 * notification requests, app links, logout, websocket and analytics.
 */
package fr.galnetra.galnetra.mainActivity;

public interface MainActivityViewOutput {

    void loadUserView();

    void setUserInfo();

    void logOut();

    void requestCurrentLegalCase();

    void requestNotification();

    void resetCurrentCase();

    void initCurrentLegalCase(Integer legalCaseId);

    void processAppLink(String query);

    void initWebsocket();

    void deinitWebsocket();

    void updateFirebase();
}
