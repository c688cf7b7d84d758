/*
 * Connects StatisticsActivity's annotated fields and back handler to views. The constructor looks
 * up each id in a source view, casts it to the expected widget type and assigns the field, then
 * hooks back_header to back() through a debouncing click listener. unbind reverses this: it clears
 * the target, nulls every bound field and removes the listener. A second unbind call throws.
 */
package com.drarivel.bookbuyer;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StatisticsActivity_ViewBinding implements Unbinder {
  private StatisticsActivity target;

  private View backHeaderView;

  public StatisticsActivity_ViewBinding(StatisticsActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public StatisticsActivity_ViewBinding(final StatisticsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails when the id is missing or the view has the wrong type; the quoted name
    // identifies the field in that error.
    target.menu_header = Utils.findRequiredViewAsType(source, R.id.menu_header, "field 'menu_header'", TextView.class);
    target.sta_listview = Utils.findRequiredViewAsType(source, R.id.sta_listview, "field 'sta_listview'", ListView.class);
    target.sta_ryno_tv = Utils.findRequiredViewAsType(source, R.id.sta_ryno_tv, "field 'sta_ryno_tv'", TextView.class);
    target.sta_date_tv = Utils.findRequiredViewAsType(source, R.id.sta_date_tv, "field 'sta_date_tv'", TextView.class);
    target.sta_khno_tv = Utils.findRequiredViewAsType(source, R.id.sta_khno_tv, "field 'sta_khno_tv'", TextView.class);
    target.total_local_sl_tv = Utils.findRequiredViewAsType(source, R.id.total_local_sl_tv, "field 'total_local_sl_tv'", TextView.class);
    target.total_server_sl_tv = Utils.findRequiredViewAsType(source, R.id.total_server_sl_tv, "field 'total_server_sl_tv'", TextView.class);
    target.total_local_pz_tv = Utils.findRequiredViewAsType(source, R.id.total_local_pz_tv, "field 'total_local_pz_tv'", TextView.class);
    target.total_server_pz_tv = Utils.findRequiredViewAsType(source, R.id.total_server_pz_tv, "field 'total_server_pz_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_header, "method 'back'");
    // Kept so unbind can detach the listener later.
    backHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    StatisticsActivity target = this.target;
    // Clearing target first makes any later unbind call fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menu_header = null;
    target.sta_listview = null;
    target.sta_ryno_tv = null;
    target.sta_date_tv = null;
    target.sta_khno_tv = null;
    target.total_local_sl_tv = null;
    target.total_server_sl_tv = null;
    target.total_local_pz_tv = null;
    target.total_server_pz_tv = null;

    backHeaderView.setOnClickListener(null);
    backHeaderView = null;
  }
}
