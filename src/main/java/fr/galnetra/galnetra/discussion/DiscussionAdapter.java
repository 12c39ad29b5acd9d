/*
 * RecyclerView adapter over a list of DiscussionViewModel rows, all inflated from one item layout.
 * setMessages replaces the whole list, addMessage appends one row, and
 * setConnectedUserInterlocutorId rebinds every row. onBindViewHolder lays out each row from the
 * model's own flags and compares the author's id with the stored connected-user id.
 */
package fr.galnetra.galnetra.discussion;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.discussion.models.DiscussionViewModel;
import fr.galnetra.galnetra.utils.DateFormat;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages oldest first. The connected user's messages sit on the right; a day header opens each
 * new day and the author label each new author.
 */
public class DiscussionAdapter extends RecyclerView.Adapter<DiscussionAdapter.ViewHolder> {

    private List<DiscussionViewModel> mMessages = new ArrayList<>();
    private String mConnectedUserInterlocutorId;

    void setMessages(List<DiscussionViewModel> messages) {
        // The caller's list itself is kept, so later addMessage calls append to that same list.
        mMessages = messages;
        notifyDataSetChanged();
    }

    void addMessage(DiscussionViewModel message) {
        mMessages.add(message);
        // Only the new last row is bound. Its day and author flags come from the model as it was
        // built, not from its neighbours here.
        notifyItemInserted(mMessages.size() - 1);
    }

    void setConnectedUserInterlocutorId(String id) {
        mConnectedUserInterlocutorId = id;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.discussion_message_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DiscussionViewModel message = mMessages.get(position);
        // Until the connected id is set it is null, so equals returns false and every message sits
        // on the left.
        boolean isOwn = message.getUser().getId().equals(mConnectedUserInterlocutorId);
        boolean newDay = message.isDateDifferentFromPrevious();
        Context context = holder.itemView.getContext();
        int textColor = ContextCompat.getColor(context, R.color.discussionText);

        holder.mDate.setVisibility(newDay ? View.VISIBLE : View.GONE);
        // The date text is set only when the header is shown, so a hidden header on a recycled row
        // may keep older text.
        if (newDay) holder.mDate.setText(DateFormat.getDate(message.getCreatedAt(), false));

        // Own messages never show an author. Other messages show it on a new day or when the
        // author changes; for example, two messages in a row from one person show the name once.
        holder.mAuthor.setVisibility(!isOwn && (newDay || message.isInterlocutorDifferentFromPrevious()) ? View.VISIBLE : View.GONE);
        holder.mAuthor.setText(message.getUser().getName());
        // A null model colour falls back to the normal text colour.
        holder.mAuthor.setTextColor(message.getColor() != null ? message.getColor() : textColor);

        holder.mText.setText(message.getText());
        // The gravity of the bubble container puts the text on the right for own messages and on
        // the left for others.
        holder.mBubble.setGravity(isOwn ? Gravity.END : Gravity.START);
        holder.mText.setBackgroundColor(ContextCompat.getColor(context, isOwn ? R.color.galneTraTurquoise : R.color.discussionOtherBackground));
        holder.mText.setTextColor(isOwn ? ContextCompat.getColor(context, R.color.white) : textColor);
    }

    @Override
    public int getItemCount() {
        return mMessages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mDate;
        private LinearLayout mBubble;
        private TextView mAuthor;
        private TextView mText;

        ViewHolder(View view) {
            super(view);
            mDate = view.findViewById(R.id.discussionItemDate);
            mBubble = view.findViewById(R.id.discussionItemBubble);
            mAuthor = view.findViewById(R.id.discussionItemAuthor);
            mText = view.findViewById(R.id.discussionItemText);
        }
    }
}
