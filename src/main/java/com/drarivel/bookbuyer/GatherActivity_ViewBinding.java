/*
 * ButterKnife binder for GatherActivity. Its constructor finds each bound view in the source view,
 * assigns it to the activity's field, and wires the editor action and five click handlers to the
 * activity's methods. unbind reverses this by nulling the fields and detaching every listener, and
 * it may run only once.
 */
package com.drarivel.bookbuyer;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GatherActivity_ViewBinding implements Unbinder {
  private GatherActivity target;

  /**
   * These fields keep the views that got listeners, so unbind can detach them later.
   */
  private View view2131230902;

  private View view2131230807;

  private View view2131230875;

  private View view2131230996;

  private View view2131231069;

  private View view2131230910;

  public GatherActivity_ViewBinding(GatherActivity target) {
    // Without a source view, the activity window's decor view is searched, which covers the whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public GatherActivity_ViewBinding(final GatherActivity target, View source) {
    this.target = target;

    View view;
    // The findRequiredView variants throw when an id is missing from the layout; the quoted text
    // names the field or method in that message.
    target.menu_header = Utils.findRequiredViewAsType(source, R.id.menu_header, "field 'menu_header'", TextView.class);
    // isbn_et is needed both as a field and as the source of the editor action, so it is found
    // once and used for both.
    view = Utils.findRequiredView(source, R.id.isbn_et, "field 'isbn_et' and method 'gatherData'");
    target.isbn_et = Utils.castView(view, R.id.isbn_et, "field 'isbn_et'", EditText.class);
    view2131230902 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The activity's return value is passed through, so gatherData decides whether the action
        // is consumed.
        return target.gatherData(p0, p1, p2);
      }
    });
    target.local_gather_listview = Utils.findRequiredViewAsType(source, R.id.local_gather_listview, "field 'local_gather_listview'", ListView.class);
    target.already_gather_total_ll = Utils.findRequiredViewAsType(source, R.id.already_gather_total_ll, "field 'already_gather_total_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_header, "method 'backToHeader'");
    view2131230807 = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until the main thread
    // has handled the first one, so a quick double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToHeader();
      }
    });
    view = Utils.findRequiredView(source, R.id.gather_isbn_btn, "method 'gatherDataByButton'");
    view2131230875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gatherDataByButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_ig, "method 'scan'");
    view2131230996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
    view = Utils.findRequiredView(source, R.id.to_already_gather_tv, "method 'toAreadyGather'");
    view2131231069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAreadyGather();
      }
    });
    view = Utils.findRequiredView(source, R.id.lg_onek_delete_tv, "method 'oneKeyDelete'");
    view2131230910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oneKeyDelete();
      }
    });
  }

  @Override
  public void unbind() {
    GatherActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menu_header = null;
    target.isbn_et = null;
    target.local_gather_listview = null;
    target.already_gather_total_ll = null;

    ((TextView) view2131230902).setOnEditorActionListener(null);
    view2131230902 = null;
    view2131230807.setOnClickListener(null);
    view2131230807 = null;
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
    view2131230996.setOnClickListener(null);
    view2131230996 = null;
    view2131231069.setOnClickListener(null);
    view2131231069 = null;
    view2131230910.setOnClickListener(null);
    view2131230910 = null;
  }
}
