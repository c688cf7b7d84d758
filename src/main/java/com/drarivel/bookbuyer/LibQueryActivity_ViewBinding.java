/*
 * ButterKnife binder for LibQueryActivity. It assigns the header, the code field and the
 * XListView, and connects the editor action plus three debounced clicks (back, query button, scan
 * icon) to the activity. unbind nulls those fields and detaches each listener, and a second unbind
 * throws.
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

public class LibQueryActivity_ViewBinding implements Unbinder {
  private LibQueryActivity target;

  private View view2131230902;

  private View view2131230807;

  private View view2131230827;

  private View view2131230996;

  public LibQueryActivity_ViewBinding(LibQueryActivity target) {
    // Without a source view, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public LibQueryActivity_ViewBinding(final LibQueryActivity target, View source) {
    this.target = target;

    View view;
    // A missing id in the layout makes these lookups throw, with the quoted text naming the field
    // or method.
    target.menu_header = Utils.findRequiredViewAsType(source, R.id.menu_header, "field 'menu_header'", TextView.class);
    view = Utils.findRequiredView(source, R.id.isbn_et, "field 'isbn_et' and method 'queryisbn'");
    target.isbn_et = Utils.castView(view, R.id.isbn_et, "field 'isbn_et'", EditText.class);
    view2131230902 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // queryisbn's return value decides whether the editor action is consumed.
        return target.queryisbn(p0, p1, p2);
      }
    });
    target.libary_query_listview = Utils.findRequiredViewAsType(source, R.id.libary_query_listview, "field 'libary_query_listview'", XListView.class);
    view = Utils.findRequiredView(source, R.id.back_header, "method 'backToHeader'");
    view2131230807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // backToHeader takes the clicked view, so it is forwarded here, unlike the other handlers.
        target.backToHeader(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_isbn_btn, "method 'queryIsbnbtn'");
    view2131230827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.queryIsbnbtn();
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
  }

  @Override
  public void unbind() {
    LibQueryActivity target = this.target;
    // The null check makes a second unbind fail, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menu_header = null;
    target.isbn_et = null;
    target.libary_query_listview = null;

    ((TextView) view2131230902).setOnEditorActionListener(null);
    view2131230902 = null;
    view2131230807.setOnClickListener(null);
    view2131230807 = null;
    view2131230827.setOnClickListener(null);
    view2131230827 = null;
    view2131230996.setOnClickListener(null);
    view2131230996 = null;
  }
}
