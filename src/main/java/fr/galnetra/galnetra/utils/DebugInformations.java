/*
 * Builds an HTML fragment describing the device and the app for debug output: device model, SDK
 * level, app version code and screen size in density-independent units. Each entry starts with a
 * br tag, so the text can be appended to an existing HTML body.
 */
package fr.galnetra.galnetra.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import com.jaredrummler.android.device.DeviceName;

import fr.galnetra.galnetra.base.services.AppService;

public class DebugInformations {

    public String getDebugInfos() {
        Context context = AppService.getInstance().getApplicationContext();
        PackageInfo pinfo = null;
        // This bare heading is what is returned when the package lookup fails.
        String debugText = "<br /><br />Device informations :";

        try {
            pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Pixels divided by density give dp; for example, 1920 pixels at density 3.0 give
            // 640.0.
            float height = dm.heightPixels / dm.density;
            float width = dm.widthPixels / dm.density;

            debugText = "<br /><br />Device informations :" +
                    "<br />Device model : " + DeviceName.getDeviceName() +
                    "<br />SDK version : " + Build.VERSION.SDK_INT +
                    "<br />App version : " + pinfo.versionCode +
                    "<br />Screen size : " + width + "/" + height;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return debugText;
    }
}
