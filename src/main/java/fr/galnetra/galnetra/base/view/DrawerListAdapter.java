/*
 * Turns a list of NavItem into navigation drawer rows. getView inflates drawer_list_item only when
 * no recycled view is supplied. It then sets the item's title and icon, tints the icon a fixed
 * grey, and on API 23 and above adds the menu selector as a foreground.
 */
package fr.galnetra.galnetra.base.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fr.galnetra.galnetra.R;

import java.util.ArrayList;

public class DrawerListAdapter extends BaseAdapter {

    private Activity mActivity;
    private ArrayList<NavItem> mNavItems;
    private LayoutInflater mInflater;

    /**
     * These three fields are overwritten by every getView call and so hold only the last row
     * bound.
     */
    private TextView mTitleView;
    private ImageView mIconView;
    private Integer mColor;

    public DrawerListAdapter(Activity activity, ArrayList<NavItem> navItems, LayoutInflater inflater) {
        this.mActivity = activity;
        this.mNavItems = navItems;
        this.mInflater = inflater;
    }

    @Override
    public int getCount() {
        return mNavItems.size();
    }

    @Override
    public Object getItem(int i) {
        return mNavItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public android.view.View getView(int position, android.view.View convertView, ViewGroup viewGroup) {

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.drawer_list_item, null);
        }

        mTitleView = convertView.findViewById(R.id.title);
        mIconView = convertView.findViewById(R.id.icon);
        mColor = Color.parseColor("#c0c0c0");

        // Title and icon are set on each call, so a recycled row never keeps the previous item's
        // content.
        mTitleView.setText(mNavItems.get(position).mTitle);
        mIconView.setImageResource(mNavItems.get(position).mIcon);
        mIconView.setColorFilter(mColor);

        // Sélecteur en premier plan, disponible à partir de l'API 23
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            convertView.setForeground(mActivity.getDrawable(R.drawable.menu_selector));
        }

        return convertView;
    }
}
