/*
 * Serves the home screen's requests by reading shared services and passing the results to a
 * HomeInteractorOutput. requestCurrentLegalCase subscribes to the current legal case and caches
 * each delivery in _currentLegalCase. The other requests read that cache, so they give results
 * only after the subscription has delivered a case. The last-message and last-activity requests
 * add their own subscriptions, registered with this object as listener. setOutput must run before
 * any request, because every path ends in a call on output.
 */
package fr.galnetra.galnetra.home.interactor;

import fr.galnetra.galnetra.base.Observable.ObservableListener;
import fr.galnetra.galnetra.base.Observable.ObservableRessource;
import fr.galnetra.galnetra.base.VIP.GalneTraInteractor;
import fr.galnetra.galnetra.base.callbacks.Callback;
import fr.galnetra.galnetra.base.models.Action;
import fr.galnetra.galnetra.base.models.ChannelInterlocutor;
import fr.galnetra.galnetra.base.models.DataBase.DataBaseLegalCase;
import fr.galnetra.galnetra.base.models.LegalCase.LegalCase;
import fr.galnetra.galnetra.base.services.ActionService;
import fr.galnetra.galnetra.base.services.ChannelService;
import fr.galnetra.galnetra.base.services.LegalCaseService;
import fr.galnetra.galnetra.base.services.UserService;
import fr.galnetra.galnetra.home.HomeViewOutput;
import fr.galnetra.galnetra.home.repository.HomeRepositoryImpl;

public class HomeInteractor extends ObservableListener implements HomeViewOutput, GalneTraInteractor<HomeInteractorOutput> {

    private HomeInteractorOutput output;
    private HomeRepositoryImpl mRepository;
    /**
     * Holds the latest case delivered by the subscription; it is null until the first delivery,
     * and again whenever the service delivers null.
     */
    private LegalCase _currentLegalCase;

    @Override
    public void init() {
        mRepository = new HomeRepositoryImpl();
    }

    @Override
    public void setOutput(HomeInteractorOutput output) {
        this.output = output;
    }

    @Override
    public void requestCurrentLegalCase() {
        // Each delivery replaces the cached case. A null delivery clears the cache without
        // notifying the output.
        LegalCaseService.getInstance().getCurrentLegalCase().listen(this, new Callback<LegalCase>() {
            @Override
            public void onCall(LegalCase lc) {

                _currentLegalCase = lc;

                if(_currentLegalCase != null) {
                    output.presentResume();
                }
            }
        });
    }


    @Override
    public void requestCurrentStep() {
        // With no cached case, nothing reaches the output, unlike requestProgression.
        if (_currentLegalCase != null){
            output.presentCurrentContractStep(_currentLegalCase);
        }
    }

    @Override
    public void requestProgression() {
        // Null is passed on when there is no case or the case has no progression, e.g. no cached
        // case → presentProgression(null).
        Integer progression = null;

        if (_currentLegalCase != null){
            if(_currentLegalCase.getProgression() != null)
                progression = _currentLegalCase.getProgression();
        }

        output.presentProgression(progression);
    }

    @Override
    public void requestPostVisit() {

        // The user type is read before the case check, so it runs even when no case is cached.
        Boolean isPro = UserService.getInstance().getConnectedUser().getUserTypeId().isPro();

        // check if user pro && legal case type old
        if (_currentLegalCase != null && DataBaseLegalCase.Type.SALE_OLD_PROPERTY.equals(_currentLegalCase.getLegalCaseType()) && isPro){
            // Shown only when all three hold: a cached case, type SALE_OLD_PROPERTY and a pro
            // user; otherwise the view is reset. The constant sits on the left of equals, so a
            // null case type gives false.
            output.presentPostVisit();
        }else
            output.resetPostVisitView();


    }


    @Override
    public void requestSignature() {

        Boolean isPro = UserService.getInstance().getConnectedUser().getUserTypeId().isPro();

        // check if user pro
        if (_currentLegalCase != null && isPro){
            // Unlike post visit, this needs only a cached case and a pro user, whatever the case
            // type.
            output.presentSignature();
        }else
            output.resetSignature();
    }

    @Override
    public void requestLastMessage() {

        // With no cached case, no subscription is made and the output gets nothing, not even
        // presentNoMsg.
        if (_currentLegalCase != null){

            ObservableRessource<ChannelInterlocutor> lastChannelInterlocutor = ChannelService.getInstance().getLastChannel();

            // The callback reads the cached case again on each update. If the case was cleared, or
            // the interlocutors map or channel is null, the output gets presentNoMsg.
            lastChannelInterlocutor.listen(this, new Callback<ChannelInterlocutor>() {
                @Override
                public void onCall(ChannelInterlocutor channelInterlocutor) {

                    if (_currentLegalCase != null && _currentLegalCase.getInterlocutorsMap()!= null && channelInterlocutor!=null) {
                        output.presentLastMsg(channelInterlocutor,_currentLegalCase.getInterlocutorsMap());
                    }else
                        output.presentNoMsg();
                }
            });
        }
    }

    @Override
    public void requestLastActivity() {

        if (_currentLegalCase != null){

            ObservableRessource<Action> lastAction = ActionService.getInstance().getLastAction();

            // When the service returns no resource, no listener is registered; delivered actions
            // are forwarded unfiltered, and the presenter handles null.
            if (lastAction!=null){
                lastAction.listen(this, new Callback<Action>() {
                    @Override
                    public void onCall(Action action) {
                        output.presentLastAction(action);
                    }
                });
            }
        }

    }
}
