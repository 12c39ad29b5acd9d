package fr.galnetra.galnetra.utils;

/**
 * Manages the error returned by the server regarding its code and its message.
 */
public class ApiError {

    /**
     * Code and message are stored exactly as received from the server.
     */
    private int mCode;
    private String mMessage;

    public ApiError(int code, String message) {
        this.mCode = code;
        this.mMessage = message;
    }

    public int getCode() {
        return mCode;
    }

    public String getMessage() {
        return mMessage;
    }
}
