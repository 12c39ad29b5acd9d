package fr.galnetra.galnetra.base.Observable;

import fr.galnetra.galnetra.base.callbacks.Callback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds a value and pushes it to the registered callbacks. Each listener has at most one callback.
 * Delivery order follows HashMap iteration, so callers must not rely on any order.
 */
public class ObservableRessource<O> {

    // MARK: -
    // MARK: PRIVATE VARIABLES

    private O _object;
    /**
     * Keyed by listener identity unless ObservableListener subclasses override equals and
     * hashCode.
     */
    private HashMap<ObservableListener, Callback> _callbacksMapByListener;

    // MARK: -
    // MARK: INIT & DEINIT

    public ObservableRessource(O object) {
        _object = object;
        _callbacksMapByListener = new HashMap<>();
    }

    // MARK: -
    // MARK: METHODS

    public void update(O newObject) {
        // The value is stored even when nobody is listening, so later listen() calls and
        // getObject() see it.
        _object = newObject;
        for (Map.Entry<ObservableListener, Callback> entry : _callbacksMapByListener.entrySet()) {
            // Listeners that are registered but paused are skipped. They get the value again only
            // through a later update or listen call.
            if (entry.getKey().isListening()) {
                entry.getValue().onCall(_object);
            }
        }
    }

    /**
     * Re-sends the current value, for example after the held object was changed in place.
     */
    public void update() {
        for (Map.Entry<ObservableListener, Callback> entry : _callbacksMapByListener.entrySet()) {
            if (entry.getKey().isListening()) {
                entry.getValue().onCall(_object);
            }
        }
    }

    /**
     * Registering the same listener again replaces its earlier callback. Released listeners are
     * dropped first, so destroyed screens are not kept.
     */
    public void listen(ObservableListener listener, Callback callback) {
        Iterator<ObservableListener> iterator = _callbacksMapByListener.keySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isReleased()) iterator.remove();
        }
        _callbacksMapByListener.put(listener, callback);
        // Fires at once with the current value, which may be null, even when the listener is not
        // listening yet.
        callback.onCall(_object);
    }

    // MARK: -
    // MARK: GETTERS

    public O getObject() {
        return _object;
    }
}
