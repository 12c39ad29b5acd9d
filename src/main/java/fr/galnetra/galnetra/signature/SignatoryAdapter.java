/*
 * Shows one signature's signatories as a RecyclerView list in which at most one row is expanded at
 * a time. The adapter keeps the expanded row's position in selectedItem. bind restores each row's
 * state from it without animation, while onClick collapses the previously expanded row and then
 * expands or clears the tapped one with animation. A row's sign button calls back into the owning
 * SignatureFragment with that row's position.
 */
package fr.galnetra.galnetra.signature;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.signature.models.SignatoryViewModel;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

public class SignatoryAdapter extends RecyclerView.Adapter<SignatoryAdapter.ViewHolder> {

    /**
     * This recyclerView contains the list of signatories for one signature.
     */

    private List<SignatoryViewModel> mSignatoryVM;
    /**
     * Position of the single expanded row, or null when none is expanded; all view holders share
     * it, so a click on one row can collapse another.
     */
    private Integer selectedItem = null;
    private SignatureFragment mSignatureFragment;
    /**
     * Kept so onClick can look up the holder of the previously expanded row.
     */
    private RecyclerView recyclerView;

    public SignatoryAdapter(RecyclerView recyclerView, List<SignatoryViewModel> signatoriesVM, SignatureFragment signatureFragment) {
        this.recyclerView = recyclerView;
        this.mSignatoryVM = signatoriesVM;
        mSignatureFragment = signatureFragment;
    }

    @Override
    public SignatoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.signature_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind();
    }

    @Override
    public int getItemCount() {
        return mSignatoryVM.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout mLinearLayout;
        private ExpandableLayout mExpandableLayout;
        private LinearLayout mSignatureLayout;
        private TextView mName;
        private TextView mSignButton;
        private TextView mSignatureTime;
        private TextView mMail;
        private TextView mPhone;
        private TextView mSignaturePlace;
        private ImageView mArrow;

        public ViewHolder(View itemView) {
            super(itemView);
            mLinearLayout = itemView.findViewById(R.id.signatoryListItemLinearLayout);
            mExpandableLayout = itemView.findViewById(R.id.signatoryExpandableLayout);
            // The overshoot interpolator makes expand and collapse run slightly past their end
            // before settling back.
            mExpandableLayout.setInterpolator(new OvershootInterpolator());
            mSignatureLayout = itemView.findViewById(R.id.signatoryListItemSignatureLayout);
            mName = itemView.findViewById(R.id.signatoryListItemName);
            mSignButton = itemView.findViewById(R.id.signatoryListItemSignButton);
            mSignatureTime = itemView.findViewById(R.id.signatoryListItemSignatureTime);
            mMail = itemView.findViewById(R.id.signatoryListItemMail);
            mPhone = itemView.findViewById(R.id.signatoryListItemPhone);
            mSignaturePlace = itemView.findViewById(R.id.signatoryListItemSignaturePlace);
            mArrow = itemView.findViewById(R.id.signatoryListItemArrow);
        }

        public void bind() {
            // Boxed so it can be compared with the nullable selectedItem through equals; for
            // example, position 2 with selectedItem 2 gives isSelected true.
            Integer position = getAdapterPosition();
            boolean isSelected = selectedItem != null && position.equals(selectedItem);
            SignatoryViewModel signatoryVM = mSignatoryVM.get(position);
            mName.setText(signatoryVM.getName());

            // The sign button is only shown while a link exists and the signatory has not signed yet
            if (signatoryVM.getLink() != null && signatoryVM.getSignatureTime() == null) {
                mSignatureLayout.setVisibility(View.GONE);
                mSignButton.setVisibility(View.VISIBLE);
            } else {
                mSignatureLayout.setVisibility(View.VISIBLE);
                mSignButton.setVisibility(View.GONE);
                mSignatureTime.setText(signatoryVM.getSignatureTime());
            }

            mMail.setText(signatoryVM.getEmail());
            mPhone.setText(signatoryVM.getPhone());
            mSignaturePlace.setText(signatoryVM.getSignaturePlace());
            mLinearLayout.setOnClickListener(this);

            // The lambda captures the position read at bind time, so the fragment receives the
            // index this row had when it was last bound.
            mSignButton.setOnClickListener(v -> SignatoryAdapter.this.mSignatureFragment.launchSignature(position));
            mLinearLayout.setSelected(isSelected);
            mArrow.setBackgroundResource(isSelected ? R.drawable.arrow_up : R.drawable.arrow_down);
            // Passing false skips the animation, so recycled rows snap to the right state while
            // scrolling.
            mExpandableLayout.setExpanded(isSelected, false);
        }

        @Override
        public void onClick(View v) {
            if (selectedItem != null) { // Unselect the old selected item
                // This returns null when the old row is off screen; that row's state is then
                // restored from selectedItem by bind when it reappears.
                ViewHolder viewHolder = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(selectedItem);
                if (viewHolder != null) {
                    viewHolder.mLinearLayout.setSelected(false);
                    viewHolder.mExpandableLayout.collapse();
                    viewHolder.mArrow.setBackgroundResource(R.drawable.arrow_down);
                }
            }

            Integer position = getAdapterPosition();
            // Tapping the expanded row again only collapses it, which the code above already did,
            // and clears the selection; for example, selectedItem 3 and a tap on row 3 leave
            // nothing selected.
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
