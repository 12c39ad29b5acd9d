/*
 * Holds the signed-in user in one shared instance created on first use; setConnectedUser replaces
 * it and the getters read it back.
 */
package fr.galnetra.galnetra.base.services;

import fr.galnetra.galnetra.base.models.User;

public class UserService {

    private static UserService mInstance = null;
    private User mConnectedUser;

    public static UserService getInstance() {

        if(mInstance == null)
        {
            mInstance = new UserService();
        }

        return mInstance;
    }

    public void setConnectedUser(User connectedUser) {
        this.mConnectedUser = connectedUser;
    }

    public User getConnectedUser() {
        return mConnectedUser;
    }

    public Integer getConnectedUserId(){
        // Throws NullPointerException when no user has been set yet.
        return mConnectedUser.getId();
    }
}
