package fr.galnetra.galnetra;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "fr.galnetra.galnetra";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 14;
  public static final String VERSION_NAME = "2.6.1";
  public static final String API_URL = System.getProperty("galnetra.apiUrl", "https://api.legal-app.example/");
  public static final String WEBSOCKET_URL = System.getProperty("galnetra.websocketUrl", "https://api.legal-app.example");
}
