/*
 * Shows the post-visit screen: a swipe-to-refresh list of visitors, an invite button and a general
 * report button. User actions are passed to a PostVisitViewOutput, and the display methods from
 * PostVisitPresenterOutput decide which layouts are visible. Loading starts in onAppear and on
 * each swipe. The display methods clear, refill or shrink mVisitorsVM, the one list instance
 * shared with VisitorAdapter. The adapter calls back fillReport, sendVisitorReport,
 * sendVisitorInvitation and removeVisitor with a row position. Actions that send or change data
 * open a popin first and call output only when the user confirms.
 */
package fr.galnetra.galnetra.postVisit;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputEditText;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.base.VIP.GalneTraControllers.GalneTraFragmentController;
import fr.galnetra.galnetra.base.VIP.GalneTraRouter;
import fr.galnetra.galnetra.base.VIP.GalneTraView;
import fr.galnetra.galnetra.base.models.Question;
import fr.galnetra.galnetra.base.services.PopinService;
import fr.galnetra.galnetra.postVisit.interactor.PostVisitInteractor;
import fr.galnetra.galnetra.postVisit.models.PostVisitVisitorViewModel;
import fr.galnetra.galnetra.postVisit.presenter.PostVisitPresenter;
import fr.galnetra.galnetra.postVisit.presenter.PostVisitPresenterOutput;
import fr.galnetra.galnetra.postVisitPropertyReport.PostVisitPropertyReportActivityView;

import java.util.ArrayList;
import java.util.List;

public class PostVisitFragment extends GalneTraFragmentController implements PostVisitPresenterOutput, GalneTraView<PostVisitViewOutput>, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Receives the screen's requests (load, invite, report, remove); null until setOutput is
     * called, so it must be set before any button or the swipe handler fires.
     */
    private PostVisitViewOutput output;

    private LinearLayout mVisitorsLayout;
    private LinearLayout inviteVisitorButton;
    private LinearLayout mSendGeneralReport;
    private SwipeRefreshLayout mSwipeRefresh;
    private TextView mNoVisitorLayout;
    private TextView mPostVisitDisabled;
    /**
     * The same instance is handed to every VisitorAdapter created here, so the display methods
     * clear and refill it in place, and the adapter sees the change once it is notified or
     * recreated.
     */
    private List<PostVisitVisitorViewModel> mVisitorsVM = new ArrayList<>();
    private RecyclerView mVisitorsListView;
    /**
     * Debounce flag shared by the general report button and the per-visitor report action. A tap
     * clears it and enableNotification sets it back 2000 ms later, so a second tap on either
     * within that window is ignored.
     */
    private Boolean mIsReportNotificationEnabled = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.post_visit_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GalneTraRouter.configure(this, PostVisitInteractor.class, PostVisitPresenter.class);
        initView(view);
    }

    private void initView(View view) {
        mVisitorsLayout = view.findViewById(R.id.postVisitVisitorLinearLayout);
        inviteVisitorButton = view.findViewById(R.id.postVisitInviteVisitorButton);
        mSendGeneralReport = view.findViewById(R.id.sendGeneralReportButton);
        mSwipeRefresh = view.findViewById(R.id.visitorsSwipeRefresh);
        mVisitorsListView = view.findViewById(R.id.visitorsRecyclerView);
        mNoVisitorLayout = view.findViewById(R.id.postVisitNoVisitorLayout);
        mPostVisitDisabled = view.findViewById(R.id.postVisitDisabledLayout);

        inviteVisitorButton.setOnClickListener(v -> purchaseOfferPopin());
        mSendGeneralReport.setOnClickListener(v -> sendReport());
        mSwipeRefresh.setOnRefreshListener(this);
    }

    /**
     * Builds a dialog with last name, first name and email fields. The three texts are read only
     * when Invite is pressed and go to inviteBuyer as typed, while Cancel just dismisses.
     */
    private void purchaseOfferPopin() {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getContext());
        View view = getLayoutInflater().inflate(R.layout.purchase_offer_popin, null);
        TextInputEditText lastnameInput = view.findViewById(R.id.lastnameInput);
        TextInputEditText firstnameInput = view.findViewById(R.id.firstnameInput);
        TextInputEditText emailInput = view.findViewById(R.id.emailInput);

        alertBuilder.setCancelable(true);
        alertBuilder
                .setView(view)
                .setPositiveButton(getResources().getString(R.string.invite), (dialogInterface, i) ->
                        output.inviteBuyer(
                                lastnameInput.getText().toString(),
                                firstnameInput.getText().toString(),
                                emailInput.getText().toString())
                )
                .setNegativeButton(getResources().getString(R.string.cancel), (dialogInterface, i) -> dialogInterface.dismiss());

        alertBuilder.create();
        alertBuilder.show();
    }

    /**
     * Ignored while the debounce flag is off. Otherwise it clears the flag, asks output whether
     * the general report can be sent, and schedules the flag to come back.
     */
    private void sendReport() {
        if (mIsReportNotificationEnabled) {
            mIsReportNotificationEnabled = false;
            output.canSendReport();
            enableNotification();
        }
    }

    private void enableNotification() {
        // The no-argument Handler posts to the calling thread's Looper, here the UI thread that
        // ran the click, so the flag is reset on that same thread after two seconds.
        new Handler().postDelayed(() -> mIsReportNotificationEnabled = true, 2000);
    }

    @Override
    public void onAppear() {
        // Every appearance triggers a full load of the screen, whereas a swipe only asks for the
        // visitors again through onRefresh.
        output.requestPostVisit();
    }

    @Override
    public void onDisappear() {
    }

    @Override
    public void setOutput(PostVisitViewOutput output) {
        this.output = output;
    }

    @Override
    public void onRefresh() {
        output.requestVisitors();
    }

    @Override
    public void displayPostVisitDisabled() {
        // Views are changed inside runOnUiThread so this can be called from a non-UI thread. Only
        // the disabled message stays visible, the list and empty message are hidden, and the
        // refresh spinner is stopped.
        getActivity().runOnUiThread(() -> {
            mVisitorsVM.clear();
            mSwipeRefresh.setRefreshing(false);
            mPostVisitDisabled.setVisibility(View.VISIBLE);
            mSwipeRefresh.setVisibility(View.GONE);
            mVisitorsLayout.setVisibility(View.GONE);
            mNoVisitorLayout.setVisibility(View.GONE);
        });
    }

    @Override
    public void displayNewVisitor(PostVisitVisitorViewModel vm) {
        // Adds one visitor per call. Unlike displayVisitors it does not stop the refresh spinner.
        getActivity().runOnUiThread(() -> {
            mPostVisitDisabled.setVisibility(View.GONE);
            mNoVisitorLayout.setVisibility(View.GONE);
            mVisitorsLayout.setVisibility(View.VISIBLE);
            mSwipeRefresh.setVisibility(View.VISIBLE);
            if (mVisitorsVM == null) {
                mVisitorsVM = new ArrayList<>();
            }
            mVisitorsVM.add(vm);

            // The layout manager and adapter are created only for the first visitor; later calls
            // just append to the shared list and notify the existing adapter.
            if (mVisitorsListView.getAdapter() == null) {
                mVisitorsListView.setLayoutManager(new LinearLayoutManager(this.getContext()));
                mVisitorsListView.setAdapter(new VisitorAdapter(mVisitorsListView, mVisitorsVM, this));
            }
            mVisitorsListView.getAdapter().notifyDataSetChanged();
        });
    }

    @Override
    public void displayNoVisitor() {
        // Empties the shared list and redraws any existing adapter so old rows disappear, then
        // shows the empty message inside the visitor layout.
        getActivity().runOnUiThread(() -> {
            mVisitorsVM.clear();
            if (mVisitorsListView.getAdapter() != null) mVisitorsListView.getAdapter().notifyDataSetChanged();
            mSwipeRefresh.setRefreshing(false);
            mPostVisitDisabled.setVisibility(View.GONE);
            mVisitorsLayout.setVisibility(View.VISIBLE);
            mNoVisitorLayout.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void displayVisitors(List<PostVisitVisitorViewModel> vmList) {
        // Refills the list in place and installs a new adapter on it, which also drops the
        // expanded-row selection the previous adapter held.
        getActivity().runOnUiThread(() -> {
            mVisitorsVM.clear();
            mSwipeRefresh.setRefreshing(false);
            mPostVisitDisabled.setVisibility(View.GONE);
            mVisitorsLayout.setVisibility(View.VISIBLE);
            mNoVisitorLayout.setVisibility(View.GONE);
            mSwipeRefresh.setVisibility(View.VISIBLE);
            mVisitorsVM.addAll(vmList);
            mVisitorsListView.setLayoutManager(new LinearLayoutManager(this.getContext()));
            mVisitorsListView.setAdapter(new VisitorAdapter(mVisitorsListView, mVisitorsVM, this));
        });
    }

    @Override
    public void displayVisitorRemoved(Integer visitorId) {
        // Searches only when there is an id, a non-empty list and an adapter to notify; the empty
        // check below runs in every case.
        if (visitorId != null
                && mVisitorsVM != null
                && !mVisitorsVM.isEmpty()
                && mVisitorsListView.getAdapter() != null) {
            // Removes the first visitor whose id equals visitorId. Breaking right after remove
            // keeps the for-each loop from going on over a modified list, which would throw
            // ConcurrentModificationException.
            for (PostVisitVisitorViewModel vm : mVisitorsVM) {
                if (vm.getId().equals(visitorId)) {
                    mVisitorsVM.remove(vm);
                    mVisitorsListView.getAdapter().notifyDataSetChanged();
                    break;
                }
            }
        }

        // When the last visitor is gone, or the list was already empty, the empty message replaces
        // the list.
        if (mVisitorsVM == null || mVisitorsVM.isEmpty()) {
            mNoVisitorLayout.setVisibility(View.VISIBLE);
            mSwipeRefresh.setVisibility(View.GONE);
        }
    }

    @Override
    public void displayNoSellerWarning(Integer visitorId, Question emailQuestion) {
        // The answer given in the question popin is the seller email this visitor's report goes to.
        PopinService.askSimpleQuestion(
                getResources().getString(R.string.noSellerWarning),
                getResources().getString(R.string.noSellerWarningContent),
                (answer) -> output.sendVisitorReport(visitorId, answer),
                getResources().getString(R.string.send),
                emailQuestion,
                PopinService.Type.QUESTION,
                getActivity());
    }

    @Override
    public void displayCanSendReport() {
        // The general report reuses sendVisitorReport with both the visitor id and the email null,
        // and is sent only on confirm.
        PopinService.cancellable(
                getResources().getString(R.string.information),
                getResources().getString(R.string.sendGeneralReport),
                () -> output.sendVisitorReport(null, null),
                PopinService.Type.INFORMATION,
                getActivity());
    }

    @Override
    public void displayCanNotSendReport() {
        PopinService.simple(
                getResources().getString(R.string.sendingFailedWarning),
                getResources().getString(R.string.sendingFailedWarningContent),
                getResources().getString(R.string.close),
                PopinService.Type.WARNING,
                getActivity());
    }

    @Override
    public void displayReportSent() {
        getActivity().runOnUiThread(() ->
                PopinService.simple(
                        getResources().getString(R.string.report),
                        getResources().getString(R.string.reportSent),
                        getResources().getString(R.string.close),
                        PopinService.Type.INFORMATION,
                        getActivity()
                )
        );
    }

    @Override
    public void displayVisitorInvitationSent() {
        getActivity().runOnUiThread(() ->
                PopinService.simple(
                        getResources().getString(R.string.visitorSpace),
                        getResources().getString(R.string.visitorInvitationSuccess),
                        getResources().getString(R.string.close),
                        PopinService.Type.INFORMATION,
                        getActivity()
                )
        );
    }

    @Override
    public void displayError(String content) {
        // Stops the spinner so a failed refresh does not leave it running, then shows the message
        // as a short toast.
        getActivity().runOnUiThread(() -> {
            mSwipeRefresh.setRefreshing(false);
            Toast.makeText(getContext(), content, Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * position is an adapter position; it indexes mVisitorsVM directly because the adapter shows
     * that same list. Opens the property report screen with the visitor's id and name as extras
     * and request code 1.
     */
    public void fillReport(Integer position) {
        PostVisitVisitorViewModel mCurrentVisitor = mVisitorsVM.get(position);
        Intent reportIntent = new Intent(getActivity(), PostVisitPropertyReportActivityView.class);
        reportIntent.putExtra("visitorId", mCurrentVisitor.getId());
        reportIntent.putExtra("visitorName", mCurrentVisitor.getName());
        startActivityForResult(reportIntent, 1);
    }

    /**
     * Uses the same debounce flag as sendReport, so within two seconds of either action the other
     * is ignored too. The popin embeds the visitor name in HTML bold between line breaks, and on
     * confirm the report is sent with a null email.
     */
    public void sendVisitorReport(Integer position) {
        PostVisitVisitorViewModel mCurrentVisitor = mVisitorsVM.get(position);
        if (mIsReportNotificationEnabled) {
            mIsReportNotificationEnabled = false;
            PopinService.cancellable(getResources().getString(R.string.sendingReport),
                    "En continuant, le(s) vendeur(s) et vous-même" + " " +
                            "recevrez le compte-rendu de" + " " +
                            "<br/><b>" + mCurrentVisitor.getName() + "</b><br/>" + " " +
                            "par email.",
                    () -> output.sendVisitorReport(mCurrentVisitor.getId(), null),
                    PopinService.Type.QUESTION,
                    getActivity());
            enableNotification();
        }
    }

    /**
     * No debounce here; confirming sends the visitor-space invitation for the visitor at that
     * position.
     */
    public void sendVisitorInvitation(Integer position) {
        PostVisitVisitorViewModel mCurrentVisitor = mVisitorsVM.get(position);
        PopinService.cancellable(
                getResources().getString(R.string.visitorSpaceInvitation),
                "En continuant," + " " +
                        "<br/><b>" + mCurrentVisitor.getName() + "</b><br/>" + " " +
                        "recevra par email l'accès à l'espace visiteur.",
                () -> output.sendVisitorInvitation(mCurrentVisitor.getId()),
                PopinService.Type.QUESTION,
                getActivity());
    }

    /**
     * The confirm callback looks up the visitor at position again when pressed instead of reusing
     * mCurrentVisitor. This method does not change mVisitorsVM; rows leave the list through
     * displayVisitorRemoved.
     */
    public void removeVisitor(Integer position) {
        PostVisitVisitorViewModel mCurrentVisitor = mVisitorsVM.get(position);
        PopinService.cancellable(
                getResources().getString(R.string.confirmDeletion),
                "Toutes les données associées à" + " " +
                        "<br/><b>" + mCurrentVisitor.getName() + "</b><br/>" + " " +
                        "seront supprimées.",
                () -> output.removeVisitor(mVisitorsVM.get(position).getId()),
                PopinService.Type.QUESTION,
                getActivity());
    }
}
