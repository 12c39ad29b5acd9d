package fr.galnetra.galnetra.action.presenter;

import fr.galnetra.galnetra.action.models.ActionsViewModel;
import fr.galnetra.galnetra.base.view.View;

import java.util.List;

public interface ActionPresenterOutput extends View {

    /**
     * Affiche la liste des actions.
     * @param viewModelList : Modéles prêts à l"emploi
     */
    void displayActions(List<ActionsViewModel> viewModelList);

    void presentFailure();
}
