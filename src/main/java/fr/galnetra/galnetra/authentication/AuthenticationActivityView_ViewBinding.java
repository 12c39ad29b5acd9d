/*
 * Binds the authentication activity's six view fields to views looked up by id under a root view,
 * and clears them on unbind. Each lookup goes through ButterKnife's required-view helper, which
 * throws if an id is absent or has the wrong type. So the layout must be set before binding.
 */
package fr.galnetra.galnetra.authentication;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import fr.galnetra.galnetra.R;

public class AuthenticationActivityView_ViewBinding implements Unbinder {
  private AuthenticationActivityView target;

  public AuthenticationActivityView_ViewBinding(AuthenticationActivityView target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationActivityView_ViewBinding(AuthenticationActivityView target, View source) {
    this.target = target;

    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.authenticationRL, "field 'relativeLayout'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.authenticationProgressBar, "field 'progressBar'", AVLoadingIndicatorView.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.authEmail, "field 'mEmail'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.authPassword, "field 'mPassword'", EditText.class);
    target.mError = Utils.findRequiredViewAsType(source, R.id.authError, "field 'mError'", TextView.class);
    target.mAuthButton = Utils.findRequiredViewAsType(source, R.id.authButton, "field 'mAuthButton'", Button.class);
  }

  @Override
  public void unbind() {
    AuthenticationActivityView target = this.target;
    // Nulling the target below makes a second unbind call fail here instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayout = null;
    target.progressBar = null;
    target.mEmail = null;
    target.mPassword = null;
    target.mError = null;
    target.mAuthButton = null;
  }
}
