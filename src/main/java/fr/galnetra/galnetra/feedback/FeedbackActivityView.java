/*
 * Activity that collects a help message and sends it with the screenshot bytes from the launching
 * intent, through the FeedbackViewOutput linked by GalneTraRouter. Sending shows progress and
 * disables the button. Success shows a confirmation toast and closes the screen. An error
 * re-enables the button and shows the error text.
 */
package fr.galnetra.galnetra.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.base.VIP.GalneTraControllers.GalneTraActivityController;
import fr.galnetra.galnetra.base.VIP.GalneTraRouter;
import fr.galnetra.galnetra.base.VIP.GalneTraView;
import fr.galnetra.galnetra.base.services.AppService;
import fr.galnetra.galnetra.feedback.interactor.FeedbackInteractor;
import fr.galnetra.galnetra.feedback.presenter.FeedbackPresenter;
import fr.galnetra.galnetra.feedback.presenter.FeedbackPresenterOutput;

/**
 * Help screen: the user's text is sent with the screenshot passed in the "screenshot" extra.
 */
public class FeedbackActivityView extends GalneTraActivityController implements FeedbackPresenterOutput, GalneTraView<FeedbackViewOutput> {

    private FeedbackViewOutput output;

    private EditText mFeedbackText;
    private Button mSendButton;
    private ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        AppService.getInstance().setApplicationContext(getApplicationContext());

        mFeedbackText = findViewById(R.id.feedbackText);
        mSendButton = findViewById(R.id.feedbackSendButton);
        mProgressBar = findViewById(R.id.feedbackProgressBar);

        GalneTraRouter.configure(this, FeedbackInteractor.class, FeedbackPresenter.class);

        findViewById(R.id.feedbackBackButton).setOnClickListener(view -> finish());
        mSendButton.setOnClickListener(view -> {
            // The click handler runs on the UI thread, so progress is toggled directly here.
            showProgress();
            // The text is sent as typed, untrimmed. getByteArrayExtra returns null when the intent
            // has no "screenshot" extra.
            output.sendFeedback(mFeedbackText.getText().toString(), getIntent().getByteArrayExtra("screenshot"));
        });
    }

    @Override
    public void setOutput(FeedbackViewOutput output) {
        this.output = output;
    }

    @Override
    public void onAppear() {
        // Only the application context is refreshed; nothing is loaded on appearance.
        AppService.getInstance().setApplicationContext(getApplicationContext());
    }

    @Override
    public void onDisappear() {

    }

    @Override
    public void notifyUser() {
        runOnUiThread(() -> {
            Toast.makeText(this, R.string.feedbackSent, Toast.LENGTH_SHORT).show();
            // The screen closes only after a successful send.
            finish();
        });
    }

    @Override
    public void displayFeedbackError(String error) {
        runOnUiThread(() -> {
            // hideProgress re-enables the send button, so the user can try again.
            hideProgress();
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        });
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
        // The button stays disabled while a send is in progress, so a second tap cannot start
        // another.
        mSendButton.setEnabled(false);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
        mSendButton.setEnabled(true);
    }
}
