/*
 * Shows a money transfer confirmation: message direction chooses both the layout and the title
 * wording, and the amount comes from the transactionMoney attribute.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.talretix.preparationtools.R;

public class ChatRowTransMoney extends EaseChatRowV2 {
    private View mRootView;
    private TextView tv_title;
    private TextView tv_name;

    public ChatRowTransMoney(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        mRootView =inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.z_row_received_money : R.layout.z_row_sent_money, this);
    }

    @Override
    protected void onFindViewById() {
        // Views are looked up from mRootView, which onInflateView assigns, so inflation must
        // happen before this.
        tv_title =((TextView) mRootView.findViewById(R.id.tv_title));
        tv_name =((TextView) mRootView.findViewById(R.id.tv_name));
    }

    @Override
    protected void onSetUpView() {
        if (message.direct() == EMMessage.Direct.SEND) {
            tv_title.setText("对方已收到转账");
        } else if (message.direct() == EMMessage.Direct.RECEIVE) {
            tv_title.setText("已收到对方转账");
        }
        // A missing attribute falls back to the empty default, so only the currency sign is shown.
        tv_name.setText("￥" + message.getStringAttribute("transactionMoney" ,""));

    }
}
