/*
 * OkHttp interceptor that acts after the response has arrived. It merges every Set-Cookie header
 * of the response into the stored cookie set, then returns the response untouched.
 */
package fr.galnetra.galnetra.base.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Keeps the session: every Set-Cookie value of a response is saved in the "PREF_COOKIES" set,
 * replacing a saved cookie of the same name.
 */
public class ReceivedCookiesInterceptor implements Interceptor {

    private Context mContext;

    public ReceivedCookiesInterceptor(Context context) {
        mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());

        if (!response.headers("Set-Cookie").isEmpty()) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
            // The saved set is copied because the set returned by getStringSet must not be
            // modified in place.
            Set<String> cookies = new HashSet<>(prefs.getStringSet("PREF_COOKIES", new HashSet<String>()));
            for (String header : response.headers("Set-Cookie")) {
                // The name key keeps the '='. For example, "sid=abc; Path=/" gives "sid=", which
                // does not also match a saved cookie named "sidx".
                String name = header.split("=")[0] + "=";
                Iterator<String> iterator = cookies.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().startsWith(name)) iterator.remove();
                }
                cookies.add(header);
            }
            // apply() writes asynchronously, but the next request already reads the updated set
            // from the in-memory preferences.
            prefs.edit().putStringSet("PREF_COOKIES", cookies).apply();
        }

        return response;
    }
}
