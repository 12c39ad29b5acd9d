/*
 * Builds one screen's chain from a controller and two classes. It creates the interactor and
 * presenter by reflection, then links controller to interactor, interactor to presenter and
 * presenter back to controller. The interactor also becomes the controller's ObservableListener,
 * so the screen lifecycle switches its listening on and off.
 */
package fr.galnetra.galnetra.base.VIP;

import fr.galnetra.galnetra.base.Observable.ObservableListener;
import fr.galnetra.galnetra.base.VIP.GalneTraControllers.GalneTraObservable;

public class GalneTraRouter {

    // MARK: -
    // MARK: METHODS

    public static <V extends GalneTraController & GalneTraView & GalneTraObservable, I extends ObservableListener & GalneTraInteractor, P extends GalneTraPresenter>
    void configure(V controller, Class<I> interactorClazz, Class<P> presenterClazz) {
        try {
            // newInstance needs a public no-argument constructor. If it fails, the catch runs and
            // the controller is left unwired, with its listener still null.
            I interactor = interactorClazz.newInstance();
            P presenter = presenterClazz.newInstance();
            interactor.init();
            interactor.setOutput(presenter);
            presenter.setOutput(controller);
            controller.setOutput(interactor);
            controller.setObservableListener(interactor);
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
