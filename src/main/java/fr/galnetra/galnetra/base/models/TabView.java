/*
 * Pairs a list of Tab.View values with a list of bottom-navigation items, kept index for index.
 * The no-argument constructor makes empty, growable ArrayLists. The two-argument one stores the
 * given lists as they are, so a TabView built from Arrays.asList lists cannot grow.
 */
package fr.galnetra.galnetra.base.models;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;

import java.util.ArrayList;
import java.util.List;

public class TabView {
    private List<Tab.View> views;
    private List<AHBottomNavigationItem> aHBottomNavigationItems;

    public TabView() {
        views = new ArrayList<>();
        aHBottomNavigationItems = new ArrayList<>();
    }

    public TabView(List<Tab.View> views, List<AHBottomNavigationItem> aHBottomNavigationItems) {
        this.views = views;
        this.aHBottomNavigationItems = aHBottomNavigationItems;
    }

    public List<Tab.View> getViews() {
        return views;
    }

    public void setViews(List<Tab.View> views) {
        this.views = views;
    }

    public List<AHBottomNavigationItem> getaHBottomNavigationItems() {
        return aHBottomNavigationItems;
    }

    public void setaHBottomNavigationItems(List<AHBottomNavigationItem> aHBottomNavigationItems) {
        this.aHBottomNavigationItems = aHBottomNavigationItems;
    }

}
