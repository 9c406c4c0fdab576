/*
 * Lets the user pick friends from a pull-to-refresh list and sends each chosen friend an
 * invitation chat text. On create and on each pull-down, getContactList posts the user's id to the
 * friends endpoint. ContactsJsonHttpResponseHandler then replaces mDatas with the returned list
 * and rebuilds checkboxStates with one unchecked State per friend, so the two lists share indexes.
 * Row taps toggle the State at the row's index. The confirm button collects the usernames of
 * checked rows, sends one text message per user through EMClient, posts an InviteFabuEvent and
 * closes the screen.
 */
package com.talretix.preparationtools.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.GoodFriendsListInfo;
import com.talretix.preparationtools.entity.State;
import com.talretix.preparationtools.entity.User;
import com.talretix.preparationtools.event.InviteFabuEvent;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.pulltorefresh.PullToRefreshBase;
import com.talretix.pulltorefresh.PullToRefreshListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import in.srain.cube.util.CLog;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The activity acts as the list's refresh listener and its item click listener.
 */
public class Activity_InviteFabu extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.btn_center)
    TextView btn_center;
    @BindView(R.id.btn_right)
    TextView btn_right;
    @BindView(R.id.lv_list)
    PullToRefreshListView lv_list;
    /**
     * mDatas and checkboxStates are index-aligned: entry i of checkboxStates is the check state of
     * friend i. Both are refilled in place and never replaced, so the adapter built from them
     * keeps seeing current data.
     */
    private ArrayList<User> mDatas = new ArrayList<User>();
    private ArrayList<State> checkboxStates = new ArrayList<>();
    /**
     * Created once with this activity and reused for every friends request.
     */
    private ContactsJsonHttpResponseHandler contactsHandler = new ContactsJsonHttpResponseHandler(this);
    /**
     * Set while a friends request is in flight, so getContactList ignores further calls until a
     * success or failure callback clears it.
     */
    private boolean isloading = false;
    public static final Integer RESULT_INVITE_RESOUT_OK_VALUE = 10086;
    public static final String RESULT_INVITE_RESOUT_OK_KEY = "RESULT_INVITE_RESOUT_OK_KEY";
    /**
     * Usernames collected by invite() for sendInvitation to message.
     */
    private ArrayList<String> userids = new ArrayList<>();
    /**
     * Field initializers run in order, so mDatas and checkboxStates are already non-null when this
     * adapter is built.
     */
    InviteFabuAdapter mAdapter = new InviteFabuAdapter(this, mDatas, checkboxStates);

    @OnClick(R.id.rl_back)
    public void back() {
        finish();
    }

    /**
     * Collects getYongHuMing of each checked row by index. With nothing checked, it shows a toast
     * and sends nothing.
     */
    @OnClick(R.id.btn_right)
    public void invite() {
        for (int i = 0; i < checkboxStates.size(); i++) {
            if (checkboxStates.get(i).isChecked) {
                userids.add(mDatas.get(i).getYongHuMing());
            }
        }
        if (ListUtil.isEmpty(userids)) {
            ToastUtil.showShortToast("请选择好友");
            return;
        }
        sendInvitation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_fabu);
        // Binding must follow setContentView, because the bound fields are looked up in the
        // inflated layout and stay null before this call.
        ButterKnife.bind(this);
        // Only pull-from-start is enabled, so onPullUpToRefresh has nothing to do.
        lv_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lv_list.setAdapter(mAdapter);
        lv_list.setOnRefreshListener(this);
        // Shows the refreshing state for the first load, which getContactList starts below.
        lv_list.setRefreshing(true, false);
        lv_list.setOnItemClickListener(this);
        btn_right.setText("确定");
        getContactList();

    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }

    /**
     * The layout is set directly in onCreate instead.
     */
    @Override
    public void setContentView() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initUtils() {

    }

    @Override
    public void Control() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        getContactList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    /**
     * Sends the same invitation string to each collected username. The success toast, the EventBus
     * post and finish do not depend on any send result.
     */
    private void sendInvitation() {
        for (String toChatUsername : userids) {
            sendText(getStringById(R.string.invitation_fabu_text), toChatUsername);
        }
        ToastUtil.showShortToast("邀请成功");
        EventBus.getDefault().post(new InviteFabuEvent(true));
        finish();
    }

    private void sendText(String content, String toChatUsername) {

        // Empty content sends no message.
        if (content.length() > 0) {
            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
            EMTextMessageBody txtBody = new EMTextMessageBody(content);
            // 设置消息body
            message.addBody(txtBody);
            // 设置要发给谁,用户username或者群聊groupid
            message.setTo(toChatUsername);
            Log.e(TAG, "sendText: " + toChatUsername);
            // 发送消息
            EMClient.getInstance().chatManager().sendMessage(message);

        }
    }

    /**
     * Static, so it holds no implicit reference to the activity. The activity is reached through a
     * SoftReference, and each callback does nothing once that reference is cleared.
     */
    private static class ContactsJsonHttpResponseHandler extends JsonHttpResponseHandler {
        SoftReference<Activity_InviteFabu> main;

        public ContactsJsonHttpResponseHandler(Activity_InviteFabu main) {
            this.main = new SoftReference<Activity_InviteFabu>(main);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            if (main.get() != null) {
                main.get().isloading = false;
                main.get().lv_list.onRefreshComplete();
                System.out.println("kankna = " + response.toString());
                // fastjson maps the raw reply into GoodFriendsListInfo, whose getList supplies the
                // rows.
                GoodFriendsListInfo fromJson = JSON.parseObject(response.toString(), GoodFriendsListInfo.class);
                // 获取成功，更新数据
                main.get().mDatas.clear();
                main.get().mDatas.addAll(fromJson.getList());
                main.get().checkboxStates.clear();
                // One unchecked State per friend keeps checkboxStates the same size as mDatas;
                // e.g. 3 friends give 3 unchecked entries.
                for (int i = 0; i < fromJson.getList().size(); i++) {
                    State s = new State();
                    s.isChecked = false;
                    main.get().checkboxStates.add(s);
                }
                main.get().mAdapter.refresh();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            // Failure only resets the loading flag and the refresh indicator; the previous list
            // stays on screen.
            if (main.get() != null) {
                main.get().isloading = false;
                main.get().lv_list.onRefreshComplete();
            }
        }

        /**
         * This overload handles replies whose body is not a JSON object, with the same reset.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            super.onFailure(statusCode, headers, responseString, throwable);
            if (main.get() != null) {
                main.get().isloading = false;
                main.get().lv_list.onRefreshComplete();
            }
        }


    }

    private void getContactList() {
        // Drops the call while a request is pending, e.g. a pull-down during the initial load.
        if (isloading) {
            return;
        }
        isloading = true;
        RequestParams params = new RequestParams();
        // The current user's yongHuId is the only parameter. The request goes through the shared
        // MyApplication.ahc client to APPFINAL.huoQuHaoYouLieBiaoBeiKe, and the reply is handled
        // by contactsHandler.
        params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        CLog.v(TAG, APPFINAL.huoQuHaoYouLieBiaoBeiKe + "?" + params.toString());
        MyApplication.ahc.post(APPFINAL.huoQuHaoYouLieBiaoBeiKe, params, contactsHandler);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions count header rows, so the header count is subtracted to get the data
        // index; with one header, tapping position 3 toggles checkboxStates entry 2.
        checkboxStates.get(position - lv_list.getRefreshableView().getHeaderViewsCount()).isChecked=!checkboxStates.get(position - lv_list.getRefreshableView().getHeaderViewsCount()).isChecked;
        mAdapter.refresh();
    }
}
