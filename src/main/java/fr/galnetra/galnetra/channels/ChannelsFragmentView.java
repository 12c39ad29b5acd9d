/*
 * Shows the channel list and forwards user actions to its output. onAppear asks for channels. The
 * presenter answers through displayChatroomList, which refills the list on the UI thread and may
 * auto-open a channel named in the activity's intent. A tap clears that channel's unread dot and
 * asks the output to select it. The presenter then calls displaySelectedChannel, which starts the
 * discussion screen. Taps are ignored for one second after each selection.
 */
package fr.galnetra.galnetra.channels;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.wang.avi.AVLoadingIndicatorView;

import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.base.VIP.GalneTraControllers.GalneTraFragmentController;
import fr.galnetra.galnetra.base.VIP.GalneTraRouter;
import fr.galnetra.galnetra.base.VIP.GalneTraView;
import fr.galnetra.galnetra.channels.interactor.ChannelsInteractor;
import fr.galnetra.galnetra.channels.model.ChannelsViewModel;
import fr.galnetra.galnetra.channels.presenter.ChannelsPresenter;
import fr.galnetra.galnetra.channels.presenter.ChannelsPresenterOutput;
import fr.galnetra.galnetra.discussion.DiscussionActivityView;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel list screen. GalneTraRouter wires its output to the interactor and presenter in
 * onViewCreated.
 */
public class ChannelsFragmentView extends GalneTraFragmentController implements ChannelsPresenterOutput, GalneTraView<ChannelsViewOutput> {

    /**
     * Set by GalneTraRouter.configure through setOutput; it stays null until onViewCreated has
     * run, so onAppear must come after it.
     */
    private ChannelsViewOutput          output;

    // Properties
    private ListView mChannelsListView;
    private AVLoadingIndicatorView      mProgressBar;
    /**
     * Tap guard: false while a selection is being handled, reset by enableListTouch.
     */
    private Boolean                     mIsEnabled              = true;
    /**
     * The fragment's own copy of the displayed items, indexed by tap position in the click
     * listener.
     */
    private List<ChannelsViewModel>     mViewModelList          = new ArrayList<>();

    @Override
    public void setOutput(ChannelsViewOutput output) {
        this.output = output;
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.channels_fragment, container, false);
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        GalneTraRouter.configure(this, ChannelsInteractor.class, ChannelsPresenter.class);
        setupView(view);
    }

    // View protocol
    @Override
    public void onAppear() {
        // Runs on every appearance, so the list is refetched each time the screen comes back.
        output.requestChannels();
    }

    /* Setup view components */
    public void setupView(android.view.View view) {

        final ChannelsAdapter viewAdapter = new ChannelsAdapter(getContext(), R.layout.channels_list_item, mViewModelList, getLayoutInflater());

        mProgressBar        = view.findViewById(R.id.channelsProgressBar);
        mChannelsListView      = view.findViewById(R.id.channelsList);

        //Chargement de l'adapter customisé
        mChannelsListView.setAdapter(viewAdapter);

        // Fires on the UI thread, which is also where enableListTouch creates its Handler.
        mChannelsListView.setOnItemClickListener((parent, itemSelected, position, id) -> {
            if(mIsEnabled) {
                mIsEnabled = false;

                //Selection de l'élément de la liste
                ChannelsViewModel viewModel = mViewModelList.get(position);
                // The unread counter is reset remotely and the dot is cleared locally, so the row
                // updates without waiting for a refresh.
                if(viewModel.getNotifIcon()) {
                    output.resetChannelNotifCounter(viewModel.getChannelId());
                    viewModel.setNotifIcon(false);
                    ((ChannelsAdapter) mChannelsListView.getAdapter()).notifyDataSetChanged();
                }
                //Initialisation du channel à selectionner
                output.setCurrentChannelInterlocutor(viewModel.getChannelId());
                // Re-enabled on a timer rather than after the discussion opens, so one tap per
                // second gets through.
                enableListTouch();
            }
        });
    }

    // Utilisation d'un handler pour ajouter un delay avant rautorisation clique sur item de la listView.
    private void enableListTouch() {
        // A no-argument Handler posts to the calling thread's looper, here the main one. 1000 ms
        // gives the one-second tap block.
        new Handler().postDelayed(() -> mIsEnabled = true, 1000);
    }

    /* ChannelsPresenterOutput protocol implementation */
    @Override
    public void displayChatroomList(List<ChannelsViewModel> viewModelList) {
        // The presenter may call from another thread; list and adapter changes must run on the UI
        // thread.
        getActivity().runOnUiThread(() -> {
            mViewModelList.clear();
            // Copied rather than aliased, so the presenter's list and the tap lookups hold the
            // same items in the same order.
            mViewModelList.addAll(viewModelList);
            ((ChannelsAdapter) mChannelsListView.getAdapter()).update(viewModelList);
            //Consultation si une notification porte l'id d'un channel
            Intent intent = getActivity().getIntent();
            // A channelId extra opens that channel once, when it is in this list (the list of
            // the case it belongs to). getInt returns 0 when absent, so 0 means none. Removing it
            // stops later refreshes from reopening the channel.
            if(intent.getExtras() != null && intent.getExtras().getInt("channelId") != 0){
                Integer channelId = intent.getExtras().getInt("channelId");
                for (ChannelsViewModel viewModel : viewModelList) {
                    if (channelId.equals(viewModel.getChannelId())) {
                        intent.removeExtra("channelId");
                        // Same two calls as a tap, in reverse order, so an auto-opened channel
                        // also has its counter cleared.
                        output.setCurrentChannelInterlocutor(channelId);
                        output.resetChannelNotifCounter(channelId);
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void displaySelectedChannel() {
        // Called by the presenter once a channel has been selected; the discussion screen opens
        // over this one with a bottom slide animation.
        android.content.Intent discussionIntent = new android.content.Intent(getActivity(), DiscussionActivityView.class);
        startActivity(discussionIntent);
        getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    @Override
    public void displayError(String errMsg) {
        Toast.makeText(getActivity(), errMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDisappear() {
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // GONE releases the bar's space, unlike INVISIBLE.
        mProgressBar.setVisibility(View.GONE);
    }

}
