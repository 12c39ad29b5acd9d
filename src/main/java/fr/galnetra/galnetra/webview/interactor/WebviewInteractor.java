/*
 * Interactor of the web view screen that implements the view's output contract. init creates the
 * repository, and setOutput keeps the given output in a field.
 */
package fr.galnetra.galnetra.webview.interactor;

import fr.galnetra.galnetra.base.Observable.ObservableListener;
import fr.galnetra.galnetra.base.VIP.GalneTraInteractor;
import fr.galnetra.galnetra.webview.WebviewViewOutput;
import fr.galnetra.galnetra.webview.repository.WebviewRepositoryImpl;

public class WebviewInteractor extends ObservableListener implements WebviewViewOutput, GalneTraInteractor<WebviewInteractorOutput> {


    private WebviewInteractorOutput output;
    private WebviewRepositoryImpl mRepository;


    @Override
    public void init() {
        // The repository is created in init rather than at construction, so mRepository stays null
        // until init is called.
        mRepository = new WebviewRepositoryImpl();
    }



    @Override
    public void setOutput(WebviewInteractorOutput output) {
        this.output = output;
    }


}
