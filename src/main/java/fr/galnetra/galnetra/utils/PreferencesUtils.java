/*
 * Reads, writes and clears the stored user email and password in the application's default
 * SharedPreferences. The preferences come from the context held by AppService, so that context
 * must be set before construction.
 */
package fr.galnetra.galnetra.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import fr.galnetra.galnetra.base.services.AppService;

public class PreferencesUtils {

    private SharedPreferences prefs;

    public PreferencesUtils() {
        prefs = PreferenceManager.getDefaultSharedPreferences(AppService.getInstance().getApplicationContext());
    }

    /**
     * Both getters return an empty string when the key was never stored.
     */
    public String getEmail() {
        return prefs.getString("user_email", "");
    }

    public String getPassword() {
        return prefs.getString("user_password", "");
    }



    public void setUser(String email, String password) {
        // Each value is written through its own editor, so the two values go out as separate
        // asynchronous commits.
        prefs.edit().putString("user_email", email).apply();
        prefs.edit().putString("user_password", password).apply();
    }


    /**
     * Removes both credential keys and PREF_COOKIES in one commit.
     */
    public void deletePref() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove("user_email");
        editor.remove("user_password");
        editor.remove("PREF_COOKIES");
        editor.apply();
    }

}
