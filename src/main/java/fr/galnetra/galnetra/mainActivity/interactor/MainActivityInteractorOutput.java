/*
 * Receives the interactor's results on their way to the presenter, split into success callbacks
 * and error callbacks.
 */
package fr.galnetra.galnetra.mainActivity.interactor;

import fr.galnetra.galnetra.base.models.AppLinkParam;
import fr.galnetra.galnetra.base.models.LegalCase.LegalCase;
import fr.galnetra.galnetra.base.models.TabView;
import fr.galnetra.galnetra.base.models.User;
import fr.galnetra.galnetra.utils.ApiError;

import java.util.List;

public interface MainActivityInteractorOutput {

    // Success
    void presentUserView(TabView tabBarList, List<String> fragmentList);
    /**
     * Total new-message count for the current case; it can be 0.
     */
    void presentChannelNotification(Integer channelNotification);
    void presentLegalCasesList();
    void presentLegalCase(LegalCase legalCase);
    void logOut();
    void presentUsername(User user, User.Type userType);
    void presentSignature(AppLinkParam param);
    /**
     * Receives only the case id, taken from the post-visit app link.
     */
    void presentPostVisit(Integer legalCaseId);

    // Error
    void presentError(ApiError error);
    /**
     * Reports a load failure without an error payload.
     */
    void presentLoadingError();
}
