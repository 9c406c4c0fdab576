// Stand-in for com.baidu.bdocreader.BDocView (Baidu DocReader, not served; it renders pages fetched from Baidu's
// document service): shows the document's name and page count, and reports the load done and its start page.
package com.baidu.bdocreader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BDocView extends FrameLayout {
    private final TextView nameView;
    private OnDocLoadStateListener listener;

    public BDocView(Context context) {
        this(context, null);
    }

    public BDocView(Context context, AttributeSet attrs) {
        super(context, attrs);
        nameView = new TextView(context);
        nameView.setGravity(Gravity.CENTER);
        addView(nameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnDocLoadStateListener(OnDocLoadStateListener listener) {
        this.listener = listener;
    }

    public void loadDoc(BDocInfo info) {
        String name = info.docTitle != null ? info.docTitle : info.docId + "." + info.docType;
        int pages = info.previewPages > 0 ? Math.min(info.previewPages, info.totalPage) : info.totalPage;
        nameView.setText(name + "\n" + pages + "/" + info.totalPage);
        if (listener != null) {
            listener.onDocLoadComplete();
            listener.onCurrentPageChanged(info.startPage);
        }
    }

    public interface OnDocLoadStateListener {
        void onDocLoadComplete();

        void onDocLoadFailed(String errorMsg);

        void onCurrentPageChanged(int currentPage);
    }
}
