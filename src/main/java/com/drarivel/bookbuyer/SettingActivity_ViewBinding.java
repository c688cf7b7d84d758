/*
 * Connects SettingActivity's annotated fields and click handlers to the views under a source view,
 * and disconnects them again. The constructor finds each required view and casts it into the
 * matching target field. It then attaches a DebouncingOnClickListener that forwards the click to
 * the named SettingActivity method. Every view that has a listener is also kept in a numbered view
 * field so unbind can reach it. unbind may run only once: it nulls the target, clears every field
 * it set and removes every listener.
 */
package com.drarivel.bookbuyer;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; this is how a second unbind call is detected.
   */
  private SettingActivity target;

  /**
   * The numbered view fields hold the clicked views, one per handler, kept only so unbind can
   * detach their listeners.
   */
  private View view2131231043;

  private View view2131230807;

  private View view2131231047;

  private View view2131231051;

  private View view2131230985;

  private View view2131230897;

  private View view2131231045;

  private View view2131231044;

  private View view2131231046;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks the id up and casts the view. The string names the field in the
    // error raised when the view is missing or of another type.
    target.menuHeader = Utils.findRequiredViewAsType(source, R.id.menu_header, "field 'menuHeader'", TextView.class);
    target.defaultNum = Utils.findRequiredViewAsType(source, R.id.default_num_ed, "field 'defaultNum'", EditText.class);
    target.cj_repeat_book_cb = Utils.findRequiredViewAsType(source, R.id.cj_repeat_book_cb, "field 'cj_repeat_book_cb'", CheckBox.class);
    target.cj_other_book_cb = Utils.findRequiredViewAsType(source, R.id.cj_other_book_cb, "field 'cj_other_book_cb'", CheckBox.class);
    // A view bound to both a field and a method is looked up once, then cast for the field and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.system_menu_back_manager, "field 'system_menu_back_manager' and method 'back'");
    target.system_menu_back_manager = Utils.castView(view, R.id.system_menu_back_manager, "field 'system_menu_back_manager'", RelativeLayout.class);
    view2131231043 = view;
    // The debouncing listener ignores repeat clicks that arrive before the first one has been
    // handled, so a quick double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_header, "field 'back_header' and method 'backToHeader'");
    target.back_header = Utils.castView(view, R.id.back_header, "field 'back_header'", Button.class);
    view2131230807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToHeader(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.system_menu_confirm_manager, "field 'system_menu_confirm_manager' and method 'confirmDefault'");
    target.system_menu_confirm_manager = Utils.castView(view, R.id.system_menu_confirm_manager, "field 'system_menu_confirm_manager'", RelativeLayout.class);
    view2131231046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // confirmDefault takes no arguments, so the clicked view is dropped here.
        target.confirmDefault();
      }
    });
    // This row has no field; it is found only so aboutUs can be attached to it.
    view = Utils.findRequiredView(source, R.id.system_menu_contact_manager, "method 'aboutUs'");
    view2131231047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutUs(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.system_menu_update_version_manager, "method 'updateVersion'");
    view2131231051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateVersion();
      }
    });
    view = Utils.findRequiredView(source, R.id.reduce_btn, "method 'reduce'");
    view2131230985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reduce();
      }
    });
    view = Utils.findRequiredView(source, R.id.increase_btn, "method 'increase'");
    view2131230897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.increase();
      }
    });
    view = Utils.findRequiredView(source, R.id.system_menu_common_manager, "method 'common'");
    view2131231045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.common();
      }
    });
    view = Utils.findRequiredView(source, R.id.system_menu_clear_manager, "method 'clear'");
    view2131231044 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails here at once instead of dereferencing the nulled fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds these views after unbinding.
    target.menuHeader = null;
    target.defaultNum = null;
    target.cj_repeat_book_cb = null;
    target.cj_other_book_cb = null;
    target.system_menu_back_manager = null;
    target.back_header = null;
    target.system_menu_confirm_manager = null;

    // The listeners are removed because each anonymous listener captures target; without this the
    // views would keep the activity reachable.
    view2131231043.setOnClickListener(null);
    view2131231043 = null;
    view2131230807.setOnClickListener(null);
    view2131230807 = null;
    view2131231046.setOnClickListener(null);
    view2131231046 = null;
    view2131231047.setOnClickListener(null);
    view2131231047 = null;
    view2131231051.setOnClickListener(null);
    view2131231051 = null;
    view2131230985.setOnClickListener(null);
    view2131230985 = null;
    view2131230897.setOnClickListener(null);
    view2131230897 = null;
    view2131231045.setOnClickListener(null);
    view2131231045 = null;
    view2131231044.setOnClickListener(null);
    view2131231044 = null;
  }
}
