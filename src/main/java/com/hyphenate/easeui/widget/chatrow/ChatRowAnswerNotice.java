/*
 * Shows a received answer notice as one line of text, using the same layout for either direction.
 * Setup writes the first non-empty of three message sources, and onViewUpdate does nothing, so the
 * text changes only when setup runs again.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.TextUtil;

public class ChatRowAnswerNotice extends EaseChatRow {

    /**
     * Found in onFindViewById; onSetUpView sets its text on every path.
     */
    TextView mNotice;

    public ChatRowAnswerNotice(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.row_received_answer_notice, this);
    }

    @Override
    protected void onFindViewById() {
        mNotice = (TextView) findViewById(R.id.tv_notice);
    }


    @Override
    protected void onSetUpView() {
        // 依次尝试：message属性、扩展字段中的message、examPaperName属性
        String message1 = message.getStringAttribute("message", null);
        // The plain attribute wins whenever it is non-empty, even if the extension field or
        // examPaperName also hold text.
        if (!TextUtil.isEmpty(message1)) {
            mNotice.setText(message1);
        } else {
            String message11 = EaseCommonUtils.getValueFromKey("message", message);
            if (!TextUtils.isEmpty(message11)) {
                mNotice.setText(message11);
            } else {
                String examPaperName = message.getStringAttribute("examPaperName", null);
                // If all three sources are empty, the notice is cleared.
                if (!TextUtils.isEmpty(examPaperName)) {
                    mNotice.setText(examPaperName);
                } else {
                    mNotice.setText("");
                }
            }
        }
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {

    }

}
