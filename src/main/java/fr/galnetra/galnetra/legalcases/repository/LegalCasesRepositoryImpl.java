/*
 * Fetches the user's legal cases from the network API and relays the outcome unchanged to the
 * repository callback, so the interactor does not depend on the API's callback type.
 */
package fr.galnetra.galnetra.legalcases.repository;

import fr.galnetra.galnetra.base.callbacks.ApiCallback;
import fr.galnetra.galnetra.base.callbacks.RepositoryCallback;
import fr.galnetra.galnetra.base.models.DataBase.DataBaseLegalCase;
import fr.galnetra.galnetra.base.network.GalneTraAPI;
import fr.galnetra.galnetra.utils.ApiError;

import java.util.List;

public class LegalCasesRepositoryImpl implements LegalCasesRepository {

    @Override
    public void getLegalCases(RepositoryCallback<List<DataBaseLegalCase>> callback) {
        // A new API client is created for each call; a null success response is passed through as
        // is, and the interactor reports it as a loading error.
        new GalneTraAPI().getUserLegalCases(new ApiCallback<List<DataBaseLegalCase>>() {
            @Override
            public void onSuccess(List<DataBaseLegalCase> response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onFailure(error);
            }
        });
    }
}
