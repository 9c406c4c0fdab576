/*
 * Shows a shared wrong-exercise card. Message direction picks the layout. Setup copies the title,
 * subject and date attributes into text views and loads the image from the img attribute URL into
 * the icon with Glide.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMMessage;
import com.talretix.preparationtools.R;

public class ChatRowWrongExercise extends EaseChatRowV2 {

    /**
     * Kept for the Glide request in onSetUpView.
     */
    private Context mContext;
    private View mRootView;
    private TextView tv_title;
    private TextView mTv_subject;
    private TextView mTv_date;
    private ImageView mIv_log;

    public ChatRowWrongExercise(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        super(cxt, message, position, adapter);
        mContext =cxt;
    }

    @Override
    protected void onInflateView() {
        mRootView =inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.z_row_received_wrong_exercise : R.layout.z_row_sent_wrong_exercise, this);

    }

    @Override
    protected void onFindViewById() {
        // Lookups go through mRootView from onInflateView, so inflation must come first.
        tv_title =(TextView) mRootView.findViewById(R.id.tv_title);
        mTv_subject =(TextView) mRootView.findViewById(R.id.tv_subject);
        mTv_date =(TextView) mRootView.findViewById(R.id.tv_date);
        mIv_log =(ImageView) mRootView.findViewById(R.id.iv_log);
    }

    @Override
    protected void onSetUpView() {
        // Each attribute falls back to an empty string, so a missing one leaves its label blank.
        String title =message.getStringAttribute("title" ,"");
        String iconUrl =message.getStringAttribute("img" ,"");
        message.getStringAttribute("url" ,"");
        String date =message.getStringAttribute("date" ,"");
        String subject =message.getStringAttribute("subject" ,"");

        tv_title.setText(title);
        mTv_subject.setText(subject);
        // dontAnimate makes the loaded image appear without Glide's transition.
        Glide.with(mContext).load(iconUrl).dontAnimate().into(mIv_log);
        mTv_date.setText(date);
    }
}
