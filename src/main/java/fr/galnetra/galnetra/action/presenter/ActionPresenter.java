package fr.galnetra.galnetra.action.presenter;

import fr.galnetra.galnetra.action.interactor.ActionInteractorOutput;
import fr.galnetra.galnetra.action.models.ActionsViewModel;
import fr.galnetra.galnetra.base.VIP.GalneTraPresenter;
import fr.galnetra.galnetra.base.models.Action;
import fr.galnetra.galnetra.base.models.Interlocutor;
import fr.galnetra.galnetra.base.models.LegalCase.LegalCase;
import fr.galnetra.galnetra.utils.ActionUtils;
import fr.galnetra.galnetra.utils.DateFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActionPresenter implements ActionInteractorOutput, GalneTraPresenter<ActionPresenterOutput> {

    // <editor-fold name="Attributs">

    private ActionPresenterOutput output;

    // </editor-fold>

    // <editor-fold name="Configurable implementation">

    @Override
    public void setOutput(ActionPresenterOutput output) {
        this.output = output;
    }


    // </editor-fold>


    // <editor-fold name="ActionInteractorOutput implementation">

    /**
     * Formate les actions pour que leurs infos soient prêtes à la consommation
     * Puis appelle la méthode pour qu'elles soient affichées par la Vue.
     * @param actions : Liste des actions à présenter
     * @param legalCase : Le case concerné
     */
    @Override
    public void presentActions(List<Action> actions, LegalCase legalCase) {

        List<ActionsViewModel> vModels = new ArrayList<>();
        List<Action> newActions = getCleanedList(actions);
        HashMap<Integer, Interlocutor> interlocutorsMap = legalCase.getInterlocutorsMap();

        //Boucle sur les actions
        for (Action action: newActions) {
            //Récupération de l'interlocuteur de l'action
            Interlocutor interlocutor = interlocutorsMap.get(action.getInterlocutorId());
            String userName;
            if (interlocutor != null && interlocutor.getUser() != null) {
                userName = interlocutor.getUser().getFullName();
            } else {
                userName = "Interlocuteur supprimé";
            }
            String actionType = action.getTypeGeneralLabel();
            String date = DateFormat.getNumberDate(action.getCreationTime());
            String specificDescription = action.getTypeSpecificDescription();

            Integer actionLogo = ActionUtils.getActionLogo(action.getTypeGeneralLabel());

            ActionsViewModel viewModel = new ActionsViewModel(userName, actionType, date, specificDescription, actionLogo);
            vModels.add(viewModel);
        }
        //appel de la méthode d'affichage de la liste par la vue
        this.output.displayActions(vModels);
    }

    /**
     * Demande à la vue de représenter l'erreur.
     */
    @Override
    public void presentFailure() {
        output.presentFailure();
    }

    // </editor-fold>

    // <editor-fold name="containsX methods">

    /**
     * Teste si l'action mérite d'être concaténée avec une autre déja dans la liste.
     * Si oui elle retourne true.
     * @param actions : Liste des actions
     * @param action : L'action à comparer
     * @return true si l'action doit être concaténée
     */
    private boolean shouldConcatenate(List<Action> actions, Action action) {
        return !actions.isEmpty()
                && ActionUtils.containsInterlocutor(actions, action)
                && ActionUtils.containsGeneralType(actions, action)
                && ActionUtils.containsDate(actions, action);
    }

    /**
     * Supprime les doublons sur les actions
     * @param actions : Liste des actions.
     * @return La liste des actions concaténées
     */
    private ArrayList<Action> getCleanedList(List<Action> actions) {
        ArrayList<Action> newActions = new ArrayList<>();
        for (Action action: actions) {
            //on concatène une action si elle respecte les mêmes critères qu'une autre
            //déja présente dans la liste à retourner
            if (!newActions.isEmpty() && shouldConcatenate(newActions, action)) {
                Integer indexAction = ActionUtils.indexOfAction(newActions, action);
                if (indexAction != null) {
                    String specificDescription = newActions.get(indexAction).getTypeSpecificDescription();
                    if (!specificDescription.contains(action.getTypeSpecificDescription())) {
                        specificDescription = specificDescription + "\n\n" + action.getTypeSpecificDescription();
                        newActions.get(indexAction).setTypeSpecificDescription(specificDescription);
                    }
                } else {
                    newActions.add(action);
                }
            } else {
                newActions.add(action);
            }
        }
        return newActions;
    }


    // </editor-fold>

}
