/*
 * Holds process-wide state on one lazily created instance: the application Context set from
 * outside and a login flag that starts false.
 */
package fr.galnetra.galnetra.base.services;

import android.content.Context;

public class AppService {

    private static AppService mInstance = null;

    private Context applicationContext;
    private Boolean isLogged = false;

    public static AppService getInstance() {
        if (mInstance == null) mInstance = new AppService();
        return mInstance;
    }

    public void setApplicationContext(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public Boolean isLogged() {
        return isLogged;
    }

    /**
     * Takes a boxed Boolean, so null can be stored and isLogged then returns null.
     */
    public void setIsLogged(Boolean logged) {
        isLogged = logged;
    }
}
