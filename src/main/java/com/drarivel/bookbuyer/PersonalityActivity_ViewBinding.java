/*
 * Looks up PersonalityActivity's six text views in the given root and wires the back header's
 * click to backToHeader. On unbind, it clears those fields and the click listener.
 */
package com.drarivel.bookbuyer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonalityActivity_ViewBinding implements Unbinder {
  private PersonalityActivity target;

  private View backHeaderView;

  /**
   * The one-argument form searches the activity's decor view, so the content layout has to be in
   * place first; any missing id makes the lookup throw.
   */
  public PersonalityActivity_ViewBinding(PersonalityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalityActivity_ViewBinding(final PersonalityActivity target, View source) {
    this.target = target;

    View view;
    target.menu_header = Utils.findRequiredViewAsType(source, R.id.menu_header, "field 'menu_header'", TextView.class);
    target.per_ryno_tv = Utils.findRequiredViewAsType(source, R.id.per_ryno_tv, "field 'per_ryno_tv'", TextView.class);
    target.per_ryname_tv = Utils.findRequiredViewAsType(source, R.id.per_ryname_tv, "field 'per_ryname_tv'", TextView.class);
    target.per_khno_tv = Utils.findRequiredViewAsType(source, R.id.per_khno_tv, "field 'per_khno_tv'", TextView.class);
    target.per_khname_tv = Utils.findRequiredViewAsType(source, R.id.per_khname_tv, "field 'per_khname_tv'", TextView.class);
    target.per_cqty_tv = Utils.findRequiredViewAsType(source, R.id.per_cqty_tv, "field 'per_cqty_tv'", TextView.class);
    // The description string only appears in the error raised when this id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.back_header, "method 'backToHeader'");
    backHeaderView = view;
    // Debounced so a burst of taps calls backToHeader once, and the clicked view is passed
    // through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToHeader(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalityActivity target = this.target;
    // A second unbind throws IllegalStateException because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menu_header = null;
    target.per_ryno_tv = null;
    target.per_ryname_tv = null;
    target.per_khno_tv = null;
    target.per_khname_tv = null;
    target.per_cqty_tv = null;

    // The listener is removed as well, so the header view no longer holds the activity through the
    // anonymous class.
    backHeaderView.setOnClickListener(null);
    backHeaderView = null;
  }
}
