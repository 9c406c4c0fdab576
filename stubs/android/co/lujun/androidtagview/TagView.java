// Stand-in for co.lujun.androidtagview.TagView (AndroidTagView, not served): one tag of a TagContainerLayout, a
// bordered text label.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

public class TagView extends TextView {

    /**
     * Padding, corner radius and the grey border are fixed here, where the library's TagView takes
     * them from its container's settings.
     */
    public TagView(Context context, String text) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int padH = (int) (10 * density), padV = (int) (4 * density);
        setPadding(padH, padV, padH, padV);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(15 * density);
        border.setStroke(Math.max(1, (int) density), Color.parseColor("#cccccc"));
        setBackground(border);
        setText(text);
    }

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);
    }
}
