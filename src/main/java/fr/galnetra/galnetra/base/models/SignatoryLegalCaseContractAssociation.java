/*
 * Holds the interlocutor behind a signatory's legal case contract link, both as an id and as the
 * full Interlocutor object. The two are set separately and are not kept in step.
 */
package fr.galnetra.galnetra.base.models;

public class SignatoryLegalCaseContractAssociation {

    private Integer interlocutorId;
    private Interlocutor interlocutor;

    public Integer getInterlocutorId() {
        return interlocutorId;
    }

    public void setInterlocutorId(Integer interlocutorId) {
        this.interlocutorId = interlocutorId;
    }

    public Interlocutor getInterlocutor() {
        return interlocutor;
    }

    public void setInterlocutor(Interlocutor interlocutor) {
        this.interlocutor = interlocutor;
    }
}
