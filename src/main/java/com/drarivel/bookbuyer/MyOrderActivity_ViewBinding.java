/*
 * Connects MyOrderActivity to its layout. It stores four views in the activity's fields and wires
 * isbn_et's editor action to query, back_header to back and find_isbn_btn to queryByIsbn. The
 * views that carry listeners are kept in fields so unbind can detach them. unbind may run once; a
 * second call throws.
 */
package com.drarivel.bookbuyer;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarivel.bookbuyer.XListView.XListView;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  private View view2131230902;

  private View view2131230729;

  private View view2131230870;

  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    target.menu_header = Utils.findRequiredViewAsType(source, R.id.menu_header, "field 'menu_header'", TextView.class);
    // isbn_et is looked up once and serves as both the field and the editor-action source.
    // castView fails if the view is not an EditText.
    view = Utils.findRequiredView(source, R.id.isbn_et, "field 'isbn_et' and method 'query'");
    target.isbn_et = Utils.castView(view, R.id.isbn_et, "field 'isbn_et'", EditText.class);
    view2131230902 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // query's boolean is passed back, so it decides whether the editor action counts as
        // handled.
        return target.query(p0, p1, p2);
      }
    });
    target.my_order_listview = Utils.findRequiredViewAsType(source, R.id.my_order_listview, "field 'my_order_listview'", XListView.class);
    target.total_dh_tv = Utils.findRequiredViewAsType(source, R.id.total_dh_tv, "field 'total_dh_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_header, "method 'back'");
    view2131230729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.find_isbn_btn, "method 'queryByIsbn'");
    view2131230870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.queryByIsbn();
      }
    });
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    // Nulling target before clearing makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menu_header = null;
    target.isbn_et = null;
    target.my_order_listview = null;
    target.total_dh_tv = null;

    ((TextView) view2131230902).setOnEditorActionListener(null);
    view2131230902 = null;
    view2131230729.setOnClickListener(null);
    view2131230729 = null;
    view2131230870.setOnClickListener(null);
    view2131230870 = null;
  }
}
