package fr.galnetra.galnetra.utils;

import android.content.res.Resources;

/**
 * The application's Resources from API 26 on (see GalneTra.getResources): the same assets,
 * metrics and configuration as the ones it wraps, so every resource reads as before.
 */
public class ResourcesForSupportFirebaseNotificationsOnAndroid8 extends Resources {

    public ResourcesForSupportFirebaseNotificationsOnAndroid8(Resources resources) {
        super(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration());
    }
}
