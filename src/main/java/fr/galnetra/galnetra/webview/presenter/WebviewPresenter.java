/*
 * Acts as the webview interactor's output and stores the presenter output it is handed.
 */
package fr.galnetra.galnetra.webview.presenter;

import fr.galnetra.galnetra.base.VIP.GalneTraPresenter;
import fr.galnetra.galnetra.webview.interactor.WebviewInteractorOutput;

public class WebviewPresenter implements WebviewInteractorOutput, GalneTraPresenter<WebviewPresenterOutput> {
    /**
     * Null until setOutput runs; each later call replaces the stored target.
     */
    private WebviewPresenterOutput output;

    @Override
    public void setOutput(WebviewPresenterOutput webviewPresenterOutput) {
        output = webviewPresenterOutput;
    }
}
