/*
 * Shows the about screen: a fixed logo and title, then a title and body fetched from the
 * guanyuwomen service call. initView sets up the views, registers the back click and starts the
 * request. On success, the first returned item fills the two text views; on failure, the message
 * is shown as a toast. initUtils and Control do nothing.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.AboutInfoBean;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.net.api.RetrofitManager;

import java.util.List;

/**
 * 关于我们
 */
public class Activity_AboutUs extends BaseActivity implements View.OnClickListener {
    private RelativeLayout rl_left;
    private TextView tv_center;
    private TextView tv_titleus;
    private TextView tv_info;
    private ImageView iv_logo;
    private Drawable mDrwable2;

    @Override
    public void initUtils() {

    }

    @Override
    public void Control() {
    }

    @Override
    public void initView() {
        rl_left = findViewById(R.id.rl_left);
        tv_info = findViewById(R.id.tv_info);
        tv_center = findViewById(R.id.tv_center);
        tv_titleus = findViewById(R.id.tv_titleus);
        iv_logo = findViewById(R.id.iv_logo); //logo图标
        mDrwable2 = getResources().getDrawable(R.drawable.about_us);
        iv_logo.setImageDrawable(mDrwable2);
        tv_center.setText(getResources().getString(R.string.activity_about_us)); //关于我们

        initCtrol();
        getdata();//关于我们接口
    }

    private void initCtrol() {
        rl_left.setOnClickListener(this);
    }

    private void getdata() {


        // BaseObserver routes the response to success or to onFail, after RxUtil's scheduler setup
        // has been applied.
        RetrofitManager.beikeService().guanyuwomen()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseObserver<List<AboutInfoBean>>() {
                    @Override
                    public void success(BaseResponseModel<List<AboutInfoBean>> model) {
                        List<AboutInfoBean> aboutInfoBeans = model.list;
                        // A null or empty list, or a null first item, leaves both text views
                        // untouched; entries after the first are ignored.
                        if(aboutInfoBeans!=null && !aboutInfoBeans.isEmpty()){
                            AboutInfoBean aboutInfoBean = aboutInfoBeans.get(0);
                            if (aboutInfoBean!=null){
                                String biaoTi = aboutInfoBean.biaoTi;
                                String neiRong = aboutInfoBean.neiRong;
                                tv_titleus.setText(biaoTi);
                                tv_info.setText(neiRong);
                            }



                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        showToast(msg);
                    }
                });
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_aboutus);
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen. The other two ids open Activity_Protocol, whose Type extra,
        // "YinSiTiaoKuan" or "Protocol", chooses which text it shows.
        switch (v.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.tv_yins://隐私条款
                Intent intent_yins = new Intent(this, Activity_Protocol.class);
                intent_yins.putExtra("Type", "YinSiTiaoKuan");
                startActivity(intent_yins);
                break;
            case R.id.tv_protocol://备课协议
                Intent intent_bei = new Intent(this, Activity_Protocol.class);
                intent_bei.putExtra("Type", "Protocol");
                startActivity(intent_bei);
                break;
            default:
                break;
        }

    }

}
