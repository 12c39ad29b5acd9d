/*
 * Loads the actions of a legal case from GalneTraAPI, sorts them by creation time and publishes
 * both the list and its newest entry through two observable resources. These resources are shared
 * through one lazily created instance. Observers hold the resources returned by requestActions and
 * getLastAction. clear swaps in new resource objects, so callers must fetch the resources again
 * after calling it.
 */
package fr.galnetra.galnetra.base.services;

import fr.galnetra.galnetra.base.Observable.ObservableRessource;
import fr.galnetra.galnetra.base.callbacks.ApiCallback;
import fr.galnetra.galnetra.base.models.Action;
import fr.galnetra.galnetra.base.network.GalneTraAPI;
import fr.galnetra.galnetra.utils.ApiError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ActionService {

    private ObservableRessource<List<Action>> _actions =
            new ObservableRessource(new ArrayList<Action>());

    private ObservableRessource<Action> _lastAction =
            new ObservableRessource<Action>(null);

    private static ActionService mInstance = null;

    public static ActionService getInstance(){
        if(mInstance == null) mInstance = new ActionService();
        return mInstance;
    }

    public ObservableRessource<Action> getLastAction() {
        return _lastAction;
    }

    /**
     * Without refresh no request goes out and the held list is returned as is. With refresh the
     * list fills in later, when the callback runs.
     */
    public ObservableRessource<List<Action>> requestActions(Integer legalCaseId, boolean refresh) {
        GalneTraAPI api = new GalneTraAPI();

        if(refresh) {
            api.getActions(legalCaseId, new ApiCallback<List<Action>>() {
                @Override
                public void onSuccess(List<Action> result) {

                    // Ascending order puts the newest action last, which is the element lastAction
                    // reads below. The sort reorders the received list in place.
                    Collections.sort(result, new Comparator<Action>() {
                        @Override
                        public int compare(Action action1, Action action2) {
                            return action1.getCreationTime().compareTo(action2.getCreationTime());
                        }
                    });

                    _actions.update(result);

                    // An empty result has no last action.
                    _lastAction.update(result.isEmpty() ? null : result.get(result.size() -1));
                }
                @Override
                public void onFailure(ApiError error) {
                    // A failure empties the list but leaves the last action as it was.
                    _actions.update(new ArrayList<Action>());
                }
            });
        }

        return _actions;
    }

    public void clear() {
        _actions = new ObservableRessource<>(new ArrayList<Action>());
        _lastAction = new ObservableRessource<Action>(null);
    }
}
