// Stand-in for com.alexvasilkov.android.commons.state.InstanceStateManager (Android Commons, not served): the
// library restores the fields an object marks with its @InstanceState annotation from what its
// saveInstanceState wrote. The app marks no field and never saves, so there is nothing to restore.
package com.alexvasilkov.android.commons.state;

import android.os.Bundle;

public final class InstanceStateManager {

    private InstanceStateManager() {
    }

    public static <T> T restoreInstanceState(T obj, Bundle savedInstanceState) {
        return obj;
    }
}
