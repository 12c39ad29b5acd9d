// Stand-in for AppUpdater (com.github.javiersantos.appupdater): checks a store for a newer
// version. No store can be reached here, so start() finds no update, logs it and shows nothing;
// the dialog settings are therefore never used.
package com.github.javiersantos.appupdater;

import android.content.Context;
import android.util.Log;

import com.github.javiersantos.appupdater.enums.UpdateFrom;

public class AppUpdater {

    private final Context mContext;
    private UpdateFrom mUpdateFrom;

    public AppUpdater(Context context) {
        mContext = context;
    }

    public AppUpdater setTitleOnUpdateAvailable(String title) {
        return this;
    }

    public AppUpdater setContentOnUpdateAvailable(String content) {
        return this;
    }

    public AppUpdater setUpdateFrom(UpdateFrom updateFrom) {
        mUpdateFrom = updateFrom;
        return this;
    }

    public AppUpdater setButtonDismiss(String text) {
        return this;
    }

    public AppUpdater setButtonDoNotShowAgain(String text) {
        return this;
    }

    public AppUpdater setCancelable(Boolean isCancelable) {
        return this;
    }

    public void start() {
        Log.i("AppUpdater", "No update for " + mContext.getPackageName() + ": " + mUpdateFrom + " cannot be reached");
    }
}
