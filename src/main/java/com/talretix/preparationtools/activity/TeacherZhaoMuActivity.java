/*
 * Shows a teacher recruitment screen with a horizontal list of advertisement items and an apply
 * button whose text and enabled state follow the user's application status. onCreate binds the
 * views and registers for EventBus events. It then sets up the list and starts three requests: the
 * ad list into the shared data list, the audit status by phone number, and the personal-center
 * info by stored user name. The status reply drives setApplyTeahcerStatus, and an event with code
 * 289 reruns that request. Tapping the button opens a WeChat mini program page, passing the phone
 * number and, when the personal-center request succeeded, the nickname.
 */
package com.talretix.preparationtools.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.TeacherLaoshiGuangGaoAdapterRv;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.entity.TalretixTeacherApplyInofBean;
import com.talretix.preparationtools.entity.LaoShiInfo;
import com.talretix.preparationtools.entity.PostPhoneByTeacher;
import com.talretix.preparationtools.entity.TeacherBaseEntity;
import com.talretix.preparationtools.entity.TeacherGuangGaoBean;
import com.talretix.preparationtools.entity.TeacherInformationEntity;
import com.talretix.preparationtools.entity.TeahcerStatus;
import com.talretix.preparationtools.event.EventBusBean;
import com.talretix.preparationtools.interface_.ReqCallBack;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.net.api.RetrofitManager;
import com.talretix.preparationtools.utils.OkhttpRequestManager;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.WechatUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 老师招募的类
 */
public class TeacherZhaoMuActivity extends BaseToolBarActivity {

    @BindView(R.id.ry_gaogao_layout)
    RecyclerView ryGaogaoLayout;

    @BindView(R.id.tv_click_applay_teacher)
    TextView tvClickApplayTeacher;
    @BindView(R.id.ll_kc_teacher_layout)
    ScrollView llKcTeacherLayout;
    private TeacherLaoshiGuangGaoAdapterRv mTeacherAdapterv2;
    /**
     * Backing list given to the adapter in initList; getGuangGaoList clears and refills it and
     * then notifies the adapter, so this same instance must stay in place.
     */
    private List<TeacherGuangGaoBean.DataBean> data = new ArrayList<>();

    @BindView(R.id.tv_tv_teacher_tx)
    TextView tvTvTeacherTx;
    @BindView(R.id.tv_ok_live)
    TextView tvOkLive;
    /**
     * Phone number of the current user, set in initTeacherData and reused as appTeachPhone in the
     * mini program path.
     */
    private String mShouJiHaoMa;
    /**
     * Set only when the personal-center reply has code 1 and non-null data; onViewClicked checks
     * it before sending the nickname.
     */
    private TeacherInformationEntity informationEntity;
    @BindView(R.id.tv_apply_shuoming)
    TextView tv_apply_shuoming;
    private TalretixTeacherApplyInofBean.DataBean.BkTalretixMingShiListBean bkTalretixMingShiList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_zhaomu_layout);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEvent can trigger a status refresh
        // while the screen exists.
        EventBus.getDefault().register(this);
        initData();

    }

    /**
     * initList must run first, because the ad request's success callback calls
     * notifyDataSetChanged on the adapter that initList creates.
     */
    private void initData() {
        initList();
        initTeacherData();
        getGuangGaoList();
        getTeacherInFor();
    }

    private void initList() {
        llKcTeacherLayout.smoothScrollTo(0, 20);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation makes the ads scroll sideways inside the vertical ScrollView.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.setAutoMeasureEnabled(true);
        ryGaogaoLayout.setLayoutManager(linearLayoutManager);

        mTeacherAdapterv2 = new TeacherLaoshiGuangGaoAdapterRv(this, data);
        ryGaogaoLayout.setAdapter(mTeacherAdapterv2);
    }

    /**
     * 获取老师信息
     */
    private void getTeacherInFor() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The user name is read from the default MMKV store under a fixed key and sent as the only
        // request parameter; the URL with the name appended is built only for the log line.
        String userName = MMKV.defaultMMKV().decodeString("talretix_ruanko_user_name");
        hashMap.put("userName",userName);
        CLog.i(TAG, APPFINAL.searchTeacherPersonalCenter + "/" + userName);
        OkhttpRequestManager.getInstance(this).requestAsyn(APPFINAL.searchTeacherPersonalCenter, 0, hashMap, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                TeacherBaseEntity baseEntity = JSON.parseObject(result, TeacherBaseEntity.class);
                // Any other code, or null data, leaves informationEntity as it was, so the
                // nickname is then left out of the mini program path.
                if (baseEntity.getCode() == 1 && baseEntity.getData() != null) {
                    informationEntity = baseEntity.getData();
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                showToast("网络异常");
            }
        });
    }

    /**
     * 获取老师名师的申请状态
     */
    private void initTeacherData() {
        // The phone number from getUser_2 keys the status request and is kept for the mini program
        // path.
        mShouJiHaoMa = MyApplication.getInstance().getUser_2().getShouJiHaoMa();
        RetrofitManager.cxCService().getTeacherstatusbyphone(new PostPhoneByTeacher(mShouJiHaoMa))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseObserver<TeahcerStatus>() {
                    @Override
                    public void success(BaseResponseModel<TeahcerStatus> teahcerStatusBaseResponseModel) {
                        // Only a status of "200" counts as success. For any other status, or a
                        // missing or empty auditStatus, the button falls back to the 立即申请 text and
                        // is enabled only if WeChat is installed.
                        if (teahcerStatusBaseResponseModel.status.equals("200")) {
                            TeahcerStatus statusData = teahcerStatusBaseResponseModel.data;
                            String auditStatus = statusData != null ? statusData.auditStatus : null;//判断用户注册后的信息状态
                            String cause = statusData != null ? statusData.cause : null;//申请的说明
                            if (statusData != null && !TextUtil.isEmpty(auditStatus)) {
                                setApplyTeahcerStatus(auditStatus, cause);
                            } else {
                                tvClickApplayTeacher.setText("立即申请");
                                setApplyBtnEnabled();
                            }
                        } else {
                            tvClickApplayTeacher.setText("立即申请");
                            setApplyBtnEnabled();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        ToastUtil.showShortToast("获取申请状态失败");
                        // When the request itself fails the button is greyed out and disabled, so
                        // no application can start without a known status.
                        setBtnEnabledFalse();
                    }
                });
    }


    /**
     * 设置申请的显示状态
     *
     * @param auditStatus 成为老师状态
     * @param cause       申述原因
     */
    private void setApplyTeahcerStatus(String auditStatus, String cause) {
        // Statuses 0, 3 and 4 (under review, grading, grading passed) disable the button. Statuses
        // 1, 2 and 5 enable it, subject to WeChat being installed. Any other value leaves the
        // previous text and state unchanged, though the cause line below is still updated.
        if (auditStatus.equals("0")) {
            tvClickApplayTeacher.setText("审核中，请耐心等待");
            setBtnEnabledFalse();
        } else if (auditStatus.equals("1")) {
            tvClickApplayTeacher.setText("初审通过,前往定级");
            setApplyBtnEnabled();
        } else if (auditStatus.equals("2")) {
            tvClickApplayTeacher.setText("初审不通过,重新申请");
            setApplyBtnEnabled();
        } else if (auditStatus.equals("3")) {
            tvClickApplayTeacher.setText("定级中，请耐心等待");
            setBtnEnabledFalse();
        } else if (auditStatus.equals("4")) {
            tvClickApplayTeacher.setText("定级已通过");
            setBtnEnabledFalse();
        } else if (auditStatus.equals("5")) {
            tvClickApplayTeacher.setText("定级不通过,重新申请");
            setApplyBtnEnabled();
        }

        // The cause line gets a 说明： prefix when the cause is non-empty and is hidden otherwise, so
        // an old cause never stays visible after a refresh.
        if (!TextUtil.isEmpty(cause)) {
            tv_apply_shuoming.setVisibility(View.VISIBLE);
            tv_apply_shuoming.setText("说明：" + cause);
        } else {
            tv_apply_shuoming.setVisibility(View.GONE);
        }
    }

    /**
     * 判断微信是否安装
     * 安装就让点击 没安装让点击不可用
     */
    private void setApplyBtnEnabled() {
        // The button is enabled only when WechatUtil reports WeChat as installed and supported,
        // because the click launches a WeChat mini program.
        boolean wxAppInstalledAndSupported = WechatUtil.isWXAppInstalledAndSupported(this);
        if (wxAppInstalledAndSupported) {
            setBtnEnableTrue(true, Color.parseColor("#39c66e"));
        } else {
            setBtnEnabledFalse();
        }
    }

    /**
     * @param bol   是否可用
     * @param color 背景颜色
     */
    private void setBtnEnableTrue(boolean bol, int color) {
        // The enabled flag and the background colour are set together, so green (#39c66e) means
        // clickable and grey (#848484) means disabled.
        tvClickApplayTeacher.setEnabled(bol);
        tvClickApplayTeacher.setBackgroundColor(color);
    }

    /**
     * 设置按钮不可用
     */
    private void setBtnEnabledFalse() {
        setBtnEnableTrue(false, Color.parseColor("#848484"));
    }


    /**
     * 收到刷新事件后重新获取申请状态
     */
    public void onEvent(EventBusBean event) {
        // EventBus delivers posted EventBusBean objects to this onEvent method; only code 289 is
        // acted on, by rerunning the status request.
        if (event.getEventCode() == 289) {
            initTeacherData();
        }
    }

    /**
     * 获取广告列表
     */
    void getGuangGaoList() {
        // The progress dialog is dismissed in both callbacks. The list is cleared before the
        // request is sent.
        showProgressDialog("");
        data.clear();
        HashMap<String, Object> map = new HashMap<>();
        OkhttpRequestManager.getInstance(this).requestAsyn(APPFINAL.GET_ADVERTISINT, 0, map, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                dismissProgressDialog();
                TeacherGuangGaoBean teacherGuangGaoBean = JSON.parseObject(result, TeacherGuangGaoBean.class);
                // The apply button is made visible only when at least one ad arrives; a null or
                // empty list leaves its visibility unchanged.
                if (teacherGuangGaoBean.getData() != null && teacherGuangGaoBean.getData().size() > 0) {
                    data.addAll(teacherGuangGaoBean.getData());
                    tvClickApplayTeacher.setVisibility(View.VISIBLE);
                }
                // The adapter is notified even for an empty result, so the cleared list is
                // redrawn.
                mTeacherAdapterv2.notifyDataSetChanged();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                dismissProgressDialog();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Back press simply finishes the activity.
        finish();
    }


    @Override
    protected void onRightButtonTextClick(View rightView) {
        super.onRightButtonTextClick(rightView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_click_applay_teacher, R.id.tv_tv_teacher_tx, R.id.tv_ok_live})
    public void onViewClicked(View view) {
        // Only the apply button has a case here; clicks on tvTvTeacherTx and tvOkLive reach this
        // method and do nothing.
        switch (view.getId()) {
            case R.id.tv_click_applay_teacher:
                // An IWXAPI is created on each click and used once to send the mini program launch
                // request.
                IWXAPI wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始ID
                LaoShiInfo user = MyApplication.getInstance().getUser_2();
                String trim2 = "";
                // The nickname is sent only if the personal-center info has loaded and the
                // nickname is non-empty; otherwise appTeachName is empty.
                if (informationEntity != null && !TextUtil.isEmpty(user.getNiCheng())) {
                    trim2 = user.getNiCheng();
                }
                // The phone is appended as it is. In the nickname only the characters that would
                // split the query (%, &, =, #, space) are percent-encoded. For example, phone
                // 13800000000 with no nickname gives
                // pages/index/index?appTeachPhone=13800000000&appTeachName=&type=app.
                req.path = "pages/index/index" + "?appTeachPhone=" + mShouJiHaoMa + "&appTeachName=" + trim2.replace("%", "%25").replace("&", "%26").replace("=", "%3D").replace("#", "%23").replace(" ", "%20") + "&type=app";      //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                wxapi.sendReq(req);
                break;
        }
    }

    @Override
    protected int getTitleText() {
        return R.string.reacher_zhaomu;
    }

    @Override
    protected int getLeftIcon() {
        return R.drawable.icon_back_2;
    }

    /**
     * Returns 0 here and in the two right-side getters instead of a resource id.
     */
    @Override
    protected int getLeftText() {
        return 0;
    }

    @Override
    protected int getRightIcon() {
        return 0;
    }

    @Override
    protected int getRightText() {
        return 0;
    }

}
