/*
 * Binds Activity_PersonData_New's @BindView fields by looking up each ID in a root view and
 * assigning the result straight into the activity's package-private fields. The back button also
 * gets a click listener that calls the activity's back(). unbind reverses this, nulling each field
 * and removing the listener; it may run only once per binding.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class Activity_PersonData_New_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which is how a second unbind is detected.
   */
  private Activity_PersonData_New target;

  /**
   * Kept so unbind can detach the listener set on the back button.
   */
  private View viewBack;

  @UiThread
  public Activity_PersonData_New_ViewBinding(Activity_PersonData_New target) {
    // Binds against the whole window, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Activity_PersonData_New_ViewBinding(final Activity_PersonData_New target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the ID is absent or the view has the
    // wrong type.
    target.tv_tedian = Utils.findRequiredViewAsType(source, R.id.tv_tedian, "field 'tv_tedian'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'textView3'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.tv_tedian_title = Utils.findRequiredViewAsType(source, R.id.tv_tedian_title, "field 'tv_tedian_title'", TextView.class);
    target.tv_description_me = Utils.findRequiredViewAsType(source, R.id.tv_description_me, "field 'tv_description_me'", TextView.class);
    target.tv_cheshengriqi = Utils.findRequiredViewAsType(source, R.id.tv_cheshengriqi, "field 'tv_cheshengriqi'", TextView.class);
    target.tv_juzhudi = Utils.findRequiredViewAsType(source, R.id.tv_juzhudi, "field 'tv_juzhudi'", TextView.class);
    target.tv_signature_of_personality = Utils.findRequiredViewAsType(source, R.id.tv_signature_of_personality, "field 'tv_signature_of_personality'", TextView.class);
    target.rl_edit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rl_edit'", RelativeLayout.class);
    target.rl_jiaoxuetedian = Utils.findRequiredViewAsType(source, R.id.rl_jiaoxuetedian, "field 'rl_jiaoxuetedian'", RelativeLayout.class);
    target.rl_signature_of_personality = Utils.findRequiredViewAsType(source, R.id.rl_signature_of_personality, "field 'rl_signature_of_personality'", RelativeLayout.class);
    target.rl_description_me = Utils.findRequiredViewAsType(source, R.id.rl_description_me, "field 'rl_description_me'", RelativeLayout.class);
    target.rl_juzhudi = Utils.findRequiredViewAsType(source, R.id.rl_juzhudi, "field 'rl_juzhudi'", RelativeLayout.class);
    target.rl_chushengriqi = Utils.findRequiredViewAsType(source, R.id.rl_chushengriqi, "field 'rl_chushengriqi'", RelativeLayout.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.rg_sex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rg_sex'", RadioGroup.class);
    target.tv_yonghuming = Utils.findRequiredViewAsType(source, R.id.tv_yonghuming, "field 'tv_yonghuming'", TextView.class);
    target.rb_man = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rb_man'", RadioButton.class);
    target.rb_woman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'rb_woman'", RadioButton.class);
    target.rl_xingbie = Utils.findRequiredViewAsType(source, R.id.rl_xingbie, "field 'rl_xingbie'", RelativeLayout.class);
    target.rl_yonghuming = Utils.findRequiredViewAsType(source, R.id.rl_yonghuming, "field 'rl_yonghuming'", RelativeLayout.class);
    // The button is fetched first as a plain View so the same reference serves the field cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn_backpersondata, "field 'btn_backpersondata' and method 'back'");
    target.btn_backpersondata = Utils.castView(view, R.id.btn_backpersondata, "field 'btn_backpersondata'", ImageButton.class);
    viewBack = view;
    // A debouncing listener drops repeated taps so back() does not run twice for one tap.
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
    Activity_PersonData_New target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tedian = null;
    target.textView3 = null;
    target.textView4 = null;
    target.tv_tedian_title = null;
    target.tv_description_me = null;
    target.tv_cheshengriqi = null;
    target.tv_juzhudi = null;
    target.tv_signature_of_personality = null;
    target.rl_edit = null;
    target.rl_jiaoxuetedian = null;
    target.rl_signature_of_personality = null;
    target.rl_description_me = null;
    target.rl_juzhudi = null;
    target.rl_chushengriqi = null;
    target.et_username = null;
    target.rg_sex = null;
    target.tv_yonghuming = null;
    target.rb_man = null;
    target.rb_woman = null;
    target.rl_xingbie = null;
    target.rl_yonghuming = null;
    target.btn_backpersondata = null;

    // Removing the listener drops its reference to the activity through target.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
