package com.talretix.preparationtools.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A title that shows folded to two lines; a tap unfolds it to all its lines, another folds it. */
public class FolderTextView extends AppCompatTextView {
    private static final int FOLD_LINES = 2;
    private boolean folded = true;

    public FolderTextView(Context context) {
        this(context, null);
    }

    public FolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(FOLD_LINES);
        setOnClickListener(v -> {
            folded = !folded;
            setMaxLines(folded ? FOLD_LINES : Integer.MAX_VALUE);
        });
    }
}
