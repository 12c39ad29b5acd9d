/*
 * Mutable user record with identity, type, linked notary, group and organization, mail-digest
 * settings, help-seen flags and status, each behind a getter and setter. Every field is a wrapper
 * or reference type that starts null, so any getter can return null until its setter runs. The
 * nested Type enum marks which user kinds are professional. The static usersContractsRelation map,
 * filled once when the class loads, links user types to lists of legal-case types.
 */
package fr.galnetra.galnetra.base.models;

import fr.galnetra.galnetra.base.models.DataBase.DataBaseLegalCase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class User {

    private Integer id;
    private String email;
    private String creationTime;
    private Boolean isAdmin;
    private String firstname;
    private String lastname;
    private Integer currentLegalCaseId;
    private String handle;
    private Boolean verified;
    /**
     * Stores a Type constant and is null until set, so calling isPro() on getUserTypeId() before
     * then throws NullPointerException.
     */
    private Type userTypeId;
    private Notary notary;
    private String civility;
    private Group group;
    private Organization organization;

    /**
     * Both digest frequencies are free-form strings, and nothing here checks their values.
     */
    private String actionMailDigestFrequency;
    private String messageMailDigestFrequency;

    /**
     * The help-seen flags start null rather than false, so an unset flag unboxed in a condition
     * throws NullPointerException.
     */
    private Boolean seenWorkflowHelp;
    private Boolean seenFormHelp;
    private Boolean seenDocumentsHelp;

    private Boolean inactive;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public Boolean getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(Boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public Integer getCurrentLegalCaseId() {
        return currentLegalCaseId;
    }

    public void setCurrentLegalCaseId(Integer currentLegalCaseId) {
        this.currentLegalCaseId = currentLegalCaseId;
    }

    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public Boolean getVerified() {
        return verified;
    }

    public void setVerified(Boolean verified) {
        this.verified = verified;
    }

    public Type getUserTypeId() {
        return userTypeId;
    }

    public void setUserTypeId(Type userTypeId) {
        this.userTypeId = userTypeId;
    }

    public Notary getNotary() {
        return notary;
    }

    public void setNotary(Notary notary) {
        this.notary = notary;
    }

    public String getCivility() {
        return civility;
    }

    public void setCivility(String civility) {
        this.civility = civility;
    }

    public String getMessageMailDigestFrequency() {
        return messageMailDigestFrequency;
    }

    public void setMessageMailDigestFrequency(String messageMailDigestFrequency) {
        this.messageMailDigestFrequency = messageMailDigestFrequency;
    }

    public String getActionMailDigestFrequency() {
        return actionMailDigestFrequency;
    }

    public void setActionMailDigestFrequency(String actionMailDigestFrequency) {
        this.actionMailDigestFrequency = actionMailDigestFrequency;
    }

    public Boolean getSeenWorkflowHelp() {
        return seenWorkflowHelp;
    }

    public void setSeenWorkflowHelp(Boolean seenWorkflowHelp) {
        this.seenWorkflowHelp = seenWorkflowHelp;
    }

    public Boolean getSeenFormHelp() {
        return seenFormHelp;
    }

    public void setSeenFormHelp(Boolean seenFormHelp) {
        this.seenFormHelp = seenFormHelp;
    }

    public Boolean getSeenDocumentsHelp() {
        return seenDocumentsHelp;
    }

    public void setSeenDocumentsHelp(Boolean seenDocumentsHelp) {
        this.seenDocumentsHelp = seenDocumentsHelp;
    }

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public Boolean getInactive() {
        return inactive;
    }

    public void setInactive(Boolean inactive) {
        this.inactive = inactive;
    }

    public Organization getOrganization() {
        return organization;
    }

    public void setOrganization(Organization organization) {
        this.organization = organization;
    }

    /**
     * Joins the two names with a single space through string concatenation, so a null part appears
     * as the text null: firstname "first" with lastname null gives "first null".
     */
    public String getFullName() {
        return this.getFirstname() + " " + this.getLastname();
    }

    public enum Civility {
        MAN,
        WOMAN
    }

    /**
     * Nine of the ten types are professional; PERSONAL alone passes false.
     */
    public enum Type {
        NOTARY(true),
        AGENCY(true),
        PERSONAL(false),
        COLLABORATOR(true),
        JURIST(true),
        REPRESENTATIVE(true),
        NEGOCIATOR(true),
        DEVELOPER_PROGRAM(true),
        DEVELOPER_JURIST(true),
        SALES_ADMINISTRATOR(true);

        private final boolean isPro;

        Type(boolean isPro) {
            this.isPro = isPro;
        }

        /**
         * Returns a primitive fixed per constant, so unlike the Boolean getters it cannot be null
         * and is safe to pass to Tab.getTabBarList or Tab.getFragmentList.
         */
        public boolean isPro() {
            return isPro;
        }
    }

    /**
     * Filled by the static block below with eight of the ten user types; COLLABORATOR and
     * NEGOCIATOR get no entry, so get returns null for them. The map and its lists are mutable and
     * shared by all code, so any change made through them is seen everywhere.
     */
    public static final Map<Type, List<DataBaseLegalCase.Type>> usersContractsRelation = new HashMap<>();

    static {
        // Each list keeps the order written here: NOTARY puts SALE_OLD_PROPERTY first, while the
        // other multi-entry lists except PERSONAL put SALE_NEW_BUILD first, so code reading by
        // position gets different first entries.
        usersContractsRelation.put(Type.NOTARY, new ArrayList<>(Arrays
                .asList(DataBaseLegalCase.Type.SALE_OLD_PROPERTY, DataBaseLegalCase.Type.SALE_NEW_BUILD, DataBaseLegalCase.Type.PROGRAM)));

        usersContractsRelation.put(Type.AGENCY, new ArrayList<>(Arrays
                .asList(DataBaseLegalCase.Type.SALE_NEW_BUILD, DataBaseLegalCase.Type.SALE_OLD_PROPERTY, DataBaseLegalCase.Type.PROGRAM)));

        // PERSONAL, the only non-pro type, gets both sale types but not PROGRAM.
        usersContractsRelation.put(Type.PERSONAL, new ArrayList<>(Arrays
                .asList(DataBaseLegalCase.Type.SALE_OLD_PROPERTY, DataBaseLegalCase.Type.SALE_NEW_BUILD)));

        // JURIST is limited to the single SALE_OLD_PROPERTY type.
        usersContractsRelation.put(Type.JURIST, new ArrayList<>(Arrays.asList(DataBaseLegalCase.Type.SALE_OLD_PROPERTY)));

        usersContractsRelation.put(Type.REPRESENTATIVE, new ArrayList<>(Arrays
                .asList(DataBaseLegalCase.Type.SALE_NEW_BUILD, DataBaseLegalCase.Type.SALE_OLD_PROPERTY,
                        DataBaseLegalCase.Type.PROGRAM)));

        usersContractsRelation.put(Type.DEVELOPER_PROGRAM, new ArrayList<>(Arrays
                .asList(DataBaseLegalCase.Type.SALE_NEW_BUILD, DataBaseLegalCase.Type.SALE_OLD_PROPERTY,
                        DataBaseLegalCase.Type.PROGRAM)));

        usersContractsRelation.put(Type.SALES_ADMINISTRATOR, new ArrayList<>(Arrays
                .asList(DataBaseLegalCase.Type.SALE_NEW_BUILD, DataBaseLegalCase.Type.SALE_OLD_PROPERTY,
                        DataBaseLegalCase.Type.PROGRAM)));

        // DEVELOPER_JURIST is the only type whose list holds just PROGRAM.
        usersContractsRelation.put(Type.DEVELOPER_JURIST, new ArrayList<>(Arrays
                .asList(DataBaseLegalCase.Type.PROGRAM)));
    }


}
