/*
 * Shows one pending friend request and lets the user accept it. The request arrives as the "msg"
 * and "position" extras. initView shows a progress dialog and asks for READ_CONTACTS, loading
 * local contacts if it is granted. It then posts a profile lookup for the requester, and
 * UserInfoJsonHttpResponseHandler fills the gender icon, avatar, message and name from the reply.
 * The accept button posts the request id, and on success AgreeHaoYouJsonHttpResponseHandler opens
 * a chat with the requester, notifies WatchListener with the list position and closes the screen.
 */
package com.talretix.preparationtools.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.ContactInfo;
import com.talretix.preparationtools.entity.HuoQUHaoYouQingQiuResult;
import com.talretix.preparationtools.entity.HuoQuYongHuXiangQingResult;
import com.talretix.preparationtools.entity.NewFriendInfos;
import com.talretix.preparationtools.entity.UserInfo;
import com.talretix.preparationtools.mvp.presenters.WatchListener;
import com.talretix.preparationtools.utils.ContactUtil;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.view.roundedimageview.RoundedImageView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class Activity_FriendVerify_Detail extends BaseActivity {

    private Button bt_promise_verify;

    private TextView tv_apply_name;

    private RoundedImageView civ_icon_circle;
    private TextView tv_xueke;
    private TextView tv_xueduan;

    private RelativeLayout rl_left;

    private TextView tv_center;

    /**
     * The request from the "msg" extra; it supplies the requester's user name, the request id and
     * the message content used by both requests.
     */
    private NewFriendInfos msgs;
    private String mNiCheng;
    /**
     * Filled from the profile response's user id.
     */
    private String newFriendId;
    /**
     * Local contacts, filled only when READ_CONTACTS is granted; if it is not, the list stays
     * empty and the name never gets a contact suffix.
     */
    private ArrayList<ContactInfo> mDatas;
    private TextView tv_verify_message;

    UserInfoJsonHttpResponseHandler resourceHandler;
    /**
     * Guards getData against overlapping requests; both profile callbacks reset it so a later call
     * can post again.
     */
    private boolean isloading = false;
    private DialogHelper progress = new DialogHelper(this);
    /**
     * Stays -1 until the profile carries a gender; 0 picks the woman icon and any other value the
     * man icon.
     */
    private int sex = -1;
    private ImageView iv_genral;
    AgreeHaoYouJsonHttpResponseHandler agreeHaoYouHandler;
    /**
     * The row index of this request in the caller's list, handed to WatchListener after a
     * successful accept.
     */
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void initView()
    {
        iv_genral = (ImageView) findViewById(R.id.iv_genral);
        tv_apply_name = (TextView) findViewById(R.id.tv_apply_name);
        tv_verify_message = (TextView) findViewById(R.id.tv_verify_message);
        civ_icon_circle = (RoundedImageView) findViewById(R.id.civ_icon_circle);
        rl_left = (RelativeLayout) findViewById(R.id.rl_left);
        bt_promise_verify = (Button) findViewById(R.id.bt_promise_verify);

        bt_promise_verify.setOnClickListener(this);
        rl_left.setOnClickListener(this);
        civ_icon_circle.setOnClickListener(this);

        tv_center = (TextView) findViewById(R.id.tv_center);
        tv_center.setText("详细信息");

        progress.initProgressDialog("", false);

        // Stays up until the profile handler's success or failure callback dismisses it.
        progress.showProgress();
        msgs = (NewFriendInfos) getIntent().getSerializableExtra("msg");
        // The position comes as a string extra, so "3" becomes 3; a missing or non-numeric value
        // makes parseInt throw before any request is sent.
        mPosition = Integer.parseInt(getIntent().getStringExtra("position"));

        mDatas = new ArrayList<ContactInfo>();
        resourceHandler = new UserInfoJsonHttpResponseHandler(this);
        agreeHaoYouHandler = new AgreeHaoYouJsonHttpResponseHandler(this);
        final Activity_FriendVerify_Detail main = this;
        RxPermissions rxPermission = new RxPermissions(main);
        // Contacts are loaded before the profile request, because the response handler matches the
        // requester's phone against mDatas. Without READ_CONTACTS the profile is still requested,
        // with no contact name to match.
        rxPermission.request(Manifest.permission.READ_CONTACTS).subscribe(new io.reactivex
                .functions.Consumer<Boolean>()
        {

            @Override
            public void accept(Boolean granted) throws Exception
            {
                if (granted)
                {
                    //判断权限开启
                    main.getContacts();
                }
                main.getData();
            }
        });
    }

    @Override
    public void setContentView()
    {


        setContentView(R.layout.activity_friendverify_detail);
    }

    @Override
    public void initUtils()
    {

    }

    @Override
    public void Control()
    {

    }

    //获取本地通讯录
    private void getContacts()
    {
        ContactUtil contactUtil = new ContactUtil(getApplicationContext());
        // Appends the device contacts once, before getData runs, so the profile handler can match
        // them by phone.
        mDatas.addAll(contactUtil.getContacts());

    }

    private void getData()
    {
        // A second call while a lookup is in flight is dropped rather than queued.
        if (isloading) return;
        isloading = true;
        // The lookup sends the current user's id plus the requester's user name.
        String id = MyApplication.getInstance().getUser_2().getYongHuId();
        RequestParams params = new RequestParams();
        params.put("yongHuId", id);
        params.put("yongHuMings", msgs.getYongHuMing());

        MyApplication.ahc.post(APPFINAL.huoQuYiZuYongHuXinXiByYongHuMings, params, resourceHandler);

    }

    /**
     * Static with a SoftReference, so a pending request does not keep the activity alive; each
     * callback checks main.get() before touching views.
     */
    private static final class UserInfoJsonHttpResponseHandler extends
            JsonHttpResponseHandler
    {
        SoftReference<Activity_FriendVerify_Detail> main;
        /**
         * Set back to false on every response, so a match from an earlier response cannot carry
         * over.
         */
        boolean isContract = false;

        public UserInfoJsonHttpResponseHandler(Activity_FriendVerify_Detail activity)
        {
            main = new SoftReference<Activity_FriendVerify_Detail>(activity);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response)
        {
            super.onSuccess(statusCode, headers, response);
            //刷新完成
            if (main.get() != null)
            {
                main.get().isloading = false;
                main.get().progress.dismissProgressDialog();

                HuoQuYongHuXiangQingResult result = JSON.parseObject(response.toString(),
                        HuoQuYongHuXiangQingResult.class);
                // Success is the string "1" here; any other code shows the server message and
                // closes the screen.
                if (result.getCode().equals("1"))
                {
                    List<UserInfo> list = result.getList();
                    // Only the first returned user is shown.
                    UserInfo userInfo = list.get(0);
                    if (userInfo.getXingBie() == null)
                    {
                        main.get().iv_genral.setVisibility(View.GONE);
                    } else
                    {
                        main.get().sex = userInfo.getXingBie();
                        main.get().iv_genral.setVisibility(View.VISIBLE);
                        if (main.get().sex == 0)
                        {
                            main.get().iv_genral.setImageResource(R.drawable.woman);
                        } else
                        {
                            main.get().iv_genral.setImageResource(R.drawable.man);
                        }
                    }

                    main.get().newFriendId = userInfo.getYongHuId();

                    main.get().mNiCheng = userInfo.getNiCheng();

                    // Shows nickname, colon, then the first message entry, e.g. "Li:hello".
                    main.get().tv_verify_message.setText(userInfo.getNiCheng() + ":" + main.get()
                            .msgs.getNeiRongList().get(0).getNeiRong());
                    Picasso.get().load(URLHelper.encodedURL(userInfo.getTouXiang()))
                            .placeholder(MyApplication.getInstance()
                                    .getAvatarPlaceHolder())
                            .into(main.get().civ_icon_circle);
                    isContract = false;
                    // The loop does not stop at a match, so when several contacts share the phone
                    // number, the last one's display name wins; nickname "Li" with contact "Wang"
                    // gives "Li(Wang)".
                    for (ContactInfo info : main.get().mDatas)
                    {
                        if (info.getPhone().equals(userInfo.getDianHua()))
                        {
                            isContract = true;
                            main.get().tv_apply_name.setText(userInfo.getNiCheng() + "(" + info.getDisPlayName() + ")");
                        }
                    }
                    // No contact matched, so only the nickname is shown.
                    if (!isContract)
                    {
                        main.get().tv_apply_name.setText(userInfo.getNiCheng());
                    }

                } else
                {
                    ToastUtil.showShortToast(result.getMessage());
                    main.get().finish();
                }
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                              JSONObject errorResponse)
        {

            super.onFailure(statusCode, headers, throwable, errorResponse);
            // On failure only the flag and dialog are reset; no message is shown and the screen
            // stays open.
            if (main.get() != null)
            {
                main.get().isloading = false;
                main.get().progress.dismissProgressDialog();
            }
        }
    }

    /**
     * Replaces the handler that later getData calls pass to the HTTP client.
     */
    public void setResourceHandler(UserInfoJsonHttpResponseHandler resourceHandler)
    {
        this.resourceHandler = resourceHandler;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.rl_left:
                this.finish();
                break;
            case R.id.bt_promise_verify:
                acceptInvitation(msgs);
                break;
            case R.id.civ_icon_circle:
                // Tapping the avatar opens the requester's profile, passing the user name as
                // "haoyouId".
                startActivity(new Intent(this, Activity_AddFriendDetail.class).putExtra
                        ("haoyouId", msgs.getYongHuMing()));
                break;
        }
    }

    /**
     * Non-static, so its callbacks use the outer activity's msgs, mPosition, showToast and finish
     * directly.
     */
    private class AgreeHaoYouJsonHttpResponseHandler extends JsonHttpResponseHandler
    {
        SoftReference<Activity_FriendVerify_Detail> main;

        public AgreeHaoYouJsonHttpResponseHandler(Activity_FriendVerify_Detail activity)
        {
            main = new SoftReference<Activity_FriendVerify_Detail>(activity);

        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response)
        {
            HuoQUHaoYouQingQiuResult result = JSON.parseObject(response.toString(),
                    HuoQUHaoYouQingQiuResult.class);
            // The accept reply signals success with the integer 0, unlike the profile reply's
            // string "1".
            if (result.getCode() == 0)
            {
                showToast("添加好友成功", Toast.LENGTH_SHORT);
                Intent intent = new Intent(Activity_FriendVerify_Detail.this,
                        ChatActivity.class);
                intent.putExtra("userId", msgs.getYongHuMing());
                intent.putExtra("yongHuId", msgs.getYongHuId());
                startActivity(intent);
                // The list is notified before finish, so the caller can update that row when it
                // returns.
                WatchListener.getInstance().notifyUpdate(mPosition);
                finish();

            } else
            {
                showToast(result.getMsg(), Toast.LENGTH_SHORT);

            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                              JSONObject errorResponse)
        {

            // A failed accept only calls super; the screen stays open and no message is shown.
            super.onFailure(statusCode, headers, throwable, errorResponse);

        }

    }

    private void acceptInvitation(NewFriendInfos msg)
    {
        // Only the request id is sent; the server resolves both users from it.
        String id = msg.getLiaoTianHaoYouShenQingId();
        RequestParams params = new RequestParams();
        params.put("liaoTianHaoYouShenQingId", id);
        MyApplication.ahc.post(APPFINAL.jieShouChengWeiHaoYouByZhongXinKuServer, params,
                agreeHaoYouHandler);

    }

}
