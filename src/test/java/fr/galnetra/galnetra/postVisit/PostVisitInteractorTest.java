package fr.galnetra.galnetra.postVisit;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import fr.galnetra.galnetra.AppTestCase;
import fr.galnetra.galnetra.base.callbacks.ApiCallback;
import fr.galnetra.galnetra.base.models.DataBase.DataBaseLegalCase;
import fr.galnetra.galnetra.base.models.LegalCase.LegalCase;
import fr.galnetra.galnetra.base.models.User;
import fr.galnetra.galnetra.base.network.GalneTraAPI;
import fr.galnetra.galnetra.base.services.AppService;
import fr.galnetra.galnetra.base.services.LegalCaseService;
import fr.galnetra.galnetra.postVisit.interactor.PostVisitInteractor;
import fr.galnetra.galnetra.postVisit.interactor.PostVisitInteractorOutput;
import fr.galnetra.galnetra.utils.ApiError;

public class PostVisitInteractorTest extends AppTestCase {

    private final List<String> calls = new ArrayList<>();
    private final PostVisitInteractor interactor = new PostVisitInteractor();

    @Before
    public void logInAsTheNotary() throws Exception {
        AppService.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
        interactor.init();
        interactor.setOutput((PostVisitInteractorOutput) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{PostVisitInteractorOutput.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + (method.getName().equals("presentError") ? " " + args[0] : ""));
                    return null;
                }));
        boolean[] done = {false};
        new GalneTraAPI().authentication(PRO, PRO_PASSWORD, new ApiCallback<User>() {
            public void onSuccess(User user) { done[0] = true; }

            public void onFailure(ApiError error) { }
        });
        waitFor("login", () -> done[0]);
    }

    /** Makes case 1 current as the app loads it, then loads its visitors. */
    private void loadVisitorsOfCaseOne() throws Exception {
        new GalneTraAPI().getSpecificLegalCase(1, new ApiCallback<DataBaseLegalCase>() {
            public void onSuccess(DataBaseLegalCase result) { LegalCaseService.getInstance().setCurrentLegalCase(LegalCase.createLegalCase(result)); }

            public void onFailure(ApiError error) { }
        });
        waitFor("case", () -> LegalCaseService.getInstance().getCurrentLegalCase().getObject() != null);
        interactor.requestVisitors();
        waitFor("visitors", () -> calls.contains("presentVisitors"));
        calls.clear();
    }

    @Test
    public void withoutACaseItIsALoadingError() {
        interactor.canSendReport();
        assertEquals("[presentError Erreur: impossible de récupérer les données, veuillez réessayer.]", calls.toString());
    }

    @Test
    public void oneVisitorWithAReportIsEnough() throws Exception {
        loadVisitorsOfCaseOne();
        interactor.canSendReport();
        assertEquals("[presentCanSendReport]", calls.toString());
    }

    @Test
    public void visitorsWithoutReportCannotBeReported() throws Exception {
        asUser(PRO, PRO_PASSWORD, "POST", "legal-cases/1/post-visit/visitors/1", "{}");
        loadVisitorsOfCaseOne();
        interactor.canSendReport();
        assertEquals("[presentCanNotSendReport]", calls.toString());
    }
}
