/*
 * Looks up the activity's views by id and stores them in its package-visible fields, then clears
 * them again on unbind. The one-argument constructor searches the window's decor view, so
 * setContentView must already have run, and unbind may be called only once.
 */
package fr.galnetra.galnetra.legalcases;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import fr.galnetra.galnetra.R;

public class LegalCasesActivityView_ViewBinding implements Unbinder {
  private LegalCasesActivityView target;

  public LegalCasesActivityView_ViewBinding(LegalCasesActivityView target) {
    // Delegates with the window's decor view as the root, so the lookups cover the whole content
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public LegalCasesActivityView_ViewBinding(LegalCasesActivityView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the requested
    // class, and the quoted text names the field in that error.
    target.saleOldTV = Utils.findRequiredViewAsType(source, R.id.saleOldTV, "field 'saleOldTV'", TextView.class);
    target.saleNewTV = Utils.findRequiredViewAsType(source, R.id.saleNewTV, "field 'saleNewTV'", TextView.class);
    target.programTV = Utils.findRequiredViewAsType(source, R.id.programTV, "field 'programTV'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.legalCaseProgressBar, "field 'progressBar'", AVLoadingIndicatorView.class);
    target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.legalCaseActSearchBar, "field 'mSearchBar'", EditText.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listLegalCases, "field 'mListView'", ListView.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.legalCaseActBackBtn, "field 'mBackBtn'", ImageButton.class);
    target.mSwipeRefreshLContainer = Utils.findRequiredViewAsType(source, R.id.swipeListLegalCaseContainer, "field 'mSwipeRefreshLContainer'", SwipeRefreshLayout.class);
    target.mBackgroundLegalCases = Utils.findRequiredViewAsType(source, R.id.backgroundLegalCases, "field 'mBackgroundLegalCases'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LegalCasesActivityView target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field keeps the activity from holding its views after unbinding.
    target.saleOldTV = null;
    target.saleNewTV = null;
    target.programTV = null;
    target.progressBar = null;
    target.mSearchBar = null;
    target.mListView = null;
    target.mBackBtn = null;
    target.mSwipeRefreshLContainer = null;
    target.mBackgroundLegalCases = null;
  }
}
