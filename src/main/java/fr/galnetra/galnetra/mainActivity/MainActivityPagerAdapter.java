package fr.galnetra.galnetra.mainActivity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Shows the given fragments in order. A state adapter, because the view drops the adapter and
 * builds a new one with new fragments: those must be shown, not fragments kept from before.
 */
public class MainActivityPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mFragments;

    public MainActivityPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
