/*
 * Fills and clears the two view fields of ShiTiItemTopic for ButterKnife, looking each one up by
 * id in a source view.
 */
package com.talretix.preparationtools.combination_weiget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.BrowserView;

public class ShiTiItemTopic_ViewBinding implements Unbinder {
  private ShiTiItemTopic target;

  @UiThread
  public ShiTiItemTopic_ViewBinding(ShiTiItemTopic target) {
    this(target, target);
  }

  @UiThread
  public ShiTiItemTopic_ViewBinding(ShiTiItemTopic target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is not of the stated type, and the quoted
    // field name appears in the message.
    target.mTvTopicTitile = Utils.findRequiredViewAsType(source, R.id.tv_topic_titile, "field 'mTvTopicTitile'", TextView.class);
    target.mWebViewRightAnswer = Utils.findRequiredViewAsType(source, R.id.webViewRightAnswer, "field 'mWebViewRightAnswer'", BrowserView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShiTiItemTopic target = this.target;
    // A second unbind is rejected. Clearing target before nulling the fields is what makes this
    // check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTopicTitile = null;
    target.mWebViewRightAnswer = null;
  }
}
