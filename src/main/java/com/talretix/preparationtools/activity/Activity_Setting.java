/*
 * Drives the settings screen. Clicks open other screens, clear caches, or log out. The screen also
 * shows third-party binding status for the current user. getDataForNet sends the user's yongHuId
 * through HuoquDiSanFangBidingXinXiInteractor in initView and again in onResume. The interactor
 * reports back through huoQuBibingXinxiSuccess, which swaps four binding icons. chearMemory clears
 * Glide caches, resets a fixed set of default-MMKV keys and the app cache, then refreshes the size
 * label. Logout goes through EMClient. On success it clears the app's user state, runs
 * chearMemory, posts a QqLogOutEvent and the string "exit_success", and finishes. On failure it
 * only shows a toast.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BindThridEntity;
import com.talretix.preparationtools.entity.LaoShiInfo;
import com.talretix.preparationtools.event.QqLogOutEvent;
import com.talretix.preparationtools.mvp.model.HuoquDiSanFangBidingXinXiInteractor;
import com.talretix.preparationtools.mvp.presenters.HuoQuDiSanFangBangDingXinXiPresenter;
import com.talretix.preparationtools.utils.CacheDataManager;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.VserionNameUtil;
import com.loopj.android.http.RequestParams;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * Implementing this callback lets the interactor, built with this Activity, deliver its results to
 * huoQuBibingXinxiSuccess and huoQuBibingXinxiBiaoFail.
 */
public class Activity_Setting extends BaseActivity implements HuoQuDiSanFangBangDingXinXiPresenter.huoquBidingXinXiCallback{

    private RelativeLayout rl_back_setting,rl_changepd,rl_nitifi,rl_advice,rl_aboutus,rl_third_bind,rl_clear_cache,rl_cancel;
    private TextView btn_logout;
    private TextView tv_version_number; //版本号
    private TextView tv_app_cache; //缓存大小

    /**
     * A new helper is created on each logout call. The success and error callbacks dismiss that
     * helper.
     */
    DialogHelper dialogHelper;
    private ImageView iv_binding_phone;
    private ImageView iv_binding_qq;
    private ImageView iv_binding_wechat;
    private ImageView iv_binding_weibo;
    /**
     * Created in initView with this Activity as its callback. getDataForNet depends on it, so that
     * method only works once initView has run.
     */
    private HuoquDiSanFangBidingXinXiInteractor mMHuoquDiSanFangBidingXinXiInteractor;



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back_setting:
                finish();
                break;
            case R.id.rl_nitifi:
                startActivity(new Intent(this, Activity_NotiSetting.class));
                break;
            case R.id.rl_advice:
                startActivity(new Intent(this, Activity_Advice.class));
                break;
            case R.id.rl_aboutus:
                Intent intent = new Intent(this, Activity_AboutUs.class);
                startActivity(intent);
                break;
            case R.id.rl_changepd:
                Intent intent1 = new Intent(this, Activity_ChangePassWord.class);
                startActivity(intent1);
                break;
            case R.id.rl_third_bind:
                startActivity(new Intent(this,Activity_Third_Bind.class));
                break;
            // This button clears caches but does not touch login state. Logout runs the same
            // chearMemory as part of its success path.
            case R.id.rl_clear_cache://清除缓存单击

                chearMemory();

                break;
            case R.id.btn_logout:
                logout();
                break;
            case R.id.tv_click_privacy_policy://隐私条款
                startActivity(new Intent(Activity_Setting.this, Activity_Protocol.class).putExtra("Type", "YinSiTiaoKuan"));
                break;
            case R.id.tv_click_user_agreement://用户协议
                startActivity(new Intent(Activity_Setting.this, Activity_Protocol.class).putExtra("Type", "Protocol"));
                break;
        }
    }

    /** 清除缓存 */
    final void chearMemory(){

        // The memory cache is cleared here on the calling thread. Glide requires clearDiskCache to
        // run off the main thread, so the disk cache is cleared on a new thread that nothing waits
        // for.
        Glide.get(this).clearMemory();

        new Thread(() -> Glide.get(Activity_Setting.this).clearDiskCache()).start();

        // These writes reset the listed keys in the default MMKV instance to fixed values: empty
        // strings, 0 or 1, true or false. Both the cache button and logout restore these same
        // defaults.
        MMKV.defaultMMKV().encode("selectClass","");
        MMKV.defaultMMKV().encode("selectClassType",0);
        MMKV.defaultMMKV().encode("selectNianJi","");
        MMKV.defaultMMKV().encode("selectxueKe","");

        MMKV.defaultMMKV().encode("shijuanState",1);
        MMKV.defaultMMKV().encode("loginErrorString",0);
        MMKV.defaultMMKV().encode("isGoneTiGan",false);
        MMKV.defaultMMKV().encode("isGoneTiGanRenGongYuJuan",true);
        MMKV.defaultMMKV().encode("startTime","");
        MMKV.defaultMMKV().encode("endTime","");
        MMKV.defaultMMKV().encode("disPlayerOlder","");

        CacheDataManager.clearAllCache(Activity_Setting.this);

        // The size label is read again 500 ms later on a Handler bound to the calling thread. That
        // thread is the main thread for both callers. Because the Glide disk clear is not awaited,
        // the figure shows whatever has been removed by then.
        new Handler().postDelayed(() ->
                tv_app_cache.setText(CacheDataManager.getTotalCacheSize(Activity_Setting.this)),500
        );
    }

    @Override
    public void initView() {

        rl_back_setting=(RelativeLayout) findViewById(R.id.rl_back_setting);
        rl_nitifi=(RelativeLayout) findViewById(R.id.rl_nitifi);
        rl_advice=(RelativeLayout) findViewById(R.id.rl_advice);
        rl_aboutus=(RelativeLayout) findViewById(R.id.rl_aboutus);
        rl_changepd=(RelativeLayout) findViewById(R.id.rl_changepd);
        rl_third_bind=(RelativeLayout) findViewById(R.id.rl_third_bind);
        btn_logout=(TextView) findViewById(R.id.btn_logout);
        iv_binding_phone = (ImageView) findViewById(R.id.iv_binding_phone);
        iv_binding_qq = (ImageView) findViewById(R.id.iv_binding_qq);
        iv_binding_wechat = (ImageView) findViewById(R.id.iv_binding_wechat);
        iv_binding_weibo = (ImageView) findViewById(R.id.iv_binding_weibo);
        tv_version_number = (TextView) findViewById(R.id.tv_version_number);
        rl_clear_cache = (RelativeLayout) findViewById(R.id.rl_clear_cache);
        tv_app_cache = (TextView) findViewById(R.id.tv_app_cache);
        rl_cancel = (RelativeLayout) findViewById(R.id.rl_cancel);
        mMHuoquDiSanFangBidingXinXiInteractor = new HuoquDiSanFangBidingXinXiInteractor(this);
        String versionName2 = VserionNameUtil.getVersionName2(this);
        // The version name is prefixed with "V", so "2.1.0" is shown as "V2.1.0".
        tv_version_number.setText("V"+versionName2);

        // This shows the cache size at start. chearMemory updates it later.
        tv_app_cache.setText(CacheDataManager.getTotalCacheSize(this));

        getDataForNet();
    }


    @Override
    protected void onResume() {
        // The binding status is fetched again on each resume, so the icons reflect changes made on
        // Activity_Third_Bind after returning.
        getDataForNet();
        super.onResume();
    }

    /**
     * 请求网络
     */
    private void getDataForNet() {
        // A request is sent only when a user exists and has a non-empty yongHuId. Otherwise the
        // icons keep their layout defaults.
        LaoShiInfo user_2 = MyApplication.getInstance().getUser_2();
        if (user_2!=null) {
            if (!TextUtil.isEmpty(user_2.getYongHuId())){
                RequestParams mRequestParams = new RequestParams();
                mRequestParams.put("yongHuId",user_2.getYongHuId());
                mMHuoquDiSanFangBidingXinXiInteractor.huoQuBibingXinxi(mRequestParams);
            }
        }


    }

    @Override
    public void initUtils() {

    }

    @Override
    public void Control() {
        rl_back_setting.setOnClickListener(this);
        rl_nitifi.setOnClickListener(this);
        rl_advice.setOnClickListener(this);
        rl_aboutus.setOnClickListener(this);
        rl_changepd.setOnClickListener(this);
        rl_third_bind.setOnClickListener(this);
        rl_clear_cache.setOnClickListener(this);
        btn_logout.setOnClickListener(this);
        rl_cancel.setOnClickListener(this);

        // These two views are looked up here rather than in initView. Their clicks reach the
        // Activity_Protocol cases, which differ only in the "Type" extra.
        TextView tv_click_privacy_policy = findViewById(R.id.tv_click_privacy_policy);
        TextView tv_click_user_agreement = findViewById(R.id.tv_click_user_agreement);
        tv_click_privacy_policy.setOnClickListener(this);
        tv_click_user_agreement.setOnClickListener(this);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_setting);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    public void logout() {
        String st = getResources().getString(R.string.Are_logged_out);
        dialogHelper=new DialogHelper(this);
        dialogHelper.initProgressDialog(st,true);
        dialogHelper.showProgress();
        // The EMClient callbacks switch to the UI thread with runOnUiThread before touching views
        // or finishing the Activity.
        EMClient.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                // On success the steps run in this order. The static and stored user state is
                // cleared. chearMemory runs and the QqLogOutEvent is posted. HuanXinLoginOk is
                // reset and the dialog is dismissed. Finally the "exit_success" string is posted
                // and the screen finishes.
                runOnUiThread(() -> {
                    saveLoginState();
                    MyApplication.getInstance();
                    MyApplication.UserId_Myfloder = null;

                    MyApplication.getInstance().clearUserInfo();
                    //清除缓存 全部清除
                    chearMemory();
                    QqLogOutEvent qqLogOutEvent = new QqLogOutEvent();
                    qqLogOutEvent.qqLogOut=true;
                    EventBus.getDefault().post(qqLogOutEvent);
                    MyApplication.HuanXinLoginOk = false;
                    // The isShowing guard avoids dismissing a dialog the user may already have
                    // closed.
                    if (dialogHelper.isShowing()) {
                        dialogHelper.dismissProgressDialog();
                    }
                    ToastUtil.showShortToast(getResources().getString(
                            R.string.exit_success));
                    EventBus.getDefault().post("exit_success");
                    finish();


                });
            }

            @Override
            public void onError(int i, String s) {
                // On error the user state is left untouched and the screen stays open. The only
                // effects are closing the dialog and a failure toast.
                runOnUiThread(() -> {
                    if (dialogHelper.isShowing()) {
                        dialogHelper.dismissProgressDialog();
                    }
                    Toast.makeText(Activity_Setting.this, "退出失败", Toast.LENGTH_SHORT).show();
                });

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    public void saveLoginState() {
        MMKV loginstate = MMKV.mmkvWithID("loginstate");
        boolean isAutoLogin = loginstate.decodeBool("isAutoLogin", false);
        boolean islogin = loginstate.decodeBool("islogin", false);
        String pwd = loginstate.decodeString("pwd", "");
    }


    /**
     * The JSON is parsed with fastjson into BindThridEntity. Each entry whose type is "qq",
     * "wechat", "sina" or "phone" sets the matching icon. A result of "0" picks the unbinding
     * drawable and any other result picks the binding one. For example, type "sina" with result
     * "1" shows binding_weibo on iv_binding_weibo. Unknown types are skipped.
     */
    @Override
    public void huoQuBibingXinxiSuccess(JSONObject mResult) {

        try {
            BindThridEntity bindThridEntity = JSON.parseObject(mResult.toString(), BindThridEntity.class);
            // If ListUtil reports the list empty, every icon keeps its current image.
            if (!ListUtil.isEmpty(bindThridEntity.getBindinfo())) {
                for (BindThridEntity.BindinfoEntity info : bindThridEntity.getBindinfo()) {
                    // A null type or result throws inside the loop. The catch below then skips the
                    // remaining entries, and icons already set keep their new images.
                    if (info.getType().equals("qq")) {//qq
                        if (info.getResult().equals("0")) {
                            iv_binding_qq.setImageDrawable(getResources().getDrawable(R.drawable.unbinding_qq));
                        } else {
                            iv_binding_qq.setImageDrawable(getResources().getDrawable(R.drawable.binding_qq));
                        }
                    } else if (info.getType().equals("wechat")) {//微信
                        if (info.getResult().equals("0")) {
                            iv_binding_wechat.setImageDrawable(getResources().getDrawable(R.drawable.unbinding_wechat));
                        } else {
                            iv_binding_wechat.setImageDrawable(getResources().getDrawable(R.drawable.binding_wechat));
                        }
                    } else if (info.getType().equals("sina")) {//微博
                        if (info.getResult().equals("0")) {
                            iv_binding_weibo.setImageDrawable(getResources().getDrawable(R.drawable.unbinding_weibo));
                        } else {
                            iv_binding_weibo.setImageDrawable(getResources().getDrawable(R.drawable.binding_weibo));
                        }
                    } else if (info.getType().equals("phone")) {//手机
                        if (info.getResult().equals("0")) {
                            iv_binding_phone.setImageDrawable(getResources().getDrawable(R.drawable.unbinding_phone));
                        } else {
                            iv_binding_phone.setImageDrawable(getResources().getDrawable(R.drawable.binding_phone));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed lookup changes nothing, so the icons keep whatever they showed before.
     */
    @Override
    public void huoQuBibingXinxiBiaoFail(JSONObject mResult) {

    }
}
