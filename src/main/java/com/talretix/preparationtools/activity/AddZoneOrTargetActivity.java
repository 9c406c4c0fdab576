/*
 * Screen that loads the user's organizations through the presenter and then shows the class or
 * scheduled layouts according to the first organization's manageType. initView creates the
 * presenter before asking for the organization list, and each success callback feeds the next
 * request: organizations lead to class groups or the scheduled list, and class groups lead to
 * students. Each callback keeps only the first item of a non-empty list. Any failure is shown as a
 * toast. The tabs only switch layouts after the organization list has set xiaoquType to
 * XIAO_QU_ALL.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.OrgListStuBean;
import com.talretix.preparationtools.mvp.presenters.AddZoneOrTargetPresenter;
import com.talretix.preparationtools.mvp.presenters.AddZoneOrTargetPresenterImpl;

import java.util.List;

public class AddZoneOrTargetActivity extends BaseActivity implements AddZoneOrTargetPresenter.AddZoneOrTargetPresenterCallBak {


    @InjectView(R.id.tv_da)
    TextView mTvDa;
    @InjectView(R.id.tv_date)
    TextView mTvDate;
    @InjectView(R.id.rl_student_layout)
    RelativeLayout mRlStudentLayout;
    @InjectView(R.id.iv_add)
    ImageView mIvAdd;
    @InjectView(R.id.add_student_zhibiao)
    LinearLayout mAddStudentZhibiao;
    @InjectView(R.id.rl_banji_layout)
    RelativeLayout mRlBanjiLayout;
    @InjectView(R.id.rl_keci_layout)
    RelativeLayout mRlKeciLayout;
    @InjectView(R.id.ll_tab)
    LinearLayout mLlTab;
    @InjectView(R.id.tv_banji_)
    TextView mTvBanji;
    @InjectView(R.id.rl_bianji_one)
    RelativeLayout mRlBianjiOne;

    /**
     * These three values are compared against manageType from the organization list.
     */
    public static final int XIAO_QU_QUANRIZHI = 0; //全日制
    public static final int XIAO_QU_XINGQUKE = 1; //兴趣课
    public static final int XIAO_QU_ALL = 2; //全部

    @InjectView(R.id.rl_back_setting)
    RelativeLayout mRlBackSetting;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.rl_title_layout)
    RelativeLayout mRlTitleLayout;
    @InjectView(R.id.tv_btn_class)
    TextView mTvBtnClass;
    @InjectView(R.id.tv_btn_keci)
    TextView mTvBtnKeci;
    private AddZoneOrTargetPresenterImpl mMPresenter;

    /**
     * Starts at XIAO_QU_QUANRIZHI, so the tab clicks do nothing until an organization has been
     * received.
     */
    private int xiaoquType = XIAO_QU_QUANRIZHI;
    /**
     * These hold the first item of each list response and stay null until that callback has run.
     */
    private OrgListStuBean.DataBean.OrgListBean mOrgListBean;
    private OrgListStuBean.DataBean.ClassGroupListBean mClassGroupListBean;

    private OrgListStuBean.DataBean.ScheduledListBean mScheduledListBean;
    private OrgListStuBean.DataBean.StudentListBean mStudentListBean;

    @Override
    public void initView() {
        // The presenter must exist before the first request, so this order matters.
        initPresenter();
        initGetMyXiaoQu();
    }

    //预设
    private void initPresenter() {
        mMPresenter = new AddZoneOrTargetPresenterImpl(this,this);
    }

    private void initGetMyXiaoQu() {
        mMPresenter.getOrgListStuEvaluate();
    }

    private void initXiaoQuTypeView(){
        // The null check skips the update when no organization has been received yet.
        if (mOrgListBean != null){

            // Example: manageType 1 hides the tab bar and the class layout, shows the lesson
            // layout and requests the scheduled list. A value outside 0 to 2 changes no visibility
            // and sends no request.
            if (mOrgListBean.manageType == XIAO_QU_QUANRIZHI){
                mLlTab.setVisibility(View.GONE);
                mRlKeciLayout.setVisibility(View.GONE);
                mRlBanjiLayout.setVisibility(View.VISIBLE);
                getNetQuanRizhiInfo(mOrgListBean.manageType);
            }else if (mOrgListBean.manageType == XIAO_QU_XINGQUKE){
                mLlTab.setVisibility(View.GONE);
                mRlKeciLayout.setVisibility(View.VISIBLE);
                mRlBanjiLayout.setVisibility(View.GONE);
                getNetXingQuKeInfo(mOrgListBean.manageType);
            }else if (mOrgListBean.manageType == XIAO_QU_ALL){
                // For XIAO_QU_ALL the data load takes the class-group path, and the lesson layout
                // keeps whatever visibility it had.
                mLlTab.setVisibility(View.VISIBLE);
                mRlBanjiLayout.setVisibility(View.VISIBLE);
                getNetQuanRizhiInfo(mOrgListBean.manageType);
            }
        }
    }

    private void getNetXingQuKeInfo(int manageType) {
        mMPresenter.getScheduledStuEvaluate(mOrgListBean.organizationId);
        // Students are requested here only when a scheduled item is already held. On the first
        // call the field is still null.
        if (mScheduledListBean != null){
            mMPresenter.getStudentStuEvaluate(manageType,mScheduledListBean.erpDaKeBiaoKeCiUuid);
        }
    }

    //获取全日制数据
    private void getNetQuanRizhiInfo(int manageType) {
        mMPresenter.getClassGroupStuEvaluate(mOrgListBean.organizationId);
        // When no class group is held yet, the students are requested from
        // getClassGroupStuEvaluateSuuccess once the class groups arrive.
        if (mClassGroupListBean != null){
            mMPresenter.getStudentStuEvaluate(manageType,mClassGroupListBean.classGroupUuidErp);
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
        setContentView(R.layout.activity_addzoneortarger);
        // Injection has to come after setContentView, because the lookups search the layout that
        // was just inflated.
        ButterKnife.inject(this);
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.add_student_zhibiao, R.id.tv_btn_class, R.id.tv_btn_keci})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_student_zhibiao:
                Intent intne = new Intent(this, com.talretix.preparationtools.activity.AddZoneAndTargetActivity.class);
                // Opens the add screen and asks for a result under request code 68.
                startActivityForResult(intne,68);
                break;
            case R.id.tv_btn_class:
                // Only XIAO_QU_ALL lets the tabs swap the class and lesson layouts.
                if(xiaoquType==XIAO_QU_ALL){
                    mRlBanjiLayout.setVisibility(View.VISIBLE);
                    mRlKeciLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_btn_keci:
                if(xiaoquType==XIAO_QU_ALL){
                    mRlBanjiLayout.setVisibility(View.GONE);
                    mRlKeciLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
    @OnClick(R.id.add_student_zhibiao)
    public void onViewClicked() {
    }

    private int seletType;
    @Override
    public void getOrgListStuEvaluateSuuccess(List<OrgListStuBean.DataBean.OrgListBean> orgList) {

        // Only the first organization is used. An empty list leaves the screen as it is.
        if (orgList.isEmpty()){
            return;
        }
        mOrgListBean = orgList.get(0);
        // The type is copied here so that the tab handlers in onViewClicked can read it.
        xiaoquType = mOrgListBean.manageType;
        initXiaoQuTypeView();
    }

    @Override
    public void getClassGroupStuEvaluateSuuccess(List<OrgListStuBean.DataBean.ClassGroupListBean> classGroupList) {
        // Only the first class group is kept, and its students are requested. An empty list is ignored.
        if (classGroupList.isEmpty()){
            return;
        }
        mClassGroupListBean = classGroupList.get(0);
        // mOrgListBean is set at this point, because class groups are only requested after an
        // organization has been stored.
        mMPresenter.getStudentStuEvaluate(mOrgListBean.manageType,mClassGroupListBean.classGroupUuidErp);
    }

    @Override
    public void getStudentStuEvaluateSuuccess(List<OrgListStuBean.DataBean.StudentListBean> studentList) {
        // Only the first student is kept. An empty list is ignored.
        if (studentList.isEmpty()){
            return;
        }
        mStudentListBean = studentList.get(0);
    }

    @Override
    public void getScheduledStuEvaluateSuucess(List<OrgListStuBean.DataBean.ScheduledListBean> scheduledListBean) {

    }

    @Override
    public void getFail(String msg) {
        // Failures from every presenter request arrive here and are shown as a toast.
        showToast(msg);
    }
}
