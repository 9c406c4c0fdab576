/*
 * Click listener that keeps a DialogHelper, two TextViews and two ImageViews given at
 * construction, and on each click passes them with the clicked view to DialogHelper's static
 * _lambda$sclectIdentityType$63.
 */
package com.talretix.preparationtools.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class _$$Lambda$DialogHelper$6zCa36nH5UG5ES2vzIVKqcBEo_U implements View.OnClickListener {
    /**
     * All five references are final and set once in the constructor, so every click works on the
     * same helper and views.
     */
    private final DialogHelper helper;
    private final TextView textView1;
    private final TextView textView2;
    private final ImageView imageView1;
    private final ImageView imageView2;

    public _$$Lambda$DialogHelper$6zCa36nH5UG5ES2vzIVKqcBEo_U(DialogHelper helper, TextView textView1, TextView textView2, ImageView imageView1, ImageView imageView2) {
        this.helper = helper;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
    }

    @Override
    public final void onClick(View view) {
        DialogHelper._lambda$sclectIdentityType$63(this.helper, this.textView1, this.textView2, this.imageView1, this.imageView2, view);
    }
}
