/*
 * Keeps one socket.io connection per namespace in the fixed list, all sharing the single Manager
 * built by initBaseSocket, so the namespaces run over one websocket. joinNsp must be called before
 * anything else. It reloads the stored cookies into a shared list, builds the manager, then opens
 * each namespace that is not already open. Each opened socket's transport then sends that list as
 * its Cookie header. Callers attach listeners with on and remove them per event. disconnect strips
 * all listeners and closes every socket, leaving the namespace key mapped to null so a later
 * joinNsp reopens it.
 */
package fr.galnetra.galnetra.base.services;

import android.content.Context;
import android.preference.PreferenceManager;

import fr.galnetra.galnetra.BuildConfig;

import io.socket.client.IO;
import io.socket.client.Manager;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import io.socket.engineio.client.Transport;

import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLContext;

public class SocketService {
    /**
     * Created on the first getInstance call and reused for the life of the process.
     */
    private static SocketService mInstance = null;
    /**
     * A null value and a missing key both mean the namespace is closed, which is all connect
     * checks before opening it.
     */
    private HashMap<String, Socket> mSockets = new HashMap<>();
    private Manager socketManager;
    /**
     * Same list object is handed to every transport as its Cookie header, so loadCookies refills
     * it in place rather than replacing it.
     */
    private List<String> cookieHeaderValues = new ArrayList<>();
    public static final List<String> _namespaces = new ArrayList<>();

    // Creation de la liste des namespaces disponible sur le service ws
    static {
        _namespaces.add("messages");
        _namespaces.add("channels");
        _namespaces.add("form");
        _namespaces.add("notifications");
        _namespaces.add("informations");
        _namespaces.add("signatures");
    }

    public static SocketService getInstance() {

        if(mInstance == null)
        {
            mInstance = new SocketService();
        }

        return mInstance;
    }

    private void connect(final String nsp) {
        if(mSockets.get(nsp) == null)
        {
            // Joining only the namespaces that were closed means a second joinNsp leaves already
            // open sockets on the previous manager.
            Socket mSocket = new Socket(socketManager, "/" + nsp);

            // mSocket.io() is the shared manager, so every connected namespace adds its own
            // transport listener there; each one sets the same header list.
            mSocket.io().on(io.socket.engineio.client.Socket.EVENT_TRANSPORT, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    Transport transport = (Transport)args[0];

                    // On lie le cookie de l'application avec la requête socket . en ajoutant le header cookie
                    transport.on(Transport.EVENT_REQUEST_HEADERS, new Emitter.Listener() {
                        @Override
                        public void call(Object... args) {
                            // Replaces any Cookie header with the entries built by loadCookies.
                            Map<String, List<String>> headers = (Map<String, List<String>>)args[0];
                            // modification des headers
                            headers.put("Cookie", cookieHeaderValues);
                        }
                    });
                }
            });

            mSocket.connect();

            mSockets.put(nsp, mSocket);
        }
    }

    public void on(String nsp, String event, Emitter.Listener callback){
        Socket socket = mSockets.get(nsp);
        if(socket != null){
            socket.on(event, callback);
        }
    }

    private void off(String nsp){
        Socket socket = mSockets.get(nsp);
        if(socket != null){
            socket.off();
        }
    }

    public void disconnectListener(String nsp, String event){
        Socket socket = mSockets.get(nsp);
        if(socket != null){
            socket.off(event);
        }
    }

    /**
     * Walks the fixed namespace list, so a socket stored under any other key would not be closed
     * here.
     */
    public void disconnect(){
        for(String nsp : _namespaces){
            off(nsp);
            if(mSockets.get(nsp) != null){
                mSockets.get(nsp).close();
                mSockets.remove(nsp);
                // Putting null back keeps the key while marking it closed, which connect treats as
                // free to reopen.
                mSockets.put(nsp, null);
            }
        }
    }

    public void joinNsp() {
        loadCookies();
        initBaseSocket();
        for(String nsp : _namespaces){
            connect(nsp);
        }
    }

    private void initBaseSocket(){
        try {
            SSLContext mySSLContext = SSLContext.getInstance("TLS");
            IO.Options opts = new IO.Options();

            // Contexte TLS avec les gestionnaires de confiance par défaut
            mySSLContext.init(null, null, null);

            // Sets the process-wide default used by later IO sockets, not just this manager.
            IO.setDefaultSSLContext(mySSLContext);

            // Transport limité au websocket
            opts.secure = true;
            opts.transports = new String[]{"websocket"};
            opts.sslContext = mySSLContext;

            // Init de la connection vers le service websocket
            socketManager = IO.socket(BuildConfig.WEBSOCKET_URL, opts).io();
        } catch (NoSuchAlgorithmException | KeyManagementException | URISyntaxException e) {
            // On failure socketManager keeps its previous value, null on the first call, and
            // connect still runs with it.
            e.printStackTrace();
        }
    }

    private void loadCookies() {
        Context ctx = AppService.getInstance().getApplicationContext();
        Set<String> storedCookies = PreferenceManager.getDefaultSharedPreferences(ctx).getStringSet("PREF_COOKIES", new HashSet<String>());
        String[] cookieParts;
        cookieHeaderValues.clear();
        for(String s : storedCookies ){
            cookieParts = s.split(";");
            // Keeps only the name=value part of each stored cookie. For example "sid=abc; Path=/;
            // HttpOnly" becomes "sid=abc; ".
            cookieHeaderValues.add(cookieParts[0] + "; ");
        }
    }
}
