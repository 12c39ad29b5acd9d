package fr.galnetra.galnetra;

import android.app.Application;
import android.content.res.Resources;
import android.os.Build;

import fr.galnetra.galnetra.utils.ResourcesForSupportFirebaseNotificationsOnAndroid8;

public class GalneTra extends Application {

    private Resources resources;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public Resources getResources() {
        // Built once and cached. From API 26 (Android O) the platform resources are wrapped;
        // older versions use them directly.
        if (resources == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                resources = new ResourcesForSupportFirebaseNotificationsOnAndroid8(super.getResources());
            } else {
                resources = super.getResources();
            }
        }
        return resources;
    }
}
