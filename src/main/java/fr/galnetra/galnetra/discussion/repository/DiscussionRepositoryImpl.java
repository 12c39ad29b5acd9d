/*
 * Sends a message through a GalneTraAPI instance created for each call. It relays the API
 * callback's success message or ApiError unchanged to the caller's RepositoryCallback, so callers
 * depend only on the repository callback type.
 */
package fr.galnetra.galnetra.discussion.repository;

import fr.galnetra.galnetra.base.callbacks.ApiCallback;
import fr.galnetra.galnetra.base.callbacks.RepositoryCallback;
import fr.galnetra.galnetra.base.models.ChannelMessage;
import fr.galnetra.galnetra.base.network.GalneTraAPI;
import fr.galnetra.galnetra.utils.ApiError;

public class DiscussionRepositoryImpl implements DiscussionRepository
{
    @Override
    public void sendMessage(final ChannelMessage message, final RepositoryCallback<ChannelMessage> callback)
    {
        GalneTraAPI networkAPI = new GalneTraAPI();

        // The result arrives later through the callback rather than as a return value.
        networkAPI.sendMessage(message, new ApiCallback<ChannelMessage>()
        {
            @Override
            public void onSuccess(ChannelMessage msg)
            {
                callback.onSuccess(msg);
            }

            @Override
            public void onFailure(ApiError e)
            {
                callback.onFailure(e);
            }
        });
    }
}
