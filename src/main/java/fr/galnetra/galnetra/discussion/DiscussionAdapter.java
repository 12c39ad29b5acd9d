package fr.galnetra.galnetra.discussion;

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
        mMessages = messages;
        notifyDataSetChanged();
    }

    void addMessage(DiscussionViewModel message) {
        mMessages.add(message);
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
        boolean isOwn = message.getUser().getId().equals(mConnectedUserInterlocutorId);
        boolean newDay = message.isDateDifferentFromPrevious();

        holder.date.setVisibility(newDay ? View.VISIBLE : View.GONE);
        if (newDay) holder.date.setText(DateFormat.getDate(message.getCreatedAt(), false));

        holder.author.setVisibility(!isOwn && (newDay || message.isInterlocutorDifferentFromPrevious()) ? View.VISIBLE : View.GONE);
        holder.author.setText(message.getUser().getName());
        holder.author.setTextColor(message.getColor() != null ? message.getColor() : 0xFF001000);

        holder.text.setText(message.getText());
        holder.bubble.setGravity(isOwn ? Gravity.END : Gravity.START);
        holder.text.setBackgroundColor(isOwn ? ContextCompat.getColor(holder.text.getContext(), R.color.galneTraTurquoise) : 0xFFEEEEEE);
        holder.text.setTextColor(isOwn ? ContextCompat.getColor(holder.text.getContext(), R.color.white) : 0xFF001000);
    }

    @Override
    public int getItemCount() {
        return mMessages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView date;
        LinearLayout bubble;
        TextView author;
        TextView text;

        ViewHolder(View view) {
            super(view);
            date = view.findViewById(R.id.discussionItemDate);
            bubble = view.findViewById(R.id.discussionItemBubble);
            author = view.findViewById(R.id.discussionItemAuthor);
            text = view.findViewById(R.id.discussionItemText);
        }
    }
}
