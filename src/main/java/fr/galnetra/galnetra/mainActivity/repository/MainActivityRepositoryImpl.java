/*
 * Backs the main screen with network and local storage. getLegalCase relays the API result to the
 * caller's callback. removeUserData, reached from logout, clears the in-memory session and then
 * the stored preferences.
 */
package fr.galnetra.galnetra.mainActivity.repository;

import fr.galnetra.galnetra.base.callbacks.ApiCallback;
import fr.galnetra.galnetra.base.callbacks.RepositoryCallback;
import fr.galnetra.galnetra.base.models.DataBase.DataBaseLegalCase;
import fr.galnetra.galnetra.base.network.GalneTraAPI;
import fr.galnetra.galnetra.base.services.ActionService;
import fr.galnetra.galnetra.base.services.AppService;
import fr.galnetra.galnetra.base.services.ChannelService;
import fr.galnetra.galnetra.base.services.NotificationService;
import fr.galnetra.galnetra.base.services.UserService;
import fr.galnetra.galnetra.utils.ApiError;
import fr.galnetra.galnetra.utils.PreferencesUtils;

public class MainActivityRepositoryImpl implements MainActivityRepository {

    @Override
    public void getLegalCase(Integer id, RepositoryCallback<DataBaseLegalCase> callback) {
        // Each call creates a new API client. Success and failure are forwarded unchanged.
        new GalneTraAPI().getSpecificLegalCase(id, new ApiCallback<DataBaseLegalCase>() {
            @Override
            public void onSuccess(DataBaseLegalCase response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailure(ApiError apiError) {
                callback.onFailure(apiError);
            }
        });
    }

    @Override
    public void removeUserData() {
        PreferencesUtils preferencesUtils = new PreferencesUtils();
        // Clears the connected user, the application context and the notification, action and
        // channel caches before the stored preferences are deleted.
        UserService.getInstance().setConnectedUser(null);
        AppService.getInstance().setApplicationContext(null);
        NotificationService.getInstance().clear();
        ActionService.getInstance().clear();
        ChannelService.getInstance().clear();
        preferencesUtils.deletePref();
    }
}
