/*
 * Lets the user choose three linked values in a fixed order: a zone, then a zhibiao within that
 * zone, then a shuiping for that zhibiao. It then posts the three ids through
 * AddZoneAndTargetPresenterImpl. The zone list is fetched once at start, while the zhibiao and
 * shuiping lists are requested when their rows are tapped and shown in a picker from the success
 * callbacks. Each step refuses to run until the id from the previous step is set. All three
 * pickers share shaiXuanSelect and one label list, mMString. A successful post closes the
 * activity.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.SelectZoneBean;
import com.talretix.preparationtools.entity.ShuipingBean;
import com.talretix.preparationtools.mvp.presenters.AddZoneAndTargetPresenter;
import com.talretix.preparationtools.mvp.presenters.AddZoneAndTargetPresenterImpl;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.view.MySinglePicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddZoneAndTargetActivity extends BaseActivity implements AddZoneAndTargetPresenter.GetNetDataCallBack {

    @InjectView(R.id.rl_back_setting)
    RelativeLayout mRlBackSetting;
    @InjectView(R.id.rl_title_layout)
    RelativeLayout mRlTitleLayout;
    @InjectView(R.id.tv_zone)
    TextView mTvZone;
    @InjectView(R.id.rl_lingyu_layout)
    RelativeLayout mRlLingyuLayout;
    @InjectView(R.id.tv_zhibiao)
    TextView mTvZhibiao;
    @InjectView(R.id.rl_zhibiao_layout)
    RelativeLayout mRlZhibiaoLayout;
    @InjectView(R.id.tv_banji)
    TextView mTvBanji;
    @InjectView(R.id.tv_zhi)
    TextView mTvZhi;
    @InjectView(R.id.tv_da)
    TextView mTvDa;
    @InjectView(R.id.tv_shuiping)
    TextView mTvShuiping;
    @InjectView(R.id.rl_shuiping_layout)
    RelativeLayout mRlShuipingLayout;
    /**
     * Created in initView with the activity passed twice; its results come back through the
     * GetNetDataCallBack methods in this class.
     */
    private AddZoneAndTargetPresenterImpl mAddIntefralPresenterImlp;
    /**
     * selectZoneId, zhibiaoId and shuipingId stay null until their pickers set them. The zhibiao
     * and shuiping requests and commitSelect all check them.
     */
    private String mClassId, mOrgId, selectZoneId, zhibiaoId, shuipingId;
    /**
     * mZonedata holds the zone list from getZoneNetDataSuccess; mZhibiaodata and shuipingData hold
     * the lists last handed to pickers.
     */
    private List<SelectZoneBean.DataBean> mZonedata, mZhibiaodata, shuipingData, mMData;
    private List<ShuipingBean.DataBean> mShuipingDatA;
    /**
     * Reused label list for every picker, so it holds only the names from the most recent
     * shaiXuanSelect call.
     */
    private ArrayList<String> mMString;
    private MySinglePicker mMylingYuSinglePicker, mMyZhibiaoPicker, mMyShuiPingPicker;
    private int mPickerType;

    @Override
    public void initView() {
        // Both extras are null when the starting intent does not carry them.
        mClassId = getIntent().getStringExtra("classId");
        mOrgId = getIntent().getStringExtra("orgId");
        /*领域选择*/
        mMString = new ArrayList<>();
        mAddIntefralPresenterImlp = new AddZoneAndTargetPresenterImpl(this, this);
        // Without a classId no zone request is made, so mZonedata stays null. Tapping the zone row
        // then reaches shaiXuanSelect's empty branch and shows the no-options toast.
        if(!TextUtil.isEmpty(mClassId)){
            mAddIntefralPresenterImlp.getZoneNetData(mClassId, mOrgId);
        }

    }

    @Override
    public void initUtils() {

    }

    @Override
    public void Control() {

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_addzong_and_target);
        ButterKnife.inject(this);
    }

    @OnClick({R.id.rl_back_setting, R.id.rl_title_layout, R.id.rl_lingyu_layout, R.id.rl_zhibiao_layout, R.id.rl_shuiping_layout, R.id.btn_success})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_success:
                commitSelect();
                break;
            case R.id.rl_back_setting:
                finish();
                break;
            case R.id.rl_lingyu_layout:
                // The zone picker opens from the already-fetched list with no network call. The
                // zhibiao and shuiping rows instead send a request and open their picker from the
                // success callback.
                shaiXuanSelect(mZonedata, 0);
                break;
            case R.id.rl_zhibiao_layout:
                getZhiBiaoData();
                break;
            case R.id.rl_shuiping_layout:
                getShuiPingData();
                break;
        }
    }

    /**
     * Requires zhibiaoId. With it set, this calls the presenter's getShuiPingDetails; without it,
     * only a toast is shown.
     */
    private void getShuiPingData() {
        if (!TextUtil.isEmpty(zhibiaoId)) {
            mAddIntefralPresenterImlp.getShuiPingDetails(zhibiaoId);
        } else {
            showToast("请选择指标");
        }

    }

    /**
     * Type chooses which TextView and id field the picker writes: 0 is zone, 1 is zhibiao and 2 is
     * shuiping. Labels are added in list order, so picker index i maps to zonedata.get(i). For
     * example, with nodes named A, B and C, picking index 1 shows B and stores the id of the
     * second element.
     */
    private void shaiXuanSelect(final List<SelectZoneBean.DataBean> zonedata, final int Type) {
        // The clear is needed because mMString is shared; without it, earlier lists' names would
        // pile up ahead of the new ones and the indexes would no longer match zonedata.
        mMString.clear();
        if (zonedata != null && !zonedata.isEmpty()) {
            for (int i = 0; i < zonedata.size(); i++) {
                mMString.add(zonedata.get(i).nodeName);
            }
            if (Type == 0) {
                mMylingYuSinglePicker = new MySinglePicker(this, mMString, new MySinglePicker.mYcoItemCallBack() {
                    @Override
                    public void mYcoItemCallBack(int i, String s) {
                        mTvZone.setText(s);
                        // zonedata is the final parameter captured when the picker opens, so the
                        // index refers to that list even if the field is reassigned later.
                        selectZoneId = zonedata.get(i).id;
                    }
                });
                mMylingYuSinglePicker.show();
            } else if (Type == 1) {
                mMyZhibiaoPicker = new MySinglePicker(this, mMString, new MySinglePicker.mYcoItemCallBack() {
                    @Override
                    public void mYcoItemCallBack(int i, String s) {
                        mTvZhibiao.setText(s);
                        zhibiaoId = zonedata.get(i).id;
                    }
                });
                mMyZhibiaoPicker.show();
            } else if (Type == 2) {
                mMyShuiPingPicker = new MySinglePicker(this, mMString, new MySinglePicker.mYcoItemCallBack() {
                    @Override
                    public void mYcoItemCallBack(int i, String s) {
                        mTvShuiping.setText(s);
                        shuipingId = zonedata.get(i).id;
                    }
                });
                mMyShuiPingPicker.show();
            }


        } else {
            showToast("没有可选择的选项");
        }


    }

    /**
     * The ids are checked in order and only the first missing one is reported. If zone and zhibiao
     * are set but shuiping is not, the third toast shows and no request is sent.
     */
    private void commitSelect() {
        if (TextUtil.isEmpty(selectZoneId)) {
            showToast("请选择领域");
        } else if (TextUtil.isEmpty(zhibiaoId)) {
            showToast("请选择指标");
        } else if (TextUtil.isEmpty(shuipingId)) {
            showToast("请选择水平");
        } else {
            // The three chosen ids are posted under the keys domainId, pointId and horizationId.
            HashMap<String, Object> mparms = new HashMap<>();
            mparms.put("domainId", selectZoneId);
            mparms.put("pointId", zhibiaoId);
            mparms.put("horizationId", shuipingId);
            mAddIntefralPresenterImlp.postSelect(mparms);
        }

    }

    /**
     * A zhibiao request needs a zone id, so tapping this row before picking a zone only shows a
     * toast.
     */
    private void getZhiBiaoData() {
        if (!TextUtil.isEmpty(selectZoneId)) {
            mAddIntefralPresenterImlp.getZhiliaoNetData(selectZoneId);
        } else {
            showToast("请选择领域");
        }

    }


    @Override
    public void onClick(View v) {

    }

    //领域
    @Override
    public void getZoneNetDataSuccess(List<SelectZoneBean.DataBean> data) {
        // Only stores the list; the zone picker is not shown until the zone row is tapped.
        mZonedata = data;

    }

    @Override
    public void getZoneNetDataFail(String msg) {
        showToast(msg);
    }

    //指标
    @Override
    public void getZhiliaoNetDataSuccess(List<SelectZoneBean.DataBean> data) {
        // Storing the list and opening the type 1 picker right away makes one tap on the zhibiao
        // row lead straight to the choice.
        mZhibiaodata = data;
        shaiXuanSelect(mZhibiaodata, 1);

    }

    @Override
    public void getZhiliaoNetDataFail(String msg) {
        showToast(msg);

    }

    //水平列表
    @Override
    public void getShuiPingLieBiaoNetDataSuccess(List<SelectZoneBean.DataBean> data) {
        // Same pattern for shuiping: store the list, then open the type 2 picker.
        shuipingData = data;
        shaiXuanSelect(shuipingData, 2);
    }

    @Override
    public void getShuiPingLieBiaoNetDataFail(String msg) {
        showToast(msg);
    }

    //水平详情
    @Override
    public void getShuiPingDetails(List<ShuipingBean.DataBean> mShuiPingData) {
        // Only keeps the detail list; no picker opens from this callback.
        mShuipingDatA = mShuiPingData;
    }

    @Override
    public void postSelectSuccess(String msg) {
        // The message is shown first, then finish closes the activity.
        showToast(msg);
        finish();
    }

    @Override
    public void postSelectFail(String msg) {
        // On failure the activity stays open with its selections intact, so the user can press the
        // button again.
        showToast(msg);
    }

}
