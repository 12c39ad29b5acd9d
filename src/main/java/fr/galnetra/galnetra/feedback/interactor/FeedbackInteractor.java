/*
 * Checks the feedback text, then chains two repository calls, each answered through a callback,
 * and reports a single outcome to the output given by setOutput. init must run before
 * sendFeedback, because it creates the repository that both calls use. A failure of either call
 * ends the chain with presentFeedbackError. Only the second call's success reaches
 * presentFeedbackResponse.
 */
package fr.galnetra.galnetra.feedback.interactor;

import fr.galnetra.galnetra.base.Observable.ObservableListener;
import fr.galnetra.galnetra.base.VIP.GalneTraInteractor;
import fr.galnetra.galnetra.base.callbacks.RepositoryCallback;
import fr.galnetra.galnetra.base.models.FileUpload;
import fr.galnetra.galnetra.base.models.LegalCase.LegalCase;
import fr.galnetra.galnetra.base.services.LegalCaseService;
import fr.galnetra.galnetra.feedback.FeedbackViewOutput;
import fr.galnetra.galnetra.feedback.repository.FeedbackRepository;
import fr.galnetra.galnetra.feedback.repository.FeedbackRepositoryImpl;
import fr.galnetra.galnetra.utils.ApiError;
import fr.galnetra.galnetra.utils.ErrorUtils;

/**
 * Uploads the screenshot, then posts the text with the uploaded file id and the current case id.
 */
public class FeedbackInteractor extends ObservableListener implements FeedbackViewOutput, GalneTraInteractor<FeedbackInteractorOutput> {

    private FeedbackInteractorOutput output;
    private FeedbackRepository mRepository;

    @Override
    public void init() {
        mRepository = new FeedbackRepositoryImpl();
    }

    @Override
    public void setOutput(FeedbackInteractorOutput output) {
        this.output = output;
    }

    @Override
    public void sendFeedback(String feedback, byte[] screenshot) {
        // Whitespace-only text counts as empty: "   " trims to "", so the error is shown and no
        // upload starts.
        if (feedback.trim().isEmpty()) {
            output.presentFeedbackError(new ErrorUtils(ErrorUtils.ERR_CODES.EMPTY_COMMENT));
            return;
        }
        mRepository.doSendFile(screenshot, new RepositoryCallback<FileUpload>() {
            @Override
            public void onSuccess(FileUpload upload) {
                // The current case is read only after the upload succeeds, not when sendFeedback
                // is called. With no case, the feedback is posted with a null case id.
                LegalCase legalCase = LegalCaseService.getInstance().getCurrentLegalCase().getObject();
                Integer legalCaseId = legalCase != null ? legalCase.getId() : null;
                mRepository.doSendFeedback(legalCaseId, feedback, upload.getId(), new RepositoryCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isSent) {
                        output.presentFeedbackResponse();
                    }

                    @Override
                    public void onFailure(ApiError error) {
                        output.presentFeedbackError(new ErrorUtils(error.getCode(), error.getMessage()));
                    }
                });
            }

            @Override
            public void onFailure(ApiError error) {
                // An upload failure stops the chain here, so the text is never posted.
                output.presentFeedbackError(new ErrorUtils(error.getCode(), error.getMessage()));
            }
        });
    }
}
