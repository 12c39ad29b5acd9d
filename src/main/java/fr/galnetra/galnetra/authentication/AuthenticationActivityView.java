package fr.galnetra.galnetra.authentication;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;

import fr.galnetra.galnetra.R;
import fr.galnetra.galnetra.authentication.interactor.AuthenticationInteractor;
import fr.galnetra.galnetra.authentication.presenter.AuthenticationPresenter;
import fr.galnetra.galnetra.authentication.presenter.AuthenticationPresenterOutput;
import fr.galnetra.galnetra.base.VIP.GalneTraControllers.GalneTraActivityController;
import fr.galnetra.galnetra.base.VIP.GalneTraRouter;
import fr.galnetra.galnetra.base.VIP.GalneTraView;
import fr.galnetra.galnetra.base.services.AppService;

/**
 * Classe activité permettant l'authentification auprès du web service.
 * Cette classe suit le pattern VIP.
 */
public class AuthenticationActivityView extends GalneTraActivityController implements AuthenticationPresenterOutput, GalneTraView<AuthenticationViewOutput> {

    //<editor-fold name="ViewOutput implementation">

    @Override
    public void setOutput(AuthenticationViewOutput output) {
        this.output = output;
    }

    //</editor-fold>

    //<editor-fold name="AuthenticationPresenterOutput implementation">

    /**
     * Ferme l'écran d'authentification après le traitement de l'authentification par le repository.
     */
    @Override
    public void updateView() {
        hideProgress();
        mAuthButton.setVisibility(View.VISIBLE);
        mAuthButton.setEnabled(true);

        mEmail.setText("");
        mPassword.setText("");
        setResult(RESULT_OK);

        finish();
        overridePendingTransition( R.anim.slide_from_right, R.anim.slide_to_left );
    }

    /**
     * Affiche la notice d'erreur si l'authentification n'a pas été fructueuse.
     * @param message : message d'erreur à afficher.
     */
    @Override
    public void displayAuthenticationError(String message) {
        hideProgress();
        mError.setText(message);
        mError.setVisibility(View.VISIBLE);
        mAuthButton.setVisibility(View.VISIBLE);
        mAuthButton.setEnabled(true);
    }

    //</editor-fold>

    //<editor-fold name="Activity's lifecycle">

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);

        //Gestion elements UI via ButterKnife
        ButterKnife.bind(this);

        AppService.getInstance().setApplicationContext(getApplicationContext());

        GalneTraRouter.configure(this, AuthenticationInteractor.class, AuthenticationPresenter.class);

        showProgress();
        this.output.checkSavedLogins();

        setupView();
    }

    //</editor-fold>

    //<editor-fold name="GalneTraView implementation">

    @Override
    public void onAppear() {
        AppService.getInstance().setApplicationContext(getApplicationContext());

    }

    @Override
    public void onDisappear() {

    }

    //</editor-fold>

    //<editor-fold name="Utilities">

    /**
     * Afficher le loader
     */
    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Masquer le loader
     */
    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    //</editor-fold>

    //<editor-fold name="Files">

    // <editor-fold name="Data">

    private AuthenticationViewOutput output;

    // </editor-fold>

    // <editor-fold name="Outlets">

    RelativeLayout relativeLayout;

    AVLoadingIndicatorView progressBar;

    EditText mEmail;

    EditText mPassword;

    TextView mError;

    Button mAuthButton;

    // </editor-fold>

    //<editor-fold name="View setup">

    /**
     * Met enplace les listener sur l'interface graphique.
     */
    private void setupView() {
        //Fermeture du clavier une fois que je touche n'importe où sur la vue
        relativeLayout.setOnClickListener((v) -> {
            hideSoftKeyboard(v);
        });

        mPassword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_GO) {
                connect(getCurrentFocus());
            }
            return true;
        });
    }

    /**
     * Essaye de fermer le clavier s'il est affiché sinon ne fait rien.
     * @param view : view sur qui je dois cliquer pour que le clavier se ferme.
     */
    private void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    //</editor-fold>

    // <editor-fold name="Actions">

    /**
     * Methode appelée au clique sur le bouton de connexion.
     */
    @SuppressWarnings("unused")
    public void connect(View view) {
        String email = mEmail.getText().toString();
        String password = mPassword.getText().toString();

        showProgress();

        hideSoftKeyboard(view);

        mAuthButton.setVisibility(View.INVISIBLE);
        mAuthButton.setEnabled(false);
        mError.setText("");
        mError.setVisibility(View.GONE);

        this.output.requestAuthentication(email, password);

    }

    //</editor-fold>

    @Override
    public void onBackPressed() {
        //Don't do anything
    }
}
