/*
 * Shows the groups the current user created or joined, split into four lists for the adapter.
 * huoQuQunLieBiao posts the user name and routes each returned group by state: 1 to the special
 * list, 2 to the team list, anything else or null to the created or joined list it arrived in.
 * Each displayed list has a tmp_ twin holding the full fetch, and the search box filters by
 * rebuilding the displayed lists from those twins. The list reloads on any GroupEvent, after the
 * create-group screen returns, and when a screen returns the group-deleted result code; a header
 * button opens a popup for creating or finding a group.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.GroupAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.GroupInfo;
import com.talretix.preparationtools.entity.HuoQuQunLieBiaoResultT;
import com.talretix.preparationtools.event.GroupEvent;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.KeyBoardUtils;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.ViewUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 群聊列表
 *
 */
public class GroupsActivity extends com.hyphenate.chatuidemo.ui.BaseActivity {
    /**
     * Receives the four displayed lists together through setList.
     */
    private GroupAdapter groupAdapter;
    private ListView groupListView;


    private Button iv_new_contact;
    private PopupWindow groupWindow;
    /**
     * Request code 0x0A, i.e. 10, matched in onActivityResult to reload after creating a group.
     */
    private static final int CREATE_NEW_GROUP= 0X0A;
    EditText query;
    ImageButton clearSearch;
    DialogHelper progress;
    private InputMethodManager inputMethodManager;

    /**
     * The tmp_ lists hold the last full fetch per category and are never filtered; filter copies
     * from them into the displayed lists.
     */
    protected List<GroupInfo> tmp_cJianList;
    protected List<GroupInfo> tmp_jRuList;
    protected List<GroupInfo> specialList;
    protected List<GroupInfo> teamList;
    protected List<GroupInfo> tmp_specialList;
    protected List<GroupInfo> tmp_teamList;
    /**
     * Displayed lists: the fetch results minus whatever the current search text filters out.
     */
    protected List<GroupInfo> cJianList;
	protected List<GroupInfo> jRuList;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_groups);
        progress = new DialogHelper(this);
        progress.initProgressDialog("", false);
        progress.showProgress();
        initPopWind();

        // All eight lists must exist before the request callback or any filter call clears and
        // refills them.
        cJianList = new ArrayList<>();
		jRuList = new ArrayList<>();
		tmp_cJianList = new ArrayList<>();
		tmp_jRuList = new ArrayList<>();
        specialList=new ArrayList<>();
        teamList=new ArrayList<>();
        tmp_specialList=new ArrayList<>();
        tmp_teamList=new ArrayList<>();

        groupListView = (ListView) findViewById(R.id.list);
        groupAdapter = new GroupAdapter(this);
        groupListView.setAdapter(groupAdapter);
        huoQuQunLieBiao();


        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        iv_new_contact = (Button) findViewById(R.id.iv_new_contact);
        query = (EditText) findViewById(R.id.edit_search);
 	   // Filters on every change, including deletion; an empty query matches every name because
 	   // String.contains("") is true, so clearing the box restores all groups.
 	   query.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(s.toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count,int after) {

            }

            public void afterTextChanged(Editable s) {
            }
        });
        
 	   // Dims the window to half opacity while the popup shows; the popup's dismiss listener sets
 	   // it back to 1.
 	   iv_new_contact.setOnClickListener((View v) ->{
               backgroundAlpha(0.5f);
                groupWindow.showAsDropDown(iv_new_contact);
        });
        
        // 进入群聊
        groupListView.setOnItemClickListener((AdapterView<?> arg0, View arg1, int position, long id) -> {
                // The group id is passed as both "groupId" and "userId", and the group's state as
                // "groupType"; request code 0 matches no request case in onActivityResult, so only
                // the result-code case can trigger a reload.
                Intent intent = new Intent(GroupsActivity.this, ChatActivity.class);
                intent.putExtra("chatType", ChatActivity.CHATTYPE_GROUP);
                intent.putExtra("groupId", groupAdapter.getItem(position).getQunId());
                intent.putExtra("groupType",groupAdapter.getItem(position).getState());
                intent.putExtra("userId", groupAdapter.getItem(position).getQunId());
                GroupsActivity.this.startActivityForResult(intent,0);
        });
        
       groupListView.setOnTouchListener((View view, MotionEvent motionEvent)->{
    		// Hides the soft keyboard when the list is touched unless the window's soft input
    		// state is hidden; returning false leaves the touch to the list for scrolling and
    		// clicks.
    		if (GroupsActivity.this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
				if (GroupsActivity.this.getCurrentFocus() != null)
					inputMethodManager.hideSoftInputFromWindow(GroupsActivity.this.getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
				return false;
			});


        // Paired with unregister in onDestroy; while registered, onEvent receives posted
        // GroupEvents.
        EventBus.getDefault().register(this);
        
    }

    /**
     * Any GroupEvent triggers a full refetch, whatever the event carries.
     */
    public void onEvent(GroupEvent event){
        huoQuQunLieBiao();
    }
  
    

    /**
     * 搜索框
     *
     * @param str
     */
    private void filter(String str) {

	    // Resets each displayed list to its full tmp_ copy, then removes groups whose name lacks
	    // str as a case-sensitive substring. Walking backwards lets remove(i) shift only
	    // already-checked items; e.g. names A-x, B, C-x with str "x": i=2 keeps, i=1 removes B,
	    // i=0 keeps.
	    cJianList.clear();
		jRuList.clear();
        specialList.clear();
        teamList.clear();
		cJianList.addAll(tmp_cJianList);
		jRuList.addAll(tmp_jRuList);
        specialList.addAll(tmp_specialList);
        teamList.addAll(tmp_teamList);


		{
			int length = cJianList.size();
			for (int i = length - 1; i >= 0; i--) {
				if (!cJianList.get(i).getMingCheng().contains(str)) {
					cJianList.remove(i);
				}
			}
		}

		{
			int length = jRuList.size();
			for (int i = length - 1; i >= 0; i--) {
				if (!jRuList.get(i).getMingCheng().contains(str)) {
					jRuList.remove(i);
				}
			}
		}

        {
            int length = specialList.size();
            for (int i = length - 1; i >= 0; i--) {
                if (!specialList.get(i).getMingCheng().contains(str)) {
                    specialList.remove(i);
                }
            }
        }

        {
            int length = teamList.size();
            for (int i = length - 1; i >= 0; i--) {
                if (!teamList.get(i).getMingCheng().contains(str)) {
                    teamList.remove(i);
                }
            }
        }

			groupAdapter.setList(cJianList,jRuList,specialList,teamList);

    }

    private void initPopWind() {
        // The popup's two text entries both dismiss it before opening their screen.
        View groupView = LayoutInflater.from(this).inflate(R.layout.popwindow_group, null);
        groupWindow = new PopupWindow(groupView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        groupWindow.setTouchable(true);
        groupWindow.setFocusable(true);
        groupWindow.setBackgroundDrawable(new BitmapDrawable());
        groupWindow.setOnDismissListener(() ->{
                backgroundAlpha(1f);
        });
        TextView tv_crate_group = (TextView) groupView.findViewById(R.id.tv_crate_group);
        TextView tv_find_group = (TextView) groupView.findViewById(R.id.tv_find_group);
        tv_crate_group.setOnClickListener((View v) ->{
                groupWindow.dismiss();
            // Opened for a result so onActivityResult can reload once the new group exists.
            startActivityForResult
                    ( new Intent(GroupsActivity.this, NewGroupActivity.class),CREATE_NEW_GROUP);


        });
        tv_find_group.setOnClickListener((View v) ->{
                groupWindow.dismiss();
                startActivity( new Intent(GroupsActivity.this, Activity_FindGroup.class));
        });
    }

    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window: 0.5 dims it behind the popup, 1 restores
        // it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
    /**
     * 获取群聊列表
     */
    private void huoQuQunLieBiao() {
        // The request is only sent when the current user has a non-empty name; otherwise the
        // dialog is just dismissed below.
        RequestParams params = new RequestParams();
        if (!TextUtils.isEmpty(MyApplication.getInstance().getUser_2().getYongHuMing())) {
            params.put("yongHuMing",MyApplication.getInstance().getUser_2().getYongHuMing());
            CLog.i("", APPFINAL.huoQuWoChuangJianDeHeWoJiaRuDeQunV2 + "?" + params.toString());
            MyApplication.ahc.post(APPFINAL.huoQuWoChuangJianDeHeWoJiaRuDeQunV2, params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    // Dismissed before parsing so the dialog also closes when parsing throws into
                    // the catch below.
                    progress.dismissProgressDialog();
                    try {
                        HuoQuQunLieBiaoResultT baseInfo = JSON.parseObject(response.toString(), HuoQuQunLieBiaoResultT.class);
                        // A code of "1" means success; any other code shows the server's message
                        // and leaves the lists unchanged.
                        if (baseInfo.getCode().equals("1")) {
							// All eight lists are cleared so a reload replaces, rather than
							// appends to, earlier results.
							cJianList.clear();
							jRuList.clear();
							tmp_cJianList.clear();
							tmp_jRuList.clear();
                            specialList.clear();
                            teamList.clear();
                            tmp_specialList.clear();
                            tmp_teamList.clear();
							// State 1 or 2 moves a created group to the special or team list,
							// dropping the created/joined split; e.g. a created group with state 2
							// lands only in teamList.
							if (baseInfo.getcJianList() != null && baseInfo.getcJianList().size() > 0) {

                                for (GroupInfo info : baseInfo.getcJianList()) {
                                    if (info.getState()!= null) {
                                        if (info.getState() == 1) {
                                            specialList.add(info);
                                            tmp_specialList.add(info);
                                        } else if (info.getState() == 2) {
                                            teamList.add(info);
                                            tmp_teamList.add(info);
                                        } else {
                                            cJianList.add(info);
                                            tmp_cJianList.add(info);

                                        }
                                    }else {
                                        cJianList.add(info);
                                        tmp_cJianList.add(info);

                                    }
                                }
							}
							// Joined groups are routed the same way, with the fallback going to
							// jRuList.
							if (baseInfo.getjRuList() != null && baseInfo.getjRuList().size() > 0) {
                                for (GroupInfo info : baseInfo.getjRuList()) {
                                    if (info.getState()!= null) {
                                        if (info.getState() == 1) {
                                            specialList.add(info);
                                            tmp_specialList.add(info);
                                        }else if (info.getState() == 2) {
                                            teamList.add(info);
                                            tmp_teamList.add(info);
                                        } else {
                                            jRuList.add(info);
                                            tmp_jRuList.add(info);

                                        }
                                    }else {
                                        jRuList.add(info);
                                        tmp_jRuList.add(info);

                                    }

                                }

							}
							// The adapter gets the full unfiltered lists, so text already in the
							// search box is not reapplied until it changes.
							groupAdapter.setList(cJianList,jRuList,specialList,teamList);
						} else {
                            ToastUtil.showShortToast(baseInfo.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    progress.dismissProgressDialog();
                    // Only this failure overload shows the network toast and dismisses the dialog.
                    ToastUtil.showShortToast("请检查网络链接");
                }
            });
        } else {
            progress.dismissProgressDialog();
        }
    }


    /**
     * Opens the public group list.
     */
    public void onPublicGroups(View view) {
        startActivity(new Intent(this, PublicGroupsActivity.class));
    }
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two switches are independent: the create-group request code reloads whatever the
        // result, and the group-deleted result code reloads whatever the request, so when both
        // match the list is fetched twice.
        switch (requestCode){
            case CREATE_NEW_GROUP:
                huoQuQunLieBiao();
                break;
        }
        switch (resultCode) {
            case GroupDetailsActivity.REQUEST_GROUP_DELETED:
                huoQuQunLieBiao();
                break;

            default:
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
        // Unregistering here stops EventBus from delivering events to the destroyed activity.
        EventBus.getDefault().unregister(this);
		ViewUtils.unbindDrawables(getWindow().getDecorView());
		// Closes the popup if it is still showing.
		if(groupWindow != null)
			groupWindow.dismiss();
	}
	
	public void back(View view) {
        // Closes the keyboard before leaving the screen.
        KeyBoardUtils.closeKeybord(GroupsActivity.this);
        finish();
    }
}
