/*
 * Checks how ActionPresenter groups actions into Activity-tab rows without starting the app. Each
 * test builds actions, runs presentActions against one fixed case, and compares the rows that a
 * proxy output captured. The case has interlocutors 11 and 12, so any other id shows the
 * deleted-interlocutor label.
 */
package fr.galnetra.galnetra.action;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import fr.galnetra.galnetra.action.models.ActionsViewModel;
import fr.galnetra.galnetra.action.presenter.ActionPresenter;
import fr.galnetra.galnetra.action.presenter.ActionPresenterOutput;
import fr.galnetra.galnetra.base.models.Action;
import fr.galnetra.galnetra.base.models.DataBase.DataBaseLegalCase;
import fr.galnetra.galnetra.base.models.LegalCase.LegalCase;

public class ActionPresenterTest {

    /**
     * Written with single quotes and turned into JSON by replacing each ' with " before parsing.
     */
    private static final String CASE = "{'id':1,'type':'SALE_OLD_PROPERTY','interlocutors':["
            + "{'id':11,'type':'NOTARY','user':{'firstname':'Claire','lastname':'Martin'}},"
            + "{'id':12,'type':'BUYER','user':{'firstname':'Paul','lastname':'Durand'}}]}";

    /**
     * Builds one action from a compact spec. The time spec is a one-digit day plus an hour, so "1
     * 09:00" becomes the timestamp "2024-03-01 09:00:00". A two-digit day would not fit this
     * prefix.
     */
    private static Action action(int interlocutorId, String type, String time, String description) {
        Action action = new Action();
        action.setInterlocutorId(interlocutorId);
        action.setTypeGeneral(type);
        // FORM gets the form label. Any other type gets the documents label.
        action.setTypeGeneralLabel(type.equals("FORM") ? "Edition du formulaire" : "Envoi de documents");
        action.setCreationTime(Timestamp.valueOf("2024-03-0" + time + ":00"));
        action.setTypeSpecificDescription(description);
        return action;
    }

    /** The rows the Activity tab shows for these actions, one "who | what | day | details" each. */
    private static List<String> rows(Action... actions) throws Exception {
        List<ActionsViewModel> shown = new ArrayList<>();
        ActionPresenter presenter = new ActionPresenter();
        // A dynamic proxy implements the output interface. It records only the list passed to
        // displayActions and returns null for every call.
        presenter.setOutput((ActionPresenterOutput) Proxy.newProxyInstance(ActionPresenterTest.class.getClassLoader(),
                new Class[]{ActionPresenterOutput.class}, (proxy, method, args) -> {
                    if (method.getName().equals("displayActions")) shown.addAll((List<ActionsViewModel>) args[0]);
                    return null;
                }));
        // Ignores JSON members that DataBaseLegalCase lacks, so the short case text parses.
        ObjectMapper json = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        presenter.presentActions(Arrays.asList(actions),
                LegalCase.createLegalCase(json.readValue(CASE.replace('\'', '"'), DataBaseLegalCase.class)));
        // Row text joins interlocutor, title, date and content with " | ", so one string shows the
        // whole row.
        return shown.stream().map(a -> a.getInterlocutor() + " | " + a.getTitle() + " | " + a.getDate() + " | " + a.getContent())
                .collect(Collectors.toList());
    }

    @Test
    public void sameInterlocutorTypeAndDayMakeOneRowWithEachDetailOnce() throws Exception {
        // All three actions share interlocutor 11, FORM and 1 March, so they form one row. Their
        // details are joined by a blank line, and the repeated "Prix de vente" appears only once.
        assertEquals(Arrays.asList("Claire Martin | Edition du formulaire | 01/03/2024 | Description du bien\n\nPrix de vente"),
                rows(action(11, "FORM", "1 09:00", "Description du bien"),
                        action(11, "FORM", "1 17:00", "Prix de vente"),
                        action(11, "FORM", "1 18:00", "Prix de vente")));
    }

    @Test
    public void anotherInterlocutorTypeOrDayMakesItsOwnRow() throws Exception {
        // Each action differs from the first in exactly one trait: interlocutor 99, DOCUMENTS, or
        // day 2. Each therefore gets its own row, in input order.
        assertEquals(Arrays.asList(
                "Claire Martin | Edition du formulaire | 01/03/2024 | Description du bien",
                "Interlocuteur supprimé | Edition du formulaire | 01/03/2024 | Plan ajouté",
                "Claire Martin | Envoi de documents | 01/03/2024 | Diagnostics envoyés",
                "Claire Martin | Edition du formulaire | 02/03/2024 | Prix de vente"),
                rows(action(11, "FORM", "1 09:00", "Description du bien"),
                        action(99, "FORM", "1 10:00", "Plan ajouté"),
                        action(11, "DOCUMENTS", "1 11:00", "Diagnostics envoyés"),
                        action(11, "FORM", "2 09:00", "Prix de vente")));
    }

    @Test
    public void anActionMatchingDifferentRowsOnEachTraitKeepsItsOwnRow() throws Exception {
        // The third action shares interlocutor 11 with row one and type and day with row two, but
        // matches neither row on all three traits, so it starts a third row.
        assertEquals(Arrays.asList(
                "Claire Martin | Edition du formulaire | 01/03/2024 | Description du bien",
                "Paul Durand | Envoi de documents | 02/03/2024 | Pièce d'identité",
                "Claire Martin | Envoi de documents | 02/03/2024 | Diagnostics envoyés"),
                rows(action(11, "FORM", "1 09:00", "Description du bien"),
                        action(12, "DOCUMENTS", "2 09:00", "Pièce d'identité"),
                        action(11, "DOCUMENTS", "2 10:00", "Diagnostics envoyés")));
    }
}
