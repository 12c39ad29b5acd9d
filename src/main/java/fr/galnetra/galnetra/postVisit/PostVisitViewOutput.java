/*
 * Actions the post-visit screen asks for: loading the screen or its visitors, inviting a buyer or
 * visitor, sending reports, removing visitors.
 */
package fr.galnetra.galnetra.postVisit;

public interface PostVisitViewOutput {

    void inviteBuyer(String visitorLastname, String visitorFirstname, String visitorEmail);

    void requestPostVisit();

    void sendVisitorReport(Integer visitorId, String email);

    void canSendReport();

    void removeVisitor(Integer visitorId);

    void sendVisitorInvitation(Integer visitorId);

    void requestVisitors();

}
