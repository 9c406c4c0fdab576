/*
 * Shows the details of a resource shared in chat, and lets the user open it or get it. initView
 * reads a MyResc plus sender and time from the launching Intent, fills the labels, then builds the
 * presenter and asks it to check the token. The presenter's callbacks set two flags: finish marks
 * that the check has answered, and canView marks whether viewing is allowed. The open and get
 * handlers read these flags before calling the presenter; open also starts MyResourceDetails_New.
 * Results reach the user as short toasts.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.entity.YuEResult;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.mvp.presenters.IHuoQuAndOpenSendResPresenterImpl;
import com.talretix.preparationtools.mvp.view.HuoQuAndOpenSendResView;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.FileSizeUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.ViewUtils;

import in.srain.cube.request.FailData;

public class Chat_ResourceFileReview extends BaseActivity implements HuoQuAndOpenSendResView {

    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_sender)
    TextView tv_sender;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_xueke)
    TextView tv_xueke;
    @BindView(R.id.tv_nianji)
    TextView tv_nianji;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_size)
    TextView tv_size;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.btn_open)
    Button btn_open;
    @BindView(R.id.btn_get)
    Button btn_get;
    IHuoQuAndOpenSendResPresenterImpl iHuoQuAndOpenSendResPresenter;
    public static final int RESULT_RECHARGE_SUCCEED = 200;
    public static final int RESULT_RECHARGE_FAILED = 201;
    /**
     * Set to true by either token callback. Until then, open ignores taps.
     */
    boolean finish;
    /**
     * True only when the token check answers with code "1". It is false before any answer and
     * after a failure.
     */
    boolean canView;
    String resId;
    String sender;
    String time;
    MyResc resourceInfo;
    PreparationModel2 model;
    YuEResult yueInfo;

    /**
     * ButterKnife.bind must follow setContentView so the ids it looks up already exist.
     */
    @Override
    public void setContentView() {setContentView(R.layout.activity_resource_review);ButterKnife.bind(this);}
    @Override
    public void initUtils() {

    }
    @Override
    public void initView() {
        model = new PreparationModel2(1);
        // The launching Intent must carry a MyResc under "myResces". The next line dereferences
        // it.
        resourceInfo = (MyResc) getIntent().getSerializableExtra("myResces");
        resourcePrice = resourceInfo.getJiaGe();
        resId = resourceInfo.getWoDeZiYuanId();
        sender = getIntent().getStringExtra("sender");
        time = getIntent().getStringExtra("time");
        tv_sender.setText(sender);
        tv_time.setText(time);
        tv_center.setText("文件预览");
        // Any exception while filling the detail labels is discarded, so presenter setup still
        // runs. Labels after the failing one keep their layout text.
        try {
            setViewParem(resourceInfo);
        } catch (Exception e) {

        }
        iHuoQuAndOpenSendResPresenter = new IHuoQuAndOpenSendResPresenterImpl(this, this, resId, resourceInfo);
        // Until yanZhengTokenSuccess or yanZhengTokenfail runs, finish stays false and canView
        // stays false.
        iHuoQuAndOpenSendResPresenter.toYanZhengToken();
    }

    public void setViewParem(MyResc myRescBean) {
        tv_title.setText(myRescBean.getZiYuanBiaoTi());
        tv_xueke.setText(Dictionary.XueKe(myRescBean.getXueKe()));
        tv_nianji.setText(Dictionary.NianJi(myRescBean.getNianJi()));
        tv_type.setText(Dictionary.LeiXing(myRescBean.getZiYuanLeiXing()));
        // The numeric size is turned into a String before FileSizeUtil formats it.
        tv_size.setText(FileSizeUtil.convertFileSize(String.valueOf(myRescBean.getSize())));
        tv_area.setText("");

    }

    @Override
    public void Control() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drawables are detached from the root view after super.onDestroy, and the model reference
        // is then dropped.
        ViewUtils.unbindDrawables(getRootView(this));
        model = null;
    }

    @OnClick(R.id.rl_left)
    public void close() {
        finish();
    }

    @OnClick(R.id.btn_open)
    public void open() {
        // A tap before the token check answers is ignored without any message.
        if (!finish) return;
        if (!canView) {
            ToastUtil.showShortToast("资源已过期");
        } else {
            // Reports the read to the presenter first, then starts the detail screen. That screen
            // gets title, type and resourceId copied from this screen's own Intent,
            // hideRightButton set to true, and the MyResc.
            iHuoQuAndOpenSendResPresenter.toYiYueDuFaSongDeZiYuan();
            startActivity(new Intent(Chat_ResourceFileReview.this, MyResourceDetails_New.class)
                    .putExtra("title", getIntent().getStringExtra("title"))
                    .putExtra("type", getIntent().getStringExtra("type"))
                    .putExtra("resourceId", getIntent().getStringExtra("resourceId"))
                    .putExtra("hideRightButton", true)
                    .putExtra("myResces", resourceInfo));
        }
    }

    @OnClick(R.id.btn_get)
    public void get() {
        // Only canView is checked here. Before the token check answers, canView is false, so the
        // expiry toast shows.
        if (!canView) {
            ToastUtil.showShortToast("资源已过期");
        } else {
            iHuoQuAndOpenSendResPresenter.toYiYueDuFaSongDeZiYuan();
            // The read report is sent before the get request.
            iHuoQuAndOpenSendResPresenter.toHuoQuShiChangZiYuan();
        }
    }

    @Override
    public void yanZhengTokenSuccess(BaseEntity baseEntity) {
        finish = true;
        // Only code "1" enables viewing; any other code leaves the resource blocked.
        if (baseEntity.getCode().equals("1")) {
            canView = true;
        } else {
            canView = false;
        }
    }

    @Override
    public void yanZhengTokenfail(FailData failData) {
        // A failed check also sets finish, so a later open tap shows the expiry toast instead of
        // doing nothing.
        finish = true;
        canView = false;
        ToastUtil.showShortToast("获取失败");
    }

    @Override
    public void yiYueDuFaSongDeZiYuan() {
        ToastUtil.showShortToast("获取失败");
    }

    @Override
    public void huoQuShiChangZiYuanSuccess(BaseEntity baseEntity) {
        // On a non-"1" code, the server's own message is shown instead of a fixed text.
        if (baseEntity.getCode().equals("1")) {
            ToastUtil.showShortToast("获取成功");
        } else {
            ToastUtil.showShortToast(baseEntity.getMessage());
        }
    }

    @Override
    public void huoQuShiChangZiYuanFail(FailData failData) {
        ToastUtil.showShortToast("获取失败");
    }


    /**
     * Filled in initView from the resource's getJiaGe value.
     */
    Float resourcePrice;

    /***
     * 支付code
     */
    private static final int REQUEST_PAY = 401;
}
