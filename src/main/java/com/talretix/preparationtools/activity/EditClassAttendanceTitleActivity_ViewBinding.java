/*
 * Binds EditClassAttendanceTitleActivity's two view fields. The constructor finds them by id under
 * a root view and assigns them to the activity. unbind clears them, and a second unbind throws.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talretix.preparationtools.R;

@SuppressWarnings("unchecked")
public class EditClassAttendanceTitleActivity_ViewBinding implements Unbinder {

    private EditClassAttendanceTitleActivity target;

    @UiThread
    public EditClassAttendanceTitleActivity_ViewBinding(EditClassAttendanceTitleActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditClassAttendanceTitleActivity_ViewBinding(EditClassAttendanceTitleActivity target, View view) {
        this.target = target;

        // The string names the field in the error raised if the view is missing or of another
        // type.
        target.et_editor_data = Utils.findRequiredViewAsType(view, R.id.et_editor_data, "field 'et_editor_data'", EditText.class);
        target.tv_number = Utils.findRequiredViewAsType(view, R.id.tv_number, "field 'tv_number'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditClassAttendanceTitleActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Clearing target makes any later unbind call fail with the exception above.
        this.target = null;

        target.et_editor_data = null;
        target.tv_number = null;
    }
}
