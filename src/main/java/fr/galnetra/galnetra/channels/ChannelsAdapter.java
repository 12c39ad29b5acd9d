/*
 * Binds ChannelsViewModel entries to channels_list_item rows, caching each row's subviews in a
 * ViewHolder kept as the view's tag. getCount and getView read the adapter's own list field rather
 * than ArrayAdapter's storage. update swaps that field and redraws, so the row count always
 * follows the latest list.
 */
package fr.galnetra.galnetra.channels;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.channels.model.ChannelsViewModel;

import java.util.List;

/* The View in charge of dislaying the model data */
public class ChannelsAdapter extends ArrayAdapter<ChannelsViewModel> {

    private List<ChannelsViewModel> list;
    private LayoutInflater inflater;

    ChannelsAdapter(Context context, int textViewResourceId, List<ChannelsViewModel> objects, LayoutInflater inflater)
    {
        super(context, textViewResourceId, objects);
        // At first this is the same list handed to ArrayAdapter, so both see the same items until
        // update replaces it.
        this.list       = objects;
        this.inflater   = inflater;
    }

    public void update(List<ChannelsViewModel> list)
    {
        // ArrayAdapter's own getItem still reads the list given to the constructor, not this one.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent)
    {
        final ViewHolder viewHolder;

        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.channels_list_item, null);

            // Using the ViewHolder pattern to avoid querying the convertView on every getView call
            viewHolder = new ViewHolder();
            viewHolder.icon         = convertView.findViewById(R.id.chatroomListIcon);
            viewHolder.conversationType = convertView.findViewById(R.id.chatroomListConversationType);
            viewHolder.lastMsg      = convertView.findViewById(R.id.chatroomListLastMsg);
            viewHolder.updateDate   = convertView.findViewById(R.id.chatroomListUpdateDate);
            viewHolder.notifIcon    = convertView.findViewById(R.id.chatroomListNotifIcon);

            convertView.setTag(viewHolder);
        }
        else
        {
            // Recycled rows already carry their holder as the tag, so no findViewById lookups
            // happen here.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ChannelsViewModel viewModel = list.get(position);
        // updating content
        viewHolder.conversationType.setText(viewModel.getChannelName());
        viewHolder.updateDate.setText(viewModel.getFormattedUpdate());

        // With no image the row shows the layout's default icon, also in a recycled row.
        if(viewModel.getChannelImg() != null) {
            viewHolder.icon.setImageResource(viewModel.getChannelImg());
        } else {
            viewHolder.icon.setImageResource(R.drawable.ic_messagerie_generale);
        }

        // Only an exact empty string drops the prefix. Interlocutor "Team" with message "hi" shows
        // "Team: hi".
        if(!"".equals(viewModel.getLastInterlocutor())) {
            viewHolder.lastMsg.setText(viewModel.getLastInterlocutor() + ": " + viewModel.getLastMsg());
        }else {
            viewHolder.lastMsg.setText(viewModel.getLastMsg());
        }

        if(viewModel.getNotifIcon()) {
            viewHolder.notifIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the icon's space, so the row's text does not shift when the dot
            // appears or goes.
            viewHolder.notifIcon.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * Static so a holder keeps no reference to the adapter.
     */
    private static class ViewHolder
    {
        CircleImageView icon;
        TextView conversationType;
        TextView lastMsg;
        TextView updateDate;
        ImageView notifIcon;


    }

    @Override
    public int getCount() {
        return list.size();
    }

}
