// Stand-in for android.support.v4.view.ViewCompat (support-v4, which can't share the class path with androidx):
// the members the SwipeLayout of com.daimajia.swipelayout calls, passed on to androidx's ViewCompat.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {

    public static int getLayoutDirection(View view) {
        return androidx.core.view.ViewCompat.getLayoutDirection(view);
    }

    public static void postInvalidateOnAnimation(View view) {
        androidx.core.view.ViewCompat.postInvalidateOnAnimation(view);
    }
}
