/*
 * Connects MainActivity to its layout. The constructor looks up thirteen views by id in the given
 * root view and stores them in the activity's fields. It then attaches debounced click listeners
 * to three more views, which forward to toSetting, toOwn and backToHeader. Those three views are
 * kept in fields so unbind can detach the listeners later. The one-argument constructor searches
 * the window's decor view, so the activity's content must already be set. unbind may run only
 * once; it nulls every bound field and removes each listener.
 */
package com.drarivel.bookbuyer;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which is how a second unbind call is detected.
   */
  private MainActivity target;

  /**
   * Held only so unbind can remove the listener set on this view; the next two fields serve the
   * same purpose.
   */
  private View view2131230819;

  private View view2131230820;

  private View view2131230729;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // has another type, so a layout change fails here rather than as a null later.
    target.menu_header = Utils.findRequiredViewAsType(source, R.id.menu_header, "field 'menu_header'", TextView.class);
    target.lixiancaiji = Utils.findRequiredViewAsType(source, R.id.lixiancaiji, "field 'lixiancaiji'", Button.class);
    target.guancang = Utils.findRequiredViewAsType(source, R.id.guancang, "field 'guancang'", Button.class);
    target.guancang_txt = Utils.findRequiredViewAsType(source, R.id.guancang_txt, "field 'guancang_txt'", LinearLayout.class);
    target.alreadyData = Utils.findRequiredViewAsType(source, R.id.alreadyData, "field 'alreadyData'", LinearLayout.class);
    target.orders = Utils.findRequiredViewAsType(source, R.id.orders, "field 'orders'", LinearLayout.class);
    target.newbook = Utils.findRequiredViewAsType(source, R.id.newbook, "field 'newbook'", LinearLayout.class);
    target.my_order_btn = Utils.findRequiredViewAsType(source, R.id.my_order_btn, "field 'my_order_btn'", Button.class);
    target.newbook_btn = Utils.findRequiredViewAsType(source, R.id.newbook_btn, "field 'newbook_btn'", Button.class);
    target.download = Utils.findRequiredViewAsType(source, R.id.download, "field 'download'", Button.class);
    target.alreadyGather = Utils.findRequiredViewAsType(source, R.id.already_gather, "field 'alreadyGather'", Button.class);
    target.fenxi_btn = Utils.findRequiredViewAsType(source, R.id.fenxi_btn, "field 'fenxi_btn'", Button.class);
    target.mainRelativeLayout = Utils.findRequiredViewAsType(source, R.id.main_relativelayout, "field 'mainRelativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.setting, "method 'toSetting'");
    view2131230819 = view;
    // Debounced click: a second tap that arrives before the first has been handled is dropped, so
    // toSetting is not called twice in a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSetting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wode, "method 'toOwn'");
    view2131230820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toOwn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_header, "method 'backToHeader'");
    view2131230729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToHeader(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Reading target into a local and nulling the field first makes a repeated unbind throw
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menu_header = null;
    target.lixiancaiji = null;
    target.guancang = null;
    target.guancang_txt = null;
    target.alreadyData = null;
    target.orders = null;
    target.newbook = null;
    target.my_order_btn = null;
    target.newbook_btn = null;
    target.download = null;
    target.alreadyGather = null;
    target.fenxi_btn = null;
    target.mainRelativeLayout = null;

    // The listeners are removed because the anonymous classes capture target, and the views would
    // otherwise keep referring to the activity.
    view2131230819.setOnClickListener(null);
    view2131230819 = null;
    view2131230820.setOnClickListener(null);
    view2131230820 = null;
    view2131230729.setOnClickListener(null);
    view2131230729 = null;
  }
}
