/*
 * Checks the post-visit interactor on its own, with no case loaded. A dynamic proxy stands in for
 * its output and records each call's method name, plus the message for presentError. Asking
 * whether a report can be sent must then yield a single loading error.
 */
package fr.galnetra.galnetra.postVisit;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import fr.galnetra.galnetra.AppTestCase;
import fr.galnetra.galnetra.base.services.AppService;
import fr.galnetra.galnetra.postVisit.interactor.PostVisitInteractor;
import fr.galnetra.galnetra.postVisit.interactor.PostVisitInteractorOutput;

public class PostVisitInteractorTest extends AppTestCase {

    private final List<String> calls = new ArrayList<>();
    private final PostVisitInteractor interactor = new PostVisitInteractor();

    @Before
    public void setUpInteractor() {
        // The application context is set before init runs, which comes on the next line.
        AppService.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
        interactor.init();
        interactor.setOutput((PostVisitInteractorOutput) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{PostVisitInteractorOutput.class}, (proxy, method, args) -> {
                    // Only presentError has its first argument recorded, so the list reads like
                    // "[presentError <message>]"; any other call is recorded by name alone.
                    calls.add(method.getName() + (method.getName().equals("presentError") ? " " + args[0] : ""));
                    return null;
                }));
    }

    @Test
    public void withoutACaseItIsALoadingError() {
        interactor.canSendReport();
        // No case was set, so the one expected call is the generic loading error, and no other
        // output method may be called.
        assertEquals("[presentError Erreur: impossible de récupérer les données, veuillez réessayer.]", calls.toString());
    }
}
