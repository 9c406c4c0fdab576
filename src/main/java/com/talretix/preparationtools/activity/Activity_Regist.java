/*
 * Hosts the registration screen. setContentView reads the launch extras and builds a single
 * Fragment_Regist_Phone page from them, and initView gives that page list to a pager with swiping
 * turned off. The radio group then chooses the page, and the back button closes the activity.
 * fragmentlist is shared between initFragment and the inner adapter, so it must be filled before
 * the pager first asks for pages.
 */
package com.talretix.preparationtools.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.view.ViewPagerWithoutScroll;

import java.util.ArrayList;

public class Activity_Regist extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private Fragment_Regist_Phone fragment_Regist_Phone;
    private ArrayList<Fragment> fragmentlist;
    /**
     * yongHuId is overwritten from the intent in setContentView, so it becomes null when that
     * extra is absent, whatever its start value.
     */
    private String yongHuId = "", yongHuId1;
    private boolean isBind = false;
    private String yingSheId;
    public static String USERNAME = "username", PASSWARD = "passward";
    public static int YOUXIANGZHUCEHUOSHOUJI = 112;
    private String phoneUser;
    private int diSangFangType;
    private String touXiang;
    private String niCheng;
    private String sex;
    @BindView(R.id.rl_back_gegist)
    RelativeLayout rl_back_gegist;
    @BindView(R.id.vp_register)
    ViewPagerWithoutScroll vp_register;
    @BindView(R.id.rg_register_phone_or_mail)
    RadioGroup rg_register_phone_or_mail;
    @BindView(R.id.ib_back)
    ImageButton ib_back;
    @OnClick(R.id.ib_back)
    public void back() {
        finish();
    }

    @Override
    protected int statusBackgroundColor() {
        return Color.parseColor("#ffffff");
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initUtils() {

    }

    @Override
    public void initView() {


        // The adapter reads fragmentlist through getCount and getItem, so this relies on the list
        // that setContentView has already built.
        vp_register.setAdapter(new MyFragmentAdapter(getSupportFragmentManager()));
        vp_register.setCanScroll(false);       //设置可不可以滑动
    }

    @Override
    public void Control() {
        rg_register_phone_or_mail.setOnCheckedChangeListener(this);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_regist);
        ButterKnife.bind(this);

        // Except for phoneUser, isBind and diSangFangType, every extra is read without a default,
        // so a missing one arrives here as null and is passed on to the fragment as null.
        yongHuId = getIntent().getStringExtra("yongHuId");
        //区分是绑定还是登录
        isBind = getIntent().getBooleanExtra("isBind", false);
        yingSheId = getIntent().getStringExtra("yingSheId");
        touXiang = getIntent().getStringExtra("touXiang");
        sex = getIntent().getStringExtra("sex");
        niCheng = getIntent().getStringExtra("niCheng");
        diSangFangType = getIntent().getIntExtra("diSangFangType",0);
        // Only phoneUser is turned into an empty string when its extra is missing, so the fragment
        // never gets null for it.
        if (getIntent().hasExtra("phoneUser")) {
            phoneUser = getIntent().getStringExtra("phoneUser");
        } else {
            phoneUser = "";
        }
        initFragment();
    }

    /**
     * 注册页面
     */
    private void initFragment() {
        // The collected extras go to the factory in this fixed order, so any change to
        // newInstance's parameter list has to be matched here.
        fragment_Regist_Phone = Fragment_Regist_Phone.newInstance(yongHuId, isBind, phoneUser, yingSheId,touXiang,sex,niCheng,diSangFangType);
        fragmentlist = new ArrayList<>();
        fragmentlist.add(fragment_Regist_Phone);
    }



    /**
     * 改变Fragment的回调
     *
     * @param radioGroup
     * @param checkedId
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Only the phone button is handled, and it maps to page 0, the one page in fragmentlist;
        // any other checked id leaves the pager where it is.
        if (checkedId == R.id.btn_register_phone) {
            vp_register.setCurrentItem(0);
        }
    }



    /**
     * 管理fragment的适配器
     */
    class MyFragmentAdapter extends FragmentStatePagerAdapter {
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the prebuilt instance, so the adapter gets the same fragment object each
            // time it asks for position i.
            return fragmentlist.get(i);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public int getCount() {
            // Always 1, since initFragment adds exactly one fragment.
            return fragmentlist.size();
        }
    }

}
