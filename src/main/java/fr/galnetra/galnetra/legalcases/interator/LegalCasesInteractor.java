/*
 * Loads the user's legal cases for the list screen and hands them to the presenter set through
 * setOutput, together with a notification map keyed by case id. requestLegalCases first asks
 * NotificationService for notifications. Once that map arrives, it fetches cases through the
 * repository built in init, so init must run before any request. Successful results are cached by
 * id in legalCasesMap, which setCurrentLegalCase later reads to pick the selected case and close
 * the screen.
 */
package fr.galnetra.galnetra.legalcases.interator;

import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.base.Observable.ObservableListener;
import fr.galnetra.galnetra.base.VIP.GalneTraInteractor;
import fr.galnetra.galnetra.base.callbacks.Callback;
import fr.galnetra.galnetra.base.callbacks.RepositoryCallback;
import fr.galnetra.galnetra.base.models.DataBase.DataBaseLegalCase;
import fr.galnetra.galnetra.base.models.LegalCase.LegalCase;
import fr.galnetra.galnetra.base.models.User;
import fr.galnetra.galnetra.base.services.AppService;
import fr.galnetra.galnetra.base.services.LegalCaseService;
import fr.galnetra.galnetra.base.services.NotificationService;
import fr.galnetra.galnetra.base.services.UserService;
import fr.galnetra.galnetra.legalcases.LegalCasesViewOutput;
import fr.galnetra.galnetra.legalcases.repository.LegalCasesRepository;
import fr.galnetra.galnetra.legalcases.repository.LegalCasesRepositoryImpl;
import fr.galnetra.galnetra.utils.ApiError;
import fr.galnetra.galnetra.utils.ErrorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LegalCasesInteractor extends ObservableListener
    implements LegalCasesViewOutput, GalneTraInteractor<LegalCasesInteractorOutput>{

    LegalCasesInteractorOutput output;
    private LegalCasesRepository mLegalCasesRepository;
    /**
     * Cases from the latest successful load, keyed by id; setLegalCases replaces it wholesale and
     * setCurrentLegalCase reads it.
     */
    private HashMap<Integer, LegalCase> legalCasesMap = new HashMap<>();

    @Override
    public void init(){
        this.mLegalCasesRepository = new LegalCasesRepositoryImpl();

    }

    @Override
    public void setOutput(LegalCasesInteractorOutput presenter){
        this.output = presenter;
    }

    @Override
    public void setCurrentLegalCase(Integer id){
        // The id must belong to a case cached by the last successful load, since the looked-up
        // case is used below without a null check.
        LegalCase lc = this.legalCasesMap.get(id);
        LegalCaseService.getInstance().setCurrentLegalCase(lc);
        this.output.closeActivity(lc.getLegalCaseName());
    }

    @Override
    public void requestLegalCases() {
        NotificationService.getInstance().requestNotifications(false)
                .listen(this, (Callback<HashMap>) notificationsListByLegalCase -> {
                            // The case request starts only inside the notification listener, so
                            // the notification map is already in hand when the cases are presented
                            // alongside it.
                            this.mLegalCasesRepository.getLegalCases(new RepositoryCallback<List<DataBaseLegalCase>>() {
                                @Override
                                public void onSuccess(List<DataBaseLegalCase> response) {
                                    List<LegalCase> legalCases = new ArrayList<>();
                                    User user = UserService.getInstance().getConnectedUser();
                                    if(response != null){
                                        for(DataBaseLegalCase dblc : response){
                                            LegalCase lc = LegalCase.createLegalCase(dblc);
                                            // Entries that createLegalCase cannot convert come
                                            // back null and are skipped rather than shown.
                                            if(lc != null){
                                                legalCases.add(lc);
                                            }
                                        }
                                        // The cache is refreshed before presenting, so a tap on
                                        // any presented row finds its case in legalCasesMap.
                                        setLegalCases(legalCases);
                                        output.presentLegalCases(legalCases, notificationsListByLegalCase, user.getUserTypeId());
                                    }else{
                                        // A null payload from a successful call is reported as the
                                        // generic loading error string from the app resources.
                                        output.presentLegalCasesError(AppService.getInstance().getApplicationContext().getResources().getString(R.string.loadingError));
                                    }
                                }

                                @Override
                                public void onFailure(ApiError error) {
                                    // ErrorUtils builds the display message from the API error's
                                    // code and message.
                                    ErrorUtils errorUtils = new ErrorUtils(error.getCode(), error.getMessage());
                                    output.presentLegalCasesError(errorUtils.getFormattedErrorMessage());
                                }
                            });
                        }
                );


    }

    /**
     * Clears the previous cache, then indexes the cases by id; if two cases share an id, the later
     * one in the list wins, e.g. ids 3 and 3 keep only the second.
     */
    final void setLegalCases(List<LegalCase> list){
        if(!this.legalCasesMap.isEmpty()) this.legalCasesMap.clear();
        for(LegalCase l : list){
            this.legalCasesMap.put(l.getId(), l);
        }
    }
}
