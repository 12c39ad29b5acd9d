/*
 * Unit tests of LegalCasesPresenter with no Android runtime. Cases are built from JSON through
 * Jackson and LegalCase.createLegalCase. The output is a dynamic proxy that records the list last
 * passed to displayLegalCases or updateLegalCaseList. shownCases flattens that list to text like
 * "name (non lu) progress". The tests cover leaving out canceled cases, progress per case type,
 * putting unread cases first and then the newest, and keeping the order when notifications update.
 */
package fr.galnetra.galnetra.legalcases;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import fr.galnetra.galnetra.base.models.DataBase.DataBaseLegalCase;
import fr.galnetra.galnetra.base.models.LegalCase.LegalCase;
import fr.galnetra.galnetra.base.models.Notification;
import fr.galnetra.galnetra.base.models.User;
import fr.galnetra.galnetra.legalcases.models.LegalCaseViewModel;
import fr.galnetra.galnetra.legalcases.presenter.LegalCasesPresenter;
import fr.galnetra.galnetra.legalcases.presenter.LegalCasesPresenterOutput;

public class LegalCasesPresenterTest {

    /**
     * Properties the models do not declare are skipped instead of failing, so the test JSON can
     * carry any extra fields.
     */
    private static final ObjectMapper JSON = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private final LegalCasesPresenter presenter = new LegalCasesPresenter();
    private final List<LegalCaseViewModel> shown = new ArrayList<>();

    @Before
    public void listenToTheView() {
        // Every call on the output goes through this handler. Only the two list methods are
        // recorded, and every other call returns null.
        presenter.setOutput((LegalCasesPresenterOutput) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{LegalCasesPresenterOutput.class}, (proxy, method, args) -> {
                    if (method.getName().equals("displayLegalCases") || method.getName().equals("updateLegalCaseList")) {
                        // The list is cleared first, so shown holds only the latest list and not
                        // an accumulation.
                        shown.clear();
                        shown.addAll((List<LegalCaseViewModel>) args[0]);
                    }
                    return null;
                }));
    }

    private static LegalCase legalCase(int id, String type, String status, String month, String records) throws Exception {
        // Single quotes keep the JSON readable and are turned into double quotes below, so values
        // must not contain a single quote. Every case is created on the 10th of the given month of
        // 2024, so the month alone sets the date order.
        String json = "{'id':" + id + ",'type':'" + type + "','creationTime':'2024-" + month + "-10T12:00:00.000Z','interlocutors':[],"
                + "'state':{'status':'" + status + "','summary':{'title':'Dossier " + id + "','property':{'type':'HOUSE'}}}," + records + "}";
        return LegalCase.createLegalCase(JSON.readValue(json.replace('\'', '"'), DataBaseLegalCase.class));
    }

    private static LegalCase sale(int id, String status, String month) throws Exception {
        // A sale at 50.0 progression is displayed as 40%, as the tests expect.
        return legalCase(id, "SALE_OLD_PROPERTY", status, month, "'saleCompromise':{'progression':50.0,'paperValidation':false,'askValidation':false}");
    }

    private static HashMap<Integer, Notification> unread(int caseId, int count) throws Exception {
        HashMap<Integer, Notification> byChannel = new HashMap<>();
        // Builds one NEW_MESSAGE notification on channel 7 with the given unread count, keyed by
        // that channel id.
        byChannel.put(7, JSON.readValue(("{'id':1,'type':'NEW_MESSAGE','legalCaseId':" + caseId
                + ",'newMessageNotification':{'channelId':7,'messagesCount':" + count + "}}").replace('\'', '"'), Notification.class));
        return byChannel;
    }

    private String shownCases() {
        // Produces, for example, "Dossier 1 (non lu) 40%", with entries joined by a comma and a
        // space.
        return shown.stream().map(c -> c.getName() + (c.getNotif() ? " (non lu)" : "") + " " + c.getProgress()).collect(Collectors.joining(", "));
    }

    @Test
    public void canceledCasesAreLeftOutAndEachTypeShowsItsProgress() throws Exception {
        presenter.presentLegalCases(Arrays.asList(
                sale(1, "ON_GOING", "01"),
                legalCase(2, "SALE_NEW_BUILD", "FINISHED", "02", "'reservationContract':{'progression':10.0,'paperValidation':false}"),
                legalCase(3, "PROGRAM", "ON_GOING", "03", "'programReservationContract':{'id':3}"),
                sale(4, "CANCELED", "04")), new HashMap<>(), User.Type.NOTARY);
        // Canceled case 4 is left out. The finished case shows 100% even though its record holds
        // 10.0. The program case has an empty progress, hence the trailing space in "Dossier 3 ".
        // The rest are ordered newest first: March, February, January.
        assertEquals("Dossier 3 , Dossier 2 100%, Dossier 1 40%", shownCases());
    }

    @Test
    public void casesWithUnreadMessagesComeFirstThenTheNewest() throws Exception {
        HashMap<Integer, HashMap<Integer, Notification>> notifications = new HashMap<>();
        notifications.put(1, unread(1, 2));
        // A count of 0 does not mark case 3 as unread.
        notifications.put(3, unread(3, 0));
        presenter.presentLegalCases(Arrays.asList(sale(1, "ON_GOING", "01"), sale(2, "ON_GOING", "02"),
                sale(3, "ON_GOING", "03"), sale(4, "FINISHED", "04")), notifications, User.Type.PERSONAL);
        // Case 1 comes first despite being the oldest, because it has unread messages. Cases 4, 3
        // and 2 follow by date, newest first.
        assertEquals("Dossier 1 (non lu) 40%, Dossier 4 100%, Dossier 3 40%, Dossier 2 40%", shownCases());
    }

    @Test
    public void casesOfTheSameDateKeepTheirOrderWhenNotificationsArrive() throws Exception {
        // Both cases share the same creation date, so their order comes only from the input.
        presenter.presentLegalCases(Arrays.asList(sale(1, "ON_GOING", "01"), sale(2, "ON_GOING", "01")), new HashMap<>(), User.Type.PERSONAL);
        assertEquals("Dossier 1 40%, Dossier 2 40%", shownCases());
        // Re-presenting with no notifications must not swap cases of equal date.
        presenter.presentNotifications(new HashMap<>());
        assertEquals("Dossier 1 40%, Dossier 2 40%", shownCases());
    }
}
