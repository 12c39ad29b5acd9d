/*
 * Shows the actions of the current legal case in a pull-to-refresh list. Once the view exists,
 * GalneTraRouter.configure links it to ActionInteractor and ActionPresenter. Each appearance or
 * swipe sends requestActions through output, and results come back through displayActions or
 * presentFailure. Both post their widget changes to the UI thread. Each successful result rebuilds
 * the list adapter, and an empty result swaps the list for a placeholder background.
 */
package fr.galnetra.galnetra.action;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.wang.avi.AVLoadingIndicatorView;

import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.action.interactor.ActionInteractor;
import fr.galnetra.galnetra.action.models.ActionsViewModel;
import fr.galnetra.galnetra.action.presenter.ActionPresenter;
import fr.galnetra.galnetra.action.presenter.ActionPresenterOutput;
import fr.galnetra.galnetra.base.VIP.GalneTraControllers.GalneTraFragmentController;
import fr.galnetra.galnetra.base.VIP.GalneTraRouter;
import fr.galnetra.galnetra.base.VIP.GalneTraView;

import java.util.ArrayList;
import java.util.List;

public class ActionFragmentView extends GalneTraFragmentController implements ActionPresenterOutput, GalneTraView<ActionViewOutput>, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Receives requestActions. It must be set through setOutput before onAppear or onRefresh runs,
     * because both call it without a null check.
     */
    private ActionViewOutput output;

    private RelativeLayout mNoActionBackground;
    private SwipeRefreshLayout mSwipeRefresh;
    private AVLoadingIndicatorView mProgressBar;
    private RecyclerView mActionsListView;

    /**
     * Backing list handed to every ActionsAdapter this fragment creates. displayActions refills it
     * in place instead of replacing it.
     */
    private List<ActionsViewModel> mActionsVM = new ArrayList<>();

    @Override
    public void setOutput(ActionViewOutput output) {
        this.output = output;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.action_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GalneTraRouter
                .configure(this, ActionInteractor.class, ActionPresenter.class);

        initView(view);
    }

    private void initView(View view) {
        mSwipeRefresh = view.findViewById(R.id.actionsSwipeRefresh);
        mActionsListView = view.findViewById(R.id.recycler_view);
        mNoActionBackground = view.findViewById(R.id.noActionRL);
        mProgressBar = view.findViewById(R.id.actionProgressBar);

        // A swipe calls onRefresh, which skips showProgress because the swipe layout shows its own
        // spinner.
        mSwipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void onAppear() {
        // The indicator stays visible until displayActions or presentFailure hides it.
        showProgress();
        output.requestActions();
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // INVISIBLE rather than GONE keeps the indicator's space in the layout.
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void displayActions(List<ActionsViewModel> aVM) {
        // Results may arrive off the main thread, so all widget changes are posted to the UI
        // thread. A result that comes after the fragment left its activity is dropped.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            hideProgress();
            mActionsVM.clear();
            mActionsVM.addAll(aVM);
            mSwipeRefresh.setRefreshing(false);

            // A new adapter on every result resets its selection to the first row and its
            // scroll-direction tracking, so after a refresh the first row is expanded again.
            mActionsListView.setLayoutManager(new LinearLayoutManager(getContext()));
            mActionsListView.setAdapter(new ActionsAdapter(mActionsListView, mActionsVM, getContext()));

            // Example: an empty list hides the RecyclerView and shows noActionRL, and a list of
            // three items does the reverse.
            if (aVM.isEmpty()) {
                mActionsListView.setVisibility(View.GONE);
                mNoActionBackground.setVisibility(View.VISIBLE);
            } else {
                mActionsListView.setVisibility(View.VISIBLE);
                mNoActionBackground.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void presentFailure() {
        if (getActivity() == null) return;
        // On failure the spinners stop, but the list already shown is left as it was.
        getActivity().runOnUiThread(() -> {
            hideProgress();
            mSwipeRefresh.setRefreshing(false);
        });
    }

    @Override
    public void onRefresh() {
        output.requestActions();
    }

    @Override
    public void onDisappear() {

    }
}
