/*
 * Screen where the user rates a visit on five star bars and submits the result. onCreate inflates
 * and binds the views, links the screen to its interactor and presenter through GalneTraRouter,
 * then reads the visitor's name and id from the launching intent. Tapping send builds a
 * PropertyReportAnswer from the bars and shows a warning popin if it is incomplete; otherwise it
 * passes the answer to the view output. When the presenter calls displayActivityResult, the screen
 * sets its activity result and closes.
 */
package fr.galnetra.galnetra.postVisitPropertyReport;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;

import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.base.VIP.GalneTraControllers.GalneTraActivityController;
import fr.galnetra.galnetra.base.VIP.GalneTraRouter;
import fr.galnetra.galnetra.base.VIP.GalneTraView;
import fr.galnetra.galnetra.base.models.PropertyReportAnswer;
import fr.galnetra.galnetra.base.services.AppService;
import fr.galnetra.galnetra.base.services.PopinService;
import fr.galnetra.galnetra.postVisitPropertyReport.interactor.PostVisitPropertyReportInteractor;
import fr.galnetra.galnetra.postVisitPropertyReport.presenter.PostVisitPropertyReportPresenter;
import fr.galnetra.galnetra.postVisitPropertyReport.presenter.PostVisitPropertyReportPresenterOutput;

public class PostVisitPropertyReportActivityView extends GalneTraActivityController
        implements PostVisitPropertyReportPresenterOutput,
        GalneTraView<PostVisitPropertyReportViewOutput> {

    // Bound by PostVisitPropertyReportActivityView_ViewBinding
    LinearLayout mBackButton;
    TextView mVisitorName;
    TextView mSendButton;
    RatingBar qualityRatingBar;
    RatingBar positionRatingBar;
    RatingBar environmentRatingBar;
    RatingBar stateRatingBar;
    RatingBar priceQualityRatingBar;

    private FirebaseAnalytics mFirebaseAnalytics;

    private PostVisitPropertyReportViewOutput output;
    /**
     * Read from the intent extra "visitorId", sent with the report and echoed back in the result
     * intent on success.
     */
    private Integer mVisitorId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_visit_property_report);
        // Binding must follow setContentView so the views exist, and precede initListeners and
        // retrieveIntent, which use the bound fields.
        ButterKnife.bind(this);
        // Stores the application context that the interactor later uses to read string resources
        // when sending, so this runs before any send.
        AppService.getInstance().setApplicationContext(this.getApplicationContext());

        GalneTraRouter.configure(this, PostVisitPropertyReportInteractor.class,
                PostVisitPropertyReportPresenter.class);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        initListeners();
        retrieveIntent();
    }

    /********************* Initializations ********************/
    private void initListeners() {
        mBackButton.setOnClickListener(view -> finish());
        mSendButton.setOnClickListener(view -> sendReport());
    }


    private void sendReport() {
        PropertyReportAnswer answer = computeAnswer();
        // An incomplete answer never reaches the output, and the user stays on the screen after
        // the warning.
        if (!answer.isCompleted()) {
            PopinService.simple(
                    getResources().getString(R.string.incompleteReportWarning),
                    getResources().getString(R.string.incompleteReportWarningContent),
                    getResources().getString(R.string.close),
                    PopinService.Type.WARNING,
                    this
            );
            return;
        }
        // Email is passed as null, and the interactor's sendReport does not read it.
        output.sendReport(mVisitorId, null, answer);
    }

    private PropertyReportAnswer computeAnswer() {
        PropertyReportAnswer answer = new PropertyReportAnswer();
        // Each rating is the bar's float star value, copied unrounded into the answer.
        answer.setQuality(qualityRatingBar.getRating());
        answer.setPosition(positionRatingBar.getRating());
        answer.setEnvironment(environmentRatingBar.getRating());
        answer.setState(stateRatingBar.getRating());
        answer.setPriceQuality(priceQualityRatingBar.getRating());
        return answer;
    }

    private void retrieveIntent() {
        Bundle extras = getIntent().getExtras();
        // The launching intent is expected to carry the extras "visitorName" and "visitorId".
        mVisitorName.setText(extras.getString("visitorName"));
        mVisitorId = extras.getInt("visitorId");

        if (mVisitorId == null) {
            Toast.makeText(
                    getApplicationContext(),
                    getResources().getString(R.string.loadingError),
                    Toast.LENGTH_SHORT
            ).show();
            finish();
        }
    }

    @Override
    public void onAppear() {

    }

    @Override
    public void onDisappear() {

    }

    @Override
    public void setOutput(PostVisitPropertyReportViewOutput output) {
        this.output = output;
    }

    @Override
    public void displayError(String message) {
        Toast.makeText(getApplicationContext(), message,
                Toast.LENGTH_LONG
        ).show();
    }

    @Override
    public void displayActivityResult(String errorMessage, Integer visitorId) {
        Intent result = new Intent();
        // On failure the result is RESULT_CANCELED with an empty intent, and on success it is
        // RESULT_OK with visitorId so the caller knows which visitor was reported; the screen
        // closes either way.
        if (errorMessage != null) {
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
            setResult(RESULT_CANCELED, result);
        } else {
            logReportSentEvent();
            result.putExtra("visitorId", visitorId);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    /**
     * Logs one analytics event, whose name and description come from string resources, only after
     * a successful send.
     */
    private void logReportSentEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("description", getResources().getString(R.string.firebaseAnalyticsPostVisitDescriptionContent));
        mFirebaseAnalytics.logEvent(getResources().getString(R.string.firebaseAnalyticsPostVisitEventId), bundle);
    }
}
