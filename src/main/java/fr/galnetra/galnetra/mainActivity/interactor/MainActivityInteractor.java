/*
 * Runs the main screen's use cases: the view calls these methods, which query singleton services
 * and the repository and then pass results to the output presenter. init must run before
 * initCurrentLegalCase or logOut, because they use the repository it creates, and setOutput must
 * run before any result is delivered. The cached _currentLegalCase is filled by the
 * requestCurrentLegalCase listener and read by initCurrentLegalCase and requestNotification.
 * initWebsocket and deinitWebsocket open and close the socket connection, and logOut tears the
 * session down through the device-unregister callback.
 */
package fr.galnetra.galnetra.mainActivity.interactor;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import fr.galnetra.galnetra.base.Observable.ObservableListener;
import fr.galnetra.galnetra.base.VIP.GalneTraInteractor;
import fr.galnetra.galnetra.base.callbacks.Callback;
import fr.galnetra.galnetra.base.callbacks.RepositoryCallback;
import fr.galnetra.galnetra.base.models.AppLinkParam;
import fr.galnetra.galnetra.base.models.DataBase.DataBaseLegalCase;
import fr.galnetra.galnetra.base.models.LegalCase.LegalCase;
import fr.galnetra.galnetra.base.models.Notification;
import fr.galnetra.galnetra.base.models.Tab;
import fr.galnetra.galnetra.base.models.User;
import fr.galnetra.galnetra.base.services.AppService;
import fr.galnetra.galnetra.base.services.ChannelService;
import fr.galnetra.galnetra.base.services.LegalCaseService;
import fr.galnetra.galnetra.base.services.NotificationService;
import fr.galnetra.galnetra.base.services.SignatureService;
import fr.galnetra.galnetra.base.services.SocketService;
import fr.galnetra.galnetra.base.services.UserService;
import fr.galnetra.galnetra.mainActivity.MainActivityViewOutput;
import fr.galnetra.galnetra.mainActivity.repository.MainActivityRepositoryImpl;
import fr.galnetra.galnetra.utils.ApiError;
import fr.galnetra.galnetra.utils.FirebaseUtils;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;

/**
 * Extends ObservableListener so that it can pass itself as the listener owner in the services'
 * listen calls.
 */
public class MainActivityInteractor extends ObservableListener implements MainActivityViewOutput, GalneTraInteractor<MainActivityInteractorOutput> {

    // Output
    private MainActivityInteractorOutput output;

    // Repository
    private MainActivityRepositoryImpl mRepository;

    // Models
    private LegalCase _currentLegalCase;

    @Override
    public void init() {
        mRepository = new MainActivityRepositoryImpl();
    }

    @Override
    public void setOutput(MainActivityInteractorOutput output) {
        this.output = output;
    }

    @Override
    public void initWebsocket() {
        // Joins the socket namespace before the channel, notification and signature services
        // subscribe to socket events.
        SocketService.getInstance().joinNsp();
        ChannelService.getInstance().subscribeToWebSocket();
        NotificationService.getInstance().subscribeToWebSocket();
        SignatureService.getInstance().subscribeToWebSocket();
    }

    @Override
    public void loadUserView() {
        // The pro flag picks both the tab bar and the fragment list, so the two stay matched to
        // the same user type.
        Boolean isPro = UserService.getInstance().getConnectedUser().getUserTypeId().isPro();
        output.presentUserView(Tab.getTabBarList(isPro), Tab.getFragmentList(isPro));
    }

    @Override
    public void deinitWebsocket() {
        SocketService.getInstance().disconnect();
    }

    @Override
    public void requestCurrentLegalCase() {
        // Each current-case value the service delivers replaces the cache, including a null after
        // resetCurrentCase.
        LegalCaseService.getInstance().getCurrentLegalCase().listen(this, (Callback<LegalCase>) legalCase -> {
            _currentLegalCase = legalCase;
        });
    }

    @Override
    public void initCurrentLegalCase(Integer caseId) {
        // Resolves the case to load in this order: the given id, then the cached current case,
        // then the stored current case of a PERSONAL user. For example, with a null id, no cached
        // case and a personal user whose stored case is 12, case 12 is fetched; if none of these
        // yields an id, nothing is loaded and nothing is presented.
        User connectedUser = UserService.getInstance().getConnectedUser();
        if (caseId == null) {
            if (_currentLegalCase != null) {
                caseId = _currentLegalCase.getId();
            } else if (connectedUser.getUserTypeId() == User.Type.PERSONAL) {
                caseId = connectedUser.getCurrentLegalCaseId();
            }
        }

        if (caseId != null) {
            mRepository.getLegalCase(caseId, new RepositoryCallback<DataBaseLegalCase>() {
                @Override
                public void onSuccess(DataBaseLegalCase response) {
                    // If conversion returns null, no case is set and nothing is presented, not
                    // even an error.
                    LegalCase lc = LegalCase.createLegalCase(response);
                    if (lc != null) {
                        // Makes the loaded case the app-wide current case before the view shows
                        // it.
                        LegalCaseService.getInstance().setCurrentLegalCase(lc);
                        output.presentLegalCase(lc);
                    }
                }

                @Override
                public void onFailure(ApiError apiError) {
                    output.presentError(apiError);
                }
            });
        }
    }

    @Override
    public void setUserInfo() {
        User user = UserService.getInstance().getConnectedUser();
        User.Type userType = user.getUserTypeId();

        output.presentUsername(user, userType);
    }

    @Override
    public void updateFirebase() {
        // Registers the device only when a user is connected.
        if (UserService.getInstance().getConnectedUser() != null)
        {
            FirebaseUtils.getInstance().registerDevice(UserService.getInstance().getConnectedUserId());
        }
    }

    @Override
    public void requestNotification() {
        // The result maps case ids to maps of notifications. Only the entry for the cached current
        // case is read.
        NotificationService.getInstance().requestNotifications(false).listen(this, (Callback<HashMap>) notifications -> {
            // Nothing is presented until a current case is cached.
            if (_currentLegalCase != null) {
                Integer messageCount = 0;
                HashMap notificationHashMap = (HashMap) notifications.get(_currentLegalCase.getId());

                if (notificationHashMap != null) {
                    // Adds up the message counts of new-message notifications and skips those with
                    // no count. For example, counts 3 and 2 plus one notification without a count
                    // give 5. A case with no entry presents 0.
                    for (Notification notification : (Collection<Notification>) notificationHashMap.values()) {
                        if (notification.getNewMessageNotification() != null && notification.getNewMessageNotification().getMessagesCount() != null) {
                            messageCount = messageCount + notification.getNewMessageNotification().getMessagesCount();
                        }
                    }
                }
                output.presentChannelNotification(messageCount);
            }
        });
    }

    @Override
    public void logOut() {
        // The logout steps run only in the unregister callback. The sockets are closed and the
        // current case is reset before the user data is removed, and the logged-in flag is
        // cleared last.
        FirebaseUtils.getInstance().unregisterDevice(UserService.getInstance().getConnectedUserId(), () -> {
            deinitWebsocket();
            resetCurrentCase();
            mRepository.removeUserData();
            output.logOut();
            AppService.getInstance().setIsLogged(false);
        });
    }

    @Override
    public void resetCurrentCase() {
        // Clears the app-wide current case, which is also part of the logout sequence.
        LegalCaseService.getInstance().setCurrentLegalCase(null);
    }

    @Override
    public void processAppLink(String appLink) {
        try {
            ObjectMapper mapper = new ObjectMapper();
            // Extra JSON fields in the link are ignored instead of causing a mapping error.
            mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            // The JSON payload starts after the 7-character link prefix
            AppLinkParam appLinkParam = mapper.readValue(appLink.substring(7), AppLinkParam.class);

            // A link without a case id is ignored. A signature id takes precedence over the
            // visitors flag.
            if (appLinkParam != null && appLinkParam.getLegalCaseId() != null)
            {
                if (appLinkParam.getSignatureId() != null)
                    output.presentSignature(appLinkParam);
                else if (appLinkParam.getVisitors())
                    output.presentPostVisit(appLinkParam.getLegalCaseId());
            }

        } catch (JsonParseException e) {
            // Parse and mapping failures are printed and swallowed, so a bad link changes nothing
            // on screen.
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
