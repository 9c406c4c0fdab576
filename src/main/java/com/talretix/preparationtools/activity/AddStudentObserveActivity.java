/*
 * Shows the activity_studnentobserver layout with its views bound by the generated injector. The
 * one click it acts on opens AddZoneOrTargetActivity for a result. The BaseActivity hooks
 * initView, initUtils and Control have empty bodies here.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.MyInputEd;

public class AddStudentObserveActivity extends BaseActivity {


    /**
     * The fields must not be private, because the injector in the same package assigns them
     * directly.
     */
    @InjectView(R.id.rl_back_setting)
    RelativeLayout mRlBackSetting;
    @InjectView(R.id.rl_add)
    RelativeLayout mRlAdd;
    @InjectView(R.id.tv_date)
    TextView mTvDate;
    @InjectView(R.id.rl_date_layout)
    RelativeLayout mRlDateLayout;
    @InjectView(R.id.neirong_rl)
    RelativeLayout mNeirongRl;
    @InjectView(R.id.iv_camera)
    ImageView mIvCamera;
    @InjectView(R.id.ll_imageview_list)
    LinearLayout mLlImageviewList;
    @InjectView(R.id.ll_images_layout)
    LinearLayout mLlImagesLayout;
    @InjectView(R.id.btn_pingjia)
    Button mBtnPingjia;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.rl_title_layout)
    RelativeLayout mRlTitleLayout;
    @InjectView(R.id.tv_da)
    TextView mTvDa;
    @InjectView(R.id.iv_icon_ed)
    ImageView mIvIconEd;
    @InjectView(R.id.iv_add)
    ImageView mIvAdd;
    @InjectView(R.id.add_student_zhibiao)
    LinearLayout mAddStudentZhibiao;
    @InjectView(R.id.tv_celue)
    TextView mTvCelue;
    @InjectView(R.id.tv_bianqian)
    TextView mTvBianqian;
    /**
     * These three MyInputEd fields are bound the same way as the plain widgets; the injector casts
     * them to MyInputEd.
     */
    @InjectView(R.id.my_input_mian)
    MyInputEd mMyInputMian;
    @InjectView(R.id.my_input_celue)
    MyInputEd mMyInputCelue;
    @InjectView(R.id.my_input_bianqian)
    MyInputEd mMyInputBianqian;

    @Override
    public void initView() {

    }

    @Override
    public void initUtils() {

    }

    @Override
    public void Control() {

    }

    /**
     * setContentView has to come before ButterKnife.inject, because inject's required lookups
     * throw if the layout is not yet inflated.
     */
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_studnentobserver);
        ButterKnife.inject(this);
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * These six ids match the six views the injector wires to this method, and each of them
     * arrives through the same debounced listener.
     */
    @OnClick({R.id.rl_date_layout, R.id.iv_camera, R.id.btn_pingjia, R.id.add_student_zhibiao, R.id.tv_celue, R.id.tv_bianqian})
    public void onViewClicked(View view) {
        // Only add_student_zhibiao has a case, so clicks on the other five ids leave the method
        // without any effect.
        switch (view.getId()) {
            case R.id.add_student_zhibiao:
                Intent intne=new Intent(this,AddZoneOrTargetActivity.class);
                // Request code 68 identifies this launch when its result comes back through
                // onActivityResult.
                startActivityForResult(intne,68);
                break;
        }
    }
}
