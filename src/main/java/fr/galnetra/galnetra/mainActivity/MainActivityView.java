/*
 * Runs the main screen. When the user is not logged in it opens authentication first; otherwise it
 * asks the router to configure the interactor and presenter. It then sends user actions to output,
 * and the presenter calls back the display methods. Tabs in the bottom bar stay disabled until a
 * legal case is displayed, and the pager is built from the fragment class names passed to
 * displayUserView. The bottom bar, the pager and intent handling all share the selected tab
 * through tabToFocus, while mIsEnabled blocks repeated taps until enableListTouch or an activity
 * result clears the block.
 */
package fr.galnetra.galnetra.mainActivity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.github.javiersantos.appupdater.AppUpdater;
import com.github.javiersantos.appupdater.enums.UpdateFrom;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.wang.avi.AVLoadingIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.authentication.AuthenticationActivityView;
import fr.galnetra.galnetra.base.VIP.GalneTraControllers.GalneTraFragmentActivityController;
import fr.galnetra.galnetra.base.VIP.GalneTraRouter;
import fr.galnetra.galnetra.base.VIP.GalneTraView;
import fr.galnetra.galnetra.base.models.AppLinkParam;
import fr.galnetra.galnetra.base.models.LegalCase.LegalCase;
import fr.galnetra.galnetra.base.models.Tab;
import fr.galnetra.galnetra.base.models.TabView;
import fr.galnetra.galnetra.base.services.AppService;
import fr.galnetra.galnetra.base.view.DrawerListAdapter;
import fr.galnetra.galnetra.base.view.NavItem;
import fr.galnetra.galnetra.feedback.FeedbackActivityView;
import fr.galnetra.galnetra.legalcases.LegalCasesActivityView;
import fr.galnetra.galnetra.mainActivity.interactor.MainActivityInteractor;
import fr.galnetra.galnetra.mainActivity.presenter.MainActivityPresenter;
import fr.galnetra.galnetra.mainActivity.presenter.MainActivityPresenterOutput;
import fr.galnetra.galnetra.utils.ScreenshotUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class MainActivityView extends GalneTraFragmentActivityController implements MainActivityPresenterOutput, GalneTraView<MainActivityViewOutput> {

    /**
     * Request codes let onActivityResult tell a return from authentication apart from a return
     * from the legal case list.
     */
    private static final int AuthenticationRequestCode = 1;

    private static final int LegalCaseRequestCode = 2;

    LinearLayout mNoSelectedLegalCaseLayout;

    TextView mTitle;

    ImageView mMenuIcon;

    DrawerLayout mDrawerLayout;

    ListView mDrawerList;

    TextView mUsername;

    TextView mUserInfo;

    ImageButton mDisconnectBtn;

    CircleImageView mUserIcon;

    AVLoadingIndicatorView mProgressBar;

    AHBottomNavigation bottomNavigationView;

    ViewPager pager;
    private PagerAdapter mPagerAdapter;

    private MainActivityViewOutput output;

    private ArrayList<NavItem> mNavItems = new ArrayList<>();

    /**
     * Set by the first back press on the home tab and cleared 2000 ms later; a second press inside
     * that window finishes the activity.
     */
    private Boolean doubleBackToExitPressed = false;

    /**
     * Tap guard shared by the title, the disconnect button and the drawer entries: a tap clears
     * it, and enableListTouch sets it back one second later.
     */
    private Boolean mIsEnabled = true;

    private TabView tabView;
    /**
     * Fully qualified fragment class names, one per pager page in order; null until
     * displayUserView runs, and initPager builds nothing while it is null.
     */
    private List<String> fragmentList;

    /**
     * Index of the tab the pager opens on when it is built; the bar and pager listeners and
     * focusOnTab keep it in step with the visible tab.
     */
    private int tabToFocus = Tab.View.HOME.value;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // ButterKnife.bind must come before this call, since every later step uses the bound view
        // fields.
        onStartActivity();
    }

    private void onStartActivity() {
        // When the user is not logged in, the router is configured later, in onActivityResult,
        // once authentication returns RESULT_OK.
        if (!AppService.getInstance().isLogged()) {
            AppService.getInstance().setApplicationContext(getApplicationContext());
            startActivityForResult(new Intent(this, AuthenticationActivityView.class), AuthenticationRequestCode);
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        } else {
            GalneTraRouter.configure(this, MainActivityInteractor.class, MainActivityPresenter.class);
        }
    }

    @Override
    public void setOutput(MainActivityViewOutput output) {
        this.output = output;
        setupActivity();
    }

    @Override
    public void onAppear() {
        checkUpdate();
        if (output != null) {
            output.updateFirebase();
            output.requestCurrentLegalCase();
            checkIntentExtras(getIntent());
        }
    }

    @Override
    public void onDisappear() {
        if (output != null) {
            mTitle.setText("Sélectionner un dossier");
            pager.setAdapter(null);
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the websocket opened in setupActivity; skipped when setup never ran.
        if (output != null) output.deinitWebsocket();
        super.onDestroy();
    }

    private void setupActivity() {

        // The placeholder stays visible until displayLegalCase hides it.
        mNoSelectedLegalCaseLayout.setVisibility(View.VISIBLE);

        initDrawerLayout();

        output.loadUserView();

        mTitle.setOnClickListener(v -> {
            if (mIsEnabled) {
                mIsEnabled = false;
                displayLegalCasesList();
            }
        });

        mMenuIcon.setOnClickListener(v -> mDrawerLayout.openDrawer(Gravity.START, true));

        output.setUserInfo();

        // The analytics instance must exist before displaySignature reaches logSignatureEvent.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        output.initWebsocket();
    }

    /**
     * Tabs listed by tabView stay disabled until displayLegalCase enables them; nothing happens
     * before displayUserView has set tabView.
     */
    private void disableTabViewItems() {
        if(tabView !=null) {
            for (Tab.View tab : tabView.getViews()) {
                bottomNavigationView.disableItemAtPosition(tab.value);
            }
        }
    }

    private void enableTabViewItems() {
        if(tabView !=null) {
            for (Tab.View tab : tabView.getViews()) {
                bottomNavigationView.enableItemAtPosition(tab.value);
            }
        }
    }

    private void initDrawerLayout() {

        mDisconnectBtn.setOnClickListener(v -> {
            if (mIsEnabled) {
                mIsEnabled = false;
                output.logOut();
            }
        });

        // Clearing first keeps the drawer at two entries when setup runs again.
        mNavItems.clear();
        mNavItems.add(new NavItem("Mes dossiers", R.drawable.ic_menugauche_mesdossiers));
        mNavItems.add(new NavItem(getString(R.string.aideLbl), R.drawable.ic_menugauche_remarques));

        DrawerListAdapter adapter = new DrawerListAdapter(this, mNavItems, getLayoutInflater());
        mDrawerList.setAdapter(adapter);

        mDrawerList.setOnItemClickListener((parent, view, position, id) -> {

            // The entry is matched by its title text, so these case strings must equal the labels
            // added above.
            switch (mNavItems.get(position).getTitle()) {

                case "Mes dossiers":
                    if(mIsEnabled) {
                        mIsEnabled = false;
                        displayLegalCasesList();
                        mDrawerLayout.closeDrawer(Gravity.START, false);
                        enableListTouch();
                    }
                case "Aide":
                    if (mIsEnabled) {
                        mIsEnabled = false;
                        Intent feedbackIntent = new Intent(MainActivityView.this, FeedbackActivityView.class);
                        mDrawerLayout.closeDrawer(Gravity.START, false);
                        // The screenshot is taken after the drawer has closed without animation,
                        // and is passed to the feedback screen as an extra.
                        feedbackIntent.putExtra("screenshot", new ScreenshotUtils().takeScreenshot(getWindow().getDecorView().getRootView()));
                        startActivity(feedbackIntent);
                        enableListTouch();
                    }
            }
        });

    }

    @Override
    public void displayLegalCasesList() {
        // The result arrives under LegalCaseRequestCode; onActivityResult then re-enables taps
        // and, on RESULT_OK, hides the progress bar.
        startActivityForResult(new Intent(this, LegalCasesActivityView.class), LegalCaseRequestCode);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    private void initBottomBar(List<AHBottomNavigationItem> ahBottomNavigationItems) {
        // Removing the old items first means a repeated displayUserView replaces the bar rather
        // than appending to it.
        bottomNavigationView.removeAllItems();
        bottomNavigationView.addItems(ahBottomNavigationItems);

        bottomNavigationView.setDefaultBackgroundColor(getResources().getColor(R.color.mainActBotBarBackground));
        bottomNavigationView.setAccentColor(Color.WHITE);
        bottomNavigationView.setInactiveColor(Color.parseColor("#747474"));

        bottomNavigationView.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        bottomNavigationView.setCurrentItem(Tab.View.HOME.value);
        bottomNavigationView.setNotificationBackgroundColor(getResources().getColor(R.color.galneTraTurquoise));
        // Selecting a tab moves the pager to the same index and records it, so bar positions must
        // match pager pages one to one.
        bottomNavigationView.setOnTabSelectedListener((position, wasSelected) -> {
            pager.setCurrentItem(position);
            tabToFocus = position;
            return true;
        });
        disableTabViewItems();
    }

    private void initPager() {
        // The pager is built only while it has no adapter: after the first legal case this is
        // skipped until onDisappear or logOut sets the adapter to null.
        if (pager.getAdapter() == null) {
            if(fragmentList != null) {
                List<Fragment> fragments = new Vector<>();
                for (String fragmentName : fragmentList) {
                    // Each page is created from its class name, so every entry in fragmentList
                    // must name a Fragment subclass.
                    Fragment newFragment =
                            Fragment.instantiate(this, fragmentName);
                    fragments.add(newFragment);
                }

                this.mPagerAdapter = new MainActivityPagerAdapter(super.getSupportFragmentManager(), fragments);

                pager.setAdapter(this.mPagerAdapter);
                // A limit of 5 keeps up to five pages on each side of the current one alive, so
                // switching tabs does not recreate their fragments.
                pager.setOffscreenPageLimit(5);
                pager.setCurrentItem(tabToFocus);
                // The listener of an earlier build is dropped, so each swipe is handled once.
                pager.clearOnPageChangeListeners();
                pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // A swipe updates the bar and tabToFocus, just as the bar's own listener
                        // updates the pager.
                        bottomNavigationView.setCurrentItem(position);
                        tabToFocus = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        }
    }

    public void showDrawerLayout() {
        mDrawerLayout.openDrawer(Gravity.START);
    }

    private void enableListTouch() {
        // Taps come back 1000 ms after the call; for example, a drawer tap at t=0 blocks further
        // taps until t=1000 ms.
        Handler handler = new Handler();
        handler.postDelayed(() -> mIsEnabled = true, 1000);
    }

    @Override
    public void onBackPressed() {
        mDrawerLayout.closeDrawer(Gravity.START, true);
        // Back first returns to the home tab. Only on the home tab does it start the two-press
        // exit: presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms only show the
        // toast twice.
        if (bottomNavigationView.getCurrentItem() != Tab.View.HOME.value) {
            bottomNavigationView.setCurrentItem(Tab.View.HOME.value);
        } else {
            if (doubleBackToExitPressed) {
                super.finish();
                return;
            }

            this.doubleBackToExitPressed = true;
            Toast.makeText(this, "Appuyez de nouveau pour quitter", Toast.LENGTH_SHORT).show();

            Handler handler = new Handler();
            handler.postDelayed(() -> doubleBackToExitPressed = false, 2000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Taps are re-enabled whatever the result, so cancelling a screen launched from here still
        // frees the guard.
        enableListTouch();
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case AuthenticationRequestCode:
                    // A successful sign-in completes the wiring that onStartActivity or logOut
                    // left undone.
                    GalneTraRouter.configure(this, MainActivityInteractor.class, MainActivityPresenter.class);
                    break;
                case LegalCaseRequestCode:
                    hideProgress();
                    break;
            }
        }
    }

    @Override
    public void displayUserView(TabView tabView, List<String> fragmentList) {
        this.tabView = tabView;
        this.fragmentList = fragmentList;
        initBottomBar(tabView.getaHBottomNavigationItems());
    }

    @Override
    public void displayUserInfo(String username, String userInfo, Integer iconResId) {
        // The icon and the second line change only when given; a null keeps what is already shown.
        mUsername.setText(username);
        if (iconResId != null) {
            mUserIcon.setImageResource(iconResId);
        }
        if (userInfo != null) {
            mUserInfo.setText(userInfo);
        }
    }

    @Override
    public void displayChannelNotification(String nbNotification) {
        // The update is posted to the UI thread, so callers on any thread can change the channel
        // tab badge.
        runOnUiThread(() -> bottomNavigationView.setNotification(nbNotification, Tab.View.CHANNELS.value));
    }

    @Override
    public void logOut() {
        Intent intent = new Intent(this, AuthenticationActivityView.class);
        mDrawerLayout.closeDrawer(Gravity.START, false);
        pager.setAdapter(null);
        mTitle.setText("Sélectionner un dossier");
        bottomNavigationView.setNotification("", Tab.View.CHANNELS.value);
        pager.destroyDrawingCache();
        enableListTouch();
        startActivityForResult(intent, AuthenticationRequestCode);
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    public void displayLegalCase(LegalCase legalCase) {
        mNoSelectedLegalCaseLayout.setVisibility(View.GONE);
        mTitle.setText(legalCase.getLegalCaseName());
        enableTabViewItems();
        initPager();
        // Clearing the intent data stops checkIntentExtras from passing the same app link to
        // processAppLink on the next appearance.
        getIntent().setData(null);
        output.requestNotification();
    }

    @Override
    public void displayError(String message) {
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void displayLoadingError() {
        runOnUiThread(() -> Toast.makeText(this, getString(R.string.loadingError), Toast.LENGTH_SHORT).show());
    }

    @Override
    public void displaySignature(AppLinkParam appLinkParam) {
        // The tab is focused before the case loads, so a pager built later in displayLegalCase
        // opens on the signature page.
        focusOnTab(Tab.View.SIGNATURE.value);
        output.initCurrentLegalCase(appLinkParam.getLegalCaseId());
        logSignatureEvent();
    }

    @Override
    public void displayPostVisit(Integer legalCaseId) {
        focusOnTab(Tab.View.POST_VISIT.value);
        output.initCurrentLegalCase(legalCaseId);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    public void focusOnTab(int tabToFocus) {
        // The field is set as well as the views, because initPager reads it when the pager has no
        // adapter yet.
        this.tabToFocus = tabToFocus;
        bottomNavigationView.setCurrentItem(tabToFocus);
        pager.setCurrentItem(tabToFocus);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The resume that follows reads the new extras through getIntent().
        setIntent(intent);
    }

    private void checkIntentExtras(Intent intent) {
        // Stays null unless the extras name a legal case, in which case initCurrentLegalCase
        // receives null.
        Integer legalCaseId = null;
        // The data URI is examined only when the intent also carries extras.
        if(intent !=null && intent.getExtras() != null) {
            Uri data = intent.getData();
            String legalCaseIdIntentValue = intent.getExtras().getString("legalCaseId");
            String channelIdIntentValue = intent.getExtras().getString("channelId");
            String signatureIdIntentValue = intent.getExtras().getString("signatureId");
            String postVisitIntentValue = intent.getExtras().getString("visitors");

            if (legalCaseIdIntentValue != null) {
                // A non-numeric value makes Integer.valueOf throw NumberFormatException. Removing
                // the extra keeps a later appearance from applying it again. Example: legalCaseId
                // "12" with channelId "5" stores the Integer 5 back under channelId, focuses the
                // channel tab and ends with initCurrentLegalCase(12).
                legalCaseId = Integer.valueOf(legalCaseIdIntentValue);
                intent.removeExtra("legalCaseId");
                if(channelIdIntentValue != null) {
                    // channelId stays in the extras, now as an Integer, while signatureId and
                    // visitors are removed below.
                    this.getIntent().putExtra("channelId", Integer.valueOf(channelIdIntentValue));
                    focusOnTab(Tab.View.CHANNELS.value);
                }else if(signatureIdIntentValue != null) {
                    intent.removeExtra("signatureId");
                    focusOnTab(Tab.View.SIGNATURE.value);
                }else if (postVisitIntentValue != null) {
                    intent.removeExtra("visitors");
                    focusOnTab(Tab.View.POST_VISIT.value);
                }
            }else if (data != null && data.getQuery() != null) {
                // An app link goes to the presenter and the method returns, so
                // initCurrentLegalCase is not called on this path.
                output.processAppLink(data.getQuery());
                return;
            }
        }
        output.initCurrentLegalCase(legalCaseId);
    }

    private void logSignatureEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("description", getResources().getString(R.string.firebaseAnalyticsSignatureDescriptionContent));
        mFirebaseAnalytics.logEvent(getResources().getString(R.string.firebaseAnalyticsSignatureEventId), bundle);
    }

    private void checkUpdate(){
        // Runs on each onAppear and checks Google Play. It passes null for the dismiss and
        // do-not-show-again buttons and turns off cancelling.
        AppUpdater appUpdater = new AppUpdater(this);
        appUpdater.setTitleOnUpdateAvailable(getResources().getString(R.string.appUpdateAvailable));
        appUpdater.setContentOnUpdateAvailable(getResources().getString(R.string.appUpdateAvailableContent));
        appUpdater.setUpdateFrom(UpdateFrom.GOOGLE_PLAY);
        appUpdater.setButtonDismiss(null);
        appUpdater.setButtonDoNotShowAgain(null);
        appUpdater.setCancelable(false);
        appUpdater.start();
    }
}
