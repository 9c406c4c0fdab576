package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

/**
 * A chat row that shows the send status with the common views: the progress bar while the message is on its way,
 * the failure mark when it failed, neither otherwise (received messages included).
 */
public abstract class EaseChatRowV2 extends EaseChatRow {

    public EaseChatRowV2(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        EMMessage.Status status = msg.status();
        if (progressBar != null) {
            progressBar.setVisibility(status == EMMessage.Status.INPROGRESS || status == EMMessage.Status.CREATE
                    ? View.VISIBLE : View.GONE);
        }
        if (statusView != null) {
            statusView.setVisibility(status == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);
        }
    }
}
