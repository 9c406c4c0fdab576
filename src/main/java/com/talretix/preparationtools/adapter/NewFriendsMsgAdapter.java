/*
 * Shows friend invitations and group-join messages as swipeable rows, binding each InviteMessage's
 * text, the sender's avatar and name, and a status button whose text, style and click target
 * depend on the message status. Sender display data comes from the usersInfo map, which the host
 * supplies through setUsersInfo and which is looked up by the message's sender. Status buttons
 * open detail activities with the message, while avatar and delete taps are passed by row position
 * to the hosting Activity_NewFriend or _GroupMessageActivity. Posting any message to mHandler
 * makes the list bind again.
 */
package com.talretix.preparationtools.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.hyphenate.chatuidemo.db.InviteMessgeDao;
import com.hyphenate.chatuidemo.domain.InviteMessage;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Activity_FriendVerify_Detail;
import com.talretix.preparationtools.activity.Activity_NewFriend;
import com.talretix.preparationtools.activity._AgreeJoinGroupActivity;
import com.talretix.preparationtools.activity._BeRefuseJoinGroupActivity;
import com.talretix.preparationtools.activity._GroupMessageActivity;
import com.talretix.preparationtools.entity.UserInfo;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.UserUtils;

import java.util.HashMap;
import java.util.List;

public class NewFriendsMsgAdapter extends BaseSwipeAdapter {

    private Activity mContext;
    private InviteMessgeDao messgeDao;
    List<InviteMessage> mDatas;
    private HashMap<String, UserInfo> usersInfo;

    /**
     * Request code for the group-join approval screen; its result goes to the hosting activity's
     * onActivityResult, not to this adapter.
     */
    public static final int REQUEST_AGREE_JOIN_GROUP = 100;
    private DialogHelper mDialog;


    String acceptText;
    String waitingText;
    String requestText;
    String applyGroupText;
    /**
     * Prefix of group request texts; its length marks where the green highlight of the group name
     * begins, which is index 5 for this five-character prefix including the trailing space.
     */
    String applyGroupPrefix = "申请加入 ";
    String agreedText;
    String refusedText;

    /**
     * Loads the status strings once so fillValues does not look them up for every row. The
     * progress dialog is prepared here but never shown by this class.
     */
    public NewFriendsMsgAdapter(Activity context, List<InviteMessage> mDatas) {
        mContext = context;
        this.mDatas = mDatas;
        messgeDao = new InviteMessgeDao(context);

        mDialog = new DialogHelper(mContext);
        mDialog.initProgressDialog("", false);

        acceptText = mContext.getString(R.string.accept_invitation);
        waitingText = mContext.getResources().getString(R.string.waitting_for_accept_invitation);
        requestText = mContext.getResources().getString(R.string.Request_to_add_you_as_a_friend);
        applyGroupText = mContext.getResources().getString(R.string.Apply_to_the_group_of);
        agreedText = mContext.getResources().getString(R.string.Has_agreed_to);
        refusedText = mContext.getResources().getString(R.string.Has_refused_to);
    }

    /**
     * A null list counts as empty, but getItem has no such guard, so it must not be called while
     * mDatas is null.
     */
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public InviteMessage getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        return R.id.swipe;
    }

    /**
     * Returns null when the adapter has no activity.
     */
    @Override
    public View generateView(final int position, ViewGroup viewGroup) {
        if (mContext != null) {
            View view = View.inflate(mContext, R.layout.row_invite_msg, null);
            return view;
        }
        return null;
    }

    /**
     * Called for each bound row, possibly on a recycled view, so the text, button state and
     * listeners left by a previous message must be overwritten here.
     */
    @Override
    public void fillValues(final int position, View convertView) {
        ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
        TextView reason = (TextView) convertView.findViewById(R.id.message);
        TextView name = (TextView) convertView.findViewById(R.id.name);
        final Button userStateStr = (Button) convertView.findViewById(R.id.user_state);

        final SwipeLayout swipe = (SwipeLayout) convertView.findViewById(R.id.swipe);
        LinearLayout llDelete = (LinearLayout) convertView.findViewById(R.id.ll_delete);

        // A null entry in mDatas skips all binding, leaving the recycled row's contents and
        // listeners as they were.
        final InviteMessage msg = getItem(position);
        if (msg != null) {
            reason.setText(msg.getReason());
            String nicheng = null;//昵称
            String touxiang = null;
            // 已保存该联系人信息时显示其头像和名字（优先备注名）
            if (usersInfo != null && usersInfo.containsKey(msg.getFrom())) {
                touxiang = usersInfo.get(msg.getFrom()).getTouXiang();
                UserUtils.setUserAvatar(mContext, touxiang, avatar);
                // The remark name wins over the nickname whenever it is non-null; the chosen name
                // is also passed to the group activities below.
                if (usersInfo.get(msg.getFrom()).getBeiZhuMing() == null) {
                    nicheng = usersInfo.get(msg.getFrom()).getNiCheng();
                } else {
                    nicheng = usersInfo.get(msg.getFrom()).getBeiZhuMing();
                }
                name.setText(nicheng);
            } else {
                // Clearing both fields keeps a recycled row from showing another sender's name or
                // avatar.
                name.setText(null);
                avatar.setImageDrawable(null);
            }

            // For an invitation the other side accepted, the button is hidden and the message text
            // is replaced by acceptText.
            if (msg.getStatus() == InviteMessage.InviteMessageStatus.BEAGREED) {
                userStateStr.setVisibility(View.INVISIBLE);
                reason.setText(acceptText);
                userStateStr.setGravity(Gravity.CENTER);
                userStateStr.setBackgroundResource(R.drawable.corner10_solid_green_selector);
                userStateStr.setTextColor(mContext.getResources().getColor(R.color.white));
            } else if (msg.getStatus() == InviteMessage.InviteMessageStatus.BEINVITEED || msg.getStatus() == InviteMessage.InviteMessageStatus.BEAPPLYED
                    || msg.getStatus() == InviteMessage.InviteMessageStatus.GROUPINVITATION) {//等待同意 或者申请入群

                // All three pending states share the enabled waiting button; the two sub-branches
                // below differ only in message text and in the screen the button opens.
                userStateStr.setVisibility(View.VISIBLE);
                userStateStr.setEnabled(true);
                userStateStr.setText(waitingText);

                if (msg.getStatus() == InviteMessage.InviteMessageStatus.BEINVITEED) {//收到对方的好友申请
                    if (msg.getReason() == null) {
                        reason.setText(requestText);
                    }

                    // getItem(position) is read when the button is tapped, so the message passed
                    // is whatever occupies that position at that moment.
                    userStateStr.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mContext != null) {
                                mContext.startActivity(new Intent(mContext, Activity_FriendVerify_Detail.class)
                                        .putExtra("msg", getItem(position)));
                            }
                        }
                    });
                } else {
                    // The text is the prefix plus the group name, with the name coloured green
                    // from applyGroupPrefix.length() to the end; e.g. for group name "AB" the text
                    // has length 7 and the span covers indices 5 to 7.
                    String requestMessgae = applyGroupPrefix + msg.getGroupName();
                    reason.setText(requestMessgae);
                    SpannableStringBuilder builder = new SpannableStringBuilder(requestMessgae);
                    builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.green)), applyGroupPrefix.length(), requestMessgae.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    reason.setText(builder);
                    // Final copies let the click listener use the name and avatar resolved above;
                    // both are null when the sender is not in usersInfo.
                    final String finalUsername = nicheng;
                    final String finalTouxiang = touxiang;
                    userStateStr.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mContext != null) {
                                // Started for a result with REQUEST_AGREE_JOIN_GROUP, so the
                                // outcome comes back to the host activity under that code.
                                mContext.startActivityForResult(new Intent(mContext, _AgreeJoinGroupActivity.class)
                                        .putExtra("msg", getItem(position)).putExtra("nicheng", finalUsername).putExtra("avatar", finalTouxiang), REQUEST_AGREE_JOIN_GROUP);
                            }
                        }
                    });
                }
                userStateStr.setGravity(Gravity.CENTER);
                userStateStr.setBackgroundResource(R.drawable.corner10_solid_green_selector);
                userStateStr.setTextColor(mContext.getResources().getColor(R.color.white));
            } else if (msg.getStatus() == InviteMessage.InviteMessageStatus.AGREED) {//申请入群 且 同意

                if (msg.getStatus() == InviteMessage.InviteMessageStatus.AGREED) {
                    String requestMessgae = applyGroupPrefix + msg.getGroupName();
                    reason.setText(requestMessgae);
                    SpannableStringBuilder builder = new SpannableStringBuilder(requestMessgae);
                    builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.green)), applyGroupPrefix.length(), requestMessgae.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    reason.setText(builder);
                }

                // Finished states show a disabled, borderless, grey, right-aligned label instead
                // of the green button.
                userStateStr.setVisibility(View.VISIBLE);
                userStateStr.setText(agreedText);
                userStateStr.setEnabled(false);
                userStateStr.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                userStateStr.setBackgroundResource(0);
                userStateStr.setTextColor(mContext.getResources().getColor(R.color.textColor_gray));
            } else if (msg.getStatus() == InviteMessage.InviteMessageStatus.REFUSED) {// 申请入群 且 拒绝
                if (msg.getStatus() == InviteMessage.InviteMessageStatus.REFUSED) {
                    String requestMessgae = applyGroupPrefix + msg.getGroupName();
                    reason.setText(requestMessgae);
                    SpannableStringBuilder builder = new SpannableStringBuilder(requestMessgae);
                    builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.green)), applyGroupPrefix.length(), requestMessgae.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    reason.setText(builder);
                } else {
                    reason.setText(msg.getReason());
                }

                userStateStr.setVisibility(View.VISIBLE);
                userStateStr.setText(refusedText);
                userStateStr.setEnabled(false);
                userStateStr.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                userStateStr.setBackgroundResource(0);
                userStateStr.setTextColor(mContext.getResources().getColor(R.color.textColor_gray));
            }else if (msg.getStatus() == InviteMessage.InviteMessageStatus.BEREFUSED) {
                // The span starts at 7, the character length of the fixed text before the group
                // name, so only the group name is green.
                String requestMessgae ="拒绝了你加入群"+msg.getGroupName();
                reason.setText(requestMessgae);
                SpannableStringBuilder builder = new SpannableStringBuilder(requestMessgae);
                builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.green)), 7, requestMessgae.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                reason.setText(builder);
                userStateStr.setVisibility(View.VISIBLE);
                // Unlike the agreed and refused labels this one stays enabled, because tapping it
                // opens _BeRefuseJoinGroupActivity with the message, name and avatar.
                userStateStr.setEnabled(true);
                userStateStr.setText("已被拒绝");
                userStateStr.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                userStateStr.setBackgroundResource(0);
                userStateStr.setTextColor(mContext.getResources().getColor(R.color.textColor_gray));


                final String finalUsername1 = nicheng;
                final String finalTouxiang1 = touxiang;
                userStateStr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mContext != null) {
                            mContext.startActivity(new Intent(mContext, _BeRefuseJoinGroupActivity.class)
                                    .putExtra("msg", getItem(position)).putExtra("nicheng", finalUsername1).putExtra("avatar", finalTouxiang1));
                        }
                    }
                });
            }


            // 点击头像
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mContext != null) {
                        // Only the two known host activities receive avatar taps; with any other
                        // host the tap does nothing.
                        if (mContext instanceof Activity_NewFriend) {
                            ((Activity_NewFriend) mContext).onAvaterClick(v, position);
                        } else if (mContext instanceof _GroupMessageActivity) {
                            ((_GroupMessageActivity) mContext).onAvaterClick(v, position);
                        }
                    }
                }
            });
            llDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Closes the swiped row first, then lets the host delete by position; hosts
                    // other than the two checked ignore the tap.
                    swipe.close();
                    if (mContext != null) {
                        if (mContext instanceof Activity_NewFriend) {
                            ((Activity_NewFriend) mContext).onDelete(v, position);
                        } else if (mContext instanceof _GroupMessageActivity) {
                            ((_GroupMessageActivity) mContext).onDelete(v, position);
                        }
                    }
                }
            });
        }
    }

    /**
     * Callback shape matching onDelete and onAvaterClick, which fillValues calls on the host
     * activities through their concrete types rather than through this interface.
     */
    public interface OnDeleteClickListener {
         public void onDelete(View view, int position);
         public void onAvaterClick(View view, int position);
    }

    /**
     * Only stores the map; rows show the new names on their next binding, e.g. after a message is
     * posted to mHandler.
     */
    public void setUsersInfo(HashMap<String, UserInfo> usersInfo) {
        this.usersInfo = usersInfo;
    }

    public HashMap<String, UserInfo> getUsersInfo() {
        return usersInfo;
    }

    /**
     * Any message posted here, whatever its content, calls notifyDataSetChanged on the thread of
     * the Looper this Handler was created on.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            notifyDataSetChanged();
        }
    };
}
