/*
 * Attaches PhotoAlbumActivity's title text, top-bar left button and list view to views found under
 * a root view, with no listeners. unbind clears the three fields and may run only once.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

public class PhotoAlbumActivity_ViewBinding implements Unbinder {
  private PhotoAlbumActivity target;

  @UiThread
  public PhotoAlbumActivity_ViewBinding(PhotoAlbumActivity target) {
    // The decor view is used as the root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoAlbumActivity_ViewBinding(PhotoAlbumActivity target, View source) {
    this.target = target;

    target.titleTV = Utils.findRequiredViewAsType(source, R.id.topbar_title_tv, "field 'titleTV'", TextView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.topbar_left_btn, "field 'cancelBtn'", ImageButton.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.select_img_listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoAlbumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind throw at the check above.
    this.target = null;

    target.titleTV = null;
    target.cancelBtn = null;
    target.listView = null;
  }

}
