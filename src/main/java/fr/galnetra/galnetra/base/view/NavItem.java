package fr.galnetra.galnetra.base.view;

/**
 * One row of the navigation drawer.
 */
public class NavItem {

    String mTitle;
    int mIcon;

    public NavItem(String title, int icon) {
        mTitle = title;
        mIcon = icon;
    }

    public String getTitle() {
        return mTitle;
    }
}
