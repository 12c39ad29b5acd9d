/*
 * View operations the presenter drives: showing a full list, appending one message, an empty-state
 * image, an error text, the title and the connected user's id.
 */
package fr.galnetra.galnetra.discussion.presenter;

import fr.galnetra.galnetra.base.view.View;
import fr.galnetra.galnetra.discussion.models.DiscussionViewModel;

import java.util.List;

public interface DiscussionPresenterOutput extends View {
    void displayMessageList(List<DiscussionViewModel> msgViewModelList);
    void displayError(String errorMsg);
    void displayConnectedUserInterlocutorId(String id);
    void updateActivityTitle(String title);
    void updateMessageList(DiscussionViewModel newMsgViewModel);
    void displayEmptyMsgListMsg(Integer imgSrc);
}
