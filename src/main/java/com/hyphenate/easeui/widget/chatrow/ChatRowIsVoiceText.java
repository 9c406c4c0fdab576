/*
 * Shows a voice call record as a chat bubble: the layout follows message direction, and setup
 * copies the message's text body into tv_chatcontent.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.talretix.preparationtools.R;

public class ChatRowIsVoiceText extends EaseChatRowV2 {
    ImageView iv;
    TextView tv_chatcontent;
    RelativeLayout rl_picture;
    TextView mTvStatus;

    public ChatRowIsVoiceText(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.row_received_voice_call : R.layout.row_sent_voice_call, this);
    }

    @Override
    protected void onFindViewById() {

        iv = (ImageView) findViewById(R.id.iv_call_icon);
        // Only this view is used by setup; the icon and picture container are looked up but not
        // changed here.
        tv_chatcontent = (TextView) findViewById(R.id.tv_chatcontent);
        rl_picture = (RelativeLayout) findViewById(R.id.rl_picture);
    }


    @Override
    protected void onSetUpView() {
        // The cast requires a text body; a message with any other body type throws
        // ClassCastException here.
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();

        tv_chatcontent.setText(txtBody.getMessage());
    }

}
