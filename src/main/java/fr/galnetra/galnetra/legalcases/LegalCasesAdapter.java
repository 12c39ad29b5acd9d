/*
 * Adapts legal-case view models into list rows with avatar, date, unread icon and an animated
 * progress bar. The activity pushes the full list in through updateList, then narrows it with the
 * type filter and the name search. Both run through android.widget.Filter, so matching happens off
 * the UI thread and results are published back on it. aFilteredList is the list the activity
 * passed in, so each type-filter result also rewrites the activity's own list. Each publish tells
 * the activity whether to show the list or its empty background.
 */
package fr.galnetra.galnetra.legalcases;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.legalcases.models.LegalCaseViewModel;
import fr.galnetra.galnetra.utils.ProgressBarAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * There are two filter stages. getFilter keeps cases of one type from aList in aFilteredList.
 * search keeps aFilteredList cases whose name contains the query in searchedList. Rows come from
 * searchedList when it is non-empty, otherwise from aFilteredList.
 */
class LegalCasesAdapter extends ArrayAdapter<LegalCaseViewModel> {
    private LegalCasesActivityView aActivity;

    private static class ViewHolder {
        TextView name;
        TextView date;
        ImageView image;
        ImageView unreadMsgIco;
        LinearLayout progressLL;
        ProgressBar progressBarState;
        TextView progress;
        View separator;
    }

    /**
     * The full, unfiltered set, which only updateList replaces; the type filter always starts from
     * it.
     */
    private List<LegalCaseViewModel> aList;
    private List<LegalCaseViewModel> aFilteredList;
    private List<LegalCaseViewModel> searchedList;
    private LayoutInflater aInflate;
    /**
     * The position of the last row bound, compared with the next one to choose the slide
     * direction.
     */
    private int lastPosition = -1;
    /**
     * Set to true in getView and reset to false by every publish, so rows shown right after a
     * filter change do not animate.
     */
    private Boolean animEnabled = false;

    LegalCasesAdapter(final LegalCasesActivityView activity, final int textViewResourceId, final List<LegalCaseViewModel> objects, final LayoutInflater inf) {
        super(activity.getApplicationContext(), textViewResourceId, objects);

        this.aActivity = activity;
        this.aList = new ArrayList<>();
        // Keeps a reference to the caller's list rather than a copy, which is why filtering here
        // changes the activity's mViewModelList.
        this.aFilteredList = objects;
        this.searchedList = new ArrayList<>();
        this.aInflate = inf;
    }

    void updateList(final List<LegalCaseViewModel> newList) {
        aList.clear();
        aList.addAll(newList);
        // Only aList changes here, so the rows shown do not change until a filter publishes new
        // results.
        notifyDataSetChanged();
    }


    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                animEnabled = false;
                // Clearing searchedList here drops any earlier search, so the rows fall back to
                // the whole type-filtered list.
                aFilteredList.clear();
                searchedList.clear();

                if (results != null && results.values != null) {
                    aFilteredList.addAll((List<LegalCaseViewModel>) results.values);
                }

                notifyDataSetChanged();

                // The empty background is shown when no case matches the tab's type.
                if (aFilteredList.isEmpty()) {
                    aActivity.updateListViewVisibility(false);
                } else {
                    aActivity.updateListViewVisibility(true);
                }
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                List<LegalCaseViewModel> searchResult = new ArrayList<>();

                //Keep the cases whose type matches the query
                for (LegalCaseViewModel legalCase : aList) {
                    // String.equals returns true only when the constraint is a String with the
                    // same text, which holds because the activity passes Type.name().
                    if (legalCase.getType().toString().equals(constraint)) {
                        searchResult.add(legalCase);
                    }

                }
                filterResults.count = searchResult.size();
                filterResults.values = searchResult;
                return filterResults;
            }
        };
    }

    public Filter search() {
        return new Filter() {

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                animEnabled = false;
                searchedList.clear();
                if (results != null && results.values != null) {
                    searchedList.addAll((List<LegalCaseViewModel>) results.values);
                }

                notifyDataSetChanged();
                // When nothing matches, the list is hidden behind the background, while getCount
                // still falls back to aFilteredList. With three filtered cases and the query "zz",
                // getCount returns 3 but the list is GONE.
                if (searchedList.isEmpty()) {
                    aActivity.updateListViewVisibility(false);
                } else {
                    aActivity.updateListViewVisibility(true);
                }
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();

                List<LegalCaseViewModel> searchResult = new ArrayList<>();

                //Check list with query
                for (LegalCaseViewModel legalCase : aFilteredList) {
                    // The constraint must already be lowercase for this to ignore case. An empty
                    // query matches every case, so searchedList becomes a copy of aFilteredList.
                    if (legalCase.getName().toLowerCase().contains(constraint)) {
                        searchResult.add(legalCase);
                    }

                }
                filterResults.count = searchResult.size();
                filterResults.values = searchResult;
                return filterResults;
            }
        };
    }

    @Override
    public LegalCaseViewModel getItem(int index) {
        // An empty searchedList means either no search or no match, and in both cases rows come
        // from aFilteredList.
        return (searchedList.isEmpty()) ? aFilteredList.get(index) :
                searchedList.get(index);

    }

    @Override
    public int getCount() {
        return (searchedList.isEmpty()) ? aFilteredList.size() :
                searchedList.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = convertView;

        // A recycled convertView already carries its ViewHolder as its tag, so the lookups run
        // only for newly inflated rows.
        if (view == null) {
            view = aInflate.inflate(R.layout.legalcases_list_item, null);

            // Animation turns on once a newly inflated row sits at or beyond the
            // minDisplayableItem integer resource, and it stays on until the next publish.
            if (position >= aActivity.getResources().getInteger(R.integer.minDisplayableItem)) {
                animEnabled = true;
            }

            final ViewHolder holder = new ViewHolder();
            holder.name = view.findViewById(R.id.cardTextName);
            holder.date = view.findViewById(R.id.cardTextDate);
            holder.image = view.findViewById(R.id.cardAvatar);
            holder.unreadMsgIco = view.findViewById(R.id.unreadMsgIco);
            holder.progressLL = view.findViewById(R.id.progressALL);
            holder.progressBarState = view.findViewById(R.id.progressBarState);
            holder.progress = view.findViewById(R.id.filesProgression);
            holder.separator = view.findViewById(R.id.separator);
            view.setTag(holder);
        }

        final ViewHolder holder = (ViewHolder) view.getTag();
        // Uses the same source choice as getItem, so the row drawn matches the item a tap resolves
        // to.
        final LegalCaseViewModel legalCase = (searchedList.isEmpty()) ? aFilteredList.get(position) :
                searchedList.get(position);

        holder.name.setText(legalCase.getName());
        holder.date.setText(legalCase.getNumberDate());
        holder.image.setImageResource(legalCase.getImageId());
        if (legalCase.getNotif()) {
            holder.unreadMsgIco.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the row layout the same whether or not the icon
            // shows.
            holder.unreadMsgIco.setVisibility(View.INVISIBLE);
        }

//        Set progression value if exist in view holder
        if (legalCase.getProgress() != null && !legalCase.getProgress().isEmpty()) {
            holder.separator.setVisibility(View.VISIBLE);
            holder.progressLL.setVisibility(View.VISIBLE);
            holder.progress.setText(legalCase.getProgress());
            // Posted to the progress bar so the animation starts when the UI thread processes it,
            // not during binding.
            holder.progressBarState.post(() -> {
                String pourcent;
                // Progress must be a number, optionally followed by a single trailing %: "45%"
                // becomes "45" and then 45.0, while "%" alone becomes empty and skips the
                // animation.
                if (legalCase.getProgress().contains("%")) {
                    pourcent = legalCase.getProgress().substring(0, legalCase.getProgress().length() - 1);
                } else {
                    pourcent = legalCase.getProgress();
                }
                if (!pourcent.isEmpty()) {
                    ProgressBarAnimation anim = new ProgressBarAnimation(holder.progressBarState, Float.valueOf(pourcent));
                    anim.setDuration(1000);
                    holder.progressBarState.startAnimation(anim);
                }
            });
        } else {
            holder.separator.setVisibility(View.INVISIBLE);
            holder.progressLL.setVisibility(View.INVISIBLE);
        }

        if (animEnabled) {
            // A higher position than the last one bound, such as 8 after 7, slides up from the
            // bottom; otherwise the row slides down from the top.
            final Animation animation = AnimationUtils.loadAnimation(aActivity, (position > lastPosition) ? R.anim.up_from_bottom : R.anim.down_from_top);
            view.startAnimation(animation);
        }


        lastPosition = position;
        return view;
    }

}
