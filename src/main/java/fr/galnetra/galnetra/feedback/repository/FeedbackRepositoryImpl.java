/*
 * Sends user feedback and screenshot uploads through a freshly created GalneTraAPI for each call
 * and relays each API outcome to the repository callback. Feedback text gets debug information
 * appended, takes its subject from a string resource and has a null case id replaced by 0 before
 * it is sent. Uploads are named from the current time.
 */
package fr.galnetra.galnetra.feedback.repository;

import android.text.format.DateFormat;

import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.base.callbacks.ApiCallback;
import fr.galnetra.galnetra.base.callbacks.RepositoryCallback;
import fr.galnetra.galnetra.base.models.Feedback;
import fr.galnetra.galnetra.base.models.FileUpload;
import fr.galnetra.galnetra.base.network.GalneTraAPI;
import fr.galnetra.galnetra.base.services.AppService;
import fr.galnetra.galnetra.utils.ApiError;
import fr.galnetra.galnetra.utils.DebugInformations;

import java.util.Date;

public class FeedbackRepositoryImpl implements FeedbackRepository {

    @Override
    public void doSendFile(byte[] file, RepositoryCallback<FileUpload> callback) {
        GalneTraAPI api = new GalneTraAPI();
        api.uploadScreenshot(file, getFileName(), new ApiCallback<FileUpload>() {
            @Override
            public void onSuccess(FileUpload upload) {
                callback.onSuccess(upload);
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onFailure(error);
            }
        });
    }

    @Override
    public void doSendFeedback(Integer legalCaseId, String feedback, String attachedFileId, RepositoryCallback<Boolean> callback) {
        GalneTraAPI api = new GalneTraAPI();
        DebugInformations debugInformations = new DebugInformations();
        // Debug information is concatenated straight after the user's text with no separator added
        // here, so whatever spacing it needs must come from getDebugInfos.
        String feedbackWithDebugInfos = feedback + debugInformations.getDebugInfos();

        Feedback feedbackModel = new Feedback();
        feedbackModel.setFeedback(feedbackWithDebugInfos);
        feedbackModel.setObject(AppService.getInstance().getApplicationContext().getString(R.string.support_mail_subject));
        if(attachedFileId!=null){
            feedbackModel.setAttachedFileId(attachedFileId);
        }
        // A null legalCaseId is sent as 0, so the request always carries a case id even when no
        // case is selected.
        if(legalCaseId!=null){
            feedbackModel.setLegalCaseId(legalCaseId);
        } else {
            feedbackModel.setLegalCaseId(0);
        }
        api.sendFeedback(feedbackModel, new ApiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isSent) {
                // Reports true to the caller whatever Boolean value the API returned, so any
                // onSuccess from the API counts as sent.
                callback.onSuccess(true);
            }

            @Override
            public void onFailure(ApiError error) {
                callback.onFailure(error);
            }
        });
    }

    private String getFileName() {
        Date now = new Date();
        // hh is the 12-hour field, so a capture at 14:05:09 appears as 02:05:09 in the name, the
        // same as one at 02:05:09 in the morning.
        CharSequence currentDate = DateFormat.format("yyyy-MM-dd_hh:mm:ss", now);
        return "Screenshot-Android-" + currentDate + ".png";
    }
}
