package fr.galnetra.galnetra.base.models;

/**
 * Body that registers the device's push token: {"token": "..."}.
 */
public class DeviceToken {

    private String token;

    public DeviceToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
