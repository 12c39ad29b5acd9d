/*
 * Shows the signature screen for one signature and routes requests for it through a view output.
 * Once the view exists, GalneTraRouter.configure is given this fragment with the interactor and
 * presenter classes. onAppear and pull-to-refresh both call requestSignature, and the answer comes
 * back through the display methods. Each display method runs on the UI thread, stops the spinner
 * and leaves exactly one of the list, the no-signature layout or the complete layout visible, or
 * none after a loading error. A sign button opens the signatory's link in a web view and logs an
 * analytics event.
 */
package fr.galnetra.galnetra.signature;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.base.VIP.GalneTraControllers.GalneTraFragmentController;
import fr.galnetra.galnetra.base.VIP.GalneTraRouter;
import fr.galnetra.galnetra.base.VIP.GalneTraView;
import fr.galnetra.galnetra.signature.interactor.SignatureInteractor;
import fr.galnetra.galnetra.signature.models.SignatoryViewModel;
import fr.galnetra.galnetra.signature.models.SignatureViewModel;
import fr.galnetra.galnetra.signature.presenter.SignaturePresenter;
import fr.galnetra.galnetra.signature.presenter.SignaturePresenterOutput;
import fr.galnetra.galnetra.webview.WebviewActivityView;

import java.util.ArrayList;
import java.util.List;

public class SignatureFragment extends GalneTraFragmentController implements SignaturePresenterOutput,
        GalneTraView<SignatureViewOutput>, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Used without a null check, so setOutput must run before onAppear or a refresh.
     */
    private SignatureViewOutput output;
    private LinearLayout mNoSignatureLayout;
    private LinearLayout mSignatureCompleteLayout;
    private SwipeRefreshLayout mSwipeRefresh;
    private RecyclerView mSignatoriesListView;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Owned by the fragment and handed to each new SignatoryAdapter, which reads it directly;
     * launchSignature indexes into it with the adapter position.
     */
    private List<SignatoryViewModel> mSignatoryVM = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.signature_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GalneTraRouter.configure(this, SignatureInteractor.class, SignaturePresenter.class);
        initView(view);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
    }

    @Override
    public void hideProgress() {

    }

    private void initView(View view) {
        mSwipeRefresh = view.findViewById(R.id.signatoriesSwipeRefresh);
        mNoSignatureLayout = view.findViewById(R.id.signatureUnavailableLinearLayout);
        mSignatoriesListView = view.findViewById(R.id.signatoriesRecyclerView);
        mSignatureCompleteLayout = view.findViewById(R.id.signatureSignatureCompleteLayout);

        mSwipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void onAppear() {
        output.requestSignature();
    }

    @Override
    public void onDisappear() {
    }

    @Override
    public void setOutput(SignatureViewOutput output) {
        this.output = output;
    }

    /**
     * Unlike the display methods, this runs on the calling thread; removing the adapter clears the
     * old rows while the spinner shows.
     */
    @Override
    public void showProgress() {
        mSwipeRefresh.setRefreshing(true);
        mSignatoriesListView.setAdapter(null);
        mNoSignatureLayout.setVisibility(View.GONE);
        mSwipeRefresh.setVisibility(View.VISIBLE);
    }

    @Override
    public void displayNoSignature() {
        // Display callbacks are posted to the UI thread, so they can arrive from a background
        // thread; getActivity must not be null at that time.
        getActivity().runOnUiThread(() -> {
            mSwipeRefresh.setRefreshing(false);
            mSwipeRefresh.setVisibility(View.GONE);
            mNoSignatureLayout.setVisibility(View.VISIBLE);
            mSignatureCompleteLayout.setVisibility(View.GONE);
        });
    }

    @Override
    public void displaySignature(SignatureViewModel signatureVM) {
        getActivity().runOnUiThread(() -> {
            // The list is cleared and refilled in place rather than replaced, because the adapter
            // and launchSignature both read this same instance.
            mSignatoryVM.clear();
            mSwipeRefresh.setRefreshing(false);
            mSignatureCompleteLayout.setVisibility(View.GONE);
            mSwipeRefresh.setVisibility(View.VISIBLE);
            mNoSignatureLayout.setVisibility(View.GONE);
            mSignatoryVM.addAll(signatureVM.getSignatories());
            // A new layout manager and adapter are set on every display, and the new adapter
            // starts with no selection, so any expanded row is collapsed after a refresh.
            mSignatoriesListView.setLayoutManager(new LinearLayoutManager(getContext()));
            mSignatoriesListView.setAdapter(new SignatoryAdapter(mSignatoriesListView, mSignatoryVM, this));
        });
    }

    @Override
    public void displaySignatureCompleted() {
        getActivity().runOnUiThread(() -> {
            mSwipeRefresh.setRefreshing(false);
            mSwipeRefresh.setVisibility(View.GONE);
            mNoSignatureLayout.setVisibility(View.GONE);
            mSignatureCompleteLayout.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void displayLoadingError() {
        getActivity().runOnUiThread(() -> {
            mSwipeRefresh.setRefreshing(false);
            mSwipeRefresh.setVisibility(View.GONE);
            mNoSignatureLayout.setVisibility(View.GONE);
            mSignatureCompleteLayout.setVisibility(View.GONE);
            Toast.makeText(getActivity(), getString(R.string.loadingError) , Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Called by SignatoryAdapter with a row position, which must still be valid in mSignatoryVM;
     * for example, 0 opens the first signatory's link.
     */
    public void launchSignature(Integer position) {

        logSignatureLaunchEvent();

        Intent i = new Intent(getActivity(), WebviewActivityView.class);
        i.putExtra("url", mSignatoryVM.get(position).getLink());
        i.putExtra("windowTitle", "Espace signature");
        startActivity(i);
    }

    /**
     * Both the event name and its description are read from string resources.
     */
    private void logSignatureLaunchEvent() {
        Bundle params = new Bundle();
        params.putString("description", getResources().getString(R.string.firebaseAnalyticsYousignLoadDescriptionContent));
        mFirebaseAnalytics.logEvent(getResources().getString(R.string.firebaseAnalyticsYousignEventId), params);
    }

    /**
     * Sends the same request as onAppear; the spinner is stopped only when one of the display
     * methods runs.
     */
    @Override
    public void onRefresh() {
        output.requestSignature();
    }
}
