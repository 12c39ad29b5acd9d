package fr.galnetra.galnetra.base.models;

/**
 * Answer to a file upload. The id is a String, like FileInformation.id.
 */
public class FileUpload {

    private String id;

    public String getId() {
        return id;
    }
}
