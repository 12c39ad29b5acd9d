package fr.galnetra.galnetra.channels.interactor;

import fr.galnetra.galnetra.base.models.ChannelInterlocutor;
import fr.galnetra.galnetra.base.models.LegalCase.LegalCase;
import fr.galnetra.galnetra.base.models.Notification;

import java.util.HashMap;
import java.util.List;

/**
 * Results for the presenter: the channels of a case with its notifications by channel id (null
 * when the case has none), or the channel just selected.
 */
public interface ChannelsInteractorOutput {
    void presentChannels(List<ChannelInterlocutor> channels, HashMap<Integer, Notification> notifications, LegalCase legalCase);

    void presentSelectedChannel();
}
