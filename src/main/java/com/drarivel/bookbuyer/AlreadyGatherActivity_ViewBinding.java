/*
 * Attaches the screen's views and tap handlers to an AlreadyGatherActivity and later detaches
 * them. The constructor looks up three plain fields, one field that also takes taps, and three
 * more tappable views, and wires each tappable view to a method of the target; unbind nulls the
 * fields and removes every listener. The tappable views are kept in fields only so that unbind can
 * reach them. Unbind works once: it nulls the target first, so a second call throws.
 */
package com.drarivel.bookbuyer;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AlreadyGatherActivity_ViewBinding implements Unbinder {
  private AlreadyGatherActivity target;

  private View viewAgCreateOrder;

  private View viewMenuBack;

  private View viewAgDelete;

  private View viewAgSearchButton;

  /**
   * Looks the views up under the window's decor view, so the activity's content view must already
   * be set.
   */
  public AlreadyGatherActivity_ViewBinding(AlreadyGatherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlreadyGatherActivity_ViewBinding(final AlreadyGatherActivity target, View source) {
    this.target = target;

    View view;
    target.menu_header = Utils.findRequiredViewAsType(source, R.id.menu_header, "field 'menu_header'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.arleady_gather_listview, "field 'listView'", ListView.class);
    target.isbn_et = Utils.findRequiredViewAsType(source, R.id.isbn_et, "field 'isbn_et'", EditText.class);
    // findRequiredView throws when the id is absent from the layout, and the message names the
    // field and method so the failure points at this binding.
    view = Utils.findRequiredView(source, R.id.ag_create_order, "field 'ag_create_order' and method 'createOrder'");
    target.ag_create_order = Utils.castView(view, R.id.ag_create_order, "field 'ag_create_order'", TextView.class);
    viewAgCreateOrder = view;
    // The listener captures the final target, which stays reachable from the view until unbind
    // clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_back, "method 'backToHeader'");
    viewMenuBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only backToHeader gets the tapped view; the other handlers take no argument.
        target.backToHeader(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ag_delete, "method 'ag_delete'");
    viewAgDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ag_delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.ag_search_button, "method 'queryListView'");
    viewAgSearchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.queryListView();
      }
    });
  }

  @Override
  public void unbind() {
    AlreadyGatherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menu_header = null;
    target.listView = null;
    target.isbn_et = null;
    target.ag_create_order = null;

    viewAgCreateOrder.setOnClickListener(null);
    viewAgCreateOrder = null;
    viewMenuBack.setOnClickListener(null);
    viewMenuBack = null;
    viewAgDelete.setOnClickListener(null);
    viewAgDelete = null;
    viewAgSearchButton.setOnClickListener(null);
    viewAgSearchButton = null;
  }
}
