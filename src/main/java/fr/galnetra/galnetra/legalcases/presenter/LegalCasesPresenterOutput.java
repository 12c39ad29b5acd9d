/*
 * View-side contract the presenter drives: a first full display with the user type, later
 * re-sorted updates of the same rows, errors, and closing with the chosen case's name.
 */
package fr.galnetra.galnetra.legalcases.presenter;

import fr.galnetra.galnetra.base.models.User;
import fr.galnetra.galnetra.base.view.View;
import fr.galnetra.galnetra.legalcases.models.LegalCaseViewModel;

import java.util.List;

public interface LegalCasesPresenterOutput extends View {
    void displayLegalCasesError(String errorMessage);
    void displayLegalCases(List<LegalCaseViewModel> legalCaseList, User.Type type);
    void updateLegalCaseList(List<LegalCaseViewModel> legalCaseList);
    void closeActivity(String legalCaseName);
}
