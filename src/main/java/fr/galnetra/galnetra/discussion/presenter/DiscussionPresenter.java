/*
 * Turns domain messages into DiscussionViewModel objects and forwards them, along with the other
 * interactor results, to a DiscussionPresenterOutput view. generateMessageViewModel resolves each
 * sender against the legal case's interlocutors to pick a name, color and image. presentMessages
 * runs it over the whole list and carries each previous sender and date forward, while
 * updateMessageList does the same for one message using values the caller supplies. The list,
 * empty-state and error paths each hide progress before displaying.
 */
package fr.galnetra.galnetra.discussion.presenter;

import fr.galnetra.galnetra.base.VIP.GalneTraPresenter;
import fr.galnetra.galnetra.base.models.ChannelMessage;
import fr.galnetra.galnetra.base.models.Interlocutor;
import fr.galnetra.galnetra.base.models.LegalCase.LegalCase;
import fr.galnetra.galnetra.discussion.interactor.DiscussionInteractorOutput;
import fr.galnetra.galnetra.discussion.models.Author;
import fr.galnetra.galnetra.discussion.models.DiscussionViewModel;
import fr.galnetra.galnetra.utils.ApiError;
import fr.galnetra.galnetra.utils.DiscussionUtils;
import fr.galnetra.galnetra.utils.InterlocutorUtils;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DiscussionPresenter implements DiscussionInteractorOutput, GalneTraPresenter<DiscussionPresenterOutput>
{
    private DiscussionPresenterOutput output;

    public DiscussionPresenter() {}

    @Override
    public void setOutput(DiscussionPresenterOutput output)
    {
        this.output = output;
    }

    /**
     * There are three sender cases. An interlocutor found in the case gets its full name, its
     * readable type and its type color. An unknown id gets the UNDEFINED type label and no color.
     * A null sender id marks a system message with a fixed name, a fixed color and a null type.
     * currentLegalCase must be non-null whenever the sender id is set.
     */
    private DiscussionViewModel generateMessageViewModel(final ChannelMessage message,
                                                         LegalCase currentLegalCase,
                                                         String previousInterlocutorId,
                                                         Date previousMsgCreation)
    {
        final String senderId;
        final String   senderUsername;
        final Integer  color;
        final Interlocutor.Type type;

        if (message.getSenderInterlocutorId() != null)
        {
            Interlocutor interlocutor = currentLegalCase.getInterlocutorsMap()
                    .get(message.getSenderInterlocutorId());
            // The id is the message's interlocutor id as text even when the lookup fails, so
            // unknown senders can still be compared with their neighbours.
            senderId = String.valueOf(message.getSenderInterlocutorId());

            if (interlocutor != null)
            {
                type = interlocutor.getType();
                color = InterlocutorUtils.getUsernameColor(interlocutor.getType());
                senderUsername = interlocutor.getUser().getFullName() + ", "
                        + InterlocutorUtils.getReadableInterlocutorType(type, true);
            }
            else
            {
                type = Interlocutor.Type.UNDEFINED;
                senderUsername = InterlocutorUtils.getReadableInterlocutorType(type, true);
                color = null;
            }
        }
        else
        {
            // message sent by the system, not by an interlocutor
            color = -7105645;
            senderId = "";
            senderUsername = "Example Office";
            type = null;
        }

        // The avatar is always null, and the image is chosen from the type, which is null for
        // system messages.
        final Author author = new Author(senderId, senderUsername,null, DiscussionUtils.getInterlocutorImg(type));

        return new DiscussionViewModel(
                String.valueOf(message.getId()),
                message.getContent(),
                author,
                message.getCreationTime(),
                color,
                previousInterlocutorId,
                previousMsgCreation
        );

    }

    @Override
    public void presentMessages(final List<ChannelMessage> messageList, final LegalCase currentLegalCase)
    {
        final List<DiscussionViewModel> msgViewModelList = new ArrayList<>();
        // Both start as null so the first message has no previous sender or date, and both
        // comparisons in the view model report a change.
        String previousSenderId = null;
        Timestamp previousMsgCreation = null;

        for (ChannelMessage message : messageList)
        {
            DiscussionViewModel msgViewModel = generateMessageViewModel(
                    message,
                    currentLegalCase,
                    previousSenderId,
                    previousMsgCreation
            );

            // These are recorded after the current model is built, so they feed the next iteration
            // as its previous values.
            previousSenderId = String.valueOf(message.getSenderInterlocutorId());
            previousMsgCreation = message.getCreationTime();
            msgViewModelList.add(msgViewModel);
        }

        // Progress is hidden before the list is displayed.
        output.hideProgress();
        output.displayMessageList(msgViewModelList);
    }

    @Override
    public void presentConnectedUserInterlocutorId(String id)
    {
        output.displayConnectedUserInterlocutorId(id);
    }

    @Override
    public void updateMessageList(ChannelMessage message,
                                  String previousInterlocutorId,
                                  Date previousMsgCreation,
                                  LegalCase legalCase)
    {
        // The caller supplies the previous sender and date because a single message has no list to
        // derive them from.
        DiscussionViewModel msgVM = generateMessageViewModel(
                message,
                legalCase,
                previousInterlocutorId,
                previousMsgCreation
        );

        output.updateMessageList(msgVM);
    }

    @Override
    public void presentNoMsgView(Integer interlocutorImg)
    {
        output.hideProgress();
        output.displayEmptyMsgListMsg(interlocutorImg);
    }

    @Override
    public void presentError(final ApiError e)
    {
        output.hideProgress();
        // Only the error's message text reaches the view.
        output.displayError(e.getMessage());
    }

    @Override
    public void presentTitle(String title)
    {
        output.updateActivityTitle(title);
    }
}
