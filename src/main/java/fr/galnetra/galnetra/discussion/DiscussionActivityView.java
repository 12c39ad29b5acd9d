/*
 * Activity that links itself to DiscussionInteractor and DiscussionPresenter through
 * GalneTraRouter in onCreate. On each appearance it asks for the current case and then the
 * messages. User actions go out through DiscussionViewOutput. Results come back through the
 * DiscussionPresenterOutput methods, which switch between the message list and the empty layout
 * and feed DiscussionAdapter. The send button trims the text and ignores blank input.
 */
package fr.galnetra.galnetra.discussion;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.base.VIP.GalneTraControllers.GalneTraActivityController;
import fr.galnetra.galnetra.base.VIP.GalneTraRouter;
import fr.galnetra.galnetra.base.VIP.GalneTraView;
import fr.galnetra.galnetra.base.services.AppService;
import fr.galnetra.galnetra.discussion.interactor.DiscussionInteractor;
import fr.galnetra.galnetra.discussion.models.DiscussionViewModel;
import fr.galnetra.galnetra.discussion.presenter.DiscussionPresenter;
import fr.galnetra.galnetra.discussion.presenter.DiscussionPresenterOutput;

import java.util.List;

/**
 * Conversation of the channel made current by the Messages tab. Results may come from socket
 * threads, so every display is posted to the UI thread.
 */
public class DiscussionActivityView extends GalneTraActivityController implements DiscussionPresenterOutput, GalneTraView<DiscussionViewOutput> {

    private DiscussionViewOutput output;

    private TextView mTitle;
    private RecyclerView mMessagesList;
    private View mEmptyLayout;
    private ImageView mEmptyImg;
    private EditText mMessageInput;
    private ProgressBar mProgressBar;
    private DiscussionAdapter mAdapter = new DiscussionAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discussion);
        // The context is set before the router and the requests below run, and it is set again in
        // onAppear.
        AppService.getInstance().setApplicationContext(getApplicationContext());

        mTitle = findViewById(R.id.discussionTitle);
        mMessagesList = findViewById(R.id.discussionMessagesList);
        mEmptyLayout = findViewById(R.id.discussionEmptyLayout);
        mEmptyImg = findViewById(R.id.discussionEmptyImg);
        mMessageInput = findViewById(R.id.discussionMessageInput);
        mProgressBar = findViewById(R.id.discussionProgressBar);

        // A vertical LinearLayoutManager shows the messages top to bottom in list order.
        mMessagesList.setLayoutManager(new LinearLayoutManager(this));
        mMessagesList.setAdapter(mAdapter);

        // Links this view to an interactor and a presenter of the given classes.
        GalneTraRouter.configure(this, DiscussionInteractor.class, DiscussionPresenter.class);

        findViewById(R.id.discussionBackButton).setOnClickListener(view -> finish());
        findViewById(R.id.discussionSendButton).setOnClickListener(view -> {
            // The text is trimmed, so whitespace-only input such as "   " sends nothing and stays
            // in the field as typed.
            String text = mMessageInput.getText().toString().trim();
            // The message shows up when the socket echoes it back.
            if (!text.isEmpty()) {
                output.sendNewMessage(text);
                // The field is cleared as soon as the text is handed to the output, not when the
                // server answers.
                mMessageInput.setText("");
            }
        });
    }

    @Override
    public void setOutput(DiscussionViewOutput output) {
        this.output = output;
    }

    @Override
    public void onAppear() {
        AppService.getInstance().setApplicationContext(getApplicationContext());
        // This runs on every appearance, so returning to the screen reloads the case and its
        // messages.
        output.requestCurrentCase();
        output.requestMessages();
    }

    /**
     * Reset on pause rather than on destroy, which may come after another channel was opened; not
     * on a mere pause or rotation, as the screen still shows the channel.
     */
    @Override
    public void onDisappear() {
        if (isFinishing()) output.resetCurrentChannel();
    }

    @Override
    public void displayMessageList(List<DiscussionViewModel> msgViewModelList) {
        runOnUiThread(() -> {
            mEmptyLayout.setVisibility(View.GONE);
            mMessagesList.setVisibility(View.VISIBLE);
            mAdapter.setMessages(msgViewModelList);
            // Scrolls to the last and newest message of the new list.
            mMessagesList.scrollToPosition(msgViewModelList.size() - 1);
        });
    }

    @Override
    public void updateMessageList(DiscussionViewModel newMsgViewModel) {
        runOnUiThread(() -> {
            mEmptyLayout.setVisibility(View.GONE);
            mMessagesList.setVisibility(View.VISIBLE);
            // Appends one message without rebinding the other rows, then scrolls to it.
            mAdapter.addMessage(newMsgViewModel);
            mMessagesList.scrollToPosition(mAdapter.getItemCount() - 1);
        });
    }

    @Override
    public void displayEmptyMsgListMsg(Integer imgSrc) {
        runOnUiThread(() -> {
            mMessagesList.setVisibility(View.GONE);
            mEmptyLayout.setVisibility(View.VISIBLE);
            // A null image keeps whatever image the empty layout already shows.
            if (imgSrc != null) mEmptyImg.setImageResource(imgSrc);
        });
    }

    @Override
    public void displayConnectedUserInterlocutorId(String id) {
        // Every row is rebound, because ownership decides each message's side and colours.
        runOnUiThread(() -> mAdapter.setConnectedUserInterlocutorId(id));
    }

    @Override
    public void updateActivityTitle(String title) {
        runOnUiThread(() -> mTitle.setText(title));
    }

    @Override
    public void displayError(String errorMsg) {
        // Errors show as a short toast, and the current list is left as it is.
        runOnUiThread(() -> Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void showProgress() {
        // Posted like the other display calls, unlike FeedbackActivityView, which toggles its
        // progress bar directly.
        runOnUiThread(() -> mProgressBar.setVisibility(View.VISIBLE));
    }

    @Override
    public void hideProgress() {
        runOnUiThread(() -> mProgressBar.setVisibility(View.GONE));
    }
}
