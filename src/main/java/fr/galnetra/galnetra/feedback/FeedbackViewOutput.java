/*
 * Contract for the view's send action: feedback text plus screenshot bytes.
 */
package fr.galnetra.galnetra.feedback;

public interface FeedbackViewOutput {

    void sendFeedback(String feedback, byte[] screenshot);

}
