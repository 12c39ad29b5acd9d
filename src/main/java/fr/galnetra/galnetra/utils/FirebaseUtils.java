package fr.galnetra.galnetra.utils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import fr.galnetra.galnetra.base.callbacks.ApiCallback;
import fr.galnetra.galnetra.base.callbacks.FirebaseCallback;
import fr.galnetra.galnetra.base.network.GalneTraAPI;
import fr.galnetra.galnetra.base.services.AppService;
import fr.galnetra.galnetra.base.services.UserService;

/**
 * Keeps the last token sent to the backend so it can be unregistered later.
 */
public class FirebaseUtils extends FirebaseInstanceIdService {

    private static FirebaseUtils mInstance;

    /**
     * An instance the system creates to run onTokenRefresh is a different object, with its own
     * mOldToken.
     */
    public static FirebaseUtils getInstance() {
        if (mInstance == null) {
            mInstance = new FirebaseUtils();
        }
        return mInstance;
    }

    @Override
    public void onTokenRefresh() {
        // Refreshing the token
        FirebaseInstanceId.getInstance().getToken();
        // Checking if the user is logged into the app
        if (AppService.getInstance().isLogged()) {
            // Unregistering the old token, and then registering the new token into the backend
            getInstance().unregisterDevice(UserService.getInstance().getConnectedUserId(), new FirebaseCallback() {
                @Override
                public void onceDone() {
                }
            });
            // unregisterDevice must come first. It reads mOldToken when its request is built,
            // before registerDevice overwrites it with the new token. The unregister request is
            // not awaited. Both go through the shared instance, which holds the token last sent.
            getInstance().registerDevice(UserService.getInstance().getConnectedUserId());
        }
    }

    /**
     * Last token sent by registerDevice. unregisterDevice sends this value.
     */
    private String mOldToken = "";

    // Sending current token to the backend
    public void registerDevice(Integer userId) {
        // Getting the device token to keep sending it to the server
        mOldToken = FirebaseInstanceId.getInstance().getToken();
        // Querying the api calling our registerDevice Method
        new GalneTraAPI().registerDevice(userId, mOldToken, new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                // Nothing, since the token was correctly registered into the backend
            }

            @Override
            public void onFailure(ApiError error) {
                // Nothing, the token wasn't registered into the backend
            }
        });
    }

    /**
     * The callback runs after success and failure alike, so callers go on either way.
     */
    public void unregisterDevice(Integer userId, FirebaseCallback callback) {
        // Querying the api calling our unregisterDevice method
        new GalneTraAPI().unregisterDevice(userId, mOldToken, new ApiCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                // Runs the callback to indicate that the request is done
                callback.onceDone();
            }

            @Override
            public void onFailure(ApiError error) {
                // Runs the callback even though the request failed
                callback.onceDone();
            }
        });
    }
}
