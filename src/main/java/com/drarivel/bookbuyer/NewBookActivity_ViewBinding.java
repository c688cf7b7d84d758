/*
 * Fills NewBookActivity's title and list view fields from its layout and routes clicks on the back
 * header to back(). unbind clears those links and can succeed only once.
 */
package com.drarivel.bookbuyer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarivel.bookbuyer.XListView.XListView;

public class NewBookActivity_ViewBinding implements Unbinder {
  private NewBookActivity target;

  private View backHeaderView;

  /**
   * Without an explicit root, views are searched from the window's decor view, so the layout must
   * already be set; each required lookup fails when its id is absent.
   */
  public NewBookActivity_ViewBinding(NewBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewBookActivity_ViewBinding(final NewBookActivity target, View source) {
    this.target = target;

    View view;
    target.menu_header = Utils.findRequiredViewAsType(source, R.id.menu_header, "field 'menu_header'", TextView.class);
    target.new_book_listview = Utils.findRequiredViewAsType(source, R.id.new_book_listview, "field 'new_book_listview'", XListView.class);
    view = Utils.findRequiredView(source, R.id.back_header, "method 'back'");
    backHeaderView = view;
    // The debouncing listener ignores rapid repeat taps before forwarding to back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    NewBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw instead of clearing twice.
    this.target = null;

    target.menu_header = null;
    target.new_book_listview = null;

    backHeaderView.setOnClickListener(null);
    backHeaderView = null;
  }
}
