/*
 * Shows the signed-in user's friend list, fetched from the server for the user id stored in the
 * "loginstate" MMKV store, with a fixed group-chat row always at index 0. The response handler
 * splits the contacts into lettered ones and "#" ones, sorts the lettered ones by the pinyin
 * initial of their nickname, and appends the "#" ones at the end. It then caches the lettered
 * contacts in memory and in the local database. Typing in the search box rebuilds the visible list
 * from an unfiltered copy. Deleting or blacklisting runs on background threads and updates the
 * lists back on the UI thread.
 */
package com.talretix.preparationtools.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.db.InviteMessgeDao;
import com.hyphenate.chatuidemo.db.UserDao;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.util.HanziToPinyin;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.MyContactAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.GoodFriendsListInfo;
import com.talretix.preparationtools.entity.User;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.view.Sidebar;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.mmkv.MMKV;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

public class ContactsActivity extends BaseActivity {

	/**
	 * List backing the adapter: the group-chat row at index 0, then the sorted lettered contacts,
	 * then the "#" contacts.
	 */
	private List<User> contactUserList;
	/**
	 * Holds contacts whose header is "#", so processContactsAndGroups can append them after the
	 * sorted ones.
	 */
	private List<User> contactUserListTemp;
	private MyContactAdapter madatper;
	private InputMethodManager inputMethodManager;
	private List<String> blackList;
	private ListView listView;
	private boolean hidden;
	private Sidebar sidebar;
	private RelativeLayout rl_back_con;
	private RelativeLayout rl_addfriend;
	private Button btn_add;
	private TextView tv_empty;
	private EditText query;
	private TextView tv_seacher;
	private TextView beizhuTextView;
	private boolean isFistGetFoucs;
	private String userid;
	/**
	 * Unfiltered copy of the contacts in server order, taken before sorting; filter rebuilds the
	 * visible list from it.
	 */
	private List<User> tmpGroups;
	private static final int REQUEST_CODE_FRIEND_DETAIL=10;
	private ContactsJsonHttpResponseHandler contactsHandler;
	/**
	 * Must be built in initView before onCreate calls showProgress on it.
	 */
	private DialogHelper progress;
	/**
	 * Nickname of the friend last opened, used as the row text when the detail screen clears the
	 * remark.
	 */
	private String niChengForContacts;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back_con:// 返回
			closekey();
			finish();
			break;
		case R.id.rl_addfriend:// 去添加好友
			startActivity(new Intent(ContactsActivity.this,
					AddFriendActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void initView() {
		rl_back_con = (RelativeLayout) findViewById(R.id.rl_back_con);
		rl_addfriend = (RelativeLayout) findViewById(R.id.rl_addfriend);
		progress= new DialogHelper(this);
		progress.initProgressDialog("",false);

	}

	@Override
	public void Control() {
		rl_back_con.setOnClickListener(this);
		rl_addfriend.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A delete result carries the row position, and -1 means none was sent; the remark result
		// rewrites the text of the row captured when it was clicked.
		if (resultCode==Activity_AddFriendDetail.RESULT_CODE_DELETE_FRIEND_SECCEED) {
			if (data!=null&&data.getIntExtra(Activity_AddFriendDetail.DELPOSTION, -1)!=-1) {
				refresh(data.getIntExtra(Activity_AddFriendDetail.DELPOSTION, -1));
			}
		}else if (resultCode==Activity_AddFriendDetail.RESULT_CODE_UPDATE_FREIND_REMARE) {
			if (data!=null&&!TextUtil.isEmpty(data.getStringExtra("remark"))) {
				beizhuTextView.setText(data.getStringExtra("remark"));
			}else {
				beizhuTextView.setText(niChengForContacts);
			}
		}

	}

	@Override
	public void initUtils() {
	}

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_contacts);
	}

	/**
	 * Set while the friend-list request is in flight, so getContactList drops repeated calls until
	 * a success or failure callback clears it.
	 */
	boolean isloading=false;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// When the saved state carries isConflict, nothing below runs, so no views, lists, handler
		// or request are set up.
		if (arg0 != null && arg0.getBoolean("isConflict", false)){
			return;
		}else{
			// The handler must exist before getContactList posts the request with it.
			contactsHandler= new ContactsJsonHttpResponseHandler(ContactsActivity.this);
			progress.showProgress();
			inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			listView = (ListView) findViewById(R.id.list);
			btn_add = (Button) findViewById(R.id.btn_add);
			tv_empty = (TextView) findViewById(R.id.tv_empty);
			sidebar = (Sidebar) findViewById(R.id.sidebar);
			tv_seacher = (TextView) findViewById(R.id.tv_seacher);
			sidebar.setVisibility(View.GONE);
			sidebar.setListView(listView);
			contactUserList =new ArrayList<>();//获取好友数据
			contactUserListTemp=new ArrayList<>();
			tmpGroups=new ArrayList<>();
			userid= MMKV.mmkvWithID("loginstate").decodeString("userId", "");

			getContactList();

			// 搜索框
			query = (EditText) findViewById(R.id.edit_search);
			final String strSearch = getResources().getString(R.string.search);
			query.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
					// 实时更新搜索结果
					filter(arg0.toString());
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			//搜索框事件 取消/获取焦点
			query.setOnFocusChangeListener((v, hasFocus) -> {
				if (hasFocus) {
					// Once the box has had focus, this flag stays true, so losing focus later no
					// longer brings back the label or clears the icon and hint.
					isFistGetFoucs=true;
					tv_seacher.setVisibility(View.GONE);
					query.setHint(strSearch);
					isShowEditLeftDrawable(true);
				}else {
					if (!isFistGetFoucs) {
						tv_seacher.setVisibility(View.VISIBLE);
						isShowEditLeftDrawable(false);
						query.setHint("");
					}
				}
			});
			
			madatper = new MyContactAdapter(ContactsActivity.this, contactUserList);
			//添加 群组
			User newFriends = new User();
			String groupChat = getString(R.string.group_chat);
			newFriends.setSetUsername("item_groups");
			newFriends.setNiCheng("群组");
			newFriends.setNickname(groupChat);
			newFriends.setHeader("");
			newFriends.setBeiZhuMing(groupChat);
			// Inserted after the request was sent; the success callback clears the list and adds
			// its own group-chat row.
			contactUserList.add(0, newFriends);
			listView.setAdapter(madatper);

			// 设置item点击事件
			listView.setOnItemClickListener((adapter, view, position, id) -> {
				// Group and new-friend rows are told apart by their fixed user names; any other
				// row is a friend and opens the detail screen for a result.
				String userName = madatper.getItem(position).getSetUsername();
				if(TextUtil.isEmpty(userName)){
					return;
				}
				if ("item_new_friends".equals(userName)) {//点击 新的朋友
					startActivity(new Intent(ContactsActivity.this, NewFriendsMsgActivity.class));
				} else if ("item_groups".equals(userName))//点击 群组
				{
					startActivity(new Intent(ContactsActivity.this, GroupsActivity.class));
				} else {//点击 好友
					// The clicked row's name view is kept so onActivityResult can write the new
					// remark into it without reloading the list.
					beizhuTextView = (TextView)view.findViewById(R.id.tv_name);
					niChengForContacts = madatper.getItem(position).getNiCheng();
					startActivityForResult(new Intent(ContactsActivity.this, Activity_AddFriendDetail.class)
							.putExtra("haoyouId",madatper.getItem(position).getYongHuId())
							.putExtra("userName",userName)
							.putExtra(Activity_AddFriendDetail.DELPOSTION, position)
							, REQUEST_CODE_FRIEND_DETAIL);
				}
			});
			//好友列表不足一屏，手指滑动也应该隐藏软键盘
			listView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
							&& getCurrentFocus() != null)
						inputMethodManager.hideSoftInputFromWindow(ContactsActivity.this.getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
					// Returning false leaves the touch to the list, so scrolling and item clicks
					// still work after the keyboard is hidden.
					return false;
				}
			});
			//添加好友
			btn_add.setOnClickListener(view-> {
				startActivity(new Intent(ContactsActivity.this, AddFriendActivity.class));
			});
		}
	}
	private void isShowEditLeftDrawable(boolean isShow)
	{
		Drawable dra = getResources().getDrawable(R.drawable.icon_search_recently);
		dra.setBounds( 0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());//设置图标的绘制边界

		if (isShow) {
			query.setCompoundDrawables(dra, null, null, null);//setCompoundDrawables()解释:给Textview设置相对于文字的上，下，左，右的扩展内容
			query.setHint(getResources().getString(R.string.search));
		}else{
			query.setCompoundDrawables(null, null, null, null);//setCompoundDrawables()解释:给Textview设置相对于文字的上，下，左，右的扩展内容
			query.setHint("");
		}
	}
	/**
	 * filter content by query text
	 * 
	 * @param query
	 */
	private void filter(String query) {
		// Rebuilds from tmpGroups, so a shorter query can bring rows back and results keep server
		// order, not the sorted order. A row stays only if its remark name is non-empty and
		// contains the query, matched case-sensitively: "王" keeps "老王" and drops "张三". An empty
		// query keeps every row with a non-empty remark name.
		contactUserList.clear();
		contactUserList.addAll(tmpGroups);
		Iterator<User> iterator = contactUserList.iterator();
		while(iterator.hasNext()) {
			User contact = iterator.next();
			if (TextUtil.isEmpty(contact.getBeiZhuMing())||!contact.getBeiZhuMing().contains(query)) {
				iterator.remove();
			}
		}
		// The group row is not in tmpGroups, so it is added again after each filtering pass.
		User newFriends = new User();
		String groupChat = getString(R.string.group_chat);
		newFriends.setNiCheng(groupChat);
		newFriends.setSetUsername("item_groups");
		newFriends.setNickname(groupChat);
		newFriends.setHeader("");
		newFriends.setBeiZhuMing(groupChat);
		contactUserList.add(0, newFriends);
		madatper.notifyDataSetChanged();
	}
	/**
	 * 获取好友列表
	 */
	private void getContactList() {
		if (isloading) {
			return;
		}
		isloading=true;
		RequestParams ajaxParams = new RequestParams();
		ajaxParams.put("yongHuId", userid);
		Log.v("test", "getmygoodfriends = "+APPFINAL.huoQuHaoYouLieBiaoBeiKe+"?"+ajaxParams.toString());
		MyApplication.ahc.post(APPFINAL.huoQuHaoYouLieBiaoBeiKe, ajaxParams, contactsHandler);
	}
	/**
	 * 创建长按菜单
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		// Rows at positions 0 and 1 get no context menu; every later row gets delete and
		// blacklist.
		if (info.position > 1) {
			getMenuInflater().inflate(R.menu.context_contact_list, menu);
		}
	}
	/**
	 * 长按菜单项点击事件：删除联系人或加入黑名单
	 *
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.delete_contact) {
			// The delete removes the contact by its chat user name; its invite messages are
			// deleted right away, while deleteContact is still running on its thread.
			User tobeDeleteUser = madatper.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
			// 删除此人
			deleteContact(tobeDeleteUser);
			// 删除相关的邀请消息
			InviteMessgeDao dao = new InviteMessgeDao(this);
			dao.deleteMessage(tobeDeleteUser.getUsername());
			return true;
		} else if (item.getItemId() == R.id.add_to_blacklist) {
			User moveToBlacklistUser = madatper.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
			moveToBlacklist(moveToBlacklistUser.getUsername());
			return true;
		}
		return super.onContextItemSelected(item);
	}
	private static class ContactsJsonHttpResponseHandler extends JsonHttpResponseHandler {
		SoftReference<ContactsActivity> main;
		public ContactsJsonHttpResponseHandler(ContactsActivity contactsActivity) {
			main=new SoftReference<>(contactsActivity);
		}
		@Override
		public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			if (main.get()!=null) {
				// Every access goes through the soft reference, so if the activity has been
				// reclaimed the whole response is ignored.
				main.get().isloading=false;
				System.out.println("kankna = " + response.toString());
				GoodFriendsListInfo goodfriendslist = JSON.parseObject(response.toString(), GoodFriendsListInfo.class);

				main.get().contactUserList.clear();
				if (goodfriendslist != null && goodfriendslist.getList() != null) {
					main.get().contactUserList.addAll(goodfriendslist.getList());
				}
				// Copied before headers are set and before the sort, so tmpGroups keeps the server
				// order.
				main.get().tmpGroups.addAll(main.get().contactUserList);
				for (User user : main.get().contactUserList) {
					// The chat user name is set to the server user id, so later lookups by user
					// name use that id.
					user.setSetUsername(user.getYongHuId());
					// A missing or blank nickname leaves the header null, and the next check turns
					// it into "#".
					if (!TextUtil.isEmpty(user.getNiCheng()) && user.getNiCheng().trim().length() > 0) {
						//通过昵称转成汉语拼音设置首字母分组,#..
						main.get().setUserHearder(user.getNiCheng().trim(), user);
					}
					if (null == user.getHeader()) {
						user.setHeader("#");
					}
				}
				//把#分组的联系人移到临时列表
				int[] hashIndexes = new int[main.get().contactUserList.size()];
				for (int i = 0; i < hashIndexes.length; i++) {
					if (!TextUtil.isEmpty(main.get().contactUserList.get(i).getHeader())&&main.get().contactUserList.get(i).getHeader().equals("#")) {
						hashIndexes[i] = i;
						main.get().contactUserListTemp.add(main.get().contactUserList.get(i));
					}else {
						hashIndexes[i] = -1;
					}
				}
				// Removing from the back keeps the indices still to be removed valid. For example,
				// with [0, -1, 2] the code removes index 2 and then index 0, leaving the middle
				// contact; going front to back would shift the second target to index 1.
				for (int i = hashIndexes.length-1; i >=0; i--) {
					if (hashIndexes[i]!=-1) {
						main.get().contactUserList.remove(i);
					}
				}
				try {
					// Any exception from sorting or saving is printed, and the list is shown in
					// whatever state it reached.
					main.get().processContactsAndGroups();
				} catch (Exception e) {
					e.printStackTrace();
				}
				User newFriends = new User();
				String groupChat = main.get().getString(R.string.group_chat);
				newFriends.setNiCheng("群组");
				newFriends.setSetUsername("item_groups");
				newFriends.setNickname(groupChat);
				newFriends.setHeader("");
				newFriends.setBeiZhuMing(groupChat);
				// The sidebar only appears when at least one contact remains, checked before the
				// group row is added.
				if (ListUtil.isEmpty(main.get().contactUserList)) {
					main.get().sidebar.setVisibility(View.GONE);
				}else {
					main.get().sidebar.setVisibility(View.VISIBLE);
				}
				main.get().contactUserList.add(0, newFriends);
				main.get().madatper.notifyDataSetChanged();
				// A size of 1 means only the group row is left, so the empty text and the
				// add-friend button are shown.
				if (main.get().contactUserList.size() == 1) {
					main.get().btn_add.setVisibility(View.VISIBLE);
					main.get().tv_empty.setVisibility(View.VISIBLE);
				}
				main.get().progress.dismissProgressDialog();
			}
		}
		@Override
		public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
			super.onFailure(statusCode, headers, throwable, errorResponse);
			if (main.get()!=null) {
				main.get().isloading=false;
				main.get().progress.dismissProgressDialog();
			}
		}
		@Override
		public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
			super.onFailure(statusCode, headers, responseString, throwable);
			if (main.get()!=null) {
				main.get().isloading=false;
				main.get().progress.dismissProgressDialog();
			}
		}
	}


	/**
	 * 通过名字设置汉语拼音首字母
	 */
	protected void setUserHearder(String strname, User user) {
		// The header comes from the trimmed nickname on the user; strname only decides the
		// "item_new_friends" case, which gets an empty header.
		String strquanpin = user.getNiCheng().trim();
		String pinyin = strname;
		String Fpinyin = "";
		if (pinyin == null) {
			pinyin = "";
		}
		Fpinyin = pinyin;
		if(Fpinyin.equals("item_new_friends")){
			user.setHeader("");
		} else {
			// The header is the uppercased first letter of the pinyin of the nickname's first
			// character. For example, a first character whose pinyin starts with z gives "Z". The
			// next check sends anything outside a to z, or a nickname that starts with a digit
			// such as "3号", to "#".
			user.setHeader(HanziToPinyin.getInstance().get(strquanpin.substring(0, 1)).get(0).target.substring(0, 1).toUpperCase());
			char header = user.getHeader().toLowerCase().charAt(0);
			// 非字母或以数字开头的归入#
			if (header < 'a' || header > 'z' || Character.isDigit(strquanpin.charAt(0))) {
				user.setHeader("#");
			}
		}
	}
	/**
	 * 排序
	 */
	@SuppressWarnings("unchecked")
	private void processContactsAndGroups() {
		// 按昵称拼音首字母排序
		Collections.sort(contactUserList, new Comparator<User>() {

			@Override
			public int compare(User lhs, User rhs) {
				return HanziToPinyin.getInstance().get(lhs.getNiCheng().trim().substring(0,1)).get(0).target.substring(0,1).toUpperCase().compareTo(HanziToPinyin.getInstance().get(rhs.getNiCheng().trim().substring(0,1)).get(0).target.substring(0,1).toUpperCase());
			}
		});
		Map<String, EaseUser> easeUserMap = new HashMap<>();
		for (User user : contactUserList) {
			user.setSetUsername(user.getYongHuId());

			if(user.getNiCheng()==null){
				SysooLin.i("");
			}
			// The map is keyed by user id, so a duplicate id keeps only the last contact's data.
			EaseUser easeUser = new EaseUser(user.getYongHuId());
			easeUser.setNickname(user.getNiCheng());
			easeUser.setAvatar(user.getTouXiangUrl());
			setUserHearder(user.getNiCheng().trim(), user);
			easeUserMap.put(user.getYongHuId(), easeUser);
		}
		// 把#分组的联系人放到最后
		contactUserList.addAll(contactUserListTemp);

		// 存入内存
		MyApplication.getInstance().setContactList(easeUserMap);
		// 存入db
		UserDao dao = new UserDao(ContactsActivity.this);
		List<EaseUser> users = new ArrayList<>(easeUserMap.values());
		dao.saveContactList(users);
	}


	private void moveToBlacklist(final String username) {
		final ProgressDialog pd = new ProgressDialog(ContactsActivity.this);
		String st1 = getResources().getString(R.string.Is_moved_into_blacklist);
		final String st2 = getResources().getString(R.string.Move_into_blacklist_success);
		final String st3 = getResources().getString(R.string.Move_into_blacklist_failure);
		pd.setMessage(st1);
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		// The blacklist call runs on a worker thread; the dialog and toast are touched only
		// through runOnUiThread.
		new Thread(new Runnable() {
			public void run() {
				try {
					// 加入到黑名单
					EMClient.getInstance().contactManager().addUserToBlackList(username,false);
					runOnUiThread(new Runnable() {
						public void run() {
							pd.dismiss();
							ToastUtil.showShortToast(st2);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					runOnUiThread(new Runnable() {
						public void run() {
							pd.dismiss();
							ToastUtil.showShortToast(st3);
						}
					});
				}
			}
		}).start();
	}

	public void deleteContact(final User tobeDeleteUser) {
		String st1 = getResources().getString(R.string.deleting);
		final String st2 = getResources().getString(R.string.Delete_failed);
		final ProgressDialog pd = new ProgressDialog(ContactsActivity.this);
		pd.setMessage(st1);
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		new Thread(new Runnable() {
			public void run() {
				try {
					// The server delete comes first; the database and memory cache are cleared
					// only if it does not throw. Any exception dismisses the dialog and shows its
					// message after the failure text.
					EMClient.getInstance().contactManager().deleteContact(tobeDeleteUser.getUsername());
					// 删除db和内存中此好友的数据
					UserDao dao = new UserDao(ContactsActivity.this);
					dao.deleteContact(tobeDeleteUser.getUsername());
					MyApplication.getInstance().getContactList().remove(tobeDeleteUser.getUsername());
					runOnUiThread(new Runnable() {
						public void run() {
							pd.dismiss();
							// Both lists are changed on the UI thread because the adapter reads
							// contactUserList there.
							ContactsActivity.this.contactUserList.remove(tobeDeleteUser);
							ContactsActivity.this.tmpGroups.remove(tobeDeleteUser);
							madatper.notifyDataSetChanged();
						}
					});
				} catch (final Exception e) {
					runOnUiThread(new Runnable() {
						public void run() {
							pd.dismiss();
							ToastUtil.showShortToast(st2+e.getMessage());
						}
					});
				}
			}
		}).start();
	}
	public void refresh(final int delP) {
		try {
			runOnUiThread(new Runnable() {
				public void run() {
					// delP is the adapter position sent to the detail screen, so it counts the
					// group row at index 0 of contactUserList.
					User removed = contactUserList.remove(delP);
					// Matched by identity: User.equals compares the chat user name, which the
					// server's contacts lack.
					for (Iterator<User> it = tmpGroups.iterator(); it.hasNext();) {
						if (it.next() == removed) {
							it.remove();
						}
					}
					madatper.notifyDataSetChanged();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


}
