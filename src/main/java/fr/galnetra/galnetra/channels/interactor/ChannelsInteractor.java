package fr.galnetra.galnetra.channels.interactor;

import fr.galnetra.galnetra.base.Observable.ObservableListener;
import fr.galnetra.galnetra.base.VIP.GalneTraInteractor;
import fr.galnetra.galnetra.base.callbacks.Callback;
import fr.galnetra.galnetra.base.models.ChannelInterlocutor;
import fr.galnetra.galnetra.base.models.LegalCase.LegalCase;
import fr.galnetra.galnetra.base.models.Notification;
import fr.galnetra.galnetra.base.services.ChannelService;
import fr.galnetra.galnetra.base.services.LegalCaseService;
import fr.galnetra.galnetra.base.services.NotificationService;
import fr.galnetra.galnetra.channels.ChannelsViewOutput;

import java.util.HashMap;
import java.util.List;

/**
 * Loads the channels of the current legal case and re-presents them on every change of the
 * channel list or of the notifications.
 */
public class ChannelsInteractor extends ObservableListener implements ChannelsViewOutput, GalneTraInteractor<ChannelsInteractorOutput> {

    private ChannelsInteractorOutput output;
    private LegalCase _currentLegalCase;
    private List<ChannelInterlocutor> _channels;
    private HashMap<Integer, HashMap<Integer, Notification>> _notifications;
    /**
     * A channel asked for before the list holds it (requestChannels empties the list until the
     * reload comes back); it is selected once it arrives.
     */
    private Integer _pendingChannelId;

    @Override
    public void init() {
    }

    @Override
    public void setOutput(ChannelsInteractorOutput output) {
        this.output = output;
    }

    @Override
    public void requestChannels() {
        LegalCaseService.getInstance().getCurrentLegalCase().listen(this, (Callback<LegalCase>) legalCase -> {
            _currentLegalCase = legalCase;
            if (legalCase == null) return;

            // refresh is always set: the service empties the list before deciding to reload it.
            ChannelService.getInstance()
                    .requestChannels(legalCase.getId(), true)
                    .listen(this, (Callback<List<ChannelInterlocutor>>) channels -> {
                        _channels = channels;
                        presentChannels();
                        if (_pendingChannelId != null && ChannelService.getInstance().getChannelById(_pendingChannelId) != null)
                            setCurrentChannelInterlocutor(_pendingChannelId);
                    });

            NotificationService.getInstance()
                    .requestNotifications(false)
                    .listen(this, (Callback<HashMap<Integer, HashMap<Integer, Notification>>>) notifications -> {
                        _notifications = notifications;
                        presentChannels();
                    });
        });
    }

    private void presentChannels() {
        if (_currentLegalCase == null || _channels == null) return;

        HashMap<Integer, Notification> caseNotifications =
                _notifications != null ? _notifications.get(_currentLegalCase.getId()) : null;
        output.presentChannels(_channels, caseNotifications, _currentLegalCase);
    }

    @Override
    public void setCurrentChannelInterlocutor(Integer channelId) {
        ChannelInterlocutor channel = ChannelService.getInstance().getChannelById(channelId);

        if (channel == null) {
            _pendingChannelId = channelId;
            return;
        }

        _pendingChannelId = null;
        // The service publishes the channel once its messages are loaded; the discussion screen
        // listens for it.
        ChannelService.getInstance().setCurrentChannelInterlocutor(channel);
        output.presentSelectedChannel();
    }

    @Override
    public void resetChannelNotifCounter(Integer channelId) {
        if (_currentLegalCase != null)
            NotificationService.getInstance().resetNotificationByChannelId(_currentLegalCase.getId(), channelId);
    }
}
