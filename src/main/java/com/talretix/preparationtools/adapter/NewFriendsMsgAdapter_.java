/*
 * Shows friend and group request rows in a swipeable list and sends row taps back to the hosting
 * activity. The constructor caches string resources and creates a DAO and a progress dialog.
 * generateView inflates row_invite_msg, and fillValues binds the NewFriendInfos at the given
 * position and attaches avatar, state-button and delete listeners. Avatar and delete taps reach
 * the host only if it is an Activity_NewFriend or a _GroupMessageActivity. State-button taps act
 * only in Activity_NewFriend. mHandler lets other code post any message to trigger a list refresh.
 */
package com.talretix.preparationtools.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.hyphenate.chatuidemo.db.InviteMessgeDao;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Activity_FriendVerify_Detail;
import com.talretix.preparationtools.activity.Activity_NewFriend;
import com.talretix.preparationtools.activity._GroupMessageActivity;
import com.talretix.preparationtools.entity.NeiRong;
import com.talretix.preparationtools.entity.NewFriendInfos;
import com.talretix.preparationtools.entity.UserInfo;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.UserUtils;

import java.util.HashMap;
import java.util.List;

public class NewFriendsMsgAdapter_ extends BaseSwipeAdapter
{

	private Activity mContext;
	/**
	 * The caller's list is kept by reference, so edits made outside appear after the next
	 * notifyDataSetChanged.
	 */
	List<NewFriendInfos> mDatas;
	private DialogHelper mDialog;

	private InviteMessgeDao messgeDao;

	/**
	 * Only stored and returned through setUsersInfo and getUsersInfo; nothing in the binding reads
	 * it.
	 */
	private HashMap<String, UserInfo> usersInfo;

	String acceptInvitationText;
	String waitingAcceptText;
	String requestFriendText;
	String applyGroupText;
	String agreedText;
	String refusedText;
	String applyGroupPrefix = "申请加入 ";
	public static final int REQUEST_AGREE_JOIN_GROUP = 100;

	public NewFriendsMsgAdapter_(Activity mContext,
			List<NewFriendInfos> mDatas
			) {
		super();
		this.mContext = mContext;
		this.mDatas = mDatas;
		
		messgeDao = new InviteMessgeDao(mContext);
		mDialog = new DialogHelper(this.mContext);
		mDialog.initProgressDialog("", false);
		acceptInvitationText = mContext.getString(R.string.accept_invitation);
		waitingAcceptText = mContext.getResources().getString(R.string.waitting_for_accept_invitation);
		requestFriendText = mContext.getResources().getString(R.string.Request_to_add_you_as_a_friend);
		applyGroupText = mContext.getResources().getString(R.string.Apply_to_the_group_of);
		agreedText = mContext.getResources().getString(R.string.Has_agreed_to);
		refusedText = mContext.getResources().getString(R.string.Has_refused_to);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list shows empty instead of failing.
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public NewFriendInfos getItem(int pos) {
		return mDatas.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		// This id must match the SwipeLayout inside row_invite_msg, which fillValues also looks up
		// to close the row.
		return R.id.swipe;
	}

	@Override
	public View generateView(final int position, ViewGroup parent) {
		if (mContext != null) {
			// The row is inflated without a parent, and null comes back when no activity was
			// supplied.
			return View.inflate(mContext, R.layout.row_invite_msg, null);
		}
		return null;
	}

	@Override
	public void fillValues(final int position, View convertView) {

		ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
		TextView reason = (TextView) convertView.findViewById(R.id.message);
		TextView name = (TextView) convertView.findViewById(R.id.name);
		Button userStateButton = (Button) convertView.findViewById(R.id.user_state);
		SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(R.id.swipe);
		LinearLayout mLlDelete = (LinearLayout) convertView.findViewById(R.id.ll_delete);



		final NewFriendInfos model = getItem(position);
		if (model != null) {

			// Only the first NeiRong entry's text is shown, so the list must hold at least one
			// entry or get(0) throws.
			NeiRong neiRong = model.getNeiRongList().get(0);

			reason.setText(neiRong.getNeiRong());
			String Url=model.getTouXiangUrl();
			UserUtils.setUserAvatar(mContext,Url,avatar );
			name.setText(model.getXianShiMing());
			// A HaoYouBiaoZhi of 0 or 1 picks one of the two fixed labels, and any other value
			// leaves the button text as it was.
			if (model.getHaoYouBiaoZhi() == 0) {

				userStateButton.setText("等待验证");

			} else if (model.getHaoYouBiaoZhi() == 1) {

				userStateButton.setText("已同意");
			}

		}

		// Listeners are set again on every bind so that each lambda captures this row's current
		// position.
		avatar.setOnClickListener(view -> {
			if (mContext != null) {
				if (mContext instanceof Activity_NewFriend) {
					((Activity_NewFriend) mContext).onAvaterClick(view, position);
				}else if (mContext instanceof _GroupMessageActivity){
                    ((_GroupMessageActivity) mContext).onAvaterClick(view, position);

                }
			}
		});
		userStateButton.setOnClickListener(view -> {
			if (mContext != null) {
				if (mContext instanceof Activity_NewFriend) {
					// Flag 0 opens the verify screen, passing the position as a string and the
					// whole item as an extra. Flag 1 opens chat with the user id and user name.
					if (model.getHaoYouBiaoZhi() == 0) {

						mContext.startActivity(new Intent(mContext, Activity_FriendVerify_Detail.class)
								.putExtra("position", position + "")
								.putExtra("msg", getItem(position)));
					}
					else if (model.getHaoYouBiaoZhi() == 1) {
						// 已经同意好友申请
						mContext.startActivity(new Intent(mContext, ChatActivity.class)
								.putExtra("yongHuId", model.getYongHuId())
								.putExtra("userId",model.getYongHuMing()));
					}


				}
			}
		});
		mLlDelete.setOnClickListener(view -> {
			// The swipe is closed before the host deletes, so the removed row is not left open.
			swipeLayout.close();
			if (mContext != null) {
				if (mContext instanceof Activity_NewFriend) {
					((Activity_NewFriend) mContext).onDelete(view, position);
				}else if (mContext instanceof _GroupMessageActivity){
                    ((_GroupMessageActivity) mContext).onDelete(view, position);

                }
			}
		});
	}


	public void setUsersInfo(HashMap<String, UserInfo> usersInfo) {
		this.usersInfo = usersInfo;
	}

	public HashMap<String, UserInfo> getUsersInfo() {
		return usersInfo;
	}

	/**
	 * Declares the two callbacks both host activities provide, but the dispatch above uses
	 * instanceof casts, not this interface.
	 */
	public interface OnDeleteClickListener {
		void onDelete(View view, int position);
		void onAvaterClick(View view, int position);
	}

    /**
     * The message content is ignored, and any message refreshes every row. The Handler binds to
     * the Looper of the thread that builds the adapter.
     */
    public Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            notifyDataSetChanged();
        }
    };
}
