/*
 * Binds the activity's four view fields by resource id and clears them again on unbind, following
 * ButterKnife's Unbinder contract.
 */
package fr.galnetra.galnetra.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import fr.galnetra.galnetra.R;

public class WebviewActivityView_ViewBinding implements Unbinder {
    private WebviewActivityView target;

    public WebviewActivityView_ViewBinding(WebviewActivityView target) {
        // Without an explicit source, the views are searched under the window's decor view, which
        // holds the content set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public WebviewActivityView_ViewBinding(WebviewActivityView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the field in its message.
        target.mBackButton = Utils.findRequiredViewAsType(source, R.id.webviewBackButton, "field 'mBackButton'", LinearLayout.class);
        target.windowTitle = Utils.findRequiredViewAsType(source, R.id.webviewWindowTitle, "field 'windowTitle'", TextView.class);
        target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
        target.mLoadingIndicator = Utils.findRequiredViewAsType(source, R.id.webviewLoadingIndicator, "field 'mLoadingIndicator'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
        WebviewActivityView target = this.target;
        // The target is cleared before the fields, so a second unbind call fails here instead of
        // touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackButton = null;
        target.windowTitle = null;
        target.mWebview = null;
        target.mLoadingIndicator = null;
    }
}
