/*
 * Sends a chat message and reports the stored result or an API error through a callback.
 */
package fr.galnetra.galnetra.discussion.repository;

import fr.galnetra.galnetra.base.callbacks.RepositoryCallback;
import fr.galnetra.galnetra.base.models.ChannelMessage;

public interface DiscussionRepository
{
    void sendMessage(final ChannelMessage message, final RepositoryCallback<ChannelMessage> callback);
}
