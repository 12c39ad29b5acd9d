/*
 * OkHttp interceptor that, on each request, reads the stored cookie strings from the default
 * shared preferences. When there are any, it sets one Cookie header before passing the request on;
 * with none saved, the request goes out unchanged.
 */
package fr.galnetra.galnetra.base.network;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the cookies saved by ReceivedCookiesInterceptor with every request, in one Cookie header
 * holding the name=value part of each (as SocketService does).
 */
public class AddCookiesInterceptor implements Interceptor {

    private Context mContext;

    public AddCookiesInterceptor(Context context) {
        mContext = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Set<String> cookies = PreferenceManager.getDefaultSharedPreferences(mContext)
                .getStringSet("PREF_COOKIES", new HashSet<String>());
        if (!cookies.isEmpty()) {
            StringBuilder header = new StringBuilder();
            for (String cookie : cookies) {
                if (header.length() > 0) header.append("; ");
                // Each saved value is a whole Set-Cookie line, and only the text before its first
                // ';' is kept. For example, "sid=abc; Path=/" becomes "sid=abc".
                header.append(cookie.split(";")[0].trim());
            }
            // header() replaces any Cookie header the request already carried.
            request = request.newBuilder().header("Cookie", header.toString()).build();
        }
        return chain.proceed(request);
    }
}
