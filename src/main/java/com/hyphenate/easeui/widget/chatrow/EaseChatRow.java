package com.hyphenate.easeui.widget.chatrow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.util.DateUtils;
import com.talretix.preparationtools.R;

import java.util.Date;

/**
 * One message in a chat list. The constructor inflates the row's layout (onInflateView, into this view) and finds
 * its views (onFindViewById); the adapter then calls setUpView for each message it shows in the row, which fills
 * the common views and calls onSetUpView and onViewUpdate. The common views are optional in a row's layout:
 * R.id.timestamp, R.id.iv_userhead (avatar), R.id.tv_userid (sender nickname), R.id.progress_bar,
 * R.id.msg_status (send failed) and R.id.tv_ack (read by the receiver; never shown, as nothing reports reads).
 * The context must be an Activity.
 */
public abstract class EaseChatRow extends LinearLayout {

    protected static final String TAG = EaseChatRow.class.getSimpleName();

    /** Messages closer than this to the one before show no time of their own. */
    private static final long TIMESTAMP_GAP = 60 * 1000;

    protected LayoutInflater inflater;
    protected Context context;
    protected Activity activity;
    protected BaseAdapter adapter;
    protected EMMessage message;
    protected int position;

    protected TextView timeStampView;
    protected ImageView userAvatarView;
    protected TextView usernickView;
    protected ProgressBar progressBar;
    protected ImageView statusView;
    protected TextView ackedView;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.activity = (Activity) context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        inflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        onInflateView();
        timeStampView = findViewById(R.id.timestamp);
        userAvatarView = findViewById(R.id.iv_userhead);
        usernickView = findViewById(R.id.tv_userid);
        progressBar = findViewById(R.id.progress_bar);
        statusView = findViewById(R.id.msg_status);
        ackedView = findViewById(R.id.tv_ack);
        onFindViewById();
    }

    /**
     * Shows message, the position-th item of the adapter, in this row.
     */
    public void setUpView(EMMessage message, int position) {
        this.message = message;
        this.position = position;
        setUpBaseView();
        onSetUpView();
        onViewUpdate(message);
    }

    private void setUpBaseView() {
        if (timeStampView != null) {
            EMMessage previous = position == 0 ? null : (EMMessage) adapter.getItem(position - 1);
            if (previous == null || message.getMsgTime() - previous.getMsgTime() > TIMESTAMP_GAP) {
                timeStampView.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
                timeStampView.setVisibility(View.VISIBLE);
            } else {
                timeStampView.setVisibility(View.GONE);
            }
        }
        if (userAvatarView != null) {
            // An avatar still loading for the message this row showed before is dropped.
            Glide.clear(userAvatarView);
            userAvatarView.setImageResource(R.drawable.icon_people);
            EaseUserUtils.setUserAvatar(context, message.getFrom(), userAvatarView);
        }
        // Only received group messages name their sender.
        if (usernickView != null) {
            if (message.direct() == EMMessage.Direct.RECEIVE && message.getChatType() == EMMessage.ChatType.GroupChat) {
                EaseUser user = EaseUserUtils.getUserInfo(message.getFrom());
                usernickView.setText(user != null && user.getNickname() != null ? user.getNickname() : message.getFrom());
                usernickView.setVisibility(View.VISIBLE);
            } else {
                usernickView.setVisibility(View.GONE);
            }
        }
        if (ackedView != null) {
            ackedView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Inflates the row's layout into this view.
     */
    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    /**
     * Shows the message's send status.
     */
    protected abstract void onViewUpdate(EMMessage msg);

    /**
     * Shows the message's content.
     */
    protected abstract void onSetUpView();
}
