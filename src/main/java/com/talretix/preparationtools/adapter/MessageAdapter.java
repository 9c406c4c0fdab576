/*
 * Turns the messages of one Easemob conversation into chat-list rows. getItemViewType sorts a
 * message into a row type from its body type, its direction and its custom string or boolean
 * attributes. createView inflates the matching layout, and getView fills a ViewHolder once per new
 * row. getView then updates read and delivery marks, loads the avatar, calls a bind method chosen
 * by the same attributes, wires the resend dialog and sets the timestamp. Sent messages whose
 * status is not success, failure or in progress are sent from inside the bind methods, and image,
 * video and file upload progress is polled by Timers kept in the timers map by message id. Taps on
 * template resources go through the presenter, which answers through onResourceLoaded or
 * onRequestFailed.
 */
package com.talretix.preparationtools.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.DateUtils;
import com.easemob.util.EMLog;
import com.easemob.util.LatLng;
import com.easemob.util.TextFormater;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.ChatActivity;
import com.talretix.preparationtools.activity.MarketDetails_Provider;
import com.talretix.preparationtools.activity.MyResourceDetails_New;
import com.talretix.preparationtools.activity.PushClassDetailActivity;
import com.talretix.preparationtools.activity.WaitYueJuanActivity;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.easemob.utils.SmileUtils;
import com.talretix.preparationtools.entity.HuoQuFaSongDeYueJuanZiYuan;
import com.talretix.preparationtools.entity.HuoQuFaSongDeYueJuanZiYuan.ListEntity;
import com.talretix.preparationtools.entity.MarketResours;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.entity.UserInfo;
import com.talretix.preparationtools.mvp.presenters.IHuoQuFaSongDeYueJuanZiYuanPresenterImpl;
import com.talretix.preparationtools.mvp.view.Icommon3;
import com.talretix.preparationtools.task.FileProviderFor7;
import com.talretix.preparationtools.task.LoadImageTask;
import com.talretix.preparationtools.task.LoadVideoImageTask;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.FileSizeUtil;
import com.talretix.preparationtools.utils.ImageCache;
import com.talretix.preparationtools.utils.ImageUtils;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.utils.UserUtils;
import com.squareup.picasso.Picasso;

import in.srain.cube.util.CLog;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 消息adapter
 * 
 */
public class MessageAdapter extends BaseAdapter implements Icommon3 {
	/**
	 * Sender id (message.getFrom()) to profile, used for group nicknames, avatars and for
	 * replacing a user id inside text bodies. It stays null until setUserInfos is called, and
	 * every lookup below checks for null first.
	 */
	HashMap<String, UserInfo> userInfos;
	/**
	 * Kept so that voice rows can hand it to VoicePlayClickListener; the constructor also uses it
	 * to fetch the conversation.
	 */
	private String conversationId;
	Context context;
	/**
	 * The constructor casts the context to Activity, so the adapter must be built with an
	 * Activity. The voice and marking-task bindings go further and cast it to ChatActivity.
	 */
	Activity activity;
	/**
	 * Backing array for getCount and getMessage2; null is treated as an empty list.
	 */
	EMMessage[] messages = null;
	private LayoutInflater inflater;
	/**
	 * One polling Timer per message id while an image, video or file upload is in progress. A
	 * present key stops a rebind of the same row from starting a second poller, and the update
	 * Runnables remove the key when they cancel the timer.
	 */
	private Map<String, Timer> timers = new Hashtable<String, Timer>();
	/**
	 * Used by getView to read the previous message's time, so its indexes must line up with the
	 * positions of the messages array.
	 */
	EMConversation conversation;
	/**
	 * Built with this adapter as its Icommon3 view, so resource-detail results arrive in
	 * onResourceLoaded or onRequestFailed.
	 */
	IHuoQuFaSongDeYueJuanZiYuanPresenterImpl presenter;
	/**
	 * Receives what codes 0 and 1 from scheduleRefresh and sendRefreshMessages.
	 */
	Handler handler = new CHandler(this);
	/**
	 * Cleared in both presenter callbacks.
	 */
	boolean requesting = false;

	/**
	 * Returns the EMMessage at the position, or null when the position is at or past the end of
	 * the array.
	 */
	public Object getItem(int position) {
		return getMessage2(position);
	}

	/**
	 * Derives the inflater, the Activity and the conversation from the arguments and creates the
	 * presenter; resource is not used by the constructor.
	 */
	public MessageAdapter(Context contextxxxx, String conversationId, int resource) {
		this.conversationId = conversationId;
		this.context = contextxxxx;
		inflater = LayoutInflater.from(contextxxxx);
		activity = (Activity) contextxxxx;
		
		// Looks up the conversation once; getView later reads the previous message from it for
		// timestamp grouping.
		conversation = EMChatManager.getInstance().getConversation(conversationId);
		
		presenter =new  IHuoQuFaSongDeYueJuanZiYuanPresenterImpl(this);

	}

	public void refresh() {
	}

	/**
	 * A null messages array yields zero rows, so the ListView asks for nothing before the array is
	 * filled.
	 */
	public int getCount() {
		return messages == null ? 0 : messages.length;
	}

	/**
	 * 获取item类型数
	 */
	public int getViewTypeCount() {
		// Must stay larger than every value getItemViewType returns (currently at most 20),
		// because ListView indexes its recycler by view type.
		return 21;
	}

	/**
	 * Coalesces refresh requests: if a what-0 message is still queued, nothing new is posted. For
	 * example, three calls made before the handler runs produce one message.
	 */
	public void scheduleRefresh() {
		if (handler.hasMessages(0)) {
			return;
		}
		Message msg = handler.obtainMessage(0);
		handler.sendMessage(msg);
	}

	/**
	 * Unlike scheduleRefresh this does not check the queue; it posts what 0 and then what 1, in
	 * that order, every time.
	 */
	public void sendRefreshMessages() {
		handler.sendMessage(handler.obtainMessage(0));
		handler.sendMessage(handler.obtainMessage(1));
	}

	/**
	 * Guards only the upper bound: a position equal to or past the length returns null instead of
	 * throwing.
	 */
	public EMMessage getMessage2(int position) {
		return messages != null && position < messages.length ? messages[position] : null;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * 获取item类型
	 */
	public int getItemViewType(int position) {
		// The number returned here must match the layout createView inflates, because ListView
		// hands back a recycled convertView of the same type and getView then trusts its holder.
		// For a text message the checks run in this order: voice call, video call, marking task,
		// resource share, invitation, plain text. For example, a received text with is_voice_call
		// true gives 13, and a sent image gives 2.
		EMMessage message = getMessage2(position);
		if (message.getType() == EMMessage.Type.TXT) {
			if (message.getBooleanAttribute("is_voice_call", false))
				return message.direct == EMMessage.Direct.RECEIVE ? 13 : 12;
			else if (message.getBooleanAttribute("is_video_call", false))
				return message.direct == EMMessage.Direct.RECEIVE ? 15 : 14;
			else {
				
				// Any non-null yueJuanXuanShang string selects the marking-task row; unlike most
				// other pairs, the received variant takes the smaller number here (16 received, 17
				// sent).
				if (null != message.getStringAttribute("yueJuanXuanShang", null)) {
					return message.direct == EMMessage.Direct.RECEIVE ? 16 : 17;
				} else if (null != message.getStringAttribute("woDeZiYuanId", null) || null != message.getStringAttribute("id", null) || null != message.getStringAttribute("tuiSongUrl", null) || null != message.getStringAttribute("tuiSongType", null) || null != message.getStringAttribute("shiChangZiYuanId", null)) {
					return message.direct == EMMessage.Direct.RECEIVE ? 18 : 19;// 教学资源分享
				} else {// 普通的文字消息
					if(message.getBooleanAttribute("ACCEPT_INVATION", false)) {//是不是接受邀约传过来的消息
						// Invitation notices use type 20 whichever direction they have.
						return 20;
					}
					// Plain text with no special attribute: 0 when received, 1 when sent.
					return message.direct == EMMessage.Direct.RECEIVE ? 0 : 1;
				}
			}
		}
		// Non-text bodies depend only on type and direction; for images the received variant is 5
		// and the sent variant is 2.
		if (message.getType() == EMMessage.Type.IMAGE)
			return message.direct == EMMessage.Direct.RECEIVE ? 5 : 2;
		if (message.getType() == EMMessage.Type.LOCATION)
			return message.direct == EMMessage.Direct.RECEIVE ? 4 : 3;
		if (message.getType() == EMMessage.Type.VOICE)
			return message.direct == EMMessage.Direct.RECEIVE ? 7 : 6;
		if (message.getType() == EMMessage.Type.VIDEO)
			return message.direct == EMMessage.Direct.RECEIVE ? 9 : 8;
		if (message.getType() == EMMessage.Type.FILE)
			return message.direct == EMMessage.Direct.RECEIVE ? 11 : 10;
		// Any body type not handled above falls through to -1.
		return -1;// invalid
	}

	/**
	 * Inflates a new row for a message, choosing the layout from the same body type, attributes
	 * and direction that getItemViewType uses. It is called only when getView receives no
	 * convertView.
	 */
	private View createView(EMMessage message, int position) {
		View cView;
		if (message.getType() == EMMessage.Type.LOCATION) {
			cView = message.direct == EMMessage.Direct.RECEIVE ? inflater.inflate(R.layout.row_received_location, null) : inflater.inflate(R.layout.row_sent_location, null);
		} else if (message.getType() == EMMessage.Type.IMAGE) {
			cView = message.direct == EMMessage.Direct.RECEIVE ? inflater.inflate(R.layout.row_received_picture, null) : inflater.inflate(R.layout.row_sent_picture, null);

		} else if (message.getType() == EMMessage.Type.VOICE) {
			cView = message.direct == EMMessage.Direct.RECEIVE ? inflater.inflate(R.layout.row_received_voice, null) : inflater.inflate(R.layout.row_sent_voice, null);
		} else if (message.getType() == EMMessage.Type.VIDEO) {
			cView = message.direct == EMMessage.Direct.RECEIVE ? inflater.inflate(R.layout.row_received_video, null) : inflater.inflate(R.layout.row_sent_video, null);
		} else if (message.getType() == EMMessage.Type.FILE) {
			cView = message.direct == EMMessage.Direct.RECEIVE ? inflater.inflate(R.layout.row_received_file, null) : inflater.inflate(R.layout.row_sent_file, null);
		} else {
			if (null != message.getStringAttribute("yueJuanXuanShang", null)) {
				// Both directions inflate the same layout, so a marking-task row looks the same
				// whether it was sent or received.
				cView = message.direct == EMMessage.Direct.RECEIVE ? inflater.inflate(R.layout.item_expert_yuejuan_message, null)
						: inflater.inflate(R.layout.item_expert_yuejuan_message, null);
			} else if (null != message.getStringAttribute("woDeZiYuanId", null) || null != message.getStringAttribute("id", null) || null != message.getStringAttribute("tuiSongUrl", null) || null != message.getStringAttribute("tuiSongType", null)  || null != message.getStringAttribute("shiChangZiYuanId", null)) {
				// The resource-share rows are inflated from raw numeric layout ids chosen by
				// direction rather than through R.layout names.
				cView = message.direct == EMMessage.Direct.RECEIVE ? inflater.inflate(2130903548, null)
						: inflater.inflate(2130903558, null);
			} else {
				if (message.getBooleanAttribute("is_voice_call", false)) {
					cView = message.direct == EMMessage.Direct.RECEIVE ? inflater.inflate(R.layout.row_received_voice_call, null) : inflater
							.inflate(R.layout.row_sent_voice_call, null);
				} else if (message.getBooleanAttribute("is_video_call", false)) {
					cView = message.direct == EMMessage.Direct.RECEIVE ? inflater.inflate(R.layout.row_received_video_call, null) : inflater
							.inflate(R.layout.row_sent_video_call, null);
				} else {
					
					if(message.getBooleanAttribute("ACCEPT_INVATION", false)) {
						// Invitation notices use a single layout in both directions, matching the
						// single view type 20.
						cView = inflater.inflate(R.layout.row_system_tongzhi2, null);
					}else if (message.direct == EMMessage.Direct.RECEIVE) {
						cView = inflater.inflate(R.layout.row_received_message, null);
					} else {
						// 发送消息
						cView = inflater.inflate(R.layout.item_karrte_txt, null);
					}
				}
			}
		}
		return cView;
	}

	@SuppressLint("NewApi")
	public View getView(final int position, View convertView, ViewGroup parent) {
		final EMMessage message = getMessage2(position);
		ChatType chatType = message.getChatType();
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = createView(message, position);

			if (message.getType() == EMMessage.Type.IMAGE) {
				try {
					// Image rows look up their picture view by a raw numeric id; the resource
					// group below uses the same id.
					holder.iv = ((ImageView) convertView.findViewById(2131691419));
					holder.headIv = ((ImageView) convertView.findViewById(R.id.iv_userhead));
					holder.tv = ((TextView) convertView.findViewById(R.id.percentage));
					holder.pb = ((ProgressBar) convertView.findViewById(R.id.progressBar));
					holder.statusIv = ((ImageView) convertView.findViewById(R.id.msg_status));
					holder.userIdTv = ((TextView) convertView.findViewById(R.id.tv_userid));
				} catch (Exception e) {
				}

			} else if (message.getType() == EMMessage.Type.TXT) {
				try {
					holder.pb = ((ProgressBar) convertView.findViewById(R.id.pb_sending));
					holder.statusIv = ((ImageView) convertView.findViewById(R.id.msg_status));
					holder.headIv = ((ImageView) convertView.findViewById(R.id.iv_userhead));
					holder.tv = ((TextView) convertView.findViewById(R.id.tv_chatcontent));
					holder.userIdTv = ((TextView) convertView.findViewById(R.id.tv_userid));
					holder.bookCoverIv = (ImageView) convertView.findViewById(R.id.iv_bookcovor);
				} catch (Exception e) {
				}
				// These fields are filled only when the attribute is present at creation. That
				// holds up under recycling because the same attribute fixes the view type, and
				// only rows of that type reuse this holder.
				if (null != message.getStringAttribute("yueJuanXuanShang", null)) {
					holder.chengJiBanBenTv = (TextView) convertView.findViewById(R.id.tv_chengjibanben);
					holder.yueJuanTitleTv = (TextView) convertView.findViewById(R.id.tv_biaoti);
					holder.yueJuanNianJiTv = (TextView) convertView.findViewById(R.id.tv_nianji);
					holder.yueJuanXueKeTv = (TextView) convertView.findViewById(R.id.tv_xueduan_shuliang);
					holder.yueJuanLayout = (LinearLayout) convertView.findViewById(R.id.ll_liebiao_dongtai_2);
				}
				// These lookups use the same five-attribute test as getItemViewType and
				// createView, so any row of type 18 or 19 gets the resource fields.
				if (null != message.getStringAttribute("woDeZiYuanId", null) || null != message.getStringAttribute("id", null) || null != message.getStringAttribute("tuiSongUrl", null)
						|| null != message.getStringAttribute("tuiSongType", null)  || null != message.getStringAttribute("shiChangZiYuanId", null)) {//推送
					holder.resourceLayout = (RelativeLayout) convertView.findViewById(R.id.ll_liebiao_dongtai);
					holder.titleTv = (TextView) convertView.findViewById(R.id.tv_biaoti1);
					holder.resourceIv = (ImageView) convertView.findViewById(2131691419);
					holder.xueDuanTv = (TextView) convertView.findViewById(R.id.tv_xueduan);
					holder.nianJiTv = (TextView) convertView.findViewById(R.id.tv_nianji1);
					holder.xueKeTv = (TextView) convertView.findViewById(R.id.tv_xueke);
					holder.riQiTv = (TextView) convertView.findViewById(R.id.tv_riqi);
					holder.sizeTv = (TextView) convertView.findViewById(R.id.tv_size);
					holder.xueDuanLayout = (RelativeLayout) convertView.findViewById(R.id.r_xueduan);
					holder.infoLayout = (LinearLayout) convertView.findViewById(R.id.tv_unchuandeng);
					holder.biaoZhuTv = (TextView) convertView.findViewById(R.id.tv_biaozhu);
					holder.line = (View) convertView.findViewById(R.id.line);
					holder.templateStateTv = (TextView) convertView.findViewById(R.id.tv_moubanwendangzhuangtai);
					holder.sizeLayout = (LinearLayout) convertView.findViewById(R.id.ll_size);
				}
				
				// Call rows overwrite iv and tv with the call icon and content views of the call
				// layout.
				if (message.getBooleanAttribute("is_voice_call", false)
						|| message.getBooleanAttribute("is_video_call", false)) {
					holder.iv = ((ImageView) convertView.findViewById(R.id.iv_call_icon));
					holder.tv = ((TextView) convertView.findViewById(R.id.tv_chatcontent));
				}

			} else if (message.getType() == EMMessage.Type.VOICE) {
				try {
					holder.iv = ((ImageView) convertView.findViewById(R.id.iv_voice));
					holder.headIv = ((ImageView) convertView.findViewById(R.id.iv_userhead));
					holder.tv = ((TextView) convertView.findViewById(R.id.tv_length));
					holder.pb = ((ProgressBar) convertView.findViewById(R.id.pb_sending));
					holder.statusIv = ((ImageView) convertView.findViewById(R.id.msg_status));
					holder.userIdTv = ((TextView) convertView.findViewById(R.id.tv_userid));
					holder.readStatusIv = (ImageView) convertView.findViewById(R.id.iv_unread_voice);
				} catch (Exception e) {
				}

			} else if (message.getType() == EMMessage.Type.LOCATION) {
				try {
					holder.headIv = ((ImageView) convertView.findViewById(R.id.iv_userhead));
					holder.tv = ((TextView) convertView.findViewById(R.id.tv_location));
					holder.pb = ((ProgressBar) convertView.findViewById(R.id.pb_sending));
					holder.statusIv = ((ImageView) convertView.findViewById(R.id.msg_status));
					holder.userIdTv = ((TextView) convertView.findViewById(R.id.tv_userid));
				} catch (Exception e) {
				}

			} else if (message.getType() == EMMessage.Type.VIDEO) {
				try {
					holder.iv = ((ImageView) convertView.findViewById(R.id.chatting_content_iv));
					holder.headIv = ((ImageView) convertView.findViewById(R.id.iv_userhead));
					holder.tv = ((TextView) convertView.findViewById(R.id.percentage));
					holder.pb = ((ProgressBar) convertView.findViewById(R.id.progressBar));
					holder.statusIv = ((ImageView) convertView.findViewById(R.id.msg_status));
					holder.size = ((TextView) convertView.findViewById(R.id.chatting_size_iv));
					holder.timeLength = ((TextView) convertView.findViewById(R.id.chatting_length_iv));
					holder.playBtn = ((ImageView) convertView.findViewById(R.id.chatting_status_btn));
					holder.containerStatusBtn = ((LinearLayout) convertView.findViewById(R.id.container_status_btn));
					holder.userIdTv = ((TextView) convertView.findViewById(R.id.tv_userid));

				} catch (Exception e) {
				}

			} else if (message.getType() == EMMessage.Type.FILE) {
				try {
					holder.headIv = ((ImageView) convertView.findViewById(R.id.iv_userhead));
					holder.fileNameTv = ((TextView) convertView.findViewById(R.id.tv_file_name));
					holder.fileSizeTv = ((TextView) convertView.findViewById(R.id.tv_file_size));
					holder.pb = ((ProgressBar) convertView.findViewById(R.id.pb_sending));
					holder.statusIv = ((ImageView) convertView.findViewById(R.id.msg_status));
					holder.fileDownloadStateTv = ((TextView) convertView.findViewById(R.id.tv_file_download_state));
					holder.llContainer = ((LinearLayout) convertView.findViewById(R.id.ll_container));
					holder.tv = ((TextView) convertView.findViewById(R.id.percentage));

				} catch (Exception e) {
				}

				// Kept in its own try block so the user id label is still looked up if an earlier
				// file lookup failed.
				try {
					holder.userIdTv = ((TextView) convertView.findViewById(R.id.tv_userid));
				} catch (Exception e) {
				}

			}
			// Storing the holder in the tag is what lets the else branch skip every findViewById
			// on recycled rows.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Only received group messages show a nickname, and only when userInfos has an entry for
		// the sender.
		if (chatType == ChatType.GroupChat && message.direct == EMMessage.Direct.RECEIVE) {
			if (userInfos != null && userInfos.get(message.getFrom()) != null)
				holder.userIdTv.setText(userInfos.get(message.getFrom()).getNiCheng());
		}

		// For sent one-to-one messages the ack and delivery labels are looked up on every bind. A
		// read ack takes priority over delivery: isAcked true shows the ack label and hides
		// delivery, and if isAcked is false but isDelivered is true, only the delivery label
		// shows.
		if (message.direct == EMMessage.Direct.SEND && chatType != ChatType.GroupChat) {
			holder.ackTv = ((TextView) convertView.findViewById(R.id.tv_ack));
			holder.deliveredTv = ((TextView) convertView.findViewById(R.id.tv_delivered));
			if (holder.ackTv != null) {
				if (message.isAcked) {
					if (holder.deliveredTv != null)
						holder.deliveredTv.setVisibility(View.INVISIBLE);
					holder.ackTv.setVisibility(View.VISIBLE);
				} else {
					holder.ackTv.setVisibility(View.INVISIBLE);
					if (holder.deliveredTv != null) {
						if (message.isDelivered) {
							holder.deliveredTv.setVisibility(View.VISIBLE);
						} else {
							holder.deliveredTv.setVisibility(View.INVISIBLE);
						}
					}
				}
			}
		} else {
			// Received text and location messages in one-to-one chats, other than voice calls,
			// send a read ack once. isAcked is set only after the call returns, so if
			// ackMessageRead throws, the next bind of the row tries again.
			if ((message.getType() == EMMessage.Type.TXT || message.getType() == EMMessage.Type.LOCATION)
					&& !message.isAcked && chatType != ChatType.GroupChat
					&& !message.getBooleanAttribute("is_voice_call", false)) {
				try {
					EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
					// Setting the flag locally stops later rebinds of the same message from
					// sending the read ack again.
					message.isAcked = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// 展示头像
		loadAvatar(message, holder.headIv);
		// Text messages are routed by attribute in priority order: marking task, then woDeZiYuanId
		// or id, then tuiSongUrl or tuiSongType, then shiChangZiYuanId, then calls, then plain
		// text. For example, a message with both id and tuiSongUrl is bound as a resource, not as
		// a push.
		switch (message.getType()) {
		case LOCATION: // 位置消息
			bindLocationMessage(message, holder, position, convertView);
			break;
		case IMAGE: // 图片消息
			bindImageMessage(message, holder, position, convertView);
			break;
		case VOICE: // 语音消息
			bindVoiceMessage(message, holder, position, convertView);
			break;
		case VIDEO: // 视频消息
			bindVideoMessage(message, holder, position, convertView);
			break;
		case FILE: // 一般文件消息
			bindFileMessage(message, holder, position, convertView);
			break;
		case TXT: // 文本消息
			if (null != message.getStringAttribute("yueJuanXuanShang", null)) {
				bindYueJuanMessage(message, holder, position);
			} else if(null != message.getStringAttribute("woDeZiYuanId", null) || null != message.getStringAttribute("id", null)){
				bindResourceMessage(message, holder, position);
			}else if( null != message.getStringAttribute("tuiSongUrl", null)||null != message.getStringAttribute("tuiSongType", null)){
				bindTuiSongMessage(message, holder, position);
			} else if (null != message.getStringAttribute("shiChangZiYuanId", null)) {
				bindMarketResource(message, holder, position);
			} else {
				if (message.getBooleanAttribute("is_voice_call", false)
						|| message.getBooleanAttribute("is_video_call", false)) {
					bindPlainText(message, holder, position);
				} else {
					bindTextMessage(message, holder, position);
				}
			}
			break;
		default:
			break;
		}

		if (message.direct == EMMessage.Direct.SEND) {
			// Every sent layout must contain a msg_status view, because the result of findViewById
			// is used without a null check. After the status is reset, the next bind reaches the
			// default branch of the binder's status switch, which sends the message again.
			convertView.findViewById(R.id.msg_status).setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					new AlertDialog.Builder(context).setMessage(R.string.confirm_resend)
							.setTitle(R.string.take_me_kelebao_that).setCancelable(true)
							.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									EMLog.d("chatactivity", "to redirect the instense of MessageAdapter");
									// 重置状态后刷新，由getView重新发送
									message.status = EMMessage.Status.CREATE;
									notifyDataSetChanged();
								}
							}).setNegativeButton(R.string.cancel, null).show();
				}
			});
		} else {
			// Received rows get an empty head-click listener, which also replaces any listener the
			// recycled view carried.
			holder.headIv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});
		}

		// The first row always shows its time. Later rows show it only when
		// DateUtils.isCloseEnough reports that this message and the one before it in the
		// conversation are far enough apart.
		TextView timestamp = (TextView) convertView.findViewById(R.id.timestamp);
		if (position == 0) {
			timestamp.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
			timestamp.setVisibility(View.VISIBLE);
		} else {
			// 两条消息时间离得如果稍long，显示时间
			if (DateUtils.isCloseEnough(message.getMsgTime(), conversation.getMessage(position - 1).getMsgTime())) {
				timestamp.setVisibility(View.GONE);
			} else {
				timestamp.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
				timestamp.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

	/**
	 * 加载头像
	 * 
	 * @param message
	 * @param imageView
	 */
	private void loadAvatar(EMMessage message, ImageView imageView) {
		// Sent messages show the logged-in user's avatar from MyApplication. Messages from the
		// sender id "123456789" get a fixed drawable, and other senders get their userInfos avatar
		// or a default drawable. When userInfos is null, the image view is left unchanged.
		if (message.direct == EMMessage.Direct.SEND) {
			UserUtils.displayAvatar(context, MyApplication.getInstance().getUser_2().getTouXiang(), imageView);
		} else {
			if (message.getFrom().equals("123456789")) {
				imageView.setImageResource(R.drawable.tongzhi);
			} else if (userInfos != null) {
				if (userInfos.get(message.getFrom()) != null)
					UserUtils.displayAvatar(context, userInfos.get(message.getFrom()).getTouXiang(), imageView);
				else {
					imageView.setImageResource(R.drawable.defatt);
				}

			}
		}
	}

	/**
	 * Binds a resource-share row. For sent messages the status switch sets the spinner and error
	 * icon, and any other status, such as a freshly created message, triggers sendMessage2 from
	 * inside the bind. The thumbnail url prefers tuPianUrl and falls back to ziYuanTuPianUrl.
	 */
	private void bindResourceMessage(EMMessage message, ViewHolder holder, int position) {

		if (message.direct == EMMessage.Direct.SEND) {
			switch (message.status) {
			case SUCCESS:
				holder.pb.setVisibility(View.GONE);
				holder.statusIv.setVisibility(View.GONE);
				break;
			case FAIL:
				holder.pb.setVisibility(View.GONE);
				holder.statusIv.setVisibility(View.VISIBLE);
				break;
			case INPROGRESS:
				holder.pb.setVisibility(View.VISIBLE);
				holder.statusIv.setVisibility(View.GONE);
				break;
			default:
				sendMessage2(message, holder);
			}
		}
		CLog.c("MessageAdapter", message.toString() + "\n");

		holder.tv.setMaxLines(2);
		String url = null;
		if (null == message.getStringAttribute("tuPianUrl", null)) {
			url = message.getStringAttribute("ziYuanTuPianUrl", null);
		} else {
			url = message.getStringAttribute("tuPianUrl", null);
		}
		if (url != null) {
			// An empty or missing resource type becomes null; a value that is not a number makes
			// Integer.parseInt throw NumberFormatException outside any try block.
			Integer ziYuanLeiXing = TextUtils.isEmpty(message.getStringAttribute("ziYuanLeiXing", null)) ? null : Integer.parseInt(message
					.getStringAttribute("ziYuanLeiXing", null));

			// Types 1 to 5 select type-specific placeholders; null and any other number keep the
			// generic one. For example, "2" shows the pdf placeholder while the image loads and if
			// it fails.
			int defaultImg = R.drawable.zanwu;
			if (ziYuanLeiXing == null) {
				defaultImg = R.drawable.zanwu;
			} else if (ziYuanLeiXing == 1) {
				defaultImg = R.drawable.default_biji;
			} else if (ziYuanLeiXing == 2) {
				defaultImg = R.drawable.default_pdf;
			} else if (ziYuanLeiXing == 3) {
				defaultImg = R.drawable.ppt;
			} else if (ziYuanLeiXing == 4) {
				defaultImg = R.drawable.default_digtal;
			} else if (ziYuanLeiXing == 5) {
				defaultImg = R.drawable.default_file;
			}

			// Picasso uses the same drawable as placeholder and error image; an exception while
			// building the request is only logged.
			try {
				Picasso.with(context.getApplicationContext()).load(URLHelper.getFullUrl(url)).placeholder(defaultImg)
						.error(defaultImg).into(holder.resourceIv);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		String ziYuanBiaoTi = message.getStringAttribute("ziYuanBiaoTi", null);
		String miaoShu = message.getStringAttribute("miaoShu", null);
		String chuangJianShiJian = message.getStringAttribute("chuangJianShiJian", null);
		String xueDuan = message.getStringAttribute("xueDuan", null);
		String xueKe = message.getStringAttribute("xueKe", null);
		String nianJi = message.getStringAttribute("nianJi", null);
		String size = message.getStringAttribute("size", null);
		String tongZhiBiaoTiQianZhui = message.getStringAttribute("tongZhiBiaoTiQianZhui", null);
		String tongZhiBiaoTiNeiRong = message.getStringAttribute("tongZhiBiaoTiNeiRong", null);

		String jiaGe = message.getStringAttribute("jiaGe", null);
		String tuoZhanMing = message.getStringAttribute("tuoZhanMing", null);
		String woDeZiYuanId = message.getStringAttribute("woDeZiYuanId", null);
		String id = message.getStringAttribute("id", null);
		String zhangTai = message.getStringAttribute("zhangTai", null);

		String ziYuanLeiXing = message.getStringAttribute("ziYuanLeiXing", null);
		String token = message.getStringAttribute("token", null);
		String shiJuanDaTiZhuangTai = message.getStringAttribute("shiJuanDaTiZhuangTai", null);

		holder.titleTv.setText(ziYuanBiaoTi == null ? "" : ziYuanBiaoTi);
		holder.tv.setText(ziYuanBiaoTi == null ? "" : ziYuanBiaoTi);
		holder.riQiTv.setText(chuangJianShiJian == null ? "" : chuangJianShiJian);
		holder.xueDuanTv.setText(xueDuan == null ? "" : Dictionary.xueDuanText(xueDuan));
		holder.xueKeTv.setText(xueKe == null ? "" : Dictionary.xueKeText(xueKe));
		holder.nianJiTv.setText(nianJi == null ? "" : Dictionary.nianJiText(nianJi));

		// The size attribute is passed to FileSizeUtil.formatSize as a string, even when it is
		// null.
		holder.sizeTv.setText(FileSizeUtil.formatSize(size));
		// When id is present the title is rebuilt from prefix and content, replacing the title set
		// above. Java string concatenation renders a null part as the text "null".
		if (null != message.getStringAttribute("id", null)) {// 是教研文档
			holder.titleTv.setText(tongZhiBiaoTiQianZhui + tongZhiBiaoTiNeiRong);
		}
		// Type 4 with a known answering state is shown as a template document: the image and size
		// block are hidden and the mark button and state label are shown. States 0, 1 and 2 map to
		// three strings; any other state leaves the label's earlier text in place.
		if (ziYuanLeiXing != null && Integer.parseInt(ziYuanLeiXing) == 4 && shiJuanDaTiZhuangTai != null) {
			// 如果这个资源是模板文档才显示标注按钮
			holder.resourceIv.setVisibility(View.GONE);
			holder.biaoZhuTv.setVisibility(View.VISIBLE);
			holder.line.setVisibility(View.VISIBLE);
			holder.templateStateTv.setVisibility(View.VISIBLE);
			holder.xueDuanLayout.setVisibility(View.VISIBLE);
			holder.sizeLayout.setVisibility(View.GONE);

			if (Integer.parseInt(shiJuanDaTiZhuangTai) == 0) {// 未开始
															// 阅读中为1，待阅读为2
				holder.templateStateTv.setText(context.getResources().getString(R.string.maidanwendang));

			} else if (Integer.parseInt(shiJuanDaTiZhuangTai) == 1) {
				holder.templateStateTv.setText(context.getResources().getString(R.string.yueduzhong));
			} else if (Integer.parseInt(shiJuanDaTiZhuangTai) == 2) {
				holder.templateStateTv.setText(context.getResources().getString(R.string.daiyuedu));
			}
		} else {
			// 其他文档就都不显示
			holder.resourceIv.setVisibility(View.VISIBLE);
			holder.biaoZhuTv.setVisibility(View.GONE);
			holder.line.setVisibility(View.GONE);
			holder.templateStateTv.setVisibility(View.GONE);
			holder.xueDuanLayout.setVisibility(View.VISIBLE);
			holder.sizeLayout.setVisibility(View.VISIBLE);

			// Messages from the sender id "123456789" hide the size; received resources hide date,
			// info and school-stage blocks, and sent ones hide the stage and info blocks.
			if (message.getFrom().equals("123456789")) {
				// 是通知消息就不显示大小 因为不让下载
				holder.sizeTv.setVisibility(View.GONE);
			} else if (message.direct == EMMessage.Direct.RECEIVE) {// 发送过来的资源
				holder.sizeTv.setVisibility(View.VISIBLE);
				holder.riQiTv.setVisibility(View.GONE);
				holder.infoLayout.setVisibility(View.GONE);
				holder.xueDuanLayout.setVisibility(View.GONE);

			} else {
				holder.xueDuanLayout.setVisibility(View.GONE);
				holder.infoLayout.setVisibility(View.GONE);

			}

		}

		// Rebuilds a MyResc from the attributes for the detail screen. Numeric fields are parsed
		// only when non-empty, so an empty field becomes null rather than throwing. The resource
		// id falls back to id when woDeZiYuanId is empty: for example, woDeZiYuanId "" and id "42"
		// give "42".
		final MyResc myResces = new MyResc();
		myResces.setChuangJianShiJian(chuangJianShiJian);
		myResces.setZiYuanBiaoTi(ziYuanBiaoTi);
		myResces.setJiaGe(TextUtil.isEmpty(jiaGe) ? null : Float.parseFloat(jiaGe));
		myResces.setMiaoShu(miaoShu);
		myResces.setNianJi(TextUtil.isEmpty(nianJi) ? null : Integer.parseInt(nianJi));
		myResces.setSize(TextUtil.isEmpty(size) ? null : Float.parseFloat(size));
		myResces.setTuoZhanMing(tuoZhanMing);
		myResces.setWoDeZiYuanId(TextUtils.isEmpty(woDeZiYuanId) ? id : woDeZiYuanId);
		myResces.setXueDuan(TextUtil.isEmpty(xueDuan) ? null : Integer.parseInt(xueDuan));
		myResces.setXueKe(TextUtil.isEmpty(xueKe) ? null : Integer.parseInt(xueKe));
		myResces.setZhangTai(TextUtil.isEmpty(zhangTai) ? null : Integer.parseInt(zhangTai));
		myResces.setZiYuanLeiXing(TextUtil.isEmpty(ziYuanLeiXing) ? null : Integer.parseInt(ziYuanLeiXing));
		myResces.setZiYuanTuPianUrl(url);
		myResces.setToken(token);
		if (shiJuanDaTiZhuangTai != null) {
			myResces.setShiJuanDaTiZhuangTai(Integer.parseInt(shiJuanDaTiZhuangTai));
		}

		// Final copies let the click listener read the values after this method returns.
		final String jy_ziYuanBiaoTi = ziYuanBiaoTi;
		final String jy_ziYuanLeiXing = ziYuanLeiXing;
		final String jy_woDeZiYuanId = woDeZiYuanId;
		final String jy_shiJuanDaTiZhuangTai = shiJuanDaTiZhuangTai;

		final EMMessage message2 = message;

		// Taps on sent resources do nothing. For received type 4 resources, the details are
		// requested only when both id and state are present and the state is not 0; for example,
		// state "0" ignores the tap. Type 1 and every other type open MyResourceDetails_New with
		// identical extras.
		holder.resourceLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (message2.direct == EMMessage.Direct.SEND) {

				} else {
					if (jy_ziYuanLeiXing != null && Integer.parseInt(jy_ziYuanLeiXing) == 4) {
						// 模板文档先请求资源详情
						if (jy_woDeZiYuanId != null && jy_shiJuanDaTiZhuangTai != null
								&& Integer.parseInt(jy_shiJuanDaTiZhuangTai) != 0) {
							// The reply arrives later in onResourceLoaded, which opens the detail
							// screen itself.
							requestResource(jy_woDeZiYuanId, myResces);
						}
					} else if (jy_ziYuanLeiXing != null && Integer.parseInt(jy_ziYuanLeiXing) == 1) {// 笔记

						Intent intent2;
						intent2 = new Intent(context, MyResourceDetails_New.class);
						intent2.putExtra("title", "" + jy_ziYuanBiaoTi);
						intent2.putExtra("type", "" + jy_ziYuanLeiXing);
						intent2.putExtra("resourceId", "" + jy_woDeZiYuanId);
						intent2.putExtra("myResces", myResces);
						intent2.putExtra("isFromYuJuan", false);
						context.startActivity(intent2);

					} else {
						Intent intent3;
						intent3 = new Intent(context, MyResourceDetails_New.class);
						intent3.putExtra("title", "" + jy_ziYuanBiaoTi);
						intent3.putExtra("type", "" + jy_ziYuanLeiXing);
						intent3.putExtra("resourceId", "" + jy_woDeZiYuanId);
						intent3.putExtra("myResces", myResces);
						intent3.putExtra("isFromYuJuan", false);
						context.startActivity(intent3);
					}
				}

			}
		});

	}

	/**
	 * Delegates to the presenter; myResces is carried along so the callback can reuse its title,
	 * type and state.
	 */
	private void requestResource(String resourceId, MyResc resources) {
		presenter.requestResourceDetail(resourceId, resources);
	}

	/**
	 * 获取智能便捷资源的的详情接口请求成功回调
	 */
	@Override
	public void onResourceLoaded(JSONObject response, MyResc myResces) {
		// Parses the reply, takes the first list entry, and builds a new MyResc from the server's
		// resource id and the tapped resource's title and type. The answering state comes from the
		// server and falls back to the tapped one when the server sends none. An empty list makes
		// get(0) throw; the catch only logs it, so no screen opens.
		SysooLin.println("response = " + response.toString());

		try {
			requesting = false;
			HuoQuFaSongDeYueJuanZiYuan bean = JSON.parseObject(response.toString(), HuoQuFaSongDeYueJuanZiYuan.class);
			ListEntity result = bean.getList().get(0);
			String woDeZiYuanId = result.getWoDeZiYuanId();

			MyResc resources = new MyResc();
			resources.setWoDeZiYuanId(woDeZiYuanId);
			resources.setZiYuanBiaoTi("" + myResces.getZiYuanBiaoTi());
			resources.setZiYuanLeiXing(myResces.getZiYuanLeiXing());
			resources.setShiJuanDaTiZhuangTai(result.getShiJuanDaTiZhuangTai() == null ? myResces.getShiJuanDaTiZhuangTai() : result.getShiJuanDaTiZhuangTai());

			Intent intent = new Intent(context, MyResourceDetails_New.class);
			intent.putExtra("title", "" + resources.getZiYuanBiaoTi());
			intent.putExtra("type", "" + resources.getZiYuanLeiXing());
			intent.putExtra("resourceId", "" + resources.getWoDeZiYuanId());
			intent.putExtra("myResces", resources);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获取智能便捷资源的详情接口请求失败回调
	 */
	@Override
	public void onRequestFailed(JSONObject response) {
		// Shows the reply's message field as a toast; JSONObject.optString returns an empty string
		// when that field is missing.
		requesting = false;
		SuperToastManager.makeText(context, response.optString("message"), Toast.LENGTH_SHORT).show();

	}

	/**
	 * Binds a market resource. The image is shown only when shiChangZiYuan is non-empty, parsed as
	 * MyResc for its picture. The same JSON is parsed again as MarketResours for stage, subject
	 * and grade names, and the null checks cover a parse that yields null.
	 */
	private void bindMarketResource(EMMessage message, ViewHolder holder, final int position) {

		/**
		 * 解析超市资源
		 */
		holder.tv.setMaxLines(2);

		if (!TextUtils.isEmpty(message.getStringAttribute("shiChangZiYuan", null))) {
			holder.resourceIv.setVisibility(View.VISIBLE);
			MyResc scrources = JSON.parseObject(message.getStringAttribute("shiChangZiYuan", null), MyResc.class);
			// A raw numeric drawable id serves as both placeholder and error image.
			int defaultImg = 2130838088;

			try {
				Picasso.with(context.getApplicationContext()).load(URLHelper.getFullUrl(scrources.getZiYuanTuPian())).placeholder(defaultImg)
						.error(defaultImg).into(holder.resourceIv);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		MarketResours oldResources = JSON.parseObject(message.getStringAttribute("shiChangZiYuan", ""), MarketResours.class);

		holder.titleTv.setText(message.getStringAttribute("tuiSongBiaoTi", ""));
		holder.tv.setText(message.getStringAttribute("tuiSongMiaoShu", ""));
		holder.riQiTv.setVisibility(View.GONE);
		holder.xueDuanTv.setVisibility(View.VISIBLE);
		holder.xueKeTv.setVisibility(View.VISIBLE);
		holder.nianJiTv.setVisibility(View.VISIBLE);

		holder.nianJiTv.setText(oldResources == null ? "" : "" + Dictionary.nianJiName(oldResources.getNianJi()));
		holder.xueDuanTv.setText(oldResources == null ? "" : "" + Dictionary.xueDuanName(oldResources.getXueDuan()));
		holder.xueKeTv.setText(oldResources == null ? "" : "" + Dictionary.xueKeName(oldResources.getXueKe() + ""));

		holder.sizeTv.setVisibility(View.GONE);
		holder.infoLayout.setVisibility(View.VISIBLE);

		final EMMessage message2 = message;

		// Received rows open MarketDetails_Provider with the market id, re-parsed from the message
		// at tap time; taps on sent rows do nothing.
		holder.resourceLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (message2.direct == EMMessage.Direct.SEND) {
				} else {
					Intent intent = new Intent(context, MarketDetails_Provider.class);
					MarketResours oldResources = JSON.parseObject(message2.getStringAttribute("shiChangZiYuan", ""), MarketResours.class);
					intent.putExtra("ziYuanId", "" + oldResources.getId());
					context.startActivity(intent);
				}

			}
		});

	}

	private void bindYueJuanMessage(EMMessage message, ViewHolder holder, final int position) {
		try {
			String ziYuanBiaoTi = message.getStringAttribute("ziYuanBiaoTi", "");
			if (ziYuanBiaoTi != null) {
				holder.yueJuanTitleTv.setText(ziYuanBiaoTi);
			} else {
				holder.yueJuanTitleTv.setText("");
			}

			String url = message.getStringAttribute("tuPianUrl", "");
			String xueDuan = message.getStringAttribute("xueDuan", null);
			String xueKe = message.getStringAttribute("xueKe", null);
			String nianJi = message.getStringAttribute("nianJi", null);

			String tongZhiBiaoTiQianZhui = message.getStringAttribute("tongZhiBiaoTiQianZhui", null);
			String tongZhiBiaoTiNeiRong = message.getStringAttribute("tongZhiBiaoTiNeiRong", null);

			String ziYuanZhuangTai = message.getStringAttribute("shiJuanDaTiZhuangTai", null);

			String woDeZiYuanId = message.getStringAttribute("id", null);
			final String finalWodeziyuanId = woDeZiYuanId;
			// Unlike the resource binder, each null part here becomes an empty string before
			// concatenation.
			holder.tv.setText((tongZhiBiaoTiQianZhui == null ? "" : tongZhiBiaoTiQianZhui) + (tongZhiBiaoTiNeiRong == null ? "" : tongZhiBiaoTiNeiRong));

			holder.chengJiBanBenTv.setText(xueDuan == null ? "" : Dictionary.xueDuanText(xueDuan));
			holder.yueJuanXueKeTv.setText(xueKe == null ? "" : Dictionary.xueKeText(xueKe));
			holder.yueJuanNianJiTv.setText(nianJi == null ? "" : Dictionary.nianJiText(nianJi));

			// A raw numeric drawable id is both placeholder and error image for the cover.
			Picasso.with(context.getApplicationContext()).load(URLHelper.getFullUrl(url == null ? "http://" : url)).placeholder(2130838042)
					.error(2130838042).into(holder.bookCoverIv);

			// Sets a fixed head image, replacing what loadAvatar set earlier in getView.
			holder.headIv.setImageResource(2130838167);
			holder.yueJuanLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, WaitYueJuanActivity.class);
					intent.putExtra("woDeZiYuanId", finalWodeziyuanId);
					context.startActivity(intent);
					((ChatActivity) context).finish();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Binds a push notice on the resource layout: the image and all metadata labels are hidden,
	 * and the title and description come from tuiSongBiaoTi and tuiSongMiaoShu, defaulting to
	 * empty strings.
	 */
	private void bindTuiSongMessage(EMMessage message, ViewHolder holder, final int position) {
		holder.resourceIv.setVisibility(View.GONE);
		holder.titleTv.setText(message.getStringAttribute("tuiSongBiaoTi", ""));
		holder.tv.setText(message.getStringAttribute("tuiSongMiaoShu", ""));
		holder.riQiTv.setVisibility(View.GONE);
		holder.xueDuanTv.setVisibility(View.GONE);
		holder.xueKeTv.setVisibility(View.GONE);
		holder.nianJiTv.setVisibility(View.GONE);

		holder.sizeTv.setVisibility(View.GONE);
		holder.infoLayout.setVisibility(View.VISIBLE);

		final EMMessage message2 = message;

		// Received pushes open PushClassDetailActivity, with tuiSongUrl passed as the id extra;
		// taps on sent pushes do nothing.
		holder.resourceLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (message2.direct == EMMessage.Direct.SEND) {

				} else {
					Intent intent = new Intent(context, PushClassDetailActivity.class);
					intent.putExtra("id", "" + message2.getStringAttribute("tuiSongUrl", ""));
					context.startActivity(intent);
				}

			}
		});
		// This runs after loadAvatar in getView, so push rows end up with this drawable whatever
		// the sender.
		holder.headIv.setImageResource(R.drawable.tongzhi);

	}

	/**
	 * 文本消息
	 * 
	 * @param message
	 * @param holder
	 * @param position
	 */
	private void bindTextMessage(EMMessage message, ViewHolder holder, int position) {

		// TextUtil.findUserId pulls a user id out of the body. If that id is in userInfos,
		// String.replace swaps every occurrence of it for the nickname. The result then goes
		// through SmileUtils to become a Spannable with emoticons.
		TextMessageBody txtBodyTemp = (TextMessageBody) message.getBody();
		String uid = txtBodyTemp.getMessage();
		String userId = TextUtil.findUserId(uid);
		if (userInfos != null && userInfos.get(userId) != null)
			uid = uid.replace(userId, userInfos.get(userId).getNiCheng());
		Spannable span = SmileUtils.getSmiledText(context, uid);
		holder.tv.setText(span, TextView.BufferType.SPANNABLE);

		if (message.direct == EMMessage.Direct.SEND) {
			holder.tv.setText(span, TextView.BufferType.SPANNABLE);
			// Sent text follows the common status pattern; the default branch covers statuses
			// other than success, failure and in progress, and sends from the bind.
			switch (message.status) {
			case SUCCESS:
				holder.pb.setVisibility(View.GONE);
				holder.statusIv.setVisibility(View.GONE);
				break;
			case FAIL:
				holder.pb.setVisibility(View.GONE);
				holder.statusIv.setVisibility(View.VISIBLE);
				break;
			case INPROGRESS:
				holder.pb.setVisibility(View.VISIBLE);
				holder.statusIv.setVisibility(View.GONE);
				break;
			default:
				// 接受邀约的消息不用重新发送
				if (message.getBooleanAttribute("ACCEPT_INVATION", false)) {
					return;
				} else {
					sendMessage2(message, holder);
				}

				break;
			}
		}
	}

	/**
	 * Call records show the raw body text without emoticon conversion, user id replacement or
	 * send-status handling.
	 */
	private void bindPlainText(EMMessage message, ViewHolder holder, int position) {
		TextMessageBody txtBody = (TextMessageBody) message.getBody();

		holder.tv.setText(txtBody.getMessage());
	}

	/**
	 * 图片消息
	 * 
	 * @param message
	 * @param holder
	 * @param position
	 */
	private void bindImageMessage(final EMMessage message, final ViewHolder holder, final int position, View convertView) {
		// Received images in progress get a placeholder and a download callback; otherwise the
		// thumbnail loads only if the body has a local url, with the full-size path derived from
		// the remote url. The method returns before the send-status switch for received images.
		holder.pb.setTag(position);
		if (message.direct == EMMessage.Direct.RECEIVE) {
			if (message.status == EMMessage.Status.INPROGRESS) {
				holder.iv.setImageResource(R.drawable.zanwu);
				showDownloadImageProgress(message, holder);
			} else {
				holder.pb.setVisibility(View.GONE);
				holder.tv.setVisibility(View.GONE);
				holder.iv.setImageResource(R.drawable.zanwu);
				ImageMessageBody imgBody = (ImageMessageBody) message.getBody();
				if (imgBody.getLocalUrl() != null) {
					String fileName = ImageUtils.getImagePath(imgBody.getRemoteUrl());
					loadImage(ImageUtils.getThumbnailImagePath(imgBody.getThumbnailUrl()), holder.iv, fileName, imgBody.getRemoteUrl(), message);
				}
			}

			return;
		}

		// A sent image whose local file exists is loaded with a null remote; otherwise the string
		// "chat/image/" is passed as remote. In loadImage's tap handler that string is then tried
		// as a file path.
		String filePath = ((ImageMessageBody) message.getBody()).getLocalUrl();
		if (filePath != null && new File(filePath).exists()) {
			loadImage(ImageUtils.getThumbnailImagePath(filePath), holder.iv, filePath, null, message);
		} else {
			loadImage(ImageUtils.getThumbnailImagePath(filePath), holder.iv, filePath, "chat/image/", message);
		}

		switch (message.status) {
		case SUCCESS:
			holder.pb.setVisibility(View.GONE);
			holder.tv.setVisibility(View.GONE);
			holder.statusIv.setVisibility(View.GONE);
			break;
		case FAIL:
			holder.pb.setVisibility(View.GONE);
			holder.tv.setVisibility(View.GONE);
			holder.statusIv.setVisibility(View.VISIBLE);
			break;
		case INPROGRESS:
			holder.statusIv.setVisibility(View.GONE);
			holder.pb.setVisibility(View.VISIBLE);
			holder.tv.setVisibility(View.VISIBLE);
			// An existing timer for this message id means a poller is already running, so a rebind
			// returns without starting another one.
			if (timers.containsKey(message.getMsgId()))
				return;
			// Polls every 500 ms, starting at once. Each tick reads the upload progress on the
			// timer thread and posts a CImageUpdate to the UI thread, which cancels the timer at
			// 100 or when the status leaves INPROGRESS.
			final Timer timer = new Timer();
			timers.put(message.getMsgId(), timer);
			timer.schedule(new TimerTask() {

				public void run() {
					int progress = ((ImageMessageBody) message.getBody()).getProgress();
					activity.runOnUiThread(new CImageUpdate(holder, progress,  message,  timer));
					
				}
			}, 0, 500);
			break;
		default:
			// A status other than success, failure or in progress starts the upload from the bind.
			sendPictureMessage(message, holder);
		}
		return;
	}

	/**
	 * 视频消息
	 * 
	 * @param message
	 * @param holder
	 * @param position
	 * @param convertView
	 */
	private void bindVideoMessage(final EMMessage message, final ViewHolder holder, final int position, View convertView) {
		// Loads the local thumbnail when there is one, and shows the duration only when it is
		// positive. The size comes from the body for received videos and from the local file for
		// sent ones.
		VideoMessageBody videoBody = (VideoMessageBody) message.getBody();
		// 显示视频缩略图
		String thumbPath = videoBody.getLocalThumb();
		if (thumbPath != null)
			loadVideoThumb(thumbPath, holder.iv, videoBody.getThumbnailUrl(), message);

		// 视频时长
		if (videoBody.getLength() > 0) {
			String time = DateUtils.toTimeBySecond(videoBody.getLength());
			holder.timeLength.setText(time);
		}

		holder.playBtn.setImageResource(R.drawable.video_download_btn_nor);

		if (message.direct == EMMessage.Direct.RECEIVE) {
			// 接收的消息
			if (videoBody.getVideoFileLength() > 0) {
				String size = TextFormater.getDataSize(videoBody.getVideoFileLength());
				holder.size.setText(size);
			}
		} else {
			// 发送的消息
			if (videoBody.getLocalUrl() != null && new File(videoBody.getLocalUrl()).exists()) {
				String size = TextFormater.getDataSize(new File(videoBody.getLocalUrl()).length());
				holder.size.setText(size);
			}
		}

		// Received videos stop here: in progress shows download progress, and otherwise the
		// thumbnail is reloaded over the placeholder.
		if (message.direct == EMMessage.Direct.RECEIVE) {
			if (message.status == EMMessage.Status.INPROGRESS) {
				holder.iv.setImageResource(R.drawable.zanwu);
				showDownloadImageProgress(message, holder);
			} else {
				holder.iv.setImageResource(R.drawable.zanwu);
				if (thumbPath != null) {
					loadVideoThumb(thumbPath, holder.iv, videoBody.getThumbnailUrl(), message);
				}
			}
			return;
		}

		// until here, deal with send video msg
		holder.pb.setTag(position);

		switch (message.status) {
		case SUCCESS:
			holder.pb.setVisibility(View.GONE);
			holder.statusIv.setVisibility(View.GONE);
			holder.tv.setVisibility(View.GONE);
			break;
		case FAIL:
			holder.pb.setVisibility(View.GONE);
			holder.tv.setVisibility(View.GONE);
			holder.statusIv.setVisibility(View.VISIBLE);
			break;
		case INPROGRESS:
			// Unlike the image case, the spinner is not made visible before the timer starts;
			// CVidioUpdate makes the spinner and label visible on its first tick.
			if (timers.containsKey(message.getMsgId()))
				return;
			// set a timer
			final Timer timer = new Timer();
			timers.put(message.getMsgId(), timer);
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					int progress = ((VideoMessageBody) message.getBody()).getProgress();
					activity.runOnUiThread(new CVidioUpdate(holder, progress, timer, message));
				}
			}, 0, 500);
			break;
		default:
			// Videos reuse the picture send path and its shared callback.
			sendPictureMessage(message, holder);
		}

	}

	/**
	 * 语音消息
	 * 
	 * @param message
	 * @param holder
	 * @param position
	 * @param convertView
	 */
	private void bindVoiceMessage(EMMessage message, ViewHolder holder, final int position, View convertView) {

		// Shows the length with a trailing double-quote mark and attaches a new play listener on
		// every bind. The playing animation shows only when ChatActivity.playMsgId matches this
		// message and VoicePlayClickListener.isPlaying is true, so the hosting activity must be a
		// ChatActivity.
		VoiceMessageBody voiceBody = (VoiceMessageBody) message.getBody();
		holder.tv.setText(voiceBody.getLength() + "\"");
		holder.iv.setOnClickListener(new VoicePlayClickListener(message, holder.iv, holder.readStatusIv, this, activity, conversationId));

		if (((ChatActivity) activity).playMsgId != null && ((ChatActivity) activity).playMsgId.equals(message.getMsgId()) && VoicePlayClickListener.isPlaying) {

			if (message.direct == EMMessage.Direct.RECEIVE) {
				holder.iv.setImageResource(R.drawable.voice_from_icon);
			} else {
				holder.iv.setImageResource(R.drawable.voice_to_icon);
			}
			// The cast requires the voice_from_icon and voice_to_icon drawables to be animation
			// lists; other drawables would fail the cast.
			AnimationDrawable voiceAnimation = (AnimationDrawable) holder.iv.getDrawable();
			voiceAnimation.start();
		} else {
			if (message.direct == EMMessage.Direct.RECEIVE) {
				holder.iv.setImageResource(R.drawable.chatfrom_voice_playing);
			} else {
				holder.iv.setImageResource(R.drawable.chatto_voice_playing);
			}
		}

		// Received voice shows the unread dot until the message is listened to. In progress, one
		// CDownloadCallback is created lazily and re-pointed at the latest holder, so it follows
		// the most recently bound downloading row.
		if (message.direct == EMMessage.Direct.RECEIVE) {
			if (message.isListened()) {
				// 隐藏语音未听标志
				holder.readStatusIv.setVisibility(View.INVISIBLE);
			} else {
				holder.readStatusIv.setVisibility(View.VISIBLE);
			}
			System.err.println("it is receive msg");
			if (message.status == EMMessage.Status.INPROGRESS) {
				holder.pb.setVisibility(View.VISIBLE);
				System.err.println("!!!! back receive");
				if (downloadCallback == null)
					downloadCallback = new CDownloadCallback(this);
				downloadCallback.setHolder(holder);

				((FileMessageBody) message.getBody()).setDownloadCallback(downloadCallback);
			} else {
				holder.pb.setVisibility(View.INVISIBLE);
			}
			return;
		}

		// until here, deal with send voice msg
		switch (message.status) {
		case SUCCESS:
			holder.pb.setVisibility(View.GONE);
			holder.statusIv.setVisibility(View.GONE);
			break;
		case FAIL:
			holder.pb.setVisibility(View.GONE);
			holder.statusIv.setVisibility(View.VISIBLE);
			break;
		case INPROGRESS:
			holder.pb.setVisibility(View.VISIBLE);
			holder.statusIv.setVisibility(View.GONE);
			break;
		default:
			sendMessage2(message, holder);
		}
	}

	/**
	 * 文件消息
	 * 
	 * @param message
	 * @param holder
	 * @param position
	 * @param convertView
	 */
	private void bindFileMessage(final EMMessage message, final ViewHolder holder, final int position, View convertView) {
		// Shows name and size and opens the local file with ACTION_VIEW and a wildcard MIME type,
		// but only if the path is not null and the file exists. Received files only report whether
		// the local file exists. Sent files use INVISIBLE, which keeps layout space, instead of
		// GONE.
		final NormalFileMessageBody fileMessageBody = (NormalFileMessageBody) message.getBody();
		final String filePath = fileMessageBody.getLocalUrl();
		holder.fileNameTv.setText(fileMessageBody.getFileName());
		holder.fileSizeTv.setText(TextFormater.getDataSize(fileMessageBody.getFileSize()));
		holder.llContainer.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (filePath == null) {
					return;
				}
				File file = new File(filePath);
				if (file.exists()) {
					// 文件存在，通过类型打开文件
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(file), "*/*");
					context.startActivity(intent);
				}
			}

		});

		String st8 = context.getResources().getString(R.string.Have_downloaded);
		String st9 = context.getResources().getString(R.string.Did_not_download);
		if (message.direct == EMMessage.Direct.RECEIVE) {
			System.err.println("it is receive msg");
			File file = new File(filePath);
			if (file != null && file.exists()) {
				holder.fileDownloadStateTv.setText(st8);
			} else {
				holder.fileDownloadStateTv.setText(st9);
			}
			return;
		}
		// until here, deal with send file msg
		switch (message.status) {
		case SUCCESS:
			holder.pb.setVisibility(View.INVISIBLE);
			holder.tv.setVisibility(View.INVISIBLE);
			holder.statusIv.setVisibility(View.INVISIBLE);
			break;
		case FAIL:
			holder.pb.setVisibility(View.INVISIBLE);
			holder.tv.setVisibility(View.INVISIBLE);
			holder.statusIv.setVisibility(View.VISIBLE);
			break;
		case INPROGRESS:
			// Same guard and 500 ms poll as for images, with CUpdateFile doing the UI work and the
			// cleanup.
			if (timers.containsKey(message.getMsgId()))
				return;
			// set a timer
			final Timer timer = new Timer();
			timers.put(message.getMsgId(), timer);
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					int progress = ((NormalFileMessageBody) message.getBody()).getProgress();
					activity.runOnUiThread(new CUpdateFile(holder, progress, timer, message));
				}
			}, 0, 500);
			break;
		default:
			sendMessage2(message, holder);
		}
	}

	/**
	 * 位置消息
	 * 
	 * @param message
	 * @param holder
	 * @param position
	 * @param convertView
	 */
	private void bindLocationMessage(final EMMessage message, final ViewHolder holder, int position, View convertView) {
		// Shows the address and opens MapClickListener with latitude, longitude and address on
		// tap. For sent messages in progress the spinner is shown but the status icon is left as
		// it was.
		TextView locationView = ((TextView) convertView.findViewById(R.id.tv_location));
		LocationMessageBody locBody = (LocationMessageBody) message.getBody();
		locationView.setText(locBody.getAddress());
		LatLng loc = new LatLng(locBody.getLatitude(), locBody.getLongitude());
		locationView.setOnClickListener(new MapClickListener(loc, locBody.getAddress()));
		if (message.direct != EMMessage.Direct.RECEIVE) {
			switch (message.status) {
			case SUCCESS:
				holder.pb.setVisibility(View.GONE);
				holder.statusIv.setVisibility(View.GONE);
				break;
			case FAIL:
				holder.pb.setVisibility(View.GONE);
				holder.statusIv.setVisibility(View.VISIBLE);
				break;
			case INPROGRESS:
				holder.pb.setVisibility(View.VISIBLE);
				break;
			default:
				sendMessage2(message, holder);
			}
			return;
		}
	}

	/**
	 * 发送消息
	 * 
	 * @param message
	 * @param holder
	 */
	public void sendMessage2(EMMessage message, ViewHolder holder) {
		// Shows the spinner before sending. Each send gets its own callback, pointed at this
		// message and this holder.
		holder.statusIv.setVisibility(View.GONE);
		holder.pb.setVisibility(View.VISIBLE);

		// A new callback replaces the field on each send, so the field refers only to the most
		// recent send.
		msgInBackgroundCallback = new CMsgInBackgroundCallback(this);
		msgInBackgroundCallback.setMessage(message);
		msgInBackgroundCallback.setHolder(holder);

		EMChatManager.getInstance().sendMessage(message, msgInBackgroundCallback);
	}

	/**
	 * The other three callback fields are created once and re-targeted, so a single instance of
	 * each is shared by whichever rows used it last.
	 */
	CMsgInBackgroundCallback msgInBackgroundCallback;
	CDownloadCallback downloadCallback;
	CDownloadImageCallback downloadImageCallback;

	/**
	 * 展示下载图片的进度
	 * 
	 * @param message
	 * @param holder
	 */
	private void showDownloadImageProgress(final EMMessage message, final ViewHolder holder) {
		// The spinner and label are null-checked because loadImage may call this with an empty
		// ViewHolder. One shared callback is pointed at this holder and message, then attached to
		// the message body.
		System.err.println("!!! show download image progress");
		FileMessageBody msgbody = (FileMessageBody) message.getBody();
		if (holder.pb != null) {
			holder.pb.setVisibility(View.VISIBLE);
		}
		if (holder.tv != null) {
			holder.tv.setVisibility(View.VISIBLE);
		}
		if (downloadImageCallback == null) {
			downloadImageCallback = new CDownloadImageCallback(this);
		}
		downloadImageCallback.setHolder(holder);
		downloadImageCallback.setMessage(message);

		msgbody.setDownloadCallback(downloadImageCallback);
	}

	CPictureMessageCallback pictureMessageCallback;

	/**
	 * 发送图片消息
	 * 
	 * @param message
	 * @param holder
	 */
	private void sendPictureMessage(final EMMessage message, final ViewHolder holder) {

		// Resets the row to a "0%" state and sends through the shared picture callback, set to the
		// current holder. Exceptions are only logged.
		try {
			message.getTo();
			// update sending status
			holder.statusIv.setVisibility(View.GONE);
			holder.pb.setVisibility(View.VISIBLE);
			holder.tv.setVisibility(View.VISIBLE);
			holder.tv.setText("0%");
			System.currentTimeMillis();
			if (pictureMessageCallback == null) {
				pictureMessageCallback = new CPictureMessageCallback(this);
			}
			pictureMessageCallback.setHolder(holder);
			EMChatManager.getInstance().sendMessage(message, pictureMessageCallback);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新ui上消息发送状态
	 * 
	 * @param message
	 * @param holder
	 */
	final void postToUiThread(final EMMessage message, final ViewHolder holder) {
		// Applies a message status to a row on the UI thread. SUCCESS hides spinner and label but
		// leaves the status icon untouched, and any other status changes nothing.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				switch (message.status) {
				case SUCCESS:
					holder.pb.setVisibility(View.GONE);
					holder.tv.setVisibility(View.GONE);
					break;
				case FAIL:
					holder.pb.setVisibility(View.GONE);
					holder.tv.setVisibility(View.GONE);
					holder.statusIv.setVisibility(View.VISIBLE);
					break;
				case INPROGRESS:
					holder.statusIv.setVisibility(View.GONE);
					holder.pb.setVisibility(View.VISIBLE);
					holder.tv.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
			}
		});
	}

	/**
	 * On a cache hit, shows the thumbnail and sets a tap handler; on a miss, hands every argument
	 * to LoadImageTask. Both paths return true. The tap tries the local full-size path first, then
	 * for received images the path derived from the remote url, then for sent images the remote
	 * string as a path. If no file is found, a received image starts downloading with a fresh
	 * empty holder, so the row shows no progress.
	 */
	private boolean loadImage(String thumbernailPath, ImageView iv, final String localFullSizePath, final String remote, final EMMessage message) {
		// first check if the thumbnail image already loaded into cache
		EMLog.d("###", "local = " + localFullSizePath + " remote: " + remote);
		Bitmap bitmap = ImageCache.getInstance().get(thumbernailPath);
		if (bitmap != null) {
			// thumbnail image is already loaded, reuse the drawable

			iv.setImageBitmap(bitmap);
			iv.setClickable(true);
			iv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					File imageFile = null;
					if (!TextUtil.isEmpty(localFullSizePath) && new File(localFullSizePath).exists()) {
						imageFile = new File(localFullSizePath);
					} else if (message.direct == EMMessage.Direct.RECEIVE) {
						ImageMessageBody imgBody = (ImageMessageBody) message.getBody();
						if (imgBody.getLocalUrl() != null) {
							String remoteFilePath = imgBody.getRemoteUrl();
							String filePath = ImageUtils.getImagePath(remoteFilePath);
							imageFile = new File(filePath);
							if (!imageFile.exists()) {
								// 不存在大图
								imageFile = null;
							}
						}
					} else {
						if (!TextUtil.isEmpty(remote) && new File(remote).exists()) {
							imageFile = new File(remote);
						}
					}

					if (imageFile != null && imageFile.exists()) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						// The read grant lets the receiving app open the content Uri built by
						// FileProviderFor7.
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						intent.setDataAndType(FileProviderFor7.getFileUri(activity, imageFile), "image/*");
						activity.startActivity(intent);
					} else if (message.direct == EMMessage.Direct.RECEIVE) {
						showDownloadImageProgress(message, new ViewHolder());
					}
				}
			});
			return true;
		} else {
			new LoadImageTask().execute(thumbernailPath, localFullSizePath, remote, message.getChatType(), iv, activity, message);
			return true;
		}
	}

	/**
	 * 加载视频的预览图
	 * 
	 * @param localThumb
	 *            本地预览图路径
	 * @param iv
	 * @param thumbnailUrl
	 *            远程图片url
	 * @param message
	 */
	private void loadVideoThumb(final String localThumb, final ImageView iv, final String thumbnailUrl, final EMMessage message) {

		// On a cache hit, shows the thumbnail and plays the local video on tap, but only for
		// received videos or sent videos that succeeded, and only if the file exists. On a miss,
		// hands the work to LoadVideoImageTask together with this adapter.
		Bitmap bitmap = ImageCache.getInstance().get(localThumb);
		if (bitmap != null) {
			// thumbnail image is already loaded, reuse the drawable
			iv.setImageBitmap(bitmap);
			iv.setClickable(true);
			iv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (message.direct == EMMessage.Direct.RECEIVE || message.status == EMMessage.Status.SUCCESS) {
						VideoMessageBody videoBody = (VideoMessageBody) message.getBody();
						File file = new File(videoBody.getLocalUrl());
						if (file.exists()) {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(Uri.fromFile(file), "video/*");
							activity.startActivity(intent);
						}
					}
				}
			});
		} else {
			new LoadVideoImageTask().execute(localThumb, thumbnailUrl, iv, activity, message, this);
		}

	}

	/**
	 * Keeps the caller's map; the new names and avatars appear only when rows are bound again.
	 */
	public void setUserInfos(HashMap<String, UserInfo> userInfos) {
		this.userInfos = userInfos;
	}

	/*** UI更新文件发送进度 */
	class CUpdateFile implements Runnable {
		/**
		 * Runs on the UI thread with a progress value read on the timer thread. It makes the
		 * spinner and percentage visible, then at 100 or once the status leaves INPROGRESS hides
		 * them, cancels the timer and removes the map entry so a later bind can start a new
		 * poller.
		 */
		ViewHolder holder;
		int progress;
		Timer timer;
		EMMessage message;

		public CUpdateFile(ViewHolder holder, int progress, Timer timer, EMMessage message) {
			super();
			this.holder = holder;
			this.progress = progress;
			this.timer = timer;
			this.message = message;
		}

		@Override
		public void run() {
			if (holder.pb.getVisibility() == View.GONE) {
				holder.pb.setVisibility(View.VISIBLE);
			}
			if (holder.tv.getVisibility() == View.GONE) {
				holder.tv.setVisibility(View.VISIBLE);
			}
			holder.tv.setText(progress + "%");

			if (progress == 100 || message.status != EMMessage.Status.INPROGRESS) {
				holder.tv.setVisibility(View.GONE);
				holder.pb.setVisibility(View.GONE);
				timer.cancel();
				timers.remove(message.getMsgId());
			}
		}
	}

	/**
	 * Same behaviour as the file updater, but its constructor takes the message before the timer;
	 * callers must keep that order.
	 */
	class CImageUpdate implements Runnable {
		ViewHolder holder;
		int progress;
		Timer timer;
		EMMessage message;

		public CImageUpdate(ViewHolder holder, int progress, EMMessage message, Timer timer) {
			super();
			this.holder = holder;
			this.progress = progress;
			this.message = message;
			this.timer = timer;
		}

		@Override
		public void run() {
			if (holder.pb.getVisibility() == View.GONE) {
				holder.pb.setVisibility(View.VISIBLE);
			}
			if (holder.tv.getVisibility() == View.GONE) {
				holder.tv.setVisibility(View.VISIBLE);
			}
			holder.tv.setText(progress + "%");

			// The timer stops when progress reaches 100 or the message is no longer in progress.
			if (progress == 100 || message.status != EMMessage.Status.INPROGRESS) {
				holder.tv.setVisibility(View.GONE);
				holder.pb.setVisibility(View.GONE);
				timer.cancel();
				timers.remove(message.getMsgId());
			}
		}

	}

	/*** UI更新视频文件 */
	class CVidioUpdate implements Runnable {
		/**
		 * Same behaviour as the file updater for video uploads, with timer before message in the
		 * constructor.
		 */
		ViewHolder holder;
		int progress;
		Timer timer;
		EMMessage message;

		public CVidioUpdate(ViewHolder holder, int progress, Timer timer, EMMessage message) {
			super();
			this.holder = holder;
			this.progress = progress;
			this.timer = timer;
			this.message = message;
		}

		@Override
		public void run() {
			if (holder.pb.getVisibility() == View.GONE) {
				holder.pb.setVisibility(View.VISIBLE);
			}
			if (holder.tv.getVisibility() == View.GONE) {
				holder.tv.setVisibility(View.VISIBLE);
			}
			holder.tv.setText(progress + "%");
			if (progress == 100 || message.status != EMMessage.Status.INPROGRESS) {
				holder.tv.setVisibility(View.GONE);
				holder.pb.setVisibility(View.GONE);
				timer.cancel();
				timers.remove(message.getMsgId());
			}
		}
	}

}
