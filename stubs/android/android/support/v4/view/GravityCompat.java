// Stand-in for android.support.v4.view.GravityCompat (support-v4, which can't share the class path with androidx):
// the member the SwipeLayout of com.daimajia.swipelayout calls, passed on to androidx's GravityCompat.
package android.support.v4.view;

public class GravityCompat {

    public static int getAbsoluteGravity(int gravity, int layoutDirection) {
        return androidx.core.view.GravityCompat.getAbsoluteGravity(gravity, layoutDirection);
    }
}
