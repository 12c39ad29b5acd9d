/*
 * Looks up the report screen's views by id and stores them in its fields, then clears them again
 * on unbind. Construction performs every lookup, so all eight fields are set before the activity
 * uses them. A second call to unbind throws instead of doing nothing.
 */
package fr.galnetra.galnetra.postVisitPropertyReport;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.galnetra.galnetra.R;

public class PostVisitPropertyReportActivityView_ViewBinding implements Unbinder {
    private PostVisitPropertyReportActivityView target;

    public PostVisitPropertyReportActivityView_ViewBinding(PostVisitPropertyReportActivityView target) {
        // Searches under the window's decor view, which contains the content set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public PostVisitPropertyReportActivityView_ViewBinding(PostVisitPropertyReportActivityView target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws IllegalStateException if the id is absent or
        // the view has another type, and the quoted field name only feeds that message.
        target.mBackButton = Utils.findRequiredViewAsType(source, R.id.postVisitPropertyReportBackButton, "field 'mBackButton'", LinearLayout.class);
        target.mVisitorName = Utils.findRequiredViewAsType(source, R.id.postVisitPropertyReportVisitorName, "field 'mVisitorName'", TextView.class);
        target.mSendButton = Utils.findRequiredViewAsType(source, R.id.postVisitPropertyReportSendButton, "field 'mSendButton'", TextView.class);
        target.qualityRatingBar = Utils.findRequiredViewAsType(source, R.id.postVisitPropertyReportVisitorQualityRatingBar, "field 'qualityRatingBar'", RatingBar.class);
        target.positionRatingBar = Utils.findRequiredViewAsType(source, R.id.postVisitPropertyReportVisitorPositionRatingBar, "field 'positionRatingBar'", RatingBar.class);
        target.environmentRatingBar = Utils.findRequiredViewAsType(source, R.id.postVisitPropertyReportVisitorEnvironmentRatingBar, "field 'environmentRatingBar'", RatingBar.class);
        target.stateRatingBar = Utils.findRequiredViewAsType(source, R.id.postVisitPropertyReportVisitorStateRatingBar, "field 'stateRatingBar'", RatingBar.class);
        target.priceQualityRatingBar = Utils.findRequiredViewAsType(source, R.id.postVisitPropertyReportVisitorPriceQualityRatingBar, "field 'priceQualityRatingBar'", RatingBar.class);
    }

    @Override
    public void unbind() {
        PostVisitPropertyReportActivityView target = this.target;
        // Clearing target first makes any later unbind hit this check and fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.mBackButton = null;
        target.mVisitorName = null;
        target.mSendButton = null;
        target.qualityRatingBar = null;
        target.positionRatingBar = null;
        target.environmentRatingBar = null;
        target.stateRatingBar = null;
        target.priceQualityRatingBar = null;
    }
}
