package fr.galnetra.galnetra.feedback.repository;

import fr.galnetra.galnetra.base.callbacks.RepositoryCallback;
import fr.galnetra.galnetra.base.models.FileUpload;

public interface FeedbackRepository {
    /**
     * legalCaseId and attachedFileId may be null; the implementation handles both.
     */
    void doSendFeedback(Integer legalCaseId, String feedback, String attachedFileId, RepositoryCallback<Boolean> callback);
    void doSendFile(byte[] file, RepositoryCallback<FileUpload> callback);
}
