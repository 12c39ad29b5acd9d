/*
 * Shows the user's legal cases in a list with three type tabs, a search bar and pull-to-refresh.
 * onCreate binds the views, configures the router and wires the listeners; onAppear then asks the
 * output for cases when the user is logged in. The presenter answers through displayLegalCases,
 * updateLegalCaseList or displayLegalCasesError, and each of them runs its work on the UI thread.
 * mViewModelList is the same list object the adapter filters by type, so a tab filter rewrites it
 * and later type checks read the filtered contents. Tapping a row forwards its id to the output,
 * and closing returns RESULT_OK with the case name only when one is given.
 */
package fr.galnetra.galnetra.legalcases;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;

import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.base.VIP.GalneTraControllers.GalneTraActivityController;
import fr.galnetra.galnetra.base.VIP.GalneTraRouter;
import fr.galnetra.galnetra.base.VIP.GalneTraView;
import fr.galnetra.galnetra.base.models.DataBase.DataBaseLegalCase;
import fr.galnetra.galnetra.base.models.User;
import fr.galnetra.galnetra.base.services.AppService;
import fr.galnetra.galnetra.legalcases.interator.LegalCasesInteractor;
import fr.galnetra.galnetra.legalcases.models.LegalCaseViewModel;
import fr.galnetra.galnetra.legalcases.presenter.LegalCasesPresenter;
import fr.galnetra.galnetra.legalcases.presenter.LegalCasesPresenterOutput;

import java.util.ArrayList;
import java.util.List;

public class LegalCasesActivityView extends GalneTraActivityController implements LegalCasesPresenterOutput, View.OnClickListener, GalneTraView<LegalCasesViewOutput> {

    /**
     * Set through setOutput and used by onAppear, row taps and pull-to-refresh, so it must be set
     * before any of them runs.
     */
    private LegalCasesViewOutput output;
    /**
     * These view fields are package-visible because the binding class writes them directly when
     * ButterKnife.bind runs in onCreate.
     */
    TextView saleOldTV;
    TextView saleNewTV;
    TextView programTV;
    AVLoadingIndicatorView progressBar;
    EditText mSearchBar;
    ListView mListView;
    ImageButton mBackBtn;
    SwipeRefreshLayout mSwipeRefreshLContainer;
    LinearLayout mBackgroundLegalCases;
    /**
     * Passed to the adapter as its backing list, which the adapter keeps as aFilteredList, so any
     * change made here or there is seen by both.
     */
    private List<LegalCaseViewModel> mViewModelList;
    /**
     * Blocks repeated row taps: a tap clears it, and enableListTouch sets it back one second
     * later.
     */
    private Boolean mIsEnabled = true;
    /**
     * Stays null until enableTopBarBtn finds a matching type or the user taps a tab.
     */
    private LegalCaseViewModel.Type mCurrentTab = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, because binding looks views up in the
        // window's decor view; setupView comes last because it dereferences those bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legal_cases);
        ButterKnife.bind(this);
        GalneTraRouter.configure(this, LegalCasesInteractor.class, LegalCasesPresenter.class);
        setupView();
    }

    /**
     * GalneTraView
     */

    @Override
    public void setOutput(LegalCasesViewOutput output) {
        this.output = output;
    }

    @Override
    public void onAppear() {
        // When the user is not logged in, nothing is requested and the progress indicator is not
        // shown.
        if (AppService.getInstance().isLogged()) {
            AppService.getInstance().setApplicationContext(getApplicationContext());
            showProgress();
            output.requestLegalCases();
        }
    }

    @Override
    public void onDisappear() {}

    private void enableListTouch() {
        // The Handler is created on the UI thread, so the delayed reset also runs there. Any tap
        // within 1000 ms of the previous accepted tap is ignored.
        final Handler handler = new Handler();

        handler.postDelayed(() -> mIsEnabled = true, 1000);
    }


    private void setupView() {
        mViewModelList = new ArrayList<>();
        // The adapter gets mViewModelList itself, not a copy, so it renders and filters this
        // activity's list.
        LegalCasesAdapter adapter = new LegalCasesAdapter(this, R.layout.legalcases_list_item, mViewModelList, getLayoutInflater());
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, final long id) {
                if (mIsEnabled) {
                    mIsEnabled = false;
                    // The item comes from the adapter's getItem, so the position refers to the
                    // searched list when one exists and to the type-filtered list otherwise.
                    final LegalCaseViewModel item = (LegalCaseViewModel) parent.getItemAtPosition(position);
                    output.setCurrentLegalCase(item.getId());
                    enableListTouch();
                }
            }
        });
//      Swipe to refresh reloads the legal cases
        mSwipeRefreshLContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The adapter's clear empties the list it was constructed with, which is
                // mViewModelList, so the list stays empty until displayLegalCases refills it.
                output.requestLegalCases();
                ((LegalCasesAdapter) mListView.getAdapter()).clear();
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            // Starts false, so the first onScroll that computes true turns refresh on; setEnabled
            // is called only when the computed value changes.
            private boolean scrollEnabled;

            @Override
            public void onScroll(AbsListView scrollViewChild, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                boolean topOfFirstItemVisible;
                boolean topOfFirstItemAboveTop;

                // Swipe to refresh is only enabled when the list is scrolled to its top
                int scrollY = (mListView != null && mListView.getChildCount() != 0)
                        ? mListView.getChildAt(0).getTop() : 0;
                topOfFirstItemVisible = firstVisibleItem == 0;
                // getTop of the first child is below zero once that row is partly scrolled off.
                // For example, firstVisibleItem 0 with top -12 disables refresh, while an empty
                // list gives scrollY 0 and keeps refresh enabled.
                topOfFirstItemAboveTop = scrollY >= 0;
                boolean enable = topOfFirstItemVisible && topOfFirstItemAboveTop;

                if (mSwipeRefreshLContainer != null && scrollEnabled != enable) {
                    mSwipeRefreshLContainer.setEnabled(enable);
                    scrollEnabled = enable;
                }
            }
        });

        mSearchBar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {

                // Hides the keyboard only when focus leaves the search bar.
                if (!hasFocus) {
                    hideSoftKeyboard(v);
                }
            }
        });

        mSearchBar.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before,
                                      int count) {
                // When user changed the Text
                ((LegalCasesAdapter) mListView.getAdapter()).search()
                        .filter(cs.toString().toLowerCase());
            }
        });


        // Passing null finishes without a result, so the caller receives RESULT_CANCELED.
        mBackBtn.setOnClickListener(v -> closeActivity(null));
        // All three tabs share onClick, which switches on the view id.
        saleOldTV.setOnClickListener(this);
        saleNewTV.setOnClickListener(this);
        programTV.setOnClickListener(this);
    }

    public void updateListViewVisibility(boolean hasItems) {
        // With no items, the background placeholder replaces the list, and the reverse otherwise.
        if (!hasItems) {
            mBackgroundLegalCases.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            mBackgroundLegalCases.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        closeActivity(null);
    }


    @Override
    public void displayLegalCases(List<LegalCaseViewModel> lcViewModelList, User.Type type) {

        // Wrapped in runOnUiThread so the presenter may call it from any thread.
        runOnUiThread(() -> {
            // Clearing the text fires the TextWatcher, which runs a search with an empty query
            // that matches every name.
            mSearchBar.setText("");
            // The list is filled before enableTopBarBtn runs, because containsType scans
            // mViewModelList to decide which tabs to show.
            mViewModelList.clear();
            ((LegalCasesAdapter) mListView.getAdapter()).updateList(lcViewModelList);
            ((LegalCasesAdapter) mListView.getAdapter()).search().filter(mSearchBar.getText().toString().toLowerCase());
            mViewModelList.addAll(lcViewModelList);
            // Stops the pull-to-refresh spinner in case this load came from a swipe.
            mSwipeRefreshLContainer.setRefreshing(false);
            // Called for empty results too, but enableTopBarBtn does nothing when the list is
            // empty.
            enableTopBarBtn(type);
            if (lcViewModelList.isEmpty()) {
                Toast.makeText(getApplicationContext(), getString(R.string.noLegalCase), Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Only ever makes tabs visible and never hides them. The initial tab is the first type in the
     * user's contract list that the loaded cases contain; when there is none, no type filter is
     * applied and every case stays shown.
     */
    private void enableTopBarBtn(User.Type type) {
        if (!mViewModelList.isEmpty()) {
            if (containsType(LegalCaseViewModel.Type.SALE_OLD_PROPERTY)) {
                saleOldTV.setVisibility(View.VISIBLE);
            }
            if (containsType(LegalCaseViewModel.Type.SALE_NEW_BUILD)) {
                saleNewTV.setVisibility(View.VISIBLE);
            }
            if (containsType(LegalCaseViewModel.Type.PROGRAM)) {
                programTV.setVisibility(View.VISIBLE);
            }
            mCurrentTab = getFirstTypeAvailable(User.usersContractsRelation.get(type));
            if (mCurrentTab != null) {
                ((LegalCasesAdapter) mListView.getAdapter()).getFilter().filter(mCurrentTab.name());  // Initializing tab as current
                updateTopBarColors(mCurrentTab);
            }
        }
    }

    /**
     * The order of typesList sets the priority. If it names PROGRAM and then SALE_NEW_BUILD, and
     * only SALE_NEW_BUILD cases are loaded, it returns SALE_NEW_BUILD. valueOf throws
     * IllegalArgumentException for a name that LegalCaseViewModel.Type does not define.
     */
    public LegalCaseViewModel.Type getFirstTypeAvailable(final List<DataBaseLegalCase.Type> typesList) {
        if (typesList != null) {
            for (DataBaseLegalCase.Type t : typesList) {
                if (containsType(LegalCaseViewModel.Type.valueOf(t.name()))) {
                    return LegalCaseViewModel.Type.valueOf(t.name());
                }
            }
        }
        return null;
    }

    /**
     * A linear scan that skips null entries. Since this list is the adapter's filtered list, once
     * a tab filter has published it holds only that tab's type.
     */
    private boolean containsType(final LegalCaseViewModel.Type type) {

        if (!mViewModelList.isEmpty()) {
            for (LegalCaseViewModel lc : mViewModelList) {
                if (lc != null && lc.getType().equals(type)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void displayLegalCasesError(String error) {
        // Only reports the error and stops the spinner; the rows already shown are left as they
        // are.
        runOnUiThread(() -> {
            Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
            mSwipeRefreshLContainer.setRefreshing(false);
        });
    }

    @Override
    public void updateLegalCaseList(List<LegalCaseViewModel> lcViewModelList) {

        // Unlike displayLegalCases, this keeps the search text and leaves the tabs and the type
        // filter alone, then re-runs the current search over the new contents.
        runOnUiThread(() -> {
            mViewModelList.clear();
            mViewModelList.addAll(lcViewModelList);
            ((LegalCasesAdapter) mListView.getAdapter()).updateList(lcViewModelList);
            ((LegalCasesAdapter) mListView.getAdapter()).search().filter(mSearchBar.getText().toString().toLowerCase());
        });
    }

    /**
     * With a non-null case name the caller gets RESULT_OK and the extra "address". Otherwise the
     * default RESULT_CANCELED applies.
     */
    @Override
    public void closeActivity(String legalCaseName) {
        // A null name leaves the result unset, so the default RESULT_CANCELED applies.
        if (legalCaseName != null) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("address", legalCaseName);
            setResult(Activity.RESULT_OK, returnIntent);
        }
        finish();
        // Must come right after finish so that the slide animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(final View view) {
        // Clearing the search fires the TextWatcher, so the previous query no longer narrows the
        // list.
        mSearchBar.setText("");
        hideSoftKeyboard(view);
        // Only the three tab views are registered with this listener, so one of these cases always
        // sets mCurrentTab before it is dereferenced below.
        switch (view.getId()) {
            case R.id.saleOldTV:
                mCurrentTab = LegalCaseViewModel.Type.SALE_OLD_PROPERTY;
                break;
            case R.id.saleNewTV:
                mCurrentTab = LegalCaseViewModel.Type.SALE_NEW_BUILD;
                break;
            case R.id.programTV:
                mCurrentTab = LegalCaseViewModel.Type.PROGRAM;
                break;
        }
        updateTopBarColors(mCurrentTab);
        ((LegalCasesAdapter) mListView.getAdapter()).getFilter().filter(mCurrentTab.name());
    }

    /**
     * type must not be null. The selected tab gets topBar-coloured text on the legal-case
     * background in bold, and the other two get white text on topBar with the typeface reset by
     * passing null.
     */
    public void updateTopBarColors(LegalCaseViewModel.Type type) {
        Integer white = getResources().getColor(R.color.white);
        Integer topBar = getResources().getColor(R.color.topBarBackground);
        Integer legalcaseBackground = getResources().getColor(R.color.legalCaseBackground);
        saleOldTV.setTextColor(type.equals(LegalCaseViewModel.Type.SALE_OLD_PROPERTY) ? topBar : white);
        saleOldTV.setBackgroundColor(type.equals(LegalCaseViewModel.Type.SALE_OLD_PROPERTY) ? legalcaseBackground : topBar);
        saleOldTV.setTypeface(type.equals(LegalCaseViewModel.Type.SALE_OLD_PROPERTY) ? Typeface.DEFAULT_BOLD : null);

        saleNewTV.setTextColor(type.equals(LegalCaseViewModel.Type.SALE_NEW_BUILD) ? topBar : white);
        saleNewTV.setBackgroundColor(type.equals(LegalCaseViewModel.Type.SALE_NEW_BUILD) ? legalcaseBackground : topBar);
        saleNewTV.setTypeface(type.equals(LegalCaseViewModel.Type.SALE_NEW_BUILD) ? Typeface.DEFAULT_BOLD : null);

        programTV.setTextColor(type.equals(LegalCaseViewModel.Type.PROGRAM) ? topBar : white);
        programTV.setBackgroundColor(type.equals(LegalCaseViewModel.Type.PROGRAM) ? legalcaseBackground : topBar);
        programTV.setTypeface(type.equals(LegalCaseViewModel.Type.PROGRAM) ? Typeface.DEFAULT_BOLD : null);
    }

    private void hideSoftKeyboard(View view) {
        InputMethodManager mgr = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, in which case the keyboard is simply left as it is.
        if (mgr != null) {
            mgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
