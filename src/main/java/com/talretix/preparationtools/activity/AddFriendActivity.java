/*
 * Lets the user search for other users by keyword, list the matches, and send a friend request
 * through the chat SDK's contact manager. It also offers invitation shares to chat platforms.
 * initView creates the views, the shared searchResult list, the adapter, the progress dialog and
 * the share helper. Control's listeners use all of these, so initView has to run before Control. A
 * successful search refills searchResult in place for the adapter to redraw. A row's button calls
 * addContact, tapping the row opens a detail screen, and share outcomes come back as toasts
 * through the PlatformActionListener methods.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMClient;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.SouSuoYongHuResult;
import com.talretix.preparationtools.entity.UserInfo;
import com.talretix.preparationtools.model.datamodel.SouSuoYongHuModel;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.ShareUtils;
import com.talretix.preparationtools.utils.URLHelper;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 添加好友
 *  
*/
public class AddFriendActivity extends BaseActivity implements
		PlatformActionListener {

	private RelativeLayout rl_back_con;// 返回键
	String sms_invite_message,beike_url;
	private ShareUtils mMMSharUtils;// 分享
	private ImageView avatar;
	private TextView nameText;
	public InputMethodManager inputMethodManager;
	private EditText editText;
	private RelativeLayout rl_addfriend1;

	private LinearLayout ll_addqqwebphone;
	ListView listView;
	Picasso picasso;

	AddContactAdapter mAdapter;
	List<UserInfo> searchResult;
	SouSuoYongHuModel model;
	DialogHelper progress;
	private TextView tv_seacher;
	/**
	 * Set to true the first time the edit field gains focus and never cleared here. After that,
	 * losing focus leaves the search hint and icon showing.
	 */
	private boolean isFistGetFoucs;
	private IWXAPI api;

	/**
	 * Caches a row's child views in the row's tag, so a recycled row skips the findViewById
	 * lookups.
	 */
	static class ViewHolder {
		ImageView iv_avatar;
		TextView tv_name;
		Button btn_indicator;
	}
	class AddContactAdapter extends BaseAdapter {
		Context context;
		LayoutInflater inflater;

		public AddContactAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Reads the activity's searchResult list directly. Because searches clear and refill
			// that same list, the adapter only needs notifyDataSetChanged after each search.
			return searchResult.size();
		}

		@Override
		public UserInfo getItem(int position) {
			return searchResult.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_add_contact, null);
				holder.iv_avatar = (ImageView) convertView
						.findViewById(R.id.iv_avatar);
				holder.tv_name = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.btn_indicator = (Button) convertView
						.findViewById(R.id.btn_indicator);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The avatar URL goes through URLHelper.encodedURL first. The same local drawable is
			// shown while loading and when the load fails.
			picasso.load(URLHelper.encodedURL(searchResult.get(position).getTouXiang()))
					.placeholder(R.drawable.signin_local_gallry)
					.error(R.drawable.signin_local_gallry)
					.into(holder.iv_avatar);
			holder.tv_name.setText(searchResult.get(position).getNiCheng() == null ? "" : searchResult.get(position).getNiCheng());
			// A fresh listener is attached on every bind, so a recycled button acts on the user
			// now at this row's position rather than the one it showed before.
			holder.btn_indicator.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					addContact(searchResult.get(position).getYongHuId());
				}
			});
			return convertView;
		}
	}

	/**
	 * Sends a friend request for userId unless it is the signed-in user's own name or already a
	 * key in the cached contact list. Both checks run before any dialog or network work, so a
	 * rejected call only shows a toast.
	 */
	public void addContact(final String userId) {
		if (MyApplication.getInstance().getUserName().equals(userId)) {
			showToast(getStringById(R.string.not_add_myself),Toast.LENGTH_SHORT);
			return;
		}

		if (MyApplication.getInstance().getContactList().containsKey(userId)) {
			// 提示已在好友列表中，无需添加
			showToast(getStringById(R.string.This_user_is_already_your_friend),Toast.LENGTH_SHORT);

			return;
		}
		showProgressDialog(
				getResources().getString(R.string.loading));
		// The SDK's addContact call blocks, so it runs on a new thread. Each outcome is posted
		// back with runOnUiThread, because the dialog and toast must be touched on the UI thread.
		new Thread(() -> {
				try {
					String s = getResources().getString(R.string.Add_a_friend);
					EMClient.getInstance().contactManager()
							.addContact(userId, s);
					runOnUiThread(() -> {
							dismissProgressDialog();
							showToast(getStringById(R.string.send_successful), Toast.LENGTH_SHORT);

					});
				} catch (final Exception e) {
					runOnUiThread(() -> {
							dismissProgressDialog();
							showToast(
									getStringById(R.string.Request_add_buddy_failure),Toast.LENGTH_SHORT);
					});
				}
			}).start();
	}
	@Override
	public void initView() {
		rl_back_con = (RelativeLayout) findViewById(R.id.rl_back_con);// 返回键
		rl_addfriend1 = (RelativeLayout) findViewById(R.id.rl_addfriend1);
		ll_addqqwebphone = (LinearLayout) findViewById(R.id.ll_addqqwebphone);
		editText = (EditText) findViewById(R.id.edit_note);
		nameText = (TextView) findViewById(R.id.name);
		avatar = (ImageView) findViewById(R.id.avatar);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		listView = (ListView) findViewById(R.id.lv_list);
		
		tv_seacher = (TextView) AddFriendActivity.this
				.findViewById(R.id.tv_seacher);
		
		searchResult = new ArrayList<UserInfo>();
		model = new SouSuoYongHuModel(1);
		// 设置lisenter 当edittext获取焦点时，搜索按钮消失
		final String searchs = this.getResources().getString(R.string.search);
		// Gaining focus hides the separate search label and shows the icon and hint inside the
		// field. The restore branch only runs while isFistGetFoucs is still false.
		editText.setOnFocusChangeListener((v, hasFocus) -> {
			if (hasFocus) {
				isFistGetFoucs = true;
				tv_seacher.setVisibility(View.GONE);
				editText.setHint(searchs);
				isShowEditLeftDrawable(true);

			} else {
				
				if(!isFistGetFoucs){
					
					tv_seacher.setVisibility(View.VISIBLE);
					isShowEditLeftDrawable(false);
					editText.setHint("");
				}

			}
		});
		sms_invite_message = getResources().getString(R.string.sms_invite_message);
		beike_url = getResources().getString(R.string.beike_url);
		picasso = Picasso.get();

		mAdapter = new AddContactAdapter(AddFriendActivity.this);
		listView.setAdapter(mAdapter);
		// Row taps open the detail screen with the user's name under "yongHuMing" and id under
		// "haoyouId". The row's own button separately sends the request.
		listView.setOnItemClickListener((adapterView, view, i, l) -> AddFriendActivity.this.startActivity(new Intent(AddFriendActivity.this,
						Activity_AddFriendDetail.class).putExtra("yongHuMing",mAdapter.getItem(i).getYongHuMing()).putExtra("haoyouId",mAdapter.getItem(i).getYongHuId())));
		progress = new DialogHelper(AddFriendActivity.this);

		// The dialog is prepared once here and reused by every search through showProgress and
		// dismissProgressDialog.
		progress.initProgressDialog("", false);

		//回调
		mMMSharUtils = new ShareUtils();
		// Routes share results from ShareUtils to this activity's onComplete, onError and
		// onCancel.
		mMMSharUtils.setPlatformActionListener(this);

	}

	@Override
	public void Control() {
		// Only these two views are wired to onClick here.
		rl_back_con.setOnClickListener(this);
		rl_addfriend1.setOnClickListener(this);
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// The method always returns false, so the default editor handling still runs after
				// the search starts.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 搜索
					// Both request callbacks dismiss this dialog, so it closes whether the search
					// fails or succeeds.
					progress.showProgress();
					model.souSuoYongHuModel(editText.getText()
							.toString(), new MCacheRequest<SouSuoYongHuResult>() {

						@Override
						public void onRequestFail(FailData failData) {

							v.setEnabled(true);
							super.onRequestFail(failData);
							progress.dismissProgressDialog();
						}

						@Override
						public void onRequestSuccess(SouSuoYongHuResult result) {
							progress.dismissProgressDialog();
							v.setEnabled(true);
							// Code "1" means the search worked, and any other code shows the
							// server's message instead. With 3 matches, the list becomes visible
							// and the add-options panel is hidden. With 0 matches, the old rows
							// are cleared, the view visibility is left as it was, and a "not
							// found" toast shows.
							if (result.getCode().equals("1")) {
								// 搜索的结果，显示在当前listview中

								searchResult.clear();
								searchResult.addAll(result.getList());

								if (!searchResult.isEmpty()) {

									ll_addqqwebphone.setVisibility(View.GONE);
									listView.setVisibility(View.VISIBLE);
									mAdapter.notifyDataSetChanged();
								} else {
									mAdapter.notifyDataSetChanged();
									showToast("没有找到用户");
								}

							} else {
								showToast(result.getMessage());
							}
						}

						@Override
						public SouSuoYongHuResult processOriginDataFromServer(JsonData data) {
							// Turns the raw JSON response into a SouSuoYongHuResult with fastjson
							// before onRequestSuccess receives it.
							return JSON.parseObject(data.toString(), SouSuoYongHuResult.class);
						}
					});

				}
				return false;
			}
		});
	}

	@Override
	public void initUtils() {

	}


	@Override
	public void setContentView() {
		setContentView(R.layout.activity_addfriend);
	}

	/**
	 * Shows or removes the search icon and hint inside the edit field.
	 */
	private void isShowEditLeftDrawable(boolean isShow){
		// 搜索 前面的图标
		Drawable drawable = getResources().getDrawable(R.drawable.icon_search_recently);
		// 设置图标相对于文本框的绝对位置
		drawable.setBounds(0, 0,
				drawable.getMinimumWidth(), drawable.getMinimumHeight());
		if(isShow){
			editText.setCompoundDrawables(drawable, null, null, null);
			editText.setHint(getResources().getString(R.string.search));
		}else{
			editText.setCompoundDrawables(null, null, null, null);
			editText.setHint("");
		}

	}
	/**
	 * 点击事件
	 * 
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.rl_back_con: // 返回
			closekey();
			finish();
			break;
		// Shares the invitation title and text with the download link to the Wechat friends
		// platform through ShareUtils.
		case R.id.ll_addweibo:// 微信好友
			mMMSharUtils.showShare(Wechat.NAME,
				"http://res.app.example:8080/marketGateway/beiKeIcon.png",
				beike_url,
					"邀请好友",
					"嗨，我正在使用《备课神器》下载地址：http://www.app.example");
			break;
		// Same invitation as the Wechat case, sent to QQ.
		case R.id.ll_addqq:
			mMMSharUtils.showShare(QQ.NAME,
					"http://res.app.example:8080/marketGateway/beiKeIcon.png",
					beike_url,
					"邀请好友",
					"嗨，我正在使用《备课神器》下载地址：http://www.app.example");

			break;
		// Opens the phone-contacts screen, then runs on into default, which only breaks.
		case R.id.ll_addphone:
			startActivity(new Intent(AddFriendActivity.this,Activity_MobilePhoneContact.class));
		default:
			break;
		}
	}

	@Override
	public void onComplete(Platform platform, int i,
						   HashMap<String, Object> hashMap) {
		// Called when a share started from onClick finishes.
		showToast("分享成功");
	}

	@Override
	public void onError(Platform platform, int i, Throwable throwable) {
		showToast("分享失败");
	}

	@Override
	public void onCancel(Platform platform, int i) {
		showToast("取消分享");
	}
}
