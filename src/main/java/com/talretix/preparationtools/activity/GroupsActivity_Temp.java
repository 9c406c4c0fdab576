/*
 * Shows the user's created and joined groups, fetched from a server and filterable by name, and
 * opens a group chat on tap. loadGroups fills createdGroups and joinedGroups from the response,
 * then filterGroups copies them into the display lists and hands both to GroupAdapter; the
 * item-click handler indexes into those same display lists. A GroupEvent and certain activity
 * results trigger a reload. A popup from the public button dims the window and starts one of two
 * group-creation screens.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.GroupAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.GroupInfo;
import com.talretix.preparationtools.event.GroupEvent;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.ViewUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import in.srain.cube.util.CLog;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 群列表页面
 * 
 */
public class GroupsActivity_Temp extends EMBaseActivity {
	EditText searchEditText;
	private ListView groupListView;
	DialogHelper dialogHelper;
	/**
	 * Filtered copies shown by the list, rebuilt by filterGroups and read by the click handler, so
	 * both must stay in step with the adapter.
	 */
	protected List<GroupInfo> displayJoinedGroups;
	/**
	 * Created and joined groups combined from the last load.
	 */
	protected List<GroupInfo> allGroups;
	/**
	 * Unfiltered server lists; filterGroups always starts from these.
	 */
	protected List<GroupInfo> joinedGroups;
	protected List<GroupInfo> createdGroups;
	protected List<GroupInfo> displayGroups;
	Button publicButton;
	InputMethodManager inputMethodManager;
	GroupAdapter groupAdapter;
	PopupWindow popupWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grouplist);
		dialogHelper = new DialogHelper(this);
		
		// The loading dialog stays up until a load callback dismisses it.
		dialogHelper.prepareDialog("", false);
		dialogHelper.showDialog();
		
		initPopupWindow();
		
		// 初始化list
		displayGroups = new ArrayList<GroupInfo>();
		// The lists are created before loadGroups, whose callback fills them.
		displayJoinedGroups = new ArrayList<GroupInfo>();
		allGroups = new ArrayList<GroupInfo>();
		createdGroups = new ArrayList<GroupInfo>();
		joinedGroups = new ArrayList<GroupInfo>();
		
		

		groupListView = (ListView) findViewById(R.id.list);
		
		
		groupAdapter = new GroupAdapter(this);
		groupListView.setAdapter(groupAdapter);
		loadGroups();
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		publicButton = (Button) findViewById(R.id.btn_public_groups);
		searchEditText = (EditText) findViewById(R.id.query);
		
		searchEditText.addTextChangedListener(new TextWatcher() {
			// Both branches call filterGroups with the current text; an empty string matches every
			// name, so clearing the box restores the full lists.
			public void onTextChanged(CharSequence s, int start, int before,int count) {
				if (s.length() > 0) {
					filterGroups(s.toString());
				} else {
					filterGroups("");
				}
			}
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
			public void afterTextChanged(Editable s) {}
		});
		
		publicButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The window dims to 0.6 while the popup is open; the popup's dismiss listener
				// restores 1.0.
				popupWindow.showAsDropDown(v, 0, 10);
				setWindowAlpha(0.6f);
			}
		});

		groupListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(GroupsActivity_Temp.this, ChatActivity.class);
				// Rows map onto two lists: row 0 opens nothing, rows 1..n are displayGroups, and
				// later rows are displayJoinedGroups. Example with 3 created groups: row 2 opens
				// displayGroups[1], and row 4 opens displayJoinedGroups[0].
				if(position >= (displayGroups.size() + 1)){
					position = position - displayGroups.size() - 1;
					intent.putExtra("groupId", displayJoinedGroups.get(position).getHuanXinQunId());
					intent.putExtra("chatType", ChatActivity.CHATTYPE_GROUP);
					startActivity(intent);
				} else if (position != 0) {
					position = position - 1;
					intent.putExtra("groupId", displayGroups.get(position).getHuanXinQunId());
					intent.putExtra("chatType", ChatActivity.CHATTYPE_GROUP);
					startActivity(intent);
				}
				
			}
		});
		
		// 按住屏幕，隐藏软键盘
		groupListView.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Both null checks cover the cases of no input service or nothing focused;
				// returning false lets the list still handle the touch.
				if( inputMethodManager != null && GroupsActivity_Temp.this.getCurrentFocus() != null){
					inputMethodManager.hideSoftInputFromWindow(GroupsActivity_Temp.this.getCurrentFocus().getWindowToken(), 
							InputMethodManager.HIDE_NOT_ALWAYS);  
				}
				return false;
			}
		});
		
		
		EventBus.getDefault().a(this);
	}
	
    /**
     * Any GroupEvent triggers a full reload from the server.
     */
    public void onEvent(GroupEvent event) {
        loadGroups();
    }
	
	/**
	 * Rebuilds both display lists from the full lists, keeping groups whose name contains str
	 * (case-sensitive), then passes them to the adapter.
	 */
	final void filterGroups(String str) {
		displayGroups.clear();
		displayJoinedGroups.clear();
		
    	displayGroups.addAll(createdGroups);
    	displayJoinedGroups.addAll(joinedGroups);
    	 
         //通群名称过滤群聊
         for (int i = displayGroups.size() - 1; i >= 0; i =i -1) {
             // Iterating from the end means each removal shifts only items already checked, so no
             // group is skipped.
             if (!displayGroups.get(i).getMingCheng().contains(str)) {
            	 displayGroups.remove(i);
             }
         }
         
         for (int i = displayJoinedGroups.size() - 1; i >= 0; i =i -1) {
             if (!displayJoinedGroups.get(i).getMingCheng().contains(str)) {
            	 displayJoinedGroups.remove(i);
             }
         }
         
         groupAdapter.setGroups(displayGroups,displayJoinedGroups);
         
	}
	
	private void initPopupWindow(){
		View popView = LayoutInflater.from(this).inflate(R.layout.group_public, null);
		popupWindow = new PopupWindow(popView,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setWindowAlpha(1.0f);
			}
		});
		TextView kuaiSuPublic = (TextView)popView.findViewById(R.id.tv_public_kuaisu);
		TextView gaoJiPublic = (TextView)popView.findViewById(R.id.tv_public_gaoji);
		// Each option starts a creation screen, closes the popup and resets the window alpha.
		kuaiSuPublic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GroupsActivity_Temp.this,CreateGroupActivity.class);
				startActivity(intent);
				popupWindow.dismiss();
				setWindowAlpha(1.0f);
			}
		});
		gaoJiPublic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GroupsActivity_Temp.this,AdvanceCreateGroupActivity.class);
				startActivity(intent);
				popupWindow.dismiss();
				setWindowAlpha(1.0f);
			}
		});
	}
	
	/**
	 * Alpha applies to the whole activity window; 1.0 is fully opaque.
	 */
	public void setWindowAlpha(float alpha){
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = alpha;
		getWindow().setAttributes(params);
	}
	
	private void loadGroups(){
		RequestParams rp = new RequestParams();
		// The request carries only the current user's id.
		rp.a("yongHuId",MyApplication.getInstance().getUser_2().getYongHuId());
		CLog.c(TAG, "http://203.0.113.10:8080/marketGateway/huoQuWoChuangJianDeHeWoJiaRuDeQun?" + rp.toString());
		MyApplication.httpClient.a("http://203.0.113.10:8080/marketGateway/huoQuWoChuangJianDeHeWoJiaRuDeQun",rp, new JsonHttpResponseHandler(){
			// On failure a message is shown and the loading dialog is dismissed; the lists keep
			// their previous contents.
			public void onFailure(int statusCode,
					Throwable e, JSONObject errorResponse) {
				Toast.makeText(GroupsActivity_Temp.this, "加载群组失败", Toast.LENGTH_SHORT).show();
				dialogHelper.dismissDialog();
			};

			@Override
			protected void a(int statusCode, JSONObject json) {
				
				try {
					
					// A non-blank error value shows a retry message and leaves the lists
					// unchanged; the finally block still dismisses the dialog.
					if(StringUtils.isNotBlank(json.getString("error"))){
						Toast.makeText(GroupsActivity_Temp.this, "加载群组失败,请重试", Toast.LENGTH_SHORT).show();
						return;
					}
					Gson gson  = new Gson();
					JSONArray jsonArray = json.getJSONArray("wochuangjiandequn");
					JSONArray jsonArray2 = json.getJSONArray("wojiarudequn");
					List<GroupInfo> jianChuang = gson.fromJson(jsonArray.toString(), new TypeToken<List<GroupInfo>>() {}.getType());
					List<GroupInfo> jiaRu = gson.fromJson(jsonArray2.toString(), new TypeToken<List<GroupInfo>>() {}.getType());
					// Each source list is replaced only when its parsed array is non-null.
					if(jianChuang != null){
						createdGroups.clear();
						createdGroups.addAll(jianChuang);
					}
					if(jiaRu != null){
						joinedGroups.clear();
						joinedGroups.addAll(jiaRu);
					}
					// allGroups is rebuilt from scratch on each load, so entries are not
					// duplicated across reloads.
					if(allGroups.size() > 0){
						allGroups.clear();
					}
					allGroups.addAll(jianChuang);
					allGroups.addAll(jiaRu);
					// An empty filter refreshes the adapter with everything just loaded, ignoring
					// any text still in the search box.
					filterGroups("");
				} catch (JsonSyntaxException e) {
					// Parse failures are only logged; the dialog is still dismissed in finally.
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				finally{
					dialogHelper.dismissDialog();
				}
			}
		});
	}


	/**
	 * Takes a View argument so it can serve as a click handler.
	 */
	public void onPublicGroups(View view) {
		startActivity(new Intent(this, PublicGroupsActivity.class));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode 10 or resultCode 100 each trigger a reload, so a result matching both loads
		// twice.
		if(requestCode == 10){
			loadGroups();
		}
		if(resultCode == 100){
			loadGroups();
		}
	}


	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		
		EventBus.getDefault().b(this);
		ViewUtils.unbindDrawables(getWindow().getDecorView());
	}
	
	@Override
	public void back(View view) {
		finish();
	}
}
