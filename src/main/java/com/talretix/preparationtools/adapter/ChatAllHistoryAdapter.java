package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.util.DateUtils;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.easemob.utils.SmileUtils;
import com.talretix.preparationtools.entity.GroupInfo;
import com.talretix.preparationtools.entity.UserInfo;
import com.talretix.preparationtools.model.Constants;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.UserUtils;

import java.util.Date;
import java.util.List;

/**
 * 会话列表适配器
 */
public class ChatAllHistoryAdapter extends BaseSwipeAdapter {

    /**
     * Swipe-to-delete list of chat conversations. Names and avatars come from groupsInfo and
     * usersInfo once they are set, and from EaseUI's user cache otherwise.
     */
    private List<EMConversation> conversationList;
    private Context mContext;
    private List<GroupInfo> groupsInfo;
    private List<UserInfo> usersInfo;

    public OnItemDeleteClickListener getOnItemDeleteClickListener() {
        return onItemDeleteClickListener;
    }

    public void setOnItemDeleteClickListener(OnItemDeleteClickListener onItemDeleteClickListener) {
        this.onItemDeleteClickListener = onItemDeleteClickListener;
    }

    /**
     * Stays null until set. While it is null, taps on the delete area do nothing and the swipe
     * stays open.
     */
    OnItemDeleteClickListener onItemDeleteClickListener;

    public ChatAllHistoryAdapter(Context mContext, List<EMConversation> objects) {
       this.mContext = mContext;
        conversationList = objects;
    }

    /**
     * A null list or an out-of-range position returns null instead of throwing. handleMessage then
     * returns early and leaves the row unbound.
     */
    @Override
    public EMConversation getItem(int position) {
        try {
            return conversationList.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int getCount() {
        return ListUtil.isEmpty(conversationList) ? 0 : conversationList.size();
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
     * Without a context no row is inflated and null is returned.
     */
    @Override
    public View generateView(int position, ViewGroup viewGroup) {
        if (mContext != null) {
            return LayoutInflater.from(mContext).inflate(R.layout.row_chat_history, viewGroup, false);
        }
        return null;
    }


    @Override
    public void fillValues(int position, View view) {
        handleMessage(position, view);
    }

    private void handleMessage(int position, View convertView) {
        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView unreadLabel = (TextView) convertView.findViewById(R.id.unread_msg_number);
        TextView messageView = (TextView) convertView.findViewById(R.id.message);
        TextView timeView = (TextView) convertView.findViewById(R.id.time);
        ImageView iconView = (ImageView) convertView.findViewById(R.id.avatar);
        ImageView msgStateView = (ImageView) convertView.findViewById(R.id.msg_state);
        LinearLayout ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
        SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(R.id.swipe);

        // The listener is set before the null check, so every bound row gets it. The swipe closes
        // only after a listener has handled the tap.
        ll_delete.setOnClickListener(v -> {
            if (onItemDeleteClickListener != null) {
                onItemDeleteClickListener.onItemDeleteClick(v, position);
                swipeLayout.close();
            }
        });
        EMConversation conversation = getItem(position);
        if (conversation == null) {
            return;
        }
        String conversationId = conversation.conversationId();
        if (!TextUtil.isEmpty(conversationId)) {
            if (conversation.isGroup()) {
                // The default group icon is set first so a recycled row does not keep an old
                // avatar when no group in groupsInfo matches.
                iconView.setImageResource(R.drawable.icon_group);
                downAvatarAndNick(conversationId, iconView, name, true);
            } else {
                downAvatarAndNick(conversationId, iconView, name, false);
            }
        }
        if (conversation.getUnreadMsgCount() > 0) {
            // 显示与此用户的消息未读数
            unreadLabel.setText(String.valueOf(conversation.getUnreadMsgCount()));
            unreadLabel.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the label's space, so the row layout does not shift when the count
            // drops to zero.
            unreadLabel.setVisibility(View.INVISIBLE);
        }
        if (conversation.getAllMsgCount() != 0) {
            // 把最后一条消息的内容作为item的message内容
            EMMessage lastMessage = conversation.getLastMessage();
            if (mContext != null) {
                String message = EaseCommonUtils.getMessageDigest(lastMessage, mContext);
                if (!TextUtil.isEmpty(message)) {
                    messageView.setText(getMessage(SmileUtils.getSmiledText(mContext, message)), TextView.BufferType.SPANNABLE);
                }
            }
            timeView.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
            // The failure marker shows only for outgoing messages whose send failed. Incoming
            // messages always hide it.
            if (lastMessage.direct() == EMMessage.Direct.SEND && lastMessage.status() == EMMessage.Status.FAIL) {
                msgStateView.setVisibility(View.VISIBLE);
            } else {
                msgStateView.setVisibility(View.GONE);
            }
        } else {
            // For a conversation with no messages, the message and time are cleared only for this
            // fixed id.
            if (!TextUtil.isEmpty(conversationId) && conversationId.equals("123456789")) {
                messageView.setText("");
                timeView.setText("");
            }
        }
    }

    /**
     * Replaces the string returned by TextUtil.getNumbers with the nickname of the first user
     * whose YongHuId equals it. Every occurrence is replaced. For example, if it returns "1001"
     * and a user with YongHuId "1001" has NiCheng "Li", then "1001 joined" becomes "Li joined".
     * Without a match or nickname the preview is returned unchanged.
     */
    private CharSequence getMessage(Spannable message) {
        String messageString = message.toString();
        String numbers = TextUtil.getNumbers(messageString);
        if (usersInfo != null && usersInfo.size() > 0) {
            for (UserInfo usersInfo : usersInfo) {
                if (!TextUtil.isEmpty(usersInfo.getYongHuId()) && !TextUtil.isEmpty(numbers)) {
                    if (usersInfo.getYongHuId().equals(numbers)) {
                        if (!TextUtil.isEmpty(usersInfo.getNiCheng())) {
                            return messageString.replace(numbers, usersInfo.getNiCheng());
                        }
                    }
                }
            }
        }
        return message;
    }

    /**
     * Order of checks: the fixed ids come first, then a user-list match by YongHuMing, then the
     * EaseUI cache. Groups match on QunId.
     */
    private void downAvatarAndNick(String conversationId, ImageView iconView, TextView mTextView, boolean isGroup) {
        if (isGroup) {
            if (groupsInfo == null || groupsInfo.isEmpty()) {
                iconView.setImageResource(R.drawable.icon_group);
            } else {
                // There is no break, so if several groups share the id the last one wins. When
                // none match, the name is left as it was.
                for (GroupInfo group : groupsInfo) {
                    if (group.getQunId().equals(conversationId)) {
                        if (group.getTouXiang() != null && !TextUtil.isEmpty(group.getTouXiang())) {
                            Glide.with(mContext).load(group.getTouXiang()).error(R.drawable.icon_group).placeholder(R.drawable.icon_group).into(iconView);
                        } else {
                            iconView.setImageResource(R.drawable.icon_group);
                        }
                        mTextView.setText(group.getMingCheng());
                    }
                }
            }
        } else {
            if (usersInfo == null || usersInfo.isEmpty()) {
                if (mContext != null) {
                    if (conversationId.equals("123456789")) {
                        mTextView.setText("系统通知");
                        iconView.setImageResource(R.drawable.icon_xitong);
                    } else if (conversationId.equals(Constants.XIAO_ER_ID)) {
                        String avatar = "https://dhkdhkkk";
                        UserUtils.setUserAvatar(mContext, avatar, iconView);
                        mTextView.setText("在线客服");
                    } else {
                        setEaseInfo(conversationId, iconView, mTextView);
                    }
                }
            } else {
                boolean isHas = false;
                if (conversationId.equals("123456789")) {
                    mTextView.setText("系统通知");
                    iconView.setImageResource(R.drawable.icon_xitong);
                } else {
                    if (conversationId.equals(Constants.XIAO_ER_ID)) {
                        mTextView.setText("在线客服");
                        iconView.setImageResource(R.drawable.onlinechatmessage);
                    } else {
                        if (conversationId.equals("tbckvhsoig")) {
                            mTextView.setText("课堂小助手");
                            String photoUrl = "";
                            // The last user with this YongHuMing supplies the photo. An empty or
                            // missing url falls back to icon_xitong.
                            for (int i = 0; i < usersInfo.size(); i++) {
                                if (usersInfo.get(i).getYongHuMing().equals("tbckvhsoig")) {
                                    photoUrl = usersInfo.get(i).getTouXiangUrl();
                                }
                            }
                            if (TextUtil.isEmpty(photoUrl)) {
                                iconView.setImageResource(R.drawable.icon_xitong);
                            } else {
                                UserUtils.setUserAvatar(mContext, photoUrl, iconView);
                            }
                        } else {
                            // Users are matched here by YongHuMing, while getMessage matches by
                            // YongHuId. The remark name (BeiZhuMing) is preferred over the
                            // nickname.
                            for (UserInfo user : usersInfo) {
                                if (!TextUtil.isEmpty(user.getYongHuMing())) {
                                    if (user.getYongHuMing().equals(conversationId)) {
                                        if (mContext != null) {
                                            if (conversationId.equals("123456789")) {
                                                mTextView.setText("系统通知");
                                                iconView.setImageResource(R.drawable.icon_xitong);
                                            } else if (conversationId.equals(Constants.XIAO_ER_ID)) {
                                                mTextView.setText("在线客服");
                                            } else if (conversationId.equals("tbckvhsoig")) {
                                                mTextView.setText("课堂小助手");
                                                iconView.setImageResource(R.drawable.icon_xitong);
                                            } else {
                                                isHas = true;
                                                if (!TextUtil.isEmpty(user.getBeiZhuMing())) {
                                                    mTextView.setText(user.getBeiZhuMing());
                                                } else {
                                                    mTextView.setText(user.getNiCheng());
                                                }
                                                UserUtils.setUserAvatar(mContext, user.getTouXiang(), iconView);
                                            }
                                        }
                                    }
                                }
                            }
                            // isHas is set only for a matched ordinary user, so every other id
                            // falls through to the EaseUI cache.
                            if (!isHas) {
                                setEaseInfo(conversationId, iconView, mTextView);
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * When EaseUI has no entry, the name and avatar are left as they were.
     */
    private void setEaseInfo(String conversationId, ImageView iconView, TextView mTextView) {
        EaseUser easeUser = EaseUserUtils.getUserInfo(conversationId);
        if (easeUser != null) {
            mTextView.setText(easeUser.getNickname());
            UserUtils.setUserAvatar(mContext, easeUser.getAvatar(), iconView);
        }
    }


    /**
     * Replacing either list rebinds every row, so names and avatars appear once the info arrives.
     */
    public void setGroupsInfo(List<GroupInfo> groupsInfo) {
        this.groupsInfo = groupsInfo;
        notifyDataSetChanged();
    }

    public void setUsersInfo(List<UserInfo> usersInfo) {
        this.usersInfo = usersInfo;
        notifyDataSetChanged();
    }

    public interface OnItemDeleteClickListener {
        public void onItemDeleteClick(View view, int position);
    }

}
