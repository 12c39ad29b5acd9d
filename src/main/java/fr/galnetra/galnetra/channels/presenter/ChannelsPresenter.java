/*
 * Turns the channel list of a legal case into ChannelsViewModel rows and hands them to the view as
 * one list, in the order received. For each channel it uses the last message for the preview text,
 * time and author label. It also looks up the channel's notification to set the unread flag.
 * presentSelectedChannel only forwards to the view.
 */
package fr.galnetra.galnetra.channels.presenter;

import fr.galnetra.galnetra.base.VIP.GalneTraPresenter;
import fr.galnetra.galnetra.base.models.ChannelInterlocutor;
import fr.galnetra.galnetra.base.models.ChannelMessage;
import fr.galnetra.galnetra.base.models.Interlocutor;
import fr.galnetra.galnetra.base.models.LegalCase.LegalCase;
import fr.galnetra.galnetra.base.models.Notification;
import fr.galnetra.galnetra.channels.interactor.ChannelsInteractorOutput;
import fr.galnetra.galnetra.channels.model.ChannelsViewModel;
import fr.galnetra.galnetra.utils.ChannelUtils;
import fr.galnetra.galnetra.utils.DateFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChannelsPresenter implements ChannelsInteractorOutput, GalneTraPresenter<ChannelsPresenterOutput> {

    private ChannelsPresenterOutput output;

    @Override
    public void setOutput(ChannelsPresenterOutput output) {
        this.output = output;
    }

    @Override
    public void presentChannels(List<ChannelInterlocutor> channels, HashMap<Integer, Notification> notifications, LegalCase legalCase) {
        List<ChannelsViewModel> viewModels = new ArrayList<>();

        for (ChannelInterlocutor channel : channels) {
            ChannelMessage lastMessage = channel.getLastMessage();
            String lastInterlocutor = "";
            String lastMsg = "";
            String update = "";

            // A channel without messages keeps empty strings for its author, text and time.
            if (lastMessage != null) {
                lastMsg = lastMessage.getContent() != null ? lastMessage.getContent() : "";
                if (lastMessage.getCreationTime() != null)
                    update = DateFormat.getDate(lastMessage.getCreationTime(), true);

                // Same labels as the home screen's last message.
                if (lastMessage.getSenderInterlocutorId() != null) {
                    // The sender id is looked up in the case's interlocutor map. A missing entry,
                    // or an entry whose user is null because it was removed from the case, gives
                    // the deleted-interlocutor label.
                    Interlocutor interlocutor = legalCase.getInterlocutorsMap().get(lastMessage.getSenderInterlocutorId());
                    lastInterlocutor = interlocutor != null && interlocutor.getUser() != null ?
                            interlocutor.getUser().getFullName() : "Interlocuteur supprim\u00e9";
                } else {
                    // A message with no sender interlocutor id is labelled with the app name.
                    lastInterlocutor = "GalneTra";
                }
            }

            Notification notification = notifications != null ? notifications.get(channel.getChannelId()) : null;
            // The row is unread only when the count is known and positive. For example, 3 sets the
            // flag, while 0 or null leaves it clear.
            boolean unread = notification != null
                    && notification.getNewMessageNotification() != null
                    && notification.getNewMessageNotification().getMessagesCount() != null
                    && notification.getNewMessageNotification().getMessagesCount() > 0;

            viewModels.add(new ChannelsViewModel(channel.getChannelId(), ChannelUtils.getChannelName(channel), update,
                    ChannelUtils.getChannelImg(channel), lastInterlocutor, lastMsg, unread));
        }

        // The whole list is handed over at once, so an empty channel list displays as an empty
        // list.
        output.displayChatroomList(viewModels);
    }

    @Override
    public void presentSelectedChannel() {
        output.displaySelectedChannel();
    }
}
