/*
 * Connects MainActivityView's view fields to the layout views with matching ids, and routes clicks
 * on the menu bar button to showDrawerLayout. The constructor fills every field at once. unbind
 * undoes this by nulling the fields and removing the click listener, and it may run only once per
 * binding.
 */
package fr.galnetra.galnetra.mainActivity;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import fr.galnetra.galnetra.R;

public class MainActivityView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private MainActivityView target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View menubarButtonView;

  public MainActivityView_ViewBinding(MainActivityView target) {
    // Searches for ids under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivityView_ViewBinding(final MainActivityView target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another type, so the layout must contain all of these views.
    target.mNoSelectedLegalCaseLayout = Utils.findRequiredViewAsType(source, R.id.unicornLinearLayout, "field 'mNoSelectedLegalCaseLayout'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.menubarTitle, "field 'mTitle'", TextView.class);
    target.mMenuIcon = Utils.findRequiredViewAsType(source, R.id.menuIcon, "field 'mMenuIcon'", ImageView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mDrawerList = Utils.findRequiredViewAsType(source, R.id.drawerList, "field 'mDrawerList'", ListView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", TextView.class);
    target.mUserInfo = Utils.findRequiredViewAsType(source, R.id.userInfo, "field 'mUserInfo'", TextView.class);
    target.mDisconnectBtn = Utils.findRequiredViewAsType(source, R.id.mainActDisconnectBtn, "field 'mDisconnectBtn'", ImageButton.class);
    target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.userIcon, "field 'mUserIcon'", CircleImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mainActProgressBar, "field 'mProgressBar'", AVLoadingIndicatorView.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationView'", AHBottomNavigation.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    View view = Utils.findRequiredView(source, R.id.menubarButton, "method 'showDrawerLayout'");
    menubarButtonView = view;
    // The debouncing listener drops clicks that come too soon after one it has already handled, so
    // a quick double tap opens the drawer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showDrawerLayout();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivityView target = this.target;
    // A second call throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoSelectedLegalCaseLayout = null;
    target.mTitle = null;
    target.mMenuIcon = null;
    target.mDrawerLayout = null;
    target.mDrawerList = null;
    target.mUsername = null;
    target.mUserInfo = null;
    target.mDisconnectBtn = null;
    target.mUserIcon = null;
    target.mProgressBar = null;
    target.bottomNavigationView = null;
    target.pager = null;

    // Removing the listener stops a later click from calling into the unbound activity.
    menubarButtonView.setOnClickListener(null);
    menubarButtonView = null;
  }
}
