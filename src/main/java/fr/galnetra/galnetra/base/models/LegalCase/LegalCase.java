/*
 * Turns a database record of a case into a typed model whose subclasses derive a display step, a
 * progress percentage, an icon and a signature id from their own contracts. createLegalCase picks
 * the subclass from the record's type and lets that subclass's constructor copy its own contracts.
 * It then fills the shared fields and calls setUp to index the interlocutors. The static steps
 * table holds the step messages that the sale subclasses look up by Step.Type. Shared fields are
 * only set after the subclass constructor returns, so a subclass constructor sees them as null.
 */
package fr.galnetra.galnetra.base.models.LegalCase;

import fr.galnetra.galnetra.base.models.DataBase.DataBaseLegalCase;
import fr.galnetra.galnetra.base.models.Interlocutor;
import fr.galnetra.galnetra.base.models.State;
import fr.galnetra.galnetra.base.models.Step;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Un dossier, spécialisé selon son type.
 */
public abstract class LegalCase {

    //----------------------------------------------------------------------------------------------
    // Constantes
    //----------------------------------------------------------------------------------------------

    public static final Map<Step.Type, String> steps = new HashMap<>();
    static {
        // Fourteen messages keyed by Step.Type, each with its key words wrapped in HTML bold tags;
        // looking up a type not put here returns null. The map is static and mutable, so a put
        // anywhere changes the text for every case.
        steps.put(Step.Type.FINISHED,
                "L’aventure est maintenant <b>terminée</b>, merci d’avoir utilisé GalneTra !");
        steps.put(Step.Type.CANCELED,
                "Dossier <b>annulé</b>, nous espérons vous revoir très bientôt");
        steps.put(Step.Type.SIGNED_ACT,
                "FÉLICITATIONS ! Vous avez <b>finalisé</b> votre dossier !");
        steps.put(Step.Type.ACT_PROJECT_IMPORTED,
                "La signature approche, un <b>projet d’acte</b> est à votre disposition");
        steps.put(Step.Type.ACCEPTED_REGISTERED_LETTER,
                "Les acquéreurs ont <b>reçu leur recommandé</b>");
        steps.put(Step.Type.EXPIRED_REGISTERED_LETTER,
                "Les acquéreurs ne semblent <b>pas avoir réceptionné</b> leur recommandé…");
        steps.put(Step.Type.SENT_REGISTERED_LETTER,
                "Notification envoyée, <b>en attente</b> de réception");
        steps.put(Step.Type.PREPARING_REGISTERED_LETTER,
                "Le contrat et les annexes vont être adressés aux acquéreurs <b>par recommandé</b>, électronique ou papier");
        steps.put(Step.Type.SIGNED_COMPROMISE,
                "Le compromis est signé, <b>la première étape</b> de votre aventure vient d’être accomplie !");
        steps.put(Step.Type.REGISTERED_LETTER_TO_SEND,
                "Le contrat doit être <b>notifié</b>");
        steps.put(Step.Type.PAPER_SIGNATURE,
                "La signature papier est en cours, <b>réunissez les signataires</b> et faites un pas de plus dans votre aventure !");
        steps.put(Step.Type.ELECTRONIC_SIGNATURE,
                "La signature électronique est en cours, <b>réunissez les signataires</b> et faites un pas de plus dans votre aventure !");
        steps.put(Step.Type.CONFIRMATION,
                "Le dossier est <b>en cours de vérification</b>, la signature du contrat approche");
        steps.put(Step.Type.CONSTITUTION,
                "Le dossier est <b>en cours de constitution</b>, à vous d’ajouter les informations et documents pour le compléter");
    }

    //----------------------------------------------------------------------------------------------
    // Attributs
    //----------------------------------------------------------------------------------------------

    private Integer id;
    /**
     * These shared fields are filled by createLegalCase, not by any constructor, so an instance
     * built directly with new has them null until they are set.
     */
    private Timestamp creationTime;
    private Integer connectedUserInterlocutorId;
    private DataBaseLegalCase.Type legalCaseType;
    /**
     * Raw list from the record; setUp reads it once to build the two maps below, so later edits to
     * this list do not reach them.
     */
    private List<Interlocutor> interlocutors;
    private State state;

    /**
     * Interlocutors indexed by id; a later interlocutor with the same id replaces an earlier one
     * here.
     */
    private HashMap<Integer, Interlocutor> interlocutorsMap = new HashMap<>();
    /**
     * Interlocutors grouped by type, each list in the record's order; a type with no interlocutor
     * has no key, so get returns null rather than an empty list.
     */
    private HashMap<Interlocutor.Type, List<Interlocutor>> interlocutorsTypeMap = new HashMap<>();

    //----------------------------------------------------------------------------------------------
    // Constructeurs
    //----------------------------------------------------------------------------------------------

    public LegalCase() { }

    /**
     * Returns null for a null record, a record without a type, or a type with no case below, so
     * callers must check the result. For a known type the subclass constructor runs first, then
     * the common fields are copied, then setUp runs.
     */
    public static LegalCase createLegalCase(DataBaseLegalCase dataBaseLegalCase) {
        // Création de l'étude spécifique
        LegalCase legalCase;
        if(dataBaseLegalCase != null && dataBaseLegalCase.getType() != null) {
            switch (dataBaseLegalCase.getType()) {
                case SALE_OLD_PROPERTY:
                    legalCase = new LegalCaseSaleOldProperty(dataBaseLegalCase);
                    break;
                case SALE_NEW_BUILD:
                    legalCase = new LegalCaseSaleNewBuild(dataBaseLegalCase);
                    break;
                case PROGRAM:
                    legalCase = new LegalCaseProgram(dataBaseLegalCase);
                    break;
                // Any other DataBaseLegalCase.Type leaves the result null, so a new type needs its
                // own case here before it can be built.
                default:
                    legalCase = null;
            }
        } else {
            legalCase = null;
        }
        // Ajout des informations communes
        if(legalCase != null) {
            legalCase.id = dataBaseLegalCase.getId();
            legalCase.creationTime = dataBaseLegalCase.getCreationTime();
            legalCase.connectedUserInterlocutorId = dataBaseLegalCase.getConnectedUserInterlocutorId();
            legalCase.legalCaseType = dataBaseLegalCase.getType();
            legalCase.interlocutors = dataBaseLegalCase.getInterlocutors();
            legalCase.state = dataBaseLegalCase.getState();
            // Must follow the assignment of interlocutors, since setUp iterates that list and
            // expects it to be non-null.
            legalCase.setUp();
        }
        return legalCase;
    }

    /**
     * Builds both lookup maps in one pass. Example: interlocutors A (id 1) and B (id 2) of the
     * same type give the id map {1: A, 2: B} and a type map with one key whose list is [A, B]. A
     * second call would append every interlocutor to its type list again.
     */
    private void setUp() {
        if(!interlocutors.isEmpty()) {
            for(Interlocutor interlocutor : interlocutors) {
                this.interlocutorsMap.put(interlocutor.getId(), interlocutor);
                // The first interlocutor of a type creates that type's list; later ones of the
                // same type append to it.
                if(interlocutorsTypeMap.get(interlocutor.getType()) == null) {
                    interlocutorsTypeMap.put(interlocutor.getType(), new ArrayList<Interlocutor>());
                }
                interlocutorsTypeMap.get(interlocutor.getType()).add(interlocutor);
            }
        }
    }

    //----------------------------------------------------------------------------------------------
    // Nom de la case
    //----------------------------------------------------------------------------------------------
    public String getLegalCaseName() {
        // The case name is the title of the state's summary, so state and its summary must be set.
        return this.state.getSummary().getTitle();
    }

    //----------------------------------------------------------------------------------------------
    // Méthodes abstraites
    //----------------------------------------------------------------------------------------------

    /** Retourne le nom de l'étape courante. */
    public abstract String getCurrentStep();
    /** Retourne l'icône du dossier. */
    public abstract Integer getIcon();
    /** Retourne la progression de la procédure en %. */
    public abstract Integer getProgression();
    /** Retourne l'identifiant de la signature en cours si il y en a une. */
    public abstract Integer getSignatureId();
    /** Retourne vrai si l'offre d'achat est activée. */
    public abstract boolean isPurchaseOfferActivated();

    //----------------------------------------------------------------------------------------------
    // Getters & setters
    //----------------------------------------------------------------------------------------------

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Timestamp getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(Timestamp creationTime) {
        this.creationTime = creationTime;
    }

    public Integer getConnectedUserInterlocutorId() {
        return connectedUserInterlocutorId;
    }

    public DataBaseLegalCase.Type getLegalCaseType() {
        return legalCaseType;
    }

    public State getState() {
        return state;
    }

    /**
     * Returns the internal map itself, so a caller's changes alter this case's index.
     */
    public HashMap<Integer, Interlocutor> getInterlocutorsMap() {
        return interlocutorsMap;
    }

    /**
     * Also the internal map; editing a returned list changes the grouping every other caller sees.
     */
    public HashMap<Interlocutor.Type, List<Interlocutor>> getInterlocutorsTypeMap() {
        return interlocutorsTypeMap;
    }
}
