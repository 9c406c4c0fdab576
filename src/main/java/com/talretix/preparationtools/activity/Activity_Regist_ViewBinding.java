/*
 * Connects Activity_Regist's annotated fields to views in its layout and sends ib_back clicks to
 * back(), and unbind undoes both. The constructor does all lookups at once, and the clicked view
 * is kept in a field so that unbind can detach its listener later.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.ViewPagerWithoutScroll;

public class Activity_Regist_ViewBinding implements Unbinder {
  private Activity_Regist target;

  /**
   * Kept only so unbind can remove the click listener from the ib_back view.
   */
  private View view2131296772;

  @UiThread
  public Activity_Regist_ViewBinding(Activity_Regist target) {
    // The window's decor view is the root in which every id below is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_Regist_ViewBinding(final Activity_Regist target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is missing from the layout or the view has
    // a different type.
    target.rl_back_gegist = Utils.findRequiredViewAsType(source, R.id.rl_back_gegist, "field 'rl_back_gegist'", RelativeLayout.class);
    target.vp_register = Utils.findRequiredViewAsType(source, R.id.vp_register, "field 'vp_register'", ViewPagerWithoutScroll.class);
    target.rg_register_phone_or_mail = Utils.findRequiredViewAsType(source, R.id.rg_register_phone_or_mail, "field 'rg_register_phone_or_mail'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "field 'ib_back' and method 'back'");
    target.ib_back = Utils.castView(view, R.id.ib_back, "field 'ib_back'", ImageButton.class);
    view2131296772 = view;
    // The debouncing listener ignores a click that follows the previous one too closely, so a
    // quick double tap does not run back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Activity_Regist target = this.target;
    // Bindings can be cleared only once; the second call throws because target was set to null by
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_back_gegist = null;
    target.vp_register = null;
    target.rg_register_phone_or_mail = null;
    target.ib_back = null;

    view2131296772.setOnClickListener(null);
    view2131296772 = null;
  }
}
