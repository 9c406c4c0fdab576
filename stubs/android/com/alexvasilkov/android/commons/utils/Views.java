// Stand-in for com.alexvasilkov.android.commons.utils.Views (Android Commons, not served): findViewById typed by
// the variable it is assigned to.
package com.alexvasilkov.android.commons.utils;

import android.app.Activity;
import android.view.View;

public final class Views {

    private Views() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Activity activity, int viewId) {
        return (T) activity.findViewById(viewId);
    }
}
