/*
 * Turns domain legal cases into row view models, filters and orders them, and pushes them to the
 * view set through setOutput. presentLegalCases rebuilds legalCaseList from scratch.
 * presentNotifications only flags existing rows and re-sorts, so it does nothing until a list has
 * been presented. Both paths share the same list and the same ordering: notification rows before
 * the others, newer before older.
 */
package fr.galnetra.galnetra.legalcases.presenter;

import fr.galnetra.galnetra.base.VIP.GalneTraPresenter;
import fr.galnetra.galnetra.base.models.LegalCase.LegalCase;
import fr.galnetra.galnetra.base.models.Notification;
import fr.galnetra.galnetra.base.models.State;
import fr.galnetra.galnetra.base.models.User;
import fr.galnetra.galnetra.legalcases.interator.LegalCasesInteractorOutput;
import fr.galnetra.galnetra.legalcases.models.LegalCaseViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class LegalCasesPresenter implements LegalCasesInteractorOutput, GalneTraPresenter<LegalCasesPresenterOutput> {

    private LegalCasesPresenterOutput output;
    /**
     * The rows last sent to the view; presentNotifications mutates these same objects after they
     * are displayed.
     */
    private List<LegalCaseViewModel> legalCaseList = new ArrayList<>();

    @Override
    public void setOutput(LegalCasesPresenterOutput output){
        this.output = output;
    }

    /**
     * Anything outside the three known types maps to UNDEFINED, which presentLegalCases then
     * drops.
     */
    private LegalCaseViewModel.Type getType(LegalCase lc){
        switch(lc.getLegalCaseType()){
            case SALE_OLD_PROPERTY: return LegalCaseViewModel.Type.SALE_OLD_PROPERTY;
            case SALE_NEW_BUILD: return LegalCaseViewModel.Type.SALE_NEW_BUILD;
            case PROGRAM: return LegalCaseViewModel.Type.PROGRAM;
            default: return LegalCaseViewModel.Type.UNDEFINED;
        }
    }

    /**
     * Maps the state's status into the view enum; unknown statuses become UNDEFINED and are still
     * shown, because only CANCELED is dropped.
     */
    private LegalCaseViewModel.State getState(State state){
        switch(state.getStatus()){
            case ON_GOING: return LegalCaseViewModel.State.ON_GOING;
            case CANCELED: return LegalCaseViewModel.State.CANCELED;
            case FINISHED: return LegalCaseViewModel.State.FINISHED;
            default: return LegalCaseViewModel.State.UNDEFINED;
        }
    }

    @Override
    public void presentLegalCases(List<LegalCase> legalCases, HashMap<Integer, HashMap<Integer, Notification>> notificationsMap, User.Type userType) {
        this.legalCaseList.clear();
        for(LegalCase lc: legalCases){
            int id = lc.getId();
            String name = lc.getLegalCaseName();
            LegalCaseViewModel.Type type = this.getType(lc);
            LegalCaseViewModel.State state = this.getState(lc.getState());
            // A row is kept only when its type is known and its case is not canceled; FINISHED and
            // UNDEFINED states still pass.
            if(type != LegalCaseViewModel.Type.UNDEFINED && state != LegalCaseViewModel.State.CANCELED){
                // A progression of 40 becomes "40%"; a null progression gives an empty string.
                String progress = lc.getProgression() != null ? lc.getProgression().toString() + "%" : "";
                Integer iconImg = lc.getIcon();
                LegalCaseViewModel lcvm = new LegalCaseViewModel(id, name, lc.getCreationTime(),
                        progress, iconImg, state, type);

                // The flag is set when at least one non-null notification for this case has a
                // positive new-message count; the loop stops at the first match.
                HashMap<Integer, Notification> notifList =  notificationsMap.get(id);
                if(notifList != null){
                    for(Notification n : notifList.values()){
                        if(n != null && n.getNewMessageNotification().getMessagesCount() > 0) {
                            lcvm.setNotif(true);
                            break;
                        }
                    }
                }
                this.legalCaseList.add(lcvm);
            }
        }
        // Sorting happens before the progress indicator is hidden and the list is displayed, so
        // the view receives rows already ordered.
        this.sortLegalCaseByNotif(this.legalCaseList);
        output.hideProgress();
        output.displayLegalCases(this.legalCaseList, userType);

    }

    @Override
    public void presentLegalCasesError(String error){
        output.hideProgress();
        output.displayLegalCasesError(error);
    }

    @Override
    public void presentNotifications(HashMap<Integer, HashMap<Integer, Notification>> notificationsListByLegalCase){
        if(!this.legalCaseList.isEmpty()){
            for(LegalCaseViewModel lcvm : this.legalCaseList){
                // Unlike presentLegalCases, any entry for the id sets the flag, whatever its
                // message counts, and no flag is cleared here.
                HashMap<Integer, Notification> notifList =  notificationsListByLegalCase.get(lcvm.getId());
                if(notifList != null){
                    lcvm.setNotif(true);
                }
            }
            this.sortLegalCaseByNotif(this.legalCaseList);
            this.output.updateLegalCaseList(this.legalCaseList);
        }
    }

    @Override
    public void closeActivity(String lcName){
        output.closeActivity(lcName);
    }

    // Cases with notifications first, then most recent first.
    private void sortLegalCaseByNotif(List<LegalCaseViewModel> legalCaseList) {
        // With equal flags the arguments are swapped in compareTo, so dates sort descending, e.g.
        // a March case comes before a January one; otherwise the flagged row comes first.
        Collections.sort(legalCaseList, (currentObj, otherObj) -> {
                    if (currentObj.getNotif() == otherObj.getNotif()) {
                        return otherObj.getDate().compareTo(currentObj.getDate());
                    } else if (currentObj.getNotif()) {
                        return -1;
                    } else if (otherObj.getNotif()) {
                        return 1;
                    } else return 0;
                }
        );
    }
}
