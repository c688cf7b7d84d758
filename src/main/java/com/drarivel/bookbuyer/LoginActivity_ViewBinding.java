/*
 * Wires LoginActivity's layout to it. It finds the two number fields, the password field and the
 * auto-login switch and stores them in the activity's fields, then routes taps on the login and
 * register buttons to login(View) and register(). unbind reverses all of this and may run only
 * once per binding.
 */
package com.drarivel.bookbuyer;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f0800ca;

  private View view7f08010a;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The single-argument form binds against the window's decor view, so it works only after the
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent or
    // the view has another type.
    target.khno_ed = Utils.findRequiredViewAsType(source, R.id.khno_ed, "field 'khno_ed'", EditText.class);
    target.ryno_ed = Utils.findRequiredViewAsType(source, R.id.ryno_ed, "field 'ryno_ed'", EditText.class);
    target.password_ed = Utils.findRequiredViewAsType(source, R.id.password_ed, "field 'password_ed'", EditText.class);
    target.switch_auto = Utils.findRequiredViewAsType(source, R.id.switch_auto, "field 'switch_auto'", Switch.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'login'");
    view7f0800ca = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not start two
    // logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn, "method 'register'");
    view7f08010a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.khno_ed = null;
    target.ryno_ed = null;
    target.password_ed = null;
    target.switch_auto = null;

    view7f0800ca.setOnClickListener(null);
    view7f0800ca = null;
    view7f08010a.setOnClickListener(null);
    view7f08010a = null;
  }
}
