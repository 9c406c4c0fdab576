/*
 * Lets the user enter a tag name and sends it to the server to create a new tag. save() rejects an
 * empty name and posts the user ID and name with the shared async HTTP client. The response
 * handler holds the activity only through a soft reference. On a reply with code "1", it notifies
 * listeners on two event buses and closes the page; otherwise it shows the server's message.
 */
package com.talretix.preparationtools.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.talretix.database.MyDataBaseHelp;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.event.EventCenter;
import com.talretix.preparationtools.event.TagEvent;
import com.talretix.preparationtools.utils.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import java.lang.ref.SoftReference;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建标签的页面
 *
 */
public class Activity_CreatTag extends BaseActivity {

    private RelativeLayout rl_back_creat;
    private EditText ed_creattag;
    private RelativeLayout rl_selcreat;
    private MyDataBaseHelp database;
    private String userid;
    /**
     * One handler instance is created with the activity and reused for every save request this
     * page makes.
     */
    CreateTagJsonHttpResponseHandler createTagJsonHttpResponseHandler = new CreateTagJsonHttpResponseHandler(this);

    @Override
    public void Control() {
        rl_back_creat.setOnClickListener(this);
        rl_selcreat.setOnClickListener(this);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_creatag);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back_creat:
                finish();
                break;
            case R.id.rl_selcreat:
                // The name is sent exactly as typed, without trimming, so a name of only spaces
                // passes the empty check in save().
                save(ed_creattag.getText().toString());
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the field lets the handler be collected; a request already in flight still
        // holds its own reference to it.
        createTagJsonHttpResponseHandler = null;
        System.gc();
    }


    /**
     * Static, so the handler keeps no implicit reference to the activity; it reaches the activity
     * only through the soft reference.
     */
    private static final class CreateTagJsonHttpResponseHandler extends JsonHttpResponseHandler {
        private SoftReference<Activity_CreatTag> main;

        public CreateTagJsonHttpResponseHandler(Activity_CreatTag main) {
            this.main = new SoftReference<Activity_CreatTag>(main);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            // If the activity has already been collected, the reply is ignored with no toast and
            // no event.
            if (main.get() != null) {
                try {
                    String code = response.getString("code");
                    if (code.equals("1")) {
                        ToastUtil.showShortToast("添加成功");
                        TagEvent tagEvent = new TagEvent();
                        // Success is announced twice, as a TagEvent on EventCenter and as the
                        // string "fresh_tag_list" on EventBus, so listeners on either bus can
                        // refresh.
                        EventCenter.getInstance().post(tagEvent);
                        EventBus.getDefault().post("fresh_tag_list");
                        main.get().finish();
                    } else {
                        // A non-success code makes this read "message"; if either key is missing,
                        // the JSONException is only printed and the user sees nothing.
                        String message = response.getString("message");
                        ToastUtil.showShortToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            // The failure toast is shown only while the activity is still reachable through the
            // soft reference.
            if (main.get() != null) {
                ToastUtil.showShortToast("添加失败");
            }
        }
    }
    /*添加标签*/
    private void save(String tagName) {

        // An empty or null name stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(tagName)) {
            ToastUtil.showShortToast("标签名不能为空");
            return;
        }
        RequestParams requestParams = new RequestParams();
        // The user ID comes from the application's current user, not from the userid field read in
        // initParams.
        requestParams.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        requestParams.put("biaoQianMing", tagName);
        Log.i("test", "tag url = " + APPFINAL.addTag + "?" + requestParams.toString());
        // The reply is delivered to the shared handler, which finishes this page on success.
        MyApplication.ahc.post(APPFINAL.addTag, requestParams, createTagJsonHttpResponseHandler);
    }

    @Override
    public void initView() {
        initParams();
        database = new MyDataBaseHelp(this);
//        1.上面布局
        rl_back_creat = (RelativeLayout) findViewById(R.id.rl_back_creat);
        ed_creattag = (EditText) findViewById(R.id.ed_creattag);//标签的名称
        rl_selcreat = (RelativeLayout) findViewById(R.id.rl_selcreat);//添加自定义标签
    }

    private void initParams() {
        userid = MMKV.mmkvWithID("loginstate").decodeString("userId", "");
    }


    @Override
    public void initUtils() {

    }
}
