/*
 * Holds one link between an electronic signature, referenced by signatureId, and the thing it
 * belongs to. The type enum names which of four nested holders applies: a legal case form
 * document, a legal case contract, a user, or an organization document. Each holder carries only
 * the ids that identify its target. All members are plain getters and setters on nullable wrapper
 * types, so nothing here checks that type matches the holder that is set, and an unset field reads
 * as null.
 */
package fr.galnetra.galnetra.base.models;

public class ElectronicSignatureAssociation {

    private Integer id;
    /**
     * Id of the signature this link belongs to, kept as a bare number rather than a reference to a
     * signature object.
     */
    private Integer signatureId;
    /**
     * Setting the type does not clear or check the four holder fields, so callers must keep it and
     * the filled holder in step themselves.
     */
    private Type type;
    private String uniqueId;
    private LegalCaseFormDocumentAssociation legalCaseFormDocument;
    private LegalCaseContractAssociation legalCaseContract;
    private UserAssociation user;
    private OrganizationDocumentAssociation organizationDocument;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getSignatureId() {
        return signatureId;
    }

    public void setSignatureId(Integer signatureId) {
        this.signatureId = signatureId;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public LegalCaseFormDocumentAssociation getLegalCaseFormDocument() {
        return legalCaseFormDocument;
    }

    public void setLegalCaseFormDocument(LegalCaseFormDocumentAssociation legalCaseFormDocument) {
        this.legalCaseFormDocument = legalCaseFormDocument;
    }

    public UserAssociation getUser() {
        return user;
    }

    public void setUser(UserAssociation user) {
        this.user = user;
    }

    public LegalCaseContractAssociation getLegalCaseContract() {
        return legalCaseContract;
    }

    public void setLegalCaseContract(LegalCaseContractAssociation legalCaseContract) {
        this.legalCaseContract = legalCaseContract;
    }

    public OrganizationDocumentAssociation getOrganizationDocument() {
        return organizationDocument;
    }

    public void setOrganizationDocument(OrganizationDocumentAssociation organizationDocument) {
        this.organizationDocument = organizationDocument;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * Each constant pairs with one holder field of the same name. Adding a target kind means
     * adding a constant, a nested holder class, a field and its accessors.
     */
    public enum Type {
        LEGAL_CASE_FORM_DOCUMENT,
        USER,
        LEGAL_CASE_CONTRACT,
        ORGANIZATION_DOCUMENT,
    }

    /**
     * Identifies a form document by legal case, form type, interlocutor and answer path. formType
     * and answerPath are free strings with no format enforced here.
     */
    public static class LegalCaseFormDocumentAssociation {

        private Integer legalCaseId;
        private String formType;
        private Integer interlocutorId;
        private String answerPath;

        public Integer getLegalCaseId() {
            return legalCaseId;
        }

        public void setLegalCaseId(Integer legalCaseId) {
            this.legalCaseId = legalCaseId;
        }

        public String getFormType() {
            return formType;
        }

        public void setFormType(String formType) {
            this.formType = formType;
        }

        public Integer getInterlocutorId() {
            return interlocutorId;
        }

        public void setInterlocutorId(Integer interlocutorId) {
            this.interlocutorId = interlocutorId;
        }

        public String getAnswerPath() {
            return answerPath;
        }

        public void setAnswerPath(String answerPath) {
            this.answerPath = answerPath;
        }
    }

    /**
     * The contract, user and organization holders each wrap a single id, so every kind of target
     * is reached through the same nested-object shape.
     */
    public static class LegalCaseContractAssociation {

        private Integer legalCaseId;

        public Integer getLegalCaseId() {
            return legalCaseId;
        }

        public void setLegalCaseId(Integer legalCaseId) {
            this.legalCaseId = legalCaseId;
        }
    }

    public static class UserAssociation {

        private Integer userId;

        public Integer getUserId() {
            return userId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }
    }

    public static class OrganizationDocumentAssociation {

        private Integer organizationId;

        public Integer getOrganizationId() {
            return organizationId;
        }

        public void setOrganizationId(Integer organizationId) {
            this.organizationId = organizationId;
        }
    }
}
