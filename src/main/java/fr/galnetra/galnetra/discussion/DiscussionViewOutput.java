package fr.galnetra.galnetra.discussion;

/**
 * Requests the discussion view sends to its output. requestCurrentCase must come before
 * requestMessages, which renders only once a case is known.
 */
public interface DiscussionViewOutput {
    void requestCurrentCase();
    void requestMessages();
    void sendNewMessage(CharSequence text);
    void resetCurrentChannel();
}
