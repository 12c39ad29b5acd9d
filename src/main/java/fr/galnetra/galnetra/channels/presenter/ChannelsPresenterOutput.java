/*
 * View side of the channel list screen: it receives the ready rows, the signal that a channel was
 * selected, and error text to show.
 */
package fr.galnetra.galnetra.channels.presenter;

import fr.galnetra.galnetra.base.view.View;
import fr.galnetra.galnetra.channels.model.ChannelsViewModel;

import java.util.List;

public interface ChannelsPresenterOutput extends View {
    void displayChatroomList(List<ChannelsViewModel> viewModelList);

    void displaySelectedChannel();

    void displayError(String errMsg);
}
