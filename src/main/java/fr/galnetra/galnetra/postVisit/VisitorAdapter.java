/*
 * Binds the fragment's visitor list into expandable rows; at most one row is open at a time,
 * tracked by selectedItem as an adapter position. A row with a fill date shows the completed state
 * with report and invitation buttons, and any other row shows only the complete button. Row
 * buttons call back into PostVisitFragment with the row position. The list is the fragment's own
 * instance, so item count and contents follow whatever the fragment adds or removes.
 */
package fr.galnetra.galnetra.postVisit;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.postVisit.models.PostVisitVisitorViewModel;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class VisitorAdapter extends RecyclerView.Adapter<VisitorAdapter.ViewHolder> {

    /**
     * Adapter position of the expanded row, or null when every row is collapsed. bind compares
     * each row against it so recycled views come back open or closed correctly.
     */
    private Integer selectedItem = null;
    /**
     * Kept to reach the holder of the previously open row when another row is tapped or a row's
     * remove button is pressed.
     */
    private RecyclerView recyclerView;
    /**
     * Stored by reference from the fragment, so getItemCount and bind read its current contents
     * after each notify.
     */
    private List<PostVisitVisitorViewModel> mVisitorsVM;
    private PostVisitFragment mPostVisitFragment;

    public VisitorAdapter(RecyclerView rv, List<PostVisitVisitorViewModel> visitors, PostVisitFragment fragment) {
        recyclerView = rv;
        mVisitorsVM = visitors;
        mPostVisitFragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.post_visit_list_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // bind reads getAdapterPosition itself instead of using position.
        viewHolder.bind();
    }

    @Override
    public int getItemCount() {
        return mVisitorsVM.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout mLinearLayout;
        private LinearLayout mCompletedLayout;
        private LinearLayout mSendVisitorReportButton;
        private LinearLayout mSendVisitorInvitationButton;
        private LinearLayout mRemoveVisitorButton;
        private ImageView mIcon;
        private ExpandableLayout mExpandableLayout;
        private TextView mName;
        private TextView mFillDate;
        private TextView mCompleteButton;
        private ImageView mArrow;

        public ViewHolder(View view) {
            super(view);
            mLinearLayout = view.findViewById(R.id.visitorListItemLinearLayout);
            mCompletedLayout = view.findViewById(R.id.visitorListItemCompletedLayout);
            mExpandableLayout = view.findViewById(R.id.postVisitExpandableLayout);
            mExpandableLayout.setInterpolator(new OvershootInterpolator());
            mName = view.findViewById(R.id.visitorListItemName);
            mFillDate = view.findViewById(R.id.visitorListItemFillDate);
            mCompleteButton = view.findViewById(R.id.visitorListItemCompleteButton);
            mSendVisitorReportButton = view.findViewById(R.id.visitorListItemSendVisitorReport);
            mSendVisitorInvitationButton = view.findViewById(R.id.visitorListItemSendVisitorInvitation);
            mRemoveVisitorButton = view.findViewById(R.id.visitorListItemRemoveVisitor);
            mIcon = view.findViewById(R.id.visitorListItemIcon);
            mArrow = view.findViewById(R.id.visitorListItemArrow);
        }

        public void bind() {
            // The click lambdas below capture this position at bind time, so each button acts on
            // the index the row had when it was last bound.
            Integer position = getAdapterPosition();
            boolean isSelected = selectedItem != null && position.equals(selectedItem);

            mName.setText(mVisitorsVM.get(position).getName());

            // A non-null fill date marks the report as filled in: show the completion info, the
            // date and the report and invitation buttons, and hide the complete button.
            if (mVisitorsVM.get(position).getFillDate() != null) {
                mIcon.setBackgroundResource(R.drawable.ic_property_report_complete);
                mCompletedLayout.setVisibility(View.VISIBLE);
                mCompleteButton.setVisibility(View.GONE);
                mSendVisitorReportButton.setVisibility(View.VISIBLE);
                mSendVisitorInvitationButton.setVisibility(View.VISIBLE);
                mFillDate.setText(mVisitorsVM.get(position).getFillDate());
            } else {
                mIcon.setBackgroundResource(R.drawable.ic_property_report_incomplete);
                mCompleteButton.setVisibility(View.VISIBLE);
                mCompletedLayout.setVisibility(View.GONE);
                mSendVisitorInvitationButton.setVisibility(View.GONE);
                mSendVisitorReportButton.setVisibility(View.GONE);
                // Cleared because holders are reused; without it a recycled row could show another
                // visitor's date.
                mFillDate.setText("");
            }
            mCompleteButton.setOnClickListener(view -> mPostVisitFragment.fillReport(position));
            mSendVisitorReportButton.setOnClickListener(view -> mPostVisitFragment.sendVisitorReport(position));
            mSendVisitorInvitationButton.setOnClickListener(view -> mPostVisitFragment.sendVisitorInvitation(position));
            mRemoveVisitorButton.setOnClickListener(view -> {
                // Collapse the open row, if any, before the removal popin appears.
                if (selectedItem != null) {
                    // findViewHolderForAdapterPosition returns null when that row is not currently
                    // laid out. In that case only selectedItem is reset, and the row binds
                    // collapsed the next time it appears.
                    ViewHolder holder = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(selectedItem);
                    if (holder != null) {
                        ExpandableLayout expandableLayout = holder.mExpandableLayout;
                        if (expandableLayout != null) {
                            expandableLayout.collapse();
                        }
                    }
                    // Reset because removal shifts positions: a stale index would mark whichever
                    // row slides into that slot as open.
                    selectedItem = null;
                }

                mPostVisitFragment.removeVisitor(position);
            });

            mLinearLayout.setOnClickListener(this);
            // Restores the selection state without animation, so rebinding a row never replays the
            // expand effect.
            mLinearLayout.setSelected(isSelected);
            mArrow.setBackgroundResource(isSelected ? R.drawable.arrow_up : R.drawable.arrow_down);
            mExpandableLayout.setExpanded(isSelected, false);
        }

        @Override
        public void onClick(View view) {
            // First collapses the row that is open now, which may be this very row.
            if (selectedItem != null) {
                ViewHolder holder = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(selectedItem);
                if (holder != null) {
                    holder.mLinearLayout.setSelected(false);
                    holder.mExpandableLayout.collapse();
                    holder.mArrow.setBackgroundResource(R.drawable.arrow_down);
                }
            }

            Integer position = getAdapterPosition();
            // Example: with row 2 open, tapping row 2 collapses it above and sets selectedItem to
            // null. Tapping row 4 instead collapses row 2, expands row 4 and sets selectedItem to
            // 4.
            if (position.equals(selectedItem)) {
                selectedItem = null;
            } else {
                mLinearLayout.setSelected(true);
                mExpandableLayout.expand();
                mArrow.setBackgroundResource(R.drawable.arrow_up);
                selectedItem = position;
            }
        }
    }
}
