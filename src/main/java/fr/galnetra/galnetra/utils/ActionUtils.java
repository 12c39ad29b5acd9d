/*
 * Helpers for Action lists: an icon lookup by action label, and membership tests that compare
 * actions by interlocutor, general type, creation day, or all three together. Days are compared as
 * dd/MM/yyyy strings from DateFormat.getNumberDate, so two actions on the same calendar day match
 * whatever their times.
 */
package fr.galnetra.galnetra.utils;

import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.base.models.Action;

import java.util.List;

/**
 * Various utils for Action lists.
 */
public class ActionUtils {

    /**
     * Maps an exact action label to its drawable id; null and any other label, including one that
     * differs only in case or accents, return null, so callers must handle a missing icon.
     */
    public static Integer getActionLogo(String action) {
        if (action != null) {
            switch (action) {
                case "Rendez-vous":
                    return R.drawable.ic_activites_priserdv;
                case "Edition du formulaire":
                    return R.drawable.ic_activites_editionformulaire;
                case "Interlocuteurs":
                    return R.drawable.activites_interlocuteurs;
                case "Contrat":
                    return R.drawable.ic_signature;
                case "Envoi de documents":
                    return R.drawable.ic_activites_envoidoc;
                case "Edition du contrat":
                    return R.drawable.ic_activites_editioncontrat;
            }
        }

        return null;
    }

    public static boolean containsInterlocutor(List<Action> actions, Action action) {
        for (Action a : actions) {
            // equals is called on the list element's id, so an element with a null interlocutor id
            // throws, while a null id in the argument simply never matches.
            if (a.getInterlocutorId().equals(action.getInterlocutorId())) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsGeneralType(List<Action> actions, Action action) {
        for (Action a : actions) {
            if (a.getTypeGeneral().equals(action.getTypeGeneral())) {
                return true;
            }
        }
        return false;
    }

    public static boolean containsDate(List<Action> actions, Action action) {
        // The reference day is formatted once before the loop, and each element's creation time is
        // formatted the same way so the strings can be compared.
        String referenceDate = DateFormat.getNumberDate(action.getCreationTime());

        for (Action a : actions) {
            String currentDate = DateFormat.getNumberDate(a.getCreationTime());
            if (currentDate.equals(referenceDate)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first index whose element matches the action on interlocutor id, general type
     * and creation day together, or null when none does. Example: an action from the same day and
     * interlocutor but with another general type is skipped.
     */
    public static Integer indexOfAction(List<Action> actions, Action action) {
        String referenceDate = DateFormat.getNumberDate(action.getCreationTime());

        for (int i = 0; i < actions.size(); i++) {
            String currentDate = DateFormat.getNumberDate(actions.get(i).getCreationTime());
            if (
                actions.get(i).getInterlocutorId().equals(action.getInterlocutorId()) &&
                actions.get(i).getTypeGeneral().equals(action.getTypeGeneral()) &&
                currentDate.equals(referenceDate)
            ) {
                return i;
            }
        }

        return null;
    }
}
