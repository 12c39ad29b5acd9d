/*
 * Drives the visitors tab of a case: inviting, re-inviting, removing visitors, and sending visitor
 * or general reports. Helpers find visitor rows by displayed name and act on the latest alert
 * dialog (the popin) by its title and positive button. Actions then wait for a row to appear or
 * vanish, or for a popin title, before asserting the request the backend received.
 * PropertyReportTest reuses the public helpers.
 */
package fr.galnetra.galnetra.postVisit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import fr.galnetra.galnetra.AppTestCase;
import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.base.models.Tab;
import fr.galnetra.galnetra.mainActivity.MainActivityView;

import java.time.Duration;

public class PostVisitTest extends AppTestCase {

    static ActivityController<MainActivityView> openVisitors(String caseTitle) throws Exception {
        return openCase(caseTitle, Tab.View.POST_VISIT.value);
    }

    /** The visitor row showing that name; null if absent (or while the tabs are rebuilt). */
    static View row(MainActivityView main, String name) {
        // The list can be missing while the tabs are rebuilt, so the loop checks for null before
        // each pass and the method returns null instead of throwing.
        RecyclerView list = main.findViewById(R.id.visitorsRecyclerView);
        for (int i = 0; list != null && i < list.getChildCount(); i++)
            if (((TextView) list.getChildAt(i).findViewById(R.id.visitorListItemName)).getText().toString().equals(name))
                return list.getChildAt(i);
        return null;
    }

    public static View waitForRow(MainActivityView main, String name) throws InterruptedException {
        // The row is looked up again after the wait instead of being captured inside the
        // condition, and the view found after the wait is returned.
        waitFor(name, () -> row(main, name) != null);
        return row(main, name);
    }

    private static void invite(MainActivityView main, String first, String last, String email) {
        main.findViewById(R.id.postVisitInviteVisitorButton).performClick();
        // The invite button opens a dialog, and the latest dialog is taken to be that form.
        AlertDialog dialog = popin();
        ((TextView) dialog.findViewById(R.id.firstnameInput)).setText(first);
        ((TextView) dialog.findViewById(R.id.lastnameInput)).setText(last);
        ((TextView) dialog.findViewById(R.id.emailInput)).setText(email);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    public static AlertDialog popin() {
        // Relies on the latest shown dialog being the one on screen; a previous popin is returned
        // until a new one appears.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    public static String popinTitle() {
        // Returns "" when no dialog has been shown yet, so waits that compare titles stay false
        // instead of failing.
        return popin() == null ? "" : ((TextView) popin().findViewById(R.id.simplePopinTitle)).getText().toString();
    }

    /** Taps the positive button of the popin on screen, once it has that title. */
    static void confirm(String title) {
        assertEquals(title, popinTitle());
        popin().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the button click posted, so the next step sees its
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row's remove button, confirms, and waits until the row is gone. */
    private static void remove(MainActivityView main, String name) throws InterruptedException {
        // The row must exist when this is called; callers wait for it first.
        row(main, name).findViewById(R.id.visitorListItemRemoveVisitor).performClick();
        confirm("Confirmer la suppression");
        waitFor("removed", () -> row(main, name) == null);
    }

    @Test
    public void invitedVisitorIsSentAndListedFirstNameFirst() throws Exception {
        MainActivityView main = openVisitors(LYON).get();
        waitForRow(main, "Sophie Leroy");
        assertTrue(row(main, "Marc Petit") != null);

        // An address ending in "@" is rejected with the invalid-email toast, which is checked
        // before the valid invitation is sent.
        invite(main, "Jean", "Dupont", "jean.dupont@");
        waitFor("error", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Erreur: l'adresse email saisie n'est pas valide.", ShadowToast.getTextOfLatestToast());

        invite(main, "Jean", "Dupont", "jean.dupont@exemple.fr");
        waitForRow(main, "Jean Dupont");
        // Only the start of the body is matched, which checks that first and last names were sent
        // in those fields.
        assertTrue(received("POST /legal-cases/1/post-visit/visitors {\"firstname\":\"Jean\",\"lastname\":\"Dupont\""));
    }

    @Test
    public void visitorSpaceReinvitedAndVisitorRemoved() throws Exception {
        MainActivityView main = openVisitors(LYON).get();
        // Tapping the row's layout expands it, which exposes the invitation and report buttons
        // used next.
        waitForRow(main, "Sophie Leroy").findViewById(R.id.visitorListItemLinearLayout).performClick();
        row(main, "Sophie Leroy").findViewById(R.id.visitorListItemSendVisitorInvitation).performClick();
        confirm("Invitation à l'espace visiteur");
        // The confirmation popin is replaced by one titled for the visitor space once the
        // invitation has been sent.
        waitFor("invitation sent", () -> popinTitle().equals("Espace visiteur"));
        assertTrue(received("POST /legal-cases/1/post-visit/visitors/1/invitation "));

        remove(main, "Marc Petit");
        // Removing visitor 2 is sent as a POST on that visitor's path.
        assertTrue(received("POST /legal-cases/1/post-visit/visitors/2 "));
    }

    @Test
    public void visitorAndGeneralReportsAreSent() throws Exception {
        MainActivityView main = openVisitors(LYON).get();
        View sophie = waitForRow(main, "Sophie Leroy");
        // The row view is kept in a variable, because the expanded row's buttons are tapped on the
        // same view.
        sophie.findViewById(R.id.visitorListItemLinearLayout).performClick();
        sophie.findViewById(R.id.visitorListItemSendVisitorReport).performClick();
        confirm("Envoi du compte-rendu");
        waitFor("report sent", () -> popinTitle().equals("Compte-rendu"));
        assertTrue(received("POST /legal-cases/1/post-visit/reports {\"visitor\":{\"id\":1}}"));

        // the report buttons ignore taps for 2 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.findViewById(R.id.sendGeneralReportButton).performClick();
        confirm("Information");
        waitFor("general report sent", () -> popinTitle().equals("Compte-rendu"));
        // A general report is sent with an empty visitor object, unlike the visitor report, which
        // names visitor 1.
        assertTrue(received("POST /legal-cases/1/post-visit/reports {\"visitor\":{}}"));
    }

    @Test
    public void generalReportAsksTheSellersEmailWhenTheCaseHasNoSeller() throws Exception {
        // The Bordeaux case has no seller, so the general report goes through an extra popin that
        // asks for an e-mail.
        MainActivityView main = openVisitors("Appartement 3 cours Victor Hugo, Bordeaux").get();
        waitForRow(main, "Luc Moreau");
        main.findViewById(R.id.sendGeneralReportButton).performClick();
        confirm("Information");
        // The e-mail field is taken to be the last child of the popin's layout.
        LinearLayout question = popin().findViewById(R.id.simplePopinLinearLayout);
        ((EditText) question.getChildAt(question.getChildCount() - 1)).setText("vendeur@exemple.fr");
        confirm("Aucun vendeur");
        waitFor("report sent", () -> popinTitle().equals("Compte-rendu"));
        // The typed address is sent as the report's e-mail field, under case 4.
        assertTrue(received("POST /legal-cases/4/post-visit/reports {\"email\":\"vendeur@exemple.fr\""));
    }

    @Test
    public void generalReportCannotBeSentOnceTheOnlyVisitorWithAReportIsRemoved() throws Exception {
        MainActivityView main = openVisitors(LYON).get();
        waitForRow(main, "Sophie Leroy").findViewById(R.id.visitorListItemLinearLayout).performClick();
        // In the Lyon case, removing this visitor leaves no visitor with a report, so sending is
        // refused locally with the "Envoi impossible" popin.
        remove(main, "Sophie Leroy");
        main.findViewById(R.id.sendGeneralReportButton).performClick();
        assertEquals("Envoi impossible", popinTitle());
    }

    @Test
    public void removeWorksOnARowExpandedThenCollapsedAgain() throws Exception {
        // Expanding then collapsing the row must leave its remove button working.
        MainActivityView main = openVisitors(LYON).get();
        View sophie = waitForRow(main, "Sophie Leroy").findViewById(R.id.visitorListItemLinearLayout);
        sophie.performClick();
        sophie.performClick();
        remove(main, "Sophie Leroy");
    }

    @Test
    public void aRemovalTheServerRefusesKeepsTheVisitor() throws Exception {
        MainActivityView main = openVisitors(LYON).get();
        waitForRow(main, "Marc Petit");
        server.reset(); // the backend restarts and forgets the session
        // After the backend forgets the session, the confirmed removal fails with the loading
        // error toast, and the row must still be listed.
        row(main, "Marc Petit").findViewById(R.id.visitorListItemRemoveVisitor).performClick();
        confirm("Confirmer la suppression");
        waitFor("error", () -> ShadowToast.getLatestToast() != null);
        assertEquals("Erreur: impossible de récupérer les données, veuillez réessayer.", ShadowToast.getTextOfLatestToast());
        assertTrue(row(main, "Marc Petit") != null);
    }
}
