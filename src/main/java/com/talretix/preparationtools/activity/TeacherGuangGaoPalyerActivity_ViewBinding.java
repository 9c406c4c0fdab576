/*
 * Binds five views of the teacher video activity from a view tree and later clears them. The
 * one-argument constructor searches the window's decor view. Each lookup fails when a view is
 * missing or of another type, naming the field in the message. unbind nulls target before clearing
 * the fields, so a second call throws IllegalStateException.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.ijkplayer.LiveVideoPlayer;

public class TeacherGuangGaoPalyerActivity_ViewBinding implements Unbinder  {
  private TeacherGuangGaoPalyerActivity target;

  @UiThread
  public TeacherGuangGaoPalyerActivity_ViewBinding(TeacherGuangGaoPalyerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherGuangGaoPalyerActivity_ViewBinding(TeacherGuangGaoPalyerActivity target, View source) {
    this.target = target;

    // Writes straight into the activity's package-private fields, which is why this class shares
    // its package.
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", LiveVideoPlayer.class);
    target.tvTitile = Utils.findRequiredViewAsType(source, R.id.tv_titile, "field 'tvTitile'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvXueke = Utils.findRequiredViewAsType(source, R.id.tv_xueke, "field 'tvXueke'", TextView.class);
    target.tvMiaoshu = Utils.findRequiredViewAsType(source, R.id.tv_miaoshu, "field 'tvMiaoshu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherGuangGaoPalyerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.player = null;
    target.tvTitile = null;
    target.tvTeacherName = null;
    target.tvXueke = null;
    target.tvMiaoshu = null;
  }
}
