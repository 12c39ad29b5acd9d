/*
 * Shows a web page in a WebView under a title bar with a back button, taking the URL and title
 * from the launching intent's extras. A loading indicator is hidden when a page finishes loading.
 * The activity is then passed to GalneTraRouter together with its interactor and presenter
 * classes.
 */
package fr.galnetra.galnetra.webview;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;

import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.base.VIP.GalneTraControllers.GalneTraActivityController;
import fr.galnetra.galnetra.base.VIP.GalneTraRouter;
import fr.galnetra.galnetra.base.VIP.GalneTraView;
import fr.galnetra.galnetra.base.services.AppService;
import fr.galnetra.galnetra.webview.interactor.WebviewInteractor;
import fr.galnetra.galnetra.webview.presenter.WebviewPresenter;
import fr.galnetra.galnetra.webview.presenter.WebviewPresenterOutput;

public class WebviewActivityView extends GalneTraActivityController implements WebviewPresenterOutput, GalneTraView<WebviewViewOutput> {


    private WebviewViewOutput output;

    LinearLayout mBackButton;
    TextView windowTitle;
    WebView mWebview;
    AVLoadingIndicatorView mLoadingIndicator;

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        // initView and loadUrl rely on those fields being set, and initView must run first because
        // it assigns url.
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        AppService.getInstance().setApplicationContext(getApplicationContext());
        initView();
        loadUrl();
        GalneTraRouter.configure(this, WebviewInteractor.class, WebviewPresenter.class);
    }

    private void initView(){
        // getExtras() returns null when the intent carries no extras, so launching this screen
        // without them throws here.
        this.url = getIntent().getExtras().getString("url");
        this.windowTitle.setText(getIntent().getExtras().getString("windowTitle"));
        mBackButton.setOnClickListener(view -> {
            finish();
        });
    }



    @Override
    public void setOutput(WebviewViewOutput output) {
        this.output = output;
    }

    @Override
    public void onAppear() {
        // The application context is stored again each time the screen appears, as in onCreate.
        AppService.getInstance().setApplicationContext(getApplicationContext());
    }

    @Override
    public void onDisappear() {

    }


    public void loadUrl(){
        // The client is installed before loading starts, so its onPageFinished callback is in
        // place when the page completes.
        mWebview.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                mLoadingIndicator.setVisibility(View.GONE);
            }
        });
        mWebview .loadUrl(url);
        mWebview.getSettings().setJavaScriptEnabled(true);

    }
}
