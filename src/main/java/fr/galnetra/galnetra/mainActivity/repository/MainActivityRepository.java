/*
 * Data access for the main screen: it fetches one legal case and erases local user data.
 */
package fr.galnetra.galnetra.mainActivity.repository;

import fr.galnetra.galnetra.base.callbacks.RepositoryCallback;
import fr.galnetra.galnetra.base.models.DataBase.DataBaseLegalCase;

public interface MainActivityRepository {

    void getLegalCase(Integer id, RepositoryCallback<DataBaseLegalCase> callback);

    void removeUserData();
}
