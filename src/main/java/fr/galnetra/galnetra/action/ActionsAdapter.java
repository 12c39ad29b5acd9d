/*
 * Binds action view models to expandable rows in a RecyclerView, with at most one row expanded at
 * a time. Selection and animation state live in adapter fields shared by every ViewHolder. bind
 * reads selectedItem to set each row's expanded state and uses lastPosition to choose a slide-in
 * direction. onClick updates selectedItem and directly collapses the previously selected row if it
 * is on screen. The list is held by reference, so the caller's changes show up on the next bind.
 */
package fr.galnetra.galnetra.action;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.action.models.ActionsViewModel;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class ActionsAdapter extends RecyclerView.Adapter<ActionsAdapter.ViewHolder> {

    private Context mContext;
    private List<ActionsViewModel> mActionsVM;
    // we need a global variable to keep track of the views that created up to now
    private Integer lastPosition = 0;
    // the item that is selected will be saved here
    private Integer selectedItem = 0;

    /**
     * Switches on once a row at or beyond the minDisplayableItem resource is bound, and is never
     * switched off. From then on every bind animates, including rows scrolled back into view.
     */
    private Boolean animEnabled = false;

    /**
     * Needed by onClick to find the holder of the previously selected row.
     */
    private RecyclerView recyclerView;

    public ActionsAdapter(RecyclerView recyclerView, List<ActionsViewModel> aVM, Context context) {
        this.recyclerView = recyclerView;
        mActionsVM = aVM;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.action_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.bind();
    }

    @Override
    public int getItemCount() {
        return mActionsVM.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout mLinearLayout;
        private ExpandableLayout mExpandableLayout;

        private TextView mDateTV;
        private TextView mInterlocutorTV;
        private TextView mTitleTV;
        private TextView mContentTV;
        private View mRightBorder;
        private ImageView mLogo;

        public ViewHolder(View itemView) {
            super(itemView);
            mLinearLayout = itemView.findViewById(R.id.actionListItemMainLL);
            mExpandableLayout = itemView.findViewById(R.id.expandable_layout);
            mExpandableLayout.setInterpolator(new OvershootInterpolator());

            mDateTV = itemView.findViewById(R.id.actionListItemDate);
            mInterlocutorTV = itemView.findViewById(R.id.actionListItemInterlocutor);
            mTitleTV = itemView.findViewById(R.id.actionListItemTitle);
            mContentTV = itemView.findViewById(R.id.actionListItemContent);
            mRightBorder = itemView.findViewById(R.id.actionListItemRightBorder);
            mLogo = itemView.findViewById(R.id.actionLogo);

            mLinearLayout.setOnClickListener(this);
        }

        public void bind(){
            Integer position = getAdapterPosition();
            boolean isSelected = false;

            // selectedItem starts at 0, so the first row is expanded when the adapter is new. It
            // is null when nothing is selected.
            if (selectedItem != null && position.equals(selectedItem)) {
                isSelected = true;
            }

            if (position >= mContext.getResources().getInteger(R.integer.minDisplayableItem)){
                animEnabled = true;
            }

            mDateTV.setText(mActionsVM.get(position).getDate());
            mInterlocutorTV.setText(mActionsVM.get(position).getInterlocutor());
            mTitleTV.setText(mActionsVM.get(position).getTitle());
            mContentTV.setText(mActionsVM.get(position).getContent());
            // Rows without a logo resource leave the ImageView background untouched.
            if (mActionsVM.get(position).getLogoResource() != null){
                mLogo.setBackgroundResource(mActionsVM.get(position).getLogoResource());
            }


            mLinearLayout.setSelected(isSelected);
            // Setting the state without animation makes recycled views snap to the right state
            // instead of playing an expand or collapse while scrolling.
            mExpandableLayout.setExpanded(isSelected, false);


            // Example: binding position 8 right after 7 loads up_from_bottom. Binding 6 after 7,
            // or 7 again after 7, loads down_from_top.
            if (animEnabled){
                Animation animation;

                // If the user is scrolling down, the animation is directed to up
                if (position > lastPosition)
                    animation = AnimationUtils.loadAnimation(mContext, R.anim.up_from_bottom);
                else // if the user is scrolling up then the animation is directed to down (it comes from top)
                    animation = AnimationUtils.loadAnimation(mContext, R.anim.down_from_top);

                // assign the animation for the view that could be animated
                itemView.startAnimation(animation);
            }


            // transfer the current position into the lastPosition which will be used next time
            lastPosition = position;
        }

        @Override
        public void onClick(View view) {
            if(selectedItem != null) {
                // findViewHolderForAdapterPosition returns null when that row is not laid out.
                // Such a row takes its collapsed state from selectedItem at its next bind.
                ViewHolder holder = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(selectedItem);

                if(holder != null) {
                    holder.mLinearLayout.setSelected(false);
                    holder.mExpandableLayout.collapse();
                }
            }

            // get the position that is clicked
            Integer position = getAdapterPosition();

            // In case the user clicks on the current selected
            // then only unselect it
            if(position.equals(selectedItem)) {
                // Clicking the selected row leaves it already collapsed by the block above,
                // because that holder is this one, so only the selection is cleared.
                selectedItem = null;
            } else {
                mLinearLayout.setSelected(true);
                mExpandableLayout.expand();

                // Example: with row 2 selected, clicking row 5 collapses row 2, expands row 5 and
                // stores 5. Clicking row 5 again collapses it and leaves nothing selected.
                selectedItem = position;
            }
        }
    }


}
