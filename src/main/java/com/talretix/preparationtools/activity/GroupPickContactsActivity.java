/*
 * Lets the user tick friends to add to a group and hands their names back to the caller. onCreate
 * reads the group id and the current member ids from the Intent, then posts a request for the
 * friend list. The success callback sorts the list, builds the checkbox adapter and starts a
 * second request for those friends' user details, which are pushed into the adapter. Tick state
 * lives in the adapter's isCheckedArray, indexed by list position, and rows whose id is in
 * exitingMembers stay ticked. save turns the ticked rows that are not already members into a
 * "newmembers" result and finishes.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.ContactAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseInfo;
import com.talretix.preparationtools.entity.GoodFriendsListInfo;
import com.talretix.preparationtools.entity.HuoQuYongHuXiangQingResult;
import com.talretix.preparationtools.entity.User;
import com.talretix.preparationtools.entity.UserInfo;
import com.talretix.preparationtools.model.datamodel.EasemobModel;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.view.Sidebar;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.mmkv.MMKV;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class GroupPickContactsActivity extends com.hyphenate.chatuidemo.ui.BaseActivity {
	private ListView listView;
    private PickContactAdapter contactAdapter;
    /**
     * Ids of users already in the group, taken from the "GroupMembers" extra; replaced by an empty
     * list when absent so later contains checks always have a list.
     */
    private List<String> exitingMembers;
    /**
     * Set only when the Intent carries no "groupId" extra.
     */
    protected boolean isCreatingNewGroup;
    private boolean isSignleChecked;
        DialogHelper progress;

        private String userid;
    @SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_pick_contacts);
        // Must run before any details request, since getNameAndHeader sends the userid loaded
        // here.
        initParams();
        progress = new DialogHelper(this);
        progress.initProgressDialog("正在加载中...", false);
        // The dialog stays up until the friend-list request succeeds or fails; each of those
        // callbacks dismisses it.
        progress.showProgress();
        //init members statuses
        String st = getIntent().getStringExtra("groupId");
        exitingMembers = getIntent().getStringArrayListExtra("GroupMembers");
        if(st == null)
            isCreatingNewGroup = true;
        if(exitingMembers == null)
            exitingMembers = new ArrayList<String>();
        
		// Asynchronous: the list view and contactAdapter are only assigned inside the success
		// callback, so until then save returns without doing anything.
		getContactList();

		
	}

    private void initParams() {
        // Reads the id saved under "userId" in the "loginstate" store, falling back to an empty
        // string.
        MMKV mmkv = MMKV.mmkvWithID("loginstate");
        userid = mmkv.decodeString("userId", "");



    }

    private void getContactList() {
		RequestParams params = new RequestParams();
		// The friend list is keyed by the current user's YongHuId from the application object, not
		// by the userid read from storage.
		params.put("yongHuId",MyApplication.getInstance().getUser_2().getYongHuId());
		Log.v("test", "getmygoodfriends = "+APPFINAL.huoQuHaoYouLieBiaoBeiKe+"?"+params.toString());
		MyApplication.ahc.post(APPFINAL.huoQuHaoYouLieBiaoBeiKe, params, new JsonHttpResponseHandler(){

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					JSONObject response) {
				System.out.println("kankna = " + response.toString());
				GoodFriendsListInfo fiendsData = JSON.parseObject(response.toString(), GoodFriendsListInfo.class);
				// Builds a comma-separated id list for the details request, skipping the
				// placeholder ids "item_new_friends" and "item_groups"; e.g. friends a,
				// item_groups, b give "a,b,".
				String userId = "";
				final List<User> friends = fiendsData.getList();
				for (User user : friends) {
					if (!user.getYongHuId().equals("item_new_friends")&!user.getYongHuId().equals("item_groups"))
					userId += user.getYongHuId() + ",";
				}
				// Sorts by YongHuId with plain String ordering, so uppercase ids come before
				// lowercase ones; the id string above was built first and keeps the server's
				// order.
				Collections.sort(friends, new Comparator<User>() {

					@Override
					public int compare(User newsdata1, User newsdata2) {

						return newsdata1.getYongHuId().compareTo(newsdata2.getYongHuId());
					}

				});
				// Views are bound here rather than in onCreate because the adapter needs the
				// fetched list.
				listView = (ListView) findViewById(R.id.list);
				contactAdapter = new PickContactAdapter(GroupPickContactsActivity.this, R.layout.row_contact_with_checkbox, friends);
		        listView.setAdapter(contactAdapter);
				Sidebar sidebar = (Sidebar) findViewById(R.id.sidebar);
				sidebar.setListView(listView);

				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						//toggle checkbox
						CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
						// Toggling fires the row's OnCheckedChangeListener set in getView, which
						// records the new state in isCheckedArray.
						checkBox.toggle();
					}
				});
				// Drops the trailing comma, e.g. "a,b," becomes "a,b"; when no real friend ids
				// were collected, no details request is made.
				if (!TextUtils.isEmpty(userId)) {
					String substring = userId.substring(0, userId.length()-1);
					getNameAndHeader(substring);
				}
                progress.dismissProgressDialog();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				progress.dismissProgressDialog();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				super.onFailure(statusCode, headers, responseString, throwable);
				progress.dismissProgressDialog();
			}

		});
	}

	
    /**
     * Without a loaded list this returns and the screen stays open; otherwise the new members go
     * back as a String array under "newmembers", which may be empty.
     */
    public void save(View view) {
        List<String> newmembers = getToBeAddMembers();
        if(newmembers == null){
            return;
        }
            setResult(RESULT_OK, new Intent().putExtra("newmembers", newmembers.toArray(new String[0])));
            finish();
    }
	
	/**
	 * Keeps the YongHuMing of each row that is ticked and whose YongHuId is not already a member;
	 * e.g. ticked rows a (member) and b give only b's name. Returns null while the adapter does
	 * not exist.
	 */
	private List<String> getToBeAddMembers(){
        List<String> members = new ArrayList<String>();
        if(contactAdapter == null)
            return null;
        int length = contactAdapter.isCheckedArray.length;
        
        for(int i = 0; i < length; i++){
        	String username = contactAdapter.getItem(i).getYongHuId();
            if(contactAdapter.isCheckedArray[i] && !exitingMembers.contains(username)){
                members.add(contactAdapter.getItem(i).getYongHuMing());
            }
        }
        return members;
    }

	private class PickContactAdapter extends ContactAdapter {
        /**
         * One flag per friend, sized at construction; the same position indexes this array and the
         * adapter items, so the item count must not change afterwards.
         */
        private boolean[] isCheckedArray;
        private List<UserInfo> usersInfo;

        public List<UserInfo> getUsersInfo() {
            return usersInfo;
        }

        /**
         * Replaces the detail list and redraws the rows.
         */
        public void setUsersInfo(List<UserInfo> usersInfo) {
            this.usersInfo = usersInfo;
            notifyDataSetChanged();
        }

        public PickContactAdapter(Context context, int resource, List<User> users) {
            super(context, resource, users);
            isCheckedArray = new boolean[users.size()];
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            final String username = getItem(position).getYongHuId();

            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            // Existing members get the grey checkbox drawable to mark them as fixed.
            if (exitingMembers != null&& exitingMembers.contains(username)) {
                checkBox.setButtonDrawable(R.drawable.checkbox_bg_gray_selector);
            } else {
                checkBox.setButtonDrawable(R.drawable.checkbox_bg_selector);
            }
            if (checkBox != null) {
                // The listener is replaced before setChecked below so that on a recycled row the
                // programmatic check fires this row's listener; the previous row's listener would
                // otherwise overwrite another position's flag.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Existing members cannot be unticked: the listener re-ticks the box and
                        // stores true.
                        if (exitingMembers.contains(username)) {
                            checkBox.setChecked(true);
                            isChecked = true;
                        }
                        isCheckedArray[position] = isChecked;
                        // In single-selection mode a new tick clears every other flag and redraws,
                        // so the other boxes show unticked.
                        if(isSignleChecked && isChecked){
                            for(int i=0; i< isCheckedArray.length; i++){
                                if(i!=position){
                                    isCheckedArray[i] = false;
                                }
                            }
                            contactAdapter.notifyDataSetChanged();
                        }
                    }
                });
                // Restores the stored tick state each time the row is drawn or recycled, forcing
                // existing members to true.
                if (exitingMembers.contains(username)) {
                    checkBox.setChecked(true);
                    isCheckedArray[position] = true;
                } else{
                    checkBox.setChecked(isCheckedArray[position]);
                }
            }
            
        	
            return view;
        }


    }


    public void getNameAndHeader(String yongHuIds){
		// Requests details for the comma-joined ids on behalf of userid; the parsed result's list
		// goes to the adapter, and a failure only reaches the base handler, leaving the rows
		// without details.
		new EasemobModel(1).huoQuYiZuYongHuXinXi(userid,yongHuIds, new MCacheRequest<BaseInfo>() {

			@Override
			public BaseInfo processOriginDataFromServer(JsonData jsonData) {
				HuoQuYongHuXiangQingResult baseInfo = JSON.parseObject(jsonData.toString(),HuoQuYongHuXiangQingResult.class);
				return baseInfo;
			}



			@Override
			public void onRequestSuccess(final BaseInfo data) {
				HuoQuYongHuXiangQingResult result = (HuoQuYongHuXiangQingResult) data;
				List<UserInfo> list = result.getList();
				contactAdapter.setUsersInfo(list);
			}

			@Override
			public void onRequestFail(FailData failData) {

				super.onRequestFail(failData);
			}


});
	}
    /**
     * Finishes without setting a result, so the caller gets no new members.
     */
    public void back(View view) {
        finish();
    }
}
