/*
 * Connects SettingCommonActivity's three password fields and its header text to the views under
 * the source. Clicks on the back header and the confirm button are forwarded, debounced, to
 * backToHeader and confirm. unbind may be called only once: it clears the target and the fields
 * and removes both listeners, so the views let go of the activity.
 */
package com.drarivel.bookbuyer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingCommonActivity_ViewBinding implements Unbinder {
  private SettingCommonActivity target;

  private View view2131230807;

  private View view2131230841;

  public SettingCommonActivity_ViewBinding(SettingCommonActivity target) {
    // Searches the whole window content, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SettingCommonActivity_ViewBinding(final SettingCommonActivity target, View source) {
    this.target = target;

    View view;
    target.original_pwd_et = Utils.findRequiredViewAsType(source, R.id.original_pwd_et, "field 'original_pwd_et'", EditText.class);
    target.new_pwd_et = Utils.findRequiredViewAsType(source, R.id.new_pwd_et, "field 'new_pwd_et'", EditText.class);
    target.confirm_pwd_et = Utils.findRequiredViewAsType(source, R.id.confirm_pwd_et, "field 'confirm_pwd_et'", EditText.class);
    target.menuHeader = Utils.findRequiredViewAsType(source, R.id.menu_header, "field 'menuHeader'", TextView.class);
    // Here the back header only gets a listener; unlike in SettingActivity it is not stored in a
    // field.
    view = Utils.findRequiredView(source, R.id.back_header, "method 'backToHeader'");
    view2131230807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToHeader(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'confirm'");
    view2131230841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    SettingCommonActivity target = this.target;
    // Detects a repeated unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.original_pwd_et = null;
    target.new_pwd_et = null;
    target.confirm_pwd_et = null;
    target.menuHeader = null;

    view2131230807.setOnClickListener(null);
    view2131230807 = null;
    view2131230841.setOnClickListener(null);
    view2131230841 = null;
  }
}
