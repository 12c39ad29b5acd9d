/*
 * Callbacks through which the discussion interactor hands results to its presenter: channel
 * messages with their legal case, errors, a title, an empty-state image and the connected user's
 * id.
 */
package fr.galnetra.galnetra.discussion.interactor;

import fr.galnetra.galnetra.base.models.ChannelMessage;
import fr.galnetra.galnetra.base.models.LegalCase.LegalCase;
import fr.galnetra.galnetra.utils.ApiError;

import java.util.Date;
import java.util.List;

public interface DiscussionInteractorOutput
{
    void presentMessages(List<ChannelMessage> messages, LegalCase legalCase);
    void presentError(ApiError e);
    void presentConnectedUserInterlocutorId(String id);
    void presentTitle(String title);
    void presentNoMsgView(Integer interlocutorImg);
    /**
     * Takes the previous message's sender id and creation date so that one new message gets the
     * same grouping data the presenter computes when it builds a whole list.
     */
    void updateMessageList(ChannelMessage message,
                           String previousInterlocutorId,
                           Date previousMsgCreation,
                           LegalCase legalCase);
}
