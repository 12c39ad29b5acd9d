/*
 * Checks which display call the signature presenter makes for a given electronic-signature answer,
 * without a screen. Each case builds JSON with single quotes, swaps them for double quotes, and
 * parses it with Jackson, ignoring unknown fields. The presenter's output is a proxy that records
 * the method name and, when there is a view model, each signatory's fields. The recorded calls are
 * joined into one string that each test compares.
 */
package fr.galnetra.galnetra.signature;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import fr.galnetra.galnetra.base.models.ElectronicSignature;
import fr.galnetra.galnetra.signature.models.SignatureViewModel;
import fr.galnetra.galnetra.signature.presenter.SignaturePresenter;
import fr.galnetra.galnetra.signature.presenter.SignaturePresenterOutput;

public class SignaturePresenterTest {

    private static final String PAUL = "{'id':1,'firstname':'Paul','lastname':'Durand','email':'paul.durand@exemple.fr','phone':'0601020304',"
            + "'signaturePlace':'PHYSICAL','signatureTime':'2024-03-05T12:00:00.000Z','link':'http://signer/1'}";
    private static final String JULIE = "{'id':2,'firstname':'Julie','lastname':'Bernard','email':'julie.bernard@exemple.fr','phone':'0605060708',"
            + "'signaturePlace':'PHYSICAL','link':'http://signer/2'}";

    /** What the signature tab is asked to show for this GET electronic-signatures/{id} answer. */
    private static String shown(String association, String more) throws Exception {
        // A null association stands for no signature at all, so presentSignature receives null.
        ElectronicSignature signature = association == null ? null : new ObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .readValue(("{'id':1,'association':{'type':'" + association + "'}" + more + "}").replace('\'', '"'), ElectronicSignature.class);
        List<String> calls = new ArrayList<>();
        SignaturePresenter presenter = new SignaturePresenter();
        presenter.setOutput((SignaturePresenterOutput) Proxy.newProxyInstance(SignaturePresenterTest.class.getClassLoader(),
                new Class[]{SignaturePresenterOutput.class}, (proxy, method, args) -> {
                    // Calls without arguments are recorded by name only; otherwise each signatory
                    // adds " name/email/phone/time/place/link", so a missing time shows as "null".
                    calls.add(method.getName() + (args == null ? "" : ((SignatureViewModel) args[0]).getSignatories().stream()
                            .map(s -> " " + s.getName() + "/" + s.getEmail() + "/" + s.getPhone() + "/" + s.getSignatureTime()
                                    + "/" + s.getSignaturePlace() + "/" + s.getLink()).collect(Collectors.joining())));
                    return null;
                }));
        presenter.presentSignature(signature);
        return String.join(", ", calls);
    }

    @Test
    public void noSignatureUnlessACaseContractSignedOnSite() throws Exception {
        assertEquals("displayNoSignature", shown(null, ""));
        // A signature not tied to a case contract is not shown, even with an on-site signatory.
        assertEquals("displayNoSignature", shown("USER", ",'signatories':[" + PAUL + "]"));
        // A case contract in which one signatory signs online is not shown either.
        assertEquals("displayNoSignature", shown("LEGAL_CASE_CONTRACT",
                ",'signatories':[" + PAUL + "," + JULIE.replace("PHYSICAL", "ONLINE") + "]"));
    }

    @Test
    public void signedCaseContractShowsCompleted() throws Exception {
        // A signature time on the signature itself means completed, whatever the signatories'
        // state.
        assertEquals("displaySignatureCompleted", shown("LEGAL_CASE_CONTRACT", ",'signatureTime':'2024-03-06T12:00:00.000Z','signatories':[" + PAUL + "]"));
    }

    @Test
    public void missingSignatoriesIsALoadingError() throws Exception {
        // A case contract without any signatories is treated as a loading error.
        assertEquals("displayLoadingError", shown("LEGAL_CASE_CONTRACT", ""));
    }

    @Test
    public void onSiteSignatoriesAreListedWithTheirState() throws Exception {
        // The ISO signature time is shown as day/month/year, PHYSICAL is shown as "Sur place", and
        // the unsigned signatory's time is null.
        assertEquals("displaySignature Paul Durand/paul.durand@exemple.fr/0601020304/05/03/2024/Sur place/http://signer/1"
                        + " Julie Bernard/julie.bernard@exemple.fr/0605060708/null/Sur place/http://signer/2",
                shown("LEGAL_CASE_CONTRACT", ",'signatories':[" + PAUL + "," + JULIE + "]"));
    }
}
