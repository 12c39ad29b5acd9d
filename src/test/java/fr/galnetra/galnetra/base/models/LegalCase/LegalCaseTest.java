/*
 * Parses case JSON shaped like the backend's and checks the progression percentage and current
 * step that LegalCase derives. Helpers build the JSON from a type, an optional status and raw
 * record members. Old-property and new-build sales each get a progression test and step tests,
 * which list cases from most to least advanced so each expected value shows which record outranks
 * which. A program case gets neither value.
 */
package fr.galnetra.galnetra.base.models.LegalCase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;

import fr.galnetra.galnetra.base.models.DataBase.DataBaseLegalCase;
import fr.galnetra.galnetra.base.models.Step;

public class LegalCaseTest {

    /**
     * Unknown members are ignored, so records may carry only the fields a case needs.
     */
    private static final ObjectMapper JSON = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /** A case as GET legal-cases/{id} gives it; records are JSON members written with single quotes. */
    private static LegalCase legalCase(String type, String status, String records) throws Exception {
        // Example: type SALE_OLD_PROPERTY, status null and records "'saleAct':{}" give
        // {"type":"SALE_OLD_PROPERTY","interlocutors":[],"saleAct":{}}. A null status leaves out
        // state, and empty records add nothing.
        String json = "{'type':'" + type + "','interlocutors':[]" + (status == null ? "" : ",'state':{'status':'" + status + "'}")
                + (records.isEmpty() ? "" : "," + records) + "}";
        return LegalCase.createLegalCase(JSON.readValue(json.replace('\'', '"'), DataBaseLegalCase.class));
    }

    private static void assertOld(int progression, String status, String records) throws Exception {
        // The records text is the assertion message, so a failing line names its input. The cast
        // unboxes the progression, which is null for programs.
        assertEquals(records, progression, (int) legalCase("SALE_OLD_PROPERTY", status, records).getProgression());
    }

    private static void assertOld(Step.Type step, String status, String records) throws Exception {
        // The expected step is the instance that LegalCase.steps holds for that type.
        assertEquals(records, LegalCase.steps.get(step), legalCase("SALE_OLD_PROPERTY", status, records).getCurrentStep());
    }

    private static void assertNew(int progression, String status, String records) throws Exception {
        assertEquals(records, progression, (int) legalCase("SALE_NEW_BUILD", status, records).getProgression());
    }

    private static void assertNew(Step.Type step, String status, String records) throws Exception {
        assertEquals(records, LegalCase.steps.get(step), legalCase("SALE_NEW_BUILD", status, records).getCurrentStep());
    }

    /**
     * Both validation flags false: a compromise or contract still being drafted.
     */
    private static final String DRAFT = "'paperValidation':false,'askValidation':false";

    @Test
    public void oldPropertyProgressionFollowsItsMostAdvancedMilestone() throws Exception {
        // With no status and no flags, 42.9 is expected to show as 42.
        assertOld(42, null, "'saleCompromise':{'progression':42.9}");
        // FINISHED gives 100 even with an empty saleAct.
        assertOld(100, "FINISHED", "'saleAct':{}");
        assertOld(95, "ON_GOING", "'saleAct':{'saleActProjectFileId':'p'}");
        assertOld(90, "ON_GOING", "'saleAct':{},'saleCompromise':{'compromisFileId':'c'}");
        assertOld(85, "ON_GOING", "'saleCompromise':{'compromisFileId':'c'}");
        // Once a signatureId is present, 80 is expected regardless of the stored progression of
        // 50.
        assertOld(80, "ON_GOING", "'saleCompromise':{'signatureId':3,'progression':50.0}");
        // While drafting, a stored 62.5 is expected to show as 50.
        assertOld(50, "ON_GOING", "'saleCompromise':{'progression':62.5," + DRAFT + "}");
        assertOld(0, "ON_GOING", "");
    }

    @Test
    public void oldPropertyStepOnceTheCompromiseIsSigned() throws Exception {
        // A FINISHED or CANCELED status outranks a signed act file.
        assertOld(Step.Type.FINISHED, "FINISHED", "'saleAct':{'saleActFileId':'a'}");
        assertOld(Step.Type.CANCELED, "CANCELED", "'saleAct':{'saleActFileId':'a'}");
        assertOld(Step.Type.SIGNED_ACT, "ON_GOING", "'saleAct':{'saleActFileId':'a','saleActProjectFileId':'p'}");
        assertOld(Step.Type.ACT_PROJECT_IMPORTED, "ON_GOING", "'saleAct':{'saleActProjectFileId':'p'}");
        assertOld(Step.Type.SIGNED_COMPROMISE, "ON_GOING", "'saleAct':{}");
        // Two of two letters accepted gives the accepted step, even with one also counted as
        // expired.
        assertOld(Step.Type.ACCEPTED_REGISTERED_LETTER, "ON_GOING", "'saleAct':{},'registeredLettersInfos':{'total':2,'acceptedCount':2,'expiredCount':1}");
        assertOld(Step.Type.EXPIRED_REGISTERED_LETTER, "ON_GOING", "'saleAct':{},'registeredLettersInfos':{'total':2,'expiredCount':1,'paperCount':1}");
        // Only one of two letters sent electronically still gives the sent step. With no counts at
        // all, the step is preparing.
        assertOld(Step.Type.SENT_REGISTERED_LETTER, "ON_GOING", "'saleAct':{},'registeredLettersInfos':{'total':2,'electronicCount':1}");
        assertOld(Step.Type.PREPARING_REGISTERED_LETTER, "ON_GOING", "'saleAct':{},'registeredLettersInfos':{'total':2}");
    }

    @Test
    public void oldPropertyStepWhileTheCompromiseIsPrepared() throws Exception {
        // A compromise file while drafting means its registered letters are next.
        assertOld(Step.Type.REGISTERED_LETTER_TO_SEND, "ON_GOING", "'saleCompromise':{'compromisFileId':'c'," + DRAFT + "}");
        // Paper validation with a signature gives the paper step; without it, a signature plus
        // askValidation gives the electronic step.
        assertOld(Step.Type.PAPER_SIGNATURE, "ON_GOING", "'saleCompromise':{'paperValidation':true,'signatureId':3}");
        assertOld(Step.Type.ELECTRONIC_SIGNATURE, "ON_GOING", "'saleCompromise':{'signatureId':3,'paperValidation':false,'askValidation':true}");
        assertOld(Step.Type.CONFIRMATION, "ON_GOING", "'saleCompromise':{'paperValidation':false,'askValidation':true}");
        assertOld(Step.Type.CONSTITUTION, "ON_GOING", "'saleCompromise':{" + DRAFT + "}");
    }

    @Test
    public void newBuildProgressionFollowsItsVefaOrElseItsReservation() throws Exception {
        // FINISHED gives 100 even with only a draft reservation.
        assertNew(100, "FINISHED", "'reservationContract':{" + DRAFT + "}");
        // A vefa file gives 100 while the case is still ON_GOING. An empty vefa gives 80.
        assertNew(100, "ON_GOING", "'vefa':{'vefaFileId':'v'}");
        assertNew(80, "ON_GOING", "'vefa':{},'reservationContract':{'contractFileId':'c'," + DRAFT + "}");
        assertNew(75, "ON_GOING", "'reservationContract':{'contractFileId':'c','paperValidation':true}");
        assertNew(70, "ON_GOING", "'reservationContract':{'paperValidation':true}");
        assertNew(70, "ON_GOING", "'reservationContract':{'signatureId':4,'paperValidation':false}");
        // While drafting, a stored 60.0 is expected to show as 42.
        assertNew(42, "ON_GOING", "'reservationContract':{'progression':60.0," + DRAFT + "}");
        assertNew(0, "ON_GOING", "");
    }

    @Test
    public void newBuildStepFollowsItsVefaOrElseItsReservation() throws Exception {
        // A vefa file alone gives the FINISHED step although the status is ON_GOING.
        assertNew(Step.Type.FINISHED, "ON_GOING", "'vefa':{'vefaFileId':'v'}");
        assertNew(Step.Type.CANCELED, "CANCELED", "'vefa':{}");
        assertNew(Step.Type.ACCEPTED_REGISTERED_LETTER, "ON_GOING", "'vefa':{},'registeredLettersInfos':{'total':1,'acceptedCount':1}");
        // An empty vefa, with no letter counts, is the preparing-letter step.
        assertNew(Step.Type.PREPARING_REGISTERED_LETTER, "ON_GOING", "'vefa':{}");
        assertNew(Step.Type.REGISTERED_LETTER_TO_SEND, "ON_GOING", "'reservationContract':{'contractFileId':'c','paperValidation':true}");
        assertNew(Step.Type.PAPER_SIGNATURE, "ON_GOING", "'reservationContract':{'paperValidation':true,'signatureId':4}");
        assertNew(Step.Type.ELECTRONIC_SIGNATURE, "ON_GOING", "'reservationContract':{'signatureId':4,'paperValidation':false,'askValidation':true}");
        assertNew(Step.Type.CONFIRMATION, "ON_GOING", "'reservationContract':{'paperValidation':false,'askValidation':true}");
        assertNew(Step.Type.CONSTITUTION, "ON_GOING", "'reservationContract':{" + DRAFT + "}");
        // With no record at all, a new build is still expected at CONSTITUTION.
        assertNew(Step.Type.CONSTITUTION, "ON_GOING", "");
    }

    @Test
    public void programHasNeitherStepNorProgression() throws Exception {
        // Both values are null, whatever the program record holds.
        LegalCase program = legalCase("PROGRAM", "ON_GOING", "'programReservationContract':{'id':3}");
        assertNull(program.getCurrentStep());
        assertNull(program.getProgression());
    }
}
