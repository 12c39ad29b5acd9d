/*
 * Builds the bottom-navigation setup for a user from static default and pro-only tab sets and
 * fragment class-name lists. getTabBarList and getFragmentList merge these into fresh lists,
 * defaults first, with the pro entries appended when isProUser is true. Views, navigation items
 * and fragment names share one order, so index i in each refers to the same tab.
 */
package fr.galnetra.galnetra.base.models;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;

import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.action.ActionFragmentView;
import fr.galnetra.galnetra.channels.ChannelsFragmentView;
import fr.galnetra.galnetra.home.HomeFragmentView;
import fr.galnetra.galnetra.postVisit.PostVisitFragment;
import fr.galnetra.galnetra.signature.SignatureFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Tab {

    private static final TabView defaultTabView = new TabView(Arrays.asList(View.HOME, View.ACTIVITY, View.CHANNELS), Arrays
            .asList(new AHBottomNavigationItem("Home", R.drawable.ic_menu_home),
                    new AHBottomNavigationItem("Activité", R.drawable.ic_menu_activites),
                    new AHBottomNavigationItem("Messages", R.drawable.ic_menu_messagerie)));

    private static final TabView proUserTabView = new TabView(Arrays.asList(View.POST_VISIT, View.SIGNATURE),
            Arrays.asList(new AHBottomNavigationItem("Espace visiteur", R.drawable.ic_menu_espace_visiteur),
                    new AHBottomNavigationItem("Signature", R.drawable.ic_menu_signature)));

    private static final List<String> defaultFragmentList = new ArrayList<>(Arrays
            .asList(HomeFragmentView.class.getName(), ActionFragmentView.class.getName(),
                    ChannelsFragmentView.class.getName()));

    private static final List<String> proUserFragments = new ArrayList<>(Arrays.asList(PostVisitFragment.class.getName(),
            SignatureFragment.class.getName()));


    public static TabView getTabBarList(Boolean isProUser) {
        // Fresh ArrayLists are needed because the static lists come from Arrays.asList, which is
        // fixed-size: adding to them would throw UnsupportedOperationException and would change
        // state that every caller shares.
        TabView tabBarList = new TabView();
        tabBarList.getViews().addAll(defaultTabView.getViews());
        tabBarList.getaHBottomNavigationItems().addAll(defaultTabView.getaHBottomNavigationItems());
        // A null isProUser throws NullPointerException when unboxed here. True yields 5 views and
        // 5 items, and false yields 3 of each.
        if (isProUser) {
            tabBarList.getViews().addAll(proUserTabView.getViews());
            tabBarList.getaHBottomNavigationItems().addAll(proUserTabView.getaHBottomNavigationItems());
        }
        return tabBarList;
    }

    public static List<String> getFragmentList(Boolean isProUser) {
        // A new list on each call keeps the static ArrayLists from being mutated by callers; pro
        // users get 5 class names, others get 3.
        List<String> fragmentsList = new ArrayList<>();
        fragmentsList.addAll(defaultFragmentList);
        if(isProUser) {
            fragmentsList.addAll(proUserFragments);
        }
        return fragmentsList;
    }

    public enum View {
        HOME,
        ACTIVITY,
        CHANNELS,
        POST_VISIT,
        SIGNATURE,
        ;

        /**
         * Equals the ordinal, from HOME at 0 through SIGNATURE at 4, which matches each tab's
         * position in the merged lists; reordering the constants shifts both.
         */
        public final int value;

        View() {
            value = this.ordinal();
        }
    }

}
