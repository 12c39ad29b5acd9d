/*
 * Connects the discussion screen's requests to the shared services and hands the results to a
 * DiscussionInteractorOutput. requestCurrentCase and requestMessages register listeners on the
 * current legal case and the current channel, and each listener stores the value it receives in a
 * field. sendNewMessage and resetChannelNotifCounter later read those fields. Messages are
 * presented only if a case is already stored when a channel value arrives, so the case request
 * should come first. init must run before sendNewMessage, which uses the repository it creates,
 * and setOutput must run before any listener fires.
 */
package fr.galnetra.galnetra.discussion.interactor;

import fr.galnetra.galnetra.base.Observable.ObservableListener;
import fr.galnetra.galnetra.base.VIP.GalneTraInteractor;
import fr.galnetra.galnetra.base.callbacks.Callback;
import fr.galnetra.galnetra.base.callbacks.RepositoryCallback;
import fr.galnetra.galnetra.base.models.ChannelInterlocutor;
import fr.galnetra.galnetra.base.models.ChannelMessage;
import fr.galnetra.galnetra.base.models.LegalCase.LegalCase;
import fr.galnetra.galnetra.base.services.ChannelService;
import fr.galnetra.galnetra.base.services.LegalCaseService;
import fr.galnetra.galnetra.base.services.NotificationService;
import fr.galnetra.galnetra.discussion.DiscussionViewOutput;
import fr.galnetra.galnetra.discussion.repository.DiscussionRepositoryImpl;
import fr.galnetra.galnetra.utils.ApiError;
import fr.galnetra.galnetra.utils.ChannelUtils;

import java.sql.Timestamp;
import java.util.List;

public class DiscussionInteractor extends ObservableListener implements DiscussionViewOutput,
        GalneTraInteractor<DiscussionInteractorOutput>
{
    /**
     * Receives every present call and is set through setOutput.
     */
    private DiscussionInteractorOutput      output;
    /**
     * Both fields hold the last values delivered by the service listeners and stay null until
     * then; sendNewMessage does nothing while either one is null.
     */
    private ChannelInterlocutor             _currentChannelInterlocutor;
    private LegalCase                       _currentLegalCase;
    private DiscussionRepositoryImpl        mRepository;

    /* ------------------------- initialisations ------------------------- */
    @Override
    public void init()
    {
        mRepository = new DiscussionRepositoryImpl();
    }

    @Override
    public void setOutput(DiscussionInteractorOutput output)
    {
        this.output = output;
    }


    /* ------------------------- input methods ------------------------- */
    @Override
    public void requestCurrentCase()
    {
        LegalCaseService.getInstance()
                .getCurrentLegalCase()
                .listen(this, (Callback<LegalCase>) legalCase -> {
                    _currentLegalCase = legalCase;

                    if (legalCase != null)
                    {
                        // The connected user's interlocutor id is passed on as text, the same form
                        // the presenter uses for author ids.
                        String interlocutorId = String.valueOf(legalCase.getConnectedUserInterlocutorId());

                        if (interlocutorId != null)
                            output.presentConnectedUserInterlocutorId(interlocutorId);
                    }
                });
    }

    @Override
    public void requestMessages()
    {
        ChannelService.getInstance()
                .getCurrentChannelInterlocutor()
                .listen(this, (Callback<ChannelInterlocutor>) currentChannelInterlocutor -> {
                    _currentChannelInterlocutor = currentChannelInterlocutor;

                    // A null channel, such as the one set by resetCurrentChannel, still clears the
                    // stored channel before the method returns.
                    if (currentChannelInterlocutor == null)
                        return;

                    // This depends on requestCurrentCase having delivered a case first, because
                    // the case resolves senders and is passed to presentMessages.
                    if (_currentLegalCase == null)
                        return;

                    List<ChannelMessage> messageList = currentChannelInterlocutor.getMessages();

                    // The title is presented before the list, even when the list turns out to be
                    // empty.
                    output.presentTitle(ChannelUtils.getChannelName(currentChannelInterlocutor));

                    // A null or empty list shows the placeholder with the channel image and skips
                    // the notification reset.
                    if (messageList == null || messageList.isEmpty())
                    {
                        output.presentNoMsgView(ChannelUtils.getChannelImg(currentChannelInterlocutor));
                    }
                    else
                    {
                        currentChannelInterlocutor.setMessages(messageList);
                        output.presentMessages(messageList, _currentLegalCase);
                        // After the messages are presented, the channel's notification counter for
                        // the current case is reset.
                        resetChannelNotifCounter(currentChannelInterlocutor.getChannelId());
                    }
                });
    }

    @Override
    public void sendNewMessage(CharSequence text)
    {
        ChannelMessage message = new ChannelMessage();

        // Without both a case and a channel there is no case id or channel id to address, so the
        // text is dropped.
        if (_currentLegalCase == null || _currentChannelInterlocutor == null)
            return;

        message.setLegalCaseId(_currentLegalCase.getId());
        message.setCreationTime(new Timestamp(System.currentTimeMillis()));
        // Precondition: the interlocutors map holds an entry under the connected user's
        // interlocutor id, and that entry's id becomes the sender.
        message.setSenderInterlocutorId(_currentLegalCase.getInterlocutorsMap()
                .get(_currentLegalCase.getConnectedUserInterlocutorId()).getId());
        message.setContent(text.toString());
        message.setChannelId(_currentChannelInterlocutor.getChannelId());

        // The sent message is not added to the list here. Failures go to presentError, where the
        // presenter hides progress and shows the error text.
        mRepository.sendMessage(message, new RepositoryCallback<ChannelMessage>()
        {
            @Override
            public void onSuccess(ChannelMessage message) {}

            @Override
            public void onFailure(ApiError e)
            {
                output.presentError(e);
            }
        });
    }

    @Override
    public void resetCurrentChannel()
    {
        // Sets the shared current channel to null; if this interactor's listener is notified, the
        // stored channel is cleared and sendNewMessage returns early.
        ChannelService.getInstance()
                .setCurrentChannelInterlocutor(null);
    }

    /**
     * Without a stored case there is no case id for the reset, so nothing is done.
     */
    public void resetChannelNotifCounter(Integer channelId)
    {
        if (_currentLegalCase != null)
        {
            NotificationService.getInstance()
                    .resetNotificationByChannelId(_currentLegalCase.getId(), channelId);
        }
    }
}
