/*
 * Checks the case picker reached from the drawer for a professional user. The picker is started
 * for a result from the main screen and rebuilt here from that intent. The test then filters its
 * list by sale type and by search text, taps a case, and hands the result back, so the main
 * screen's title becomes the picked case. List contents are compared as one joined string of
 * names.
 */
package fr.galnetra.galnetra.legalcases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import fr.galnetra.galnetra.AppTestCase;
import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.legalcases.models.LegalCaseViewModel;
import fr.galnetra.galnetra.mainActivity.MainActivityView;

public class LegalCasesTest extends AppTestCase {

    /**
     * Joins each item's name with a trailing ';', so two items "A" and "B" give "A;B;" and an
     * empty list gives "", which lets one equals check pin both order and count.
     */
    private static String names(ListView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++)
            names.append(((LegalCaseViewModel) list.getItemAtPosition(i)).getName()).append(';');
        return names.toString();
    }

    private static View row(ListView list, int position) {
        // Passing null as the recycled view makes the adapter inflate and bind a fresh row for
        // that position, so the check does not depend on which rows are attached on screen.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void pickACaseByTypeAndNameMakesItCurrent() throws Exception {
        ActivityController<MainActivityView> main = startLoggedIn(PRO, PRO_PASSWORD, "Sélectionner un dossier");
        ListView drawer = main.get().findViewById(R.id.drawerList);
        // Tapping the first drawer entry is what starts the picker for a result; the intent is
        // read back below.
        drawer.performItemClick(null, 0, 0);
        // The main screen is paused and stopped before the picker is built, as it would be when
        // another activity covers it.
        main.pause().stop();
        LegalCasesActivityView cases = Robolectric.buildActivity(LegalCasesActivityView.class,
                shadowOf(main.get()).peekNextStartedActivityForResult().intent).setup().get();
        ListView list = cases.findViewById(R.id.listLegalCases);
        waitFor("old sales", () -> names(list).equals("Maison 12 rue des Lilas, Lyon;Appartement 3 cours Victor Hugo, Bordeaux;"));
        assertTrue(received("GET /legal-cases "));
        // The first old-sale case has unread messages and the second has none, so the unread icon
        // must be visible on one row and invisible on the other.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.unreadMsgIco).getVisibility());
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.unreadMsgIco).getVisibility());

        cases.findViewById(R.id.programTV).performClick();
        waitFor("programs", () -> names(list).equals("Programme Les Jardins;"));
        cases.findViewById(R.id.saleNewTV).performClick();
        waitFor("new builds", () -> names(list).equals("Appartement neuf, Nantes;"));
        // Going back to old sales before typing makes the search run over that list, where only
        // the Bordeaux case matches.
        cases.findViewById(R.id.saleOldTV).performClick();
        ((EditText) cases.findViewById(R.id.legalCaseActSearchBar)).setText("Bordeaux");
        waitFor("search", () -> names(list).equals("Appartement 3 cours Victor Hugo, Bordeaux;"));

        list.performItemClick(null, 0, 0);
        // The tap on the only remaining row is the choice sent back to the main screen, whose
        // title must then show it.
        returnTo(main, cases);
        TextView title = main.get().findViewById(R.id.menubarTitle);
        waitFor("picked case", () -> title.getText().toString().equals("Appartement 3 cours Victor Hugo, Bordeaux"));
    }
}
