/*
 * Formats the interactor's results for the view and passes each one to a matching display method.
 * Most calls forward the data unchanged. Real formatting happens only in presentUsername, which
 * picks the detail line and the user icon, and in presentChannelNotification, which turns the
 * count into badge text. Errors reach the view as message text only.
 */
package fr.galnetra.galnetra.mainActivity.presenter;

import fr.galnetra.galnetra.base.VIP.GalneTraPresenter;
import fr.galnetra.galnetra.base.models.AppLinkParam;
import fr.galnetra.galnetra.base.models.LegalCase.LegalCase;
import fr.galnetra.galnetra.base.models.TabView;
import fr.galnetra.galnetra.base.models.User;
import fr.galnetra.galnetra.mainActivity.interactor.MainActivityInteractorOutput;
import fr.galnetra.galnetra.utils.ApiError;
import fr.galnetra.galnetra.utils.UserUtil;

import java.util.List;

public class MainActivityPresenter implements MainActivityInteractorOutput, GalneTraPresenter<MainActivityPresenterOutput> {

    /**
     * View that receives every display call; it must be set before any result arrives.
     */
    private MainActivityPresenterOutput output;

    //========================
    // GalneTraPresenter
    //========================

    @Override
    public void setOutput(MainActivityPresenterOutput output) {
        this.output = output;
    }

    //========================
    // MainActivityInteractorOutput
    //========================

    @Override
    public void presentUserView(TabView tabBarList, List<String> fragmentList) {
        output.displayUserView(tabBarList, fragmentList);
    }

    @Override
    public void presentUsername(User user, User.Type userType) {
        // An organization's name takes precedence over the readable user type as the detail line.
        String detail = user.getOrganization() != null ? user.getOrganization().getName() : UserUtil.getReadableUserType(userType);
        Integer drawableId = UserUtil.getUserImg(userType);

        output.displayUserInfo(user.getFullName(), detail, drawableId);
    }

    @Override
    public void presentChannelNotification(Integer channelNotification) {
        // A count of zero or less becomes empty text; for example, 5 becomes "5".
        output.displayChannelNotification(channelNotification > 0 ? String.valueOf(channelNotification) : "");
    }

    @Override
    public void presentLegalCasesList() {
        output.displayLegalCasesList();
    }

    @Override
    public void presentLegalCase(LegalCase legalCase) {
        // Progress is hidden before the case is displayed.
        output.hideProgress();
        output.displayLegalCase(legalCase);
    }

    @Override
    public void presentError(ApiError error) {
        // Only the error's message text is passed on.
        output.displayError(error.getMessage());
    }

    @Override
    public void presentLoadingError() {
        output.displayLoadingError();
    }

    @Override
    public void presentSignature(AppLinkParam param) {
        output.displaySignature(param);
    }

    @Override
    public void presentPostVisit(Integer legalCaseId) {
        output.displayPostVisit(legalCaseId);
    }

    @Override
    public void logOut() {
        output.logOut();
    }
}
