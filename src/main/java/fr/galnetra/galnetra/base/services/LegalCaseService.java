/*
 * Holds the currently selected legal case in an observable resource that starts null, on one
 * lazily created instance. setCurrentLegalCase publishes a new value to observers; nothing is
 * fetched here.
 */
package fr.galnetra.galnetra.base.services;

import fr.galnetra.galnetra.base.Observable.ObservableRessource;
import fr.galnetra.galnetra.base.models.LegalCase.LegalCase;

public class LegalCaseService {

    private static LegalCaseService mInstance = null;

    private ObservableRessource<LegalCase> _currentCase =
            new ObservableRessource(null);

    public static LegalCaseService getInstance() {
        if (mInstance == null) mInstance = new LegalCaseService();
        return mInstance;
    }

    public void setCurrentLegalCase(LegalCase lc) {
        _currentCase.update(lc);
    }

    public ObservableRessource<LegalCase> getCurrentLegalCase() {
        return _currentCase;
    }
}
