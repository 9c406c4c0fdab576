/*
 * Lets the user type a text and submit it, together with the id from the "shiChangZiYuanId" intent
 * extra, through PreparationModel2. setContentView binds the views that initView then writes to,
 * so it must run first. Tapping btn_right checks that the input is non-empty and shows a progress
 * dialog before sending the request. The callback hides the dialog, then either reports success
 * and closes the screen with a delay, or shows a failure toast and keeps the screen open.
 */
package com.talretix.preparationtools.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.ToastUtil;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

public class Activity_Tousu extends BaseActivity {
    PreparationModel2 model;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.btn_center)
    TextView btn_center;
    @BindView(R.id.btn_right)
    TextView btn_right;
    @BindView(R.id.et_neirong)
    EditText et_neirong;
    DialogHelper progress;
    /**
     * Read once in initView. If the starting intent lacks the extra, this is null and is passed to
     * the request as is.
     */
    String shiChangZiYuanId;

    @OnClick(R.id.rl_back)
    public  void back(){
        finish();
    }

    @OnClick(R.id.btn_right)
    public  void send(){
        shiChangZiYuanTouSu();
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_tousu);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        model = new PreparationModel2(1);
        btn_center.setText("投诉");
        btn_right.setText("提交");
        shiChangZiYuanId = getIntent().getStringExtra("shiChangZiYuanId");
        progress = new DialogHelper(this);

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

    public void shiChangZiYuanTouSu(){
        // Only an empty string is rejected; text made only of spaces passes this check and is
        // sent.
        if (TextUtils.isEmpty(et_neirong.getText().toString())){
            ToastUtil.showShortToast("请输入投诉内容");
            return;
        }
        // Shown before the request starts. Both onRequestSuccess and onRequestFail dismiss it, so
        // it never stays up after either outcome.
        progress.initProgressDialog("",false);
        progress.showProgress();
        model.shiChangZiYuanTouSu(shiChangZiYuanId,et_neirong.getText().toString(), new MCacheRequest<BaseEntity>(){

            @Override
            public void onRequestSuccess(BaseEntity result) {
                progress.dismissProgressDialog();
                // Only a code equal to the string "1" counts as success. Any other code shows the
                // failure toast and leaves the screen open, so the text can be sent again.
                if (result.getCode().equals("1")){
                    ToastUtil.showShortToast("投诉成功");
                    finishiDelay(1500);
                }else {
                    ToastUtil.showShortToast("投诉失败");
                }
            }

            @Override
            public BaseEntity processOriginDataFromServer(JsonData originData) {
                // fastjson turns the raw JSON text into a BaseEntity before onRequestSuccess
                // receives it.
                return JSON.parseObject(originData.toString(), BaseEntity.class);
            }
            @Override
            public void onRequestFail(FailData failData) {
                progress.dismissProgressDialog();
                ToastUtil.showShortToast("投诉失败");
            }

        });
    }


}
