/*
 * Shows the home screen for the current legal case: contract step, progress bar, last activity,
 * last message, and the post-visit and signature shortcuts. onViewCreated wires the module, binds
 * views and listeners, then asks output for the current legal case. When the case arrives,
 * displayLegalCase fans out one request per section, and the matching display or hide callbacks
 * update the widgets. Most text updates are posted with runOnUiThread, while visibility toggles
 * touch views directly. The latest progress is kept in currentProgress so the bar can be
 * re-animated each time the fragment becomes visible.
 */
package fr.galnetra.galnetra.home;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.base.VIP.GalneTraControllers.GalneTraFragmentController;
import fr.galnetra.galnetra.base.VIP.GalneTraRouter;
import fr.galnetra.galnetra.base.VIP.GalneTraView;
import fr.galnetra.galnetra.base.models.Tab;
import fr.galnetra.galnetra.home.interactor.HomeInteractor;
import fr.galnetra.galnetra.home.presenter.HomePresenter;
import fr.galnetra.galnetra.home.presenter.HomePresenterOutput;
import fr.galnetra.galnetra.mainActivity.MainActivityView;
import fr.galnetra.galnetra.utils.ProgressBarAnimation;

public class HomeFragmentView extends GalneTraFragmentController implements HomePresenterOutput, GalneTraView<HomeViewOutput> {

    /**
     * Stays null until setOutput runs, so nothing may call output before the router has configured
     * this module.
     */
    private HomeViewOutput output;

    private LinearLayout mPlanningLL;
    private LinearLayout mLastActLL;
    private LinearLayout mLastActivityTextLL;
    private LinearLayout mLastMsgLL;
    private LinearLayout mLastMsgTextLL;
    private LinearLayout mPostVisitLL;
    private LinearLayout mSignatureLL;

    private TextView mCurrentContractStep;
    private TextView progressToAchieve;
    private TextView mProgressAchieved;
    private TextView mLastActivityDate;
    private TextView mLastActivityContent;
    private TextView mLastMessageDate;
    private TextView mLastMessageChannel;
    private TextView mLastMessageContent;
    private TextView mLastMessageSeparator;

    private ProgressBar mProgress;

    /**
     * Last progress percentage received. It is reset to 0 when the presenter sends null, so a
     * re-animation never reuses a stale value.
     */
    private Integer currentProgress = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The router configuration must run before output.requestCurrentLegalCase. initView must
        // run before initListeners and disableButton, because both dereference the bound fields.
        super.onViewCreated(view, savedInstanceState);
        // Setup
        GalneTraRouter.configure(this, HomeInteractor.class, HomePresenter.class);
        // Initialize views
        initView(view);
        // Set listeners for the tabs
        initListeners();
        // Send request to output
        output.requestCurrentLegalCase();
        // Disable the planning button
        disableButton();
    }

    /**
     *  Set the output for the module.
     *
     * @param output receiver of the view's requests
     */
    @Override
    public void setOutput(HomeViewOutput output) {
        this.output = output;
    }

    /**
     * Greys out the planning entry and makes it unclickable. It depends on mPlanningLL having been
     * bound by initView.
     */
    public void disableButton(){
        mPlanningLL.setAlpha(0.5f);
        mPlanningLL.setClickable(false);
        mPlanningLL.setBackgroundColor(Color.parseColor("#DCDCDC"));
    }

    private void initView(View view) {
        // Message if no action
        mLastActLL = view.findViewById(R.id.lastActLinearLayout);
        mLastActivityTextLL = view.findViewById(R.id.lastActivityLL);
        // Message if no message
        mLastMsgLL = view.findViewById(R.id.lastMsgLinearLayout);
        mLastMsgTextLL = view.findViewById(R.id.lastMsgTextLL);
        // Buttons
        mPlanningLL = view.findViewById(R.id.planningLinearLayout);
        mPostVisitLL = view.findViewById(R.id.postVisitLinearLayout);
        // Infos
        mProgress = view.findViewById(R.id.progressBarState);
        mCurrentContractStep = view.findViewById(R.id.currentContractStep);
        progressToAchieve = view.findViewById(R.id.progressToAchieve);
        mProgressAchieved = view.findViewById(R.id.progressAchieved);
        mLastActivityDate = view.findViewById(R.id.lastActivityDate);
        mLastActivityContent = view.findViewById(R.id.lastActivityContent);
        mLastMessageDate = view.findViewById(R.id.lastMessageDate);
        mLastMessageChannel = view.findViewById(R.id.lastMessageChannel);
        mLastMessageContent = view.findViewById(R.id.lastMessageContent);
        mLastMessageSeparator = view.findViewById(R.id.lastMsgSeparator);
        mSignatureLL = view.findViewById(R.id.signatureLinearLayout);
    }

    private void initListeners(){
        // Each listener casts the host activity to MainActivityView, so a click while the fragment
        // is hosted elsewhere throws ClassCastException. Each listener passes the tab's value so
        // the main activity switches to that tab.
        mLastActLL.setOnClickListener(view -> ((MainActivityView) getActivity()).focusOnTab(Tab.View.ACTIVITY.value));
        mLastMsgLL.setOnClickListener(view -> ((MainActivityView) getActivity()).focusOnTab(Tab.View.CHANNELS.value));
        mPostVisitLL.setOnClickListener(view -> ((MainActivityView) getActivity()).focusOnTab(Tab.View.POST_VISIT.value));
        mSignatureLL.setOnClickListener(view -> ((MainActivityView) getActivity()).focusOnTab(Tab.View.SIGNATURE.value));
    }

    @Override
    public void onAppear() {
    }

    @Override
    public void onDisappear() {
    }

    // Update view after changing fragment
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // mProgress is null until initView has run, so a visibility change that arrives before the
        // view exists is ignored instead of animating.
        if (mProgress != null) {
            displayProgress();
        }
    }

    /***
     * Initialization methods
     */
    @Override
    public void displayLegalCase() {
        // Once the current legal case is known, it asks for each of the six home sections
        // independently. Each request answers through its own display or hide callback, in any
        // order.
        output.requestCurrentStep();
        output.requestLastMessage();
        output.requestLastActivity();
        output.requestProgression();
        output.requestPostVisit();
        output.requestSignature();
    }

    @Override
    public void displayProgression(Integer progress) {
        // Posted to the UI thread so the presenter may call this from a background thread.
        getActivity().runOnUiThread(() -> {
            if (progress != null) {
                currentProgress = progress;
                mProgressAchieved.setText(progress + "%");
                // For example, a progress of 65 shows 65% achieved and 35% remaining. A null
                // progress leaves both labels unchanged but still animates the bar to 0.
                progressToAchieve.setText(String.valueOf(100 - progress) + "%");
            }else{
                currentProgress = 0;
            }
            displayProgress();
        });
    }

    @Override
    public void displayCurrentContractStep(String currentStep) {
        // The step text is parsed as HTML, so markup in it is rendered rather than shown
        // literally.
        getActivity().runOnUiThread(() -> mCurrentContractStep.setText(Html.fromHtml(currentStep)));
    }

    @Override
    public void hideCurrentContractStep(){
        // Unlike the text updates, this and the visibility toggles below act on the view directly,
        // so they must be called on the UI thread.
        mCurrentContractStep.setVisibility(View.GONE);
    }

    @Override
    public void displayLastAction(String date, String content) {
        getActivity().runOnUiThread(() -> {
            mLastActivityTextLL.setVisibility(View.VISIBLE);
            mLastActivityDate.setText(date);
            mLastActivityContent.setText(content);
        });
    }

    @Override
    public void displayNoActionMsg() {
        getActivity().runOnUiThread(() -> {
            mLastActivityTextLL.setVisibility(View.GONE);
            // The date row is hidden and the content line is reused to show the placeholder text.
            mLastActivityContent.setText("Aucune activité");
        });
    }

    @Override
    public void displayLastMsg(String date, String channel, String content) {
        getActivity().runOnUiThread(() -> {
            mLastMsgTextLL.setVisibility(View.VISIBLE);
            mLastMessageSeparator.setVisibility(View.VISIBLE);
            mLastMessageDate.setText(date);
            mLastMessageChannel.setText(channel);
            mLastMessageContent.setText(content);
            // Bold marks an existing last message, and displayNoMsg resets the typeface so the
            // placeholder does not keep it.
            mLastMessageContent.setTypeface(Typeface.DEFAULT_BOLD);
        });
    }

    @Override
    public void displayNoMsg() {
        getActivity().runOnUiThread(() -> {
            mLastMsgTextLL.setVisibility(View.GONE);
            mLastMessageSeparator.setVisibility(View.GONE);
            mLastMessageContent.setText("Aucun message");
            // A null typeface returns the text to the default style after an earlier bold message.
            mLastMessageContent.setTypeface(null);
        });
    }

    @Override
    public void displayPostVisit() {
        mPostVisitLL.setVisibility(View.VISIBLE);
    }

    @Override
    public void displayResetPostVisitView() {
        mPostVisitLL.setVisibility(View.GONE);
    }

    @Override
    public void displayBuyerInvitationSuccess() {
        Toast.makeText(getContext(), R.string.invitationSent, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void displayBuyerInvitationFailed(String error) {
        // The error string is shown as given, with no fallback text when it is empty.
        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void displaySignature() {
        mSignatureLL.setVisibility(View.VISIBLE);
    }

    @Override
    public void displayResetSignature() {
        mSignatureLL.setVisibility(View.GONE);
    }

    /***
     * Internal UI update methods
     */

    private void displayProgress() {
        // Posting to the bar's queue delays the animation until the bar is ready. It then animates
        // toward currentProgress over 500 ms, so repeated calls replay the animation to the same
        // target.
        mProgress.post(() -> {
            ProgressBarAnimation anim = new ProgressBarAnimation(mProgress, (float) currentProgress);
            anim.setDuration(500);
            mProgress.startAnimation(anim);
        });
    }
}
