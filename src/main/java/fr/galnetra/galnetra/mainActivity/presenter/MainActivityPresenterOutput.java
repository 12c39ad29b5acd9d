/*
 * Lists what the main screen view must display. Values arrive already formatted, such as the
 * channel count as text and the user icon as a drawable id.
 */
package fr.galnetra.galnetra.mainActivity.presenter;

import fr.galnetra.galnetra.base.models.AppLinkParam;
import fr.galnetra.galnetra.base.models.LegalCase.LegalCase;
import fr.galnetra.galnetra.base.models.TabView;

import java.util.List;

public interface MainActivityPresenterOutput {

    void displayUserView(TabView tabBarList, List<String> fragmentList);
    void displayChannelNotification(String channelNotification);
    void displayLegalCasesList();
    void displayLegalCase(LegalCase legalCase);
    void logOut();
    void hideProgress();
    /**
     * The detail is either the organization name or the readable user type.
     */
    void displayUserInfo(String fullName, String detail, Integer img);
    void displayError(String error);
    void displayLoadingError();
    void displaySignature(AppLinkParam param);
    void displayPostVisit(Integer legalCaseId);
}
