package fr.galnetra.galnetra.legalcases;

/**
 * Actions the legal cases screen sends out: reload the cases, select one.
 */
public interface LegalCasesViewOutput {

    /**
     * Requests the list of legal cases
     */
    void requestLegalCases();

    /**
     * Sets the legal case selected by the user
     * @param id id of case selected
     */
    void setCurrentLegalCase(Integer id);
}
