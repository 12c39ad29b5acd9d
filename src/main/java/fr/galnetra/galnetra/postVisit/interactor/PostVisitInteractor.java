/*
 * Runs the post-visit screen's logic. It checks the current legal case, loads its visitors through
 * PostVisitRepositoryImpl, and handles buyer invitations, report sending and visitor removal,
 * passing every outcome to a PostVisitInteractorOutput as a present call. The legal case and
 * visitor list cached by the requestVisitors listener are shared by the other actions. So init,
 * setOutput and then requestPostVisit or requestVisitors must run first. Until the listener has
 * delivered a non-null case, the report, invitation and removal actions only present an error.
 * Repository results arrive through RepositoryCallback success and failure branches.
 */
package fr.galnetra.galnetra.postVisit.interactor;

import android.content.res.Resources;

import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.base.Observable.ObservableListener;
import fr.galnetra.galnetra.base.VIP.GalneTraInteractor;
import fr.galnetra.galnetra.base.callbacks.Callback;
import fr.galnetra.galnetra.base.callbacks.RepositoryCallback;
import fr.galnetra.galnetra.base.models.BuyerInvitation;
import fr.galnetra.galnetra.base.models.Interlocutor;
import fr.galnetra.galnetra.base.models.LegalCase.LegalCase;
import fr.galnetra.galnetra.base.models.PostVisitVisitor;
import fr.galnetra.galnetra.base.services.AppService;
import fr.galnetra.galnetra.base.services.LegalCaseService;
import fr.galnetra.galnetra.postVisit.PostVisitViewOutput;
import fr.galnetra.galnetra.postVisit.repository.PostVisitRepositoryImpl;
import fr.galnetra.galnetra.utils.ApiError;
import fr.galnetra.galnetra.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Extends ObservableListener so it can pass itself as the listener when subscribing to the current
 * legal case.
 */
public class PostVisitInteractor extends ObservableListener implements PostVisitViewOutput, GalneTraInteractor<PostVisitInteractorOutput>
{

    /**
     * Receives every result. setOutput must be called before any request, since no method checks
     * this field for null.
     */
    PostVisitInteractorOutput output;
    /**
     * Created in init and used by the request methods without a null check, so init has to run
     * before them.
     */
    private PostVisitRepositoryImpl mRepository;
    /**
     * Set each time the legal case listener fires, including to null. It is the guard read by
     * inviteBuyer, canSendReport, sendVisitorReport, sendVisitorInvitation and removeVisitor.
     */
    private LegalCase mCurrentLegalCase;
    /**
     * Visitors from the last successful load. It is replaced by an empty list at the start of each
     * requestVisitors call and pruned by removeVisitor, and canSendReport scans it.
     */
    List<PostVisitVisitor> mPostVisitVisitors;

    @Override
    public void init()
    {
        mRepository = new PostVisitRepositoryImpl();
    }

    @Override
    public void setOutput(PostVisitInteractorOutput output)
    {
        this.output = output;
    }

    @Override
    public void requestPostVisit()
    {

        // Reads the case once instead of listening. When it is null, nothing is presented at all.
        LegalCase legalCase = LegalCaseService.getInstance().getCurrentLegalCase().getObject();
        if (legalCase != null)
        {
            // Visitors load only for a case with purchase offers activated. Otherwise the view is
            // told the feature is off.
            if (legalCase.isPurchaseOfferActivated())
            {
                requestVisitors();
            } else
            {
                output.presentPostVisitDisabled();
            }
        }
    }

    @Override
    public void requestVisitors()
    {
        final Resources res = AppService.getInstance().getApplicationContext().getResources();
        // Reset before subscribing, so a canSendReport call made before the new load answers finds
        // no report.
        mPostVisitVisitors = new ArrayList<>();

        // Subscribes this interactor to the current legal case. Each delivered case refreshes
        // mCurrentLegalCase and starts a new visitor load for it.
        LegalCaseService.getInstance().getCurrentLegalCase().listen(this, new Callback<LegalCase>()
        {
            @Override
            public void onCall(LegalCase object)
            {
                // Stored before the null check, so a null delivery also clears the guard the other
                // actions rely on.
                mCurrentLegalCase = object;
                if (object != null)
                {
                    mRepository.requestVisitors(object.getId(), new RepositoryCallback<List<PostVisitVisitor>>()
                    {
                        @Override
                        public void onSuccess(List<PostVisitVisitor> data)
                        {
                            // A null list counts as a loading error and leaves the cached list
                            // unchanged. An empty list is cached and shown as the no-visitor
                            // state.
                            if (data != null)
                            {
                                mPostVisitVisitors = data;
                                if (data.isEmpty())
                                {
                                    output.presentNoVisitor();
                                } else
                                {
                                    output.presentVisitors(data);
                                }
                            } else
                            {
                                output.presentError(res.getString(R.string.loadingError));
                            }
                        }

                        @Override
                        public void onFailure(ApiError error)
                        {
                            // Here the repository's own error message is passed through, unlike
                            // most failures in this class.
                            output.presentError(error.getMessage());
                        }
                    });
                } else
                {
                    output.presentError(res.getString(R.string.loadingError));
                }
            }
        });
    }

    @Override
    public void inviteBuyer(String lastname, String firstname, String email)
    {
        final Resources res = AppService.getInstance().getApplicationContext().getResources();

        // With a loaded case, an email of "" or one StringUtils.isEmailValid rejects presents the
        // email syntax message. The same message is shown when no case has been loaded yet.
        if (mCurrentLegalCase == null || email.isEmpty() || !StringUtils.isEmailValid(email))
        {
            output.presentError(res.getString(R.string.emailSyntaxError));
        } else
        {
            // BuyerInvitation takes the first name before the last name, the reverse of this
            // method's parameter order.
            BuyerInvitation invitation = new BuyerInvitation(firstname, lastname, email);

            mRepository.sendVisitorInvitation(mCurrentLegalCase.getId(), invitation, new RepositoryCallback<PostVisitVisitor>()
            {
                @Override
                public void onSuccess(PostVisitVisitor data)
                {
                    // A null visitor in a successful response is treated as a loading error.
                    if (data != null)
                    {
                        output.presentVisitorInvitationSuccess(data);
                    } else
                    {
                        output.presentError(res.getString(R.string.loadingError));
                    }
                }

                @Override
                public void onFailure(ApiError error)
                {
                    // Failures use a fixed invitation-failure string rather than the API error's
                    // message.
                    output.presentError(res.getString(R.string.buyerInvitationFailure));
                }
            });
        }
    }

    @Override
    public void canSendReport()
    {
        final Resources res = AppService.getInstance().getApplicationContext().getResources();
        if (mCurrentLegalCase != null)
        {
            // Sending is allowed once any cached visitor has a property report. For example, with
            // visitors [no report, report, no report], canSend becomes true at the second and the
            // loop stops there. A null or empty list leaves it false.
            boolean canSend = false;
            if (mPostVisitVisitors != null && !mPostVisitVisitors.isEmpty())
            {
                for (PostVisitVisitor visitor : mPostVisitVisitors)
                {
                    if (visitor.getPropertyReport() != null)
                    {
                        canSend = true;
                        break;
                    }
                }
            }

            if (canSend)
            {
                output.presentCanSendReport();
            } else
            {
                output.presentCanNotSendReport();
            }
        } else
        {
            output.presentError(res.getString(R.string.loadingError));
        }
    }

    @Override
    public void sendVisitorReport(final Integer visitorId, final String email)
    {
        final Resources res = AppService.getInstance().getApplicationContext().getResources();
        if (mCurrentLegalCase != null)
        {
            // A null email is accepted only when the case has a non-empty SELLER interlocutor
            // list. With no sellers (absent key or empty list) and a null email, the warning is
            // presented with visitorId. With no sellers and a valid email, the report is sent.
            if ((mCurrentLegalCase.getInterlocutorsTypeMap().get(Interlocutor.Type.SELLER) == null || mCurrentLegalCase.getInterlocutorsTypeMap().get(Interlocutor.Type.SELLER).isEmpty()) && email == null)
            {
                output.presentNoSellerWarning(visitorId);
            } else
            {
                // A supplied address must be non-empty and pass StringUtils.isEmailValid. The
                // error text here is a literal, not a string resource.
                if (email != null && (email.isEmpty() || !StringUtils.isEmailValid(email)))
                {
                    output.presentError("Email invalide");
                } else
                {
                    // email can still be null here, in the case where sellers exist and none was
                    // supplied.
                    mRepository.sendVisitorReport(mCurrentLegalCase.getId(), visitorId, email, new RepositoryCallback<Void>()
                    {
                        @Override
                        public void onSuccess(Void data)
                        {
                            output.presentVisitorReportSent();
                        }

                        @Override
                        public void onFailure(ApiError error)
                        {
                            output.presentError(res.getString(R.string.loadingError));
                        }
                    });
                }
            }
        } else
        {
            output.presentError(res.getString(R.string.loadingError));
        }
    }

    @Override
    public void sendVisitorInvitation(Integer visitorId)
    {
        final Resources res = AppService.getInstance().getApplicationContext().getResources();

        if (mCurrentLegalCase != null)
        {
            // Uses the repository overload that takes an existing visitor's id instead of a
            // BuyerInvitation.
            mRepository.sendVisitorInvitation(mCurrentLegalCase.getId(), visitorId, new RepositoryCallback<Void>()
            {
                @Override
                public void onSuccess(Void data)
                {
                    output.presentVisitorInvitationSent();
                }

                @Override
                public void onFailure(ApiError error)
                {
                    // Passes the API error's message through, as the visitor load does.
                    output.presentError(error.getMessage());
                }
            });
        } else
        {
            output.presentError(res.getString(R.string.loadingError));
        }
    }

    @Override
    public void removeVisitor(Integer visitorId)
    {
        final Resources res = AppService.getInstance().getApplicationContext().getResources();
        // A null id is rejected before the repository is called. On success, the visitor leaves the
        // list canSendReport scans and the same id is handed back so the view can drop that row.
        if (mCurrentLegalCase != null && visitorId != null)
        {
            mRepository.removeVisitor(mCurrentLegalCase.getId(), visitorId, new RepositoryCallback<Void>()
            {
                @Override
                public void onSuccess(Void data)
                {
                    // An explicit Iterator lets entries be removed during the scan without a
                    // ConcurrentModificationException. Every entry with a matching id is dropped,
                    // not just the first.
                    for (Iterator<PostVisitVisitor> it = mPostVisitVisitors.iterator(); it.hasNext(); )
                    {
                        // equals is called on visitorId, which was checked non-null above, so a
                        // visitor whose id is null is simply kept.
                        if (visitorId.equals(it.next().getId())) it.remove();
                    }
                    output.presentVisitorRemoved(visitorId);
                }

                @Override
                public void onFailure(ApiError error)
                {
                    output.presentError(res.getString(R.string.loadingError));
                }
            });
        } else
        {
            output.presentError(res.getString(R.string.loadingError));
        }
    }
}
