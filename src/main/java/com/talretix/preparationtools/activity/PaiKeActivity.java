/*
 * Collects a teacher's scheduling choices (teaching point, section, grade, subject, course,
 * classroom, class name, face-to-face or live mode) and passes them to PaikeSetTimeActivity.
 * Startup loads the teacher's teaching points. When there is exactly one, it is selected
 * automatically and its subjects, sections and rooms are fetched. Every picker reuses one popup
 * whose adapter is switched to a numbered list type, and each pick comes back through the adapter
 * listener callbacks, which start the next request and clear fields that depend on it. After each
 * change, checkSetNextClick recomputes whether the set-time button is enabled.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.zhouwei.library.CustomPopWindow;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.TeacherPaiKePopAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.entity.ErpNianJiBean;
import com.talretix.preparationtools.entity.RoomListBean;
import com.talretix.preparationtools.entity.SectionListBean;
import com.talretix.preparationtools.entity.SubjectListBean;
import com.talretix.preparationtools.entity.TeacherPaikeKeChengBean;
import com.talretix.preparationtools.entity.TecherPaiKeXinBean;
import com.talretix.preparationtools.event.EventBusBean;
import com.talretix.preparationtools.interface_.ReqCallBack;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.net.api.RetrofitManager;
import com.talretix.preparationtools.utils.OkhttpRequestManager;
import com.talretix.preparationtools.utils.TextUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

/**
 * 老师端排课
 */
public class PaiKeActivity extends BaseToolBarActivity implements TeacherPaiKePopAdapter.SeletTextLisenner {


    /**
     * These text views show the names of the current picks. checkSetNextClick and the set-time
     * click test this visible text, not the ids held in the private fields, to decide whether each
     * pick has been made.
     */
    @BindView(R.id.tv_jiaoxuedian_name)
    TextView tvJiaoxuedianName;        //教学点名称
    @BindView(R.id.tv_xueudan_name)
    TextView tvXueudanName;            //学段名称
    @BindView(R.id.tv_nianji_name)
    TextView tvNianjiName;             //年级名称
    @BindView(R.id.tv_xueke_name)
    TextView tvXuekeName;             //学科名称
    @BindView(R.id.tv_class_name)
    TextView tvClassName;             //教室名称
    @BindView(R.id.tv_kecheng_name)
    TextView tvKechengName;            //选课课程名称
    @BindView(R.id.tv_kecheng_jiage)
    TextView tvKechengJiage;           //课程价格
    @BindView(R.id.tv_keshi_time)
    TextView tvKeshiTime;              //课时时间
    /**
     * An editable class name that the generate button fills or the user types. Its text watcher
     * reruns checkSetNextClick.
     */
    @BindView(R.id.tv_banji_name)
    EditText tvBanjiName;              //班级名称

    /**
     * Each arrow flips to ARROW_UP when its popup opens. The popup's dismiss listener turns all of
     * them back to ARROW_DOWN.
     */
    @BindView(R.id.iv_class_more)
    ImageView iv_class_more;            //教室点击三角
    @BindView(R.id.iv_jiaouxedian_more)
    ImageView iv_jiaouxedian_more;      //教学点点击三角
    @BindView(R.id.iv_xueduan_more)
    ImageView ivXueduanMore;            //选择学段点击三角
    @BindView(R.id.iv_nianji_more)
    ImageView iv_nianji_more;           //选择年级点击三角
    @BindView(R.id.iv_kecheng_more)
    ImageView iv_kecheng_more;          //课程点击三角
    @BindView(R.id.iv_xueke_more)
    ImageView iv_xueke_more;            //学科更多三角

    @BindView(R.id.rl_jiaoxuedian_layout)
    RelativeLayout rl_jiaoxuedian_layout;  //教学点布局
    @BindView(R.id.rv_xueduan_i_layout)
    RelativeLayout rvXueduanILayout;       //选择学段布局
    @BindView(R.id.rv_nianji_layout)
    RelativeLayout rv_nianji_layout;       //选择年级布局
    @BindView(R.id.rl_xueke_layout)
    RelativeLayout rl_xueke_layout;        //学科布局
    @BindView(R.id.rl_kecheng_layout)
    RelativeLayout rl_kecheng_layout;      //课程布局
    @BindView(R.id.rl_jiaoshi_layout)
    RelativeLayout rl_jiaoshi_layout;      //教室布局
    @BindView(R.id.rl_banji_layout)
    RelativeLayout rl_banji_layout;
    @BindView(R.id.tv_live)
    TextView tvLive;                        //在线直播课textView文字
    @BindView(R.id.tv_mianshou)
    TextView tvMianshou;                   //面授课TextView文字
    @BindView(R.id.iv_live_click)
    ImageView ivLiveClick;                 //在线直播课选择框
    @BindView(R.id.iv_mianshou_click)
    ImageView ivMianshouClick;            //面授课选择框
    /**
     * Its visibility is the state that showClassRommLayout and hideClassRoomLayout test, so they
     * reset the temporary-room toggle only when the row actually changes between shown and hidden.
     */
    @BindView(R.id.ll_jiaoshi_layout)
    LinearLayout llJiaoshiLayout;         //教室布局

    @BindView(R.id.tv_jiage_biaozhi)
    TextView tvJiageBiaozhi;                   //价格标志
    @BindView(R.id.tv_banji_shengcheng)
    TextView tv_banji_shengcheng;              //生成班级
    @BindView(R.id.tv_setting_linshi)
    TextView tvSettingLinshi;                  //设置临时教室
    @BindView(R.id.tv_setting_time)
    TextView tv_setting_time;                //设置时间
    @BindView(R.id.tv_setting_zero)
    TextView tv_setting_zero;               //设置零

    @BindView(R.id.iv_set_zero)
    ImageView ivSetZero;
    @BindView(R.id.iv_set_linshi)
    ImageView ivSetLinshi;
    @BindView(R.id.ll_set_zero_click)
    LinearLayout llSetZeroClick;             //设置零布局
    @BindView(R.id.ll_set_linshi_click)
    LinearLayout llSetLinshiClick;          //设置临时布局


    /**
     * jiaoxuedianId, sectionId, nianJiId and subjectId are the four keys getNetKeCheng requires
     * before it asks for courses. companyIdWd also keys the subject and section requests. The erp
     * ids are only forwarded to PaikeSetTimeActivity.
     */
    private String jiaoxuedianId;
    private String nianJiId;
    private String sectionId;
    private String subjectId;
    private String companyIdWd;
    private String erpXueDuanId;
    private String erpXueKeID;
    private String erpBanjiID;
    private String erpComanyID;
    /**
     * These are string codes as sent by the server. isMianshouClickbyisLiveClick compares the
     * teaching-method code with "0" to "3" and the online-course flag with "1".
     */
    private String jiaoxueDianLiveQuanXian;
    private String jiaoxueDianWangYuKe;        //教学点网课
    /**
     * Set to the same price as jiage when a course is picked. setKechengJiaGe formats this copy
     * for display, and the set-zero toggle uses it to bring the price back. jiage is the value
     * forwarded as keciDanJia.
     */
    private String kechengJiaGe;
    private String courseIdWd;
    /**
     * The lesson length in minutes from the picked course. It is shown next to the course and
     * forwarded. It is 0 until a course is picked and after a reset.
     */
    private int kechengTime;
    private String jiage;
    private String cousetHour;

    private String wdClassRommId;
    /**
     * Read from the teacher record. isMianshouClickbyisLiveClick enables the live option only when
     * this is 0.
     */
    private int allowLiveRadioFlag;


    /**
     * Null until the info request succeeds with code 1. The teaching-point picker and the generate
     * button check it for null before use.
     */
    private TecherPaiKeXinBean mTecherPaiKeXinBean;
    private TeacherPaiKePopAdapter mTeacherPaiKePopAdapter;
    /**
     * One popup shared by all six pickers. The adapter's current list type decides which list it
     * shows.
     */
    private CustomPopWindow popupWindowBuilder;
    private TeacherPaikeKeChengBean mTeacherPaikeKeChengBean;
    /**
     * Each response replaces these lists. The room list is set to null when its request fails. The
     * grade and course lists keep their previous value when a request fails.
     */
    private RoomListBean mRoomListBean;
    private ErpNianJiBean mErpNianJiBean;
    private List<SectionListBean.SectionListBean1> mMSectionListData;
    private List<SubjectListBean.SubjectListBean2> mMSubjectList;

    /**
     * Also decides whether the room row is shown, whether a room is required, and the mode word in
     * the generated class name. Any value other than 1, including -1, gives the face-to-face word.
     */
    private int isShouKeType = 0; //0面授   1直播   -1无权限
    /**
     * While true, the forwarded unit price is "0" and the price view shows "0".
     */
    private boolean isSetZero = false;
    /**
     * While true, the room picker is disabled and an empty room name is accepted by
     * checkSetNextClick and the set-time click.
     */
    private boolean isSetLinshi = false;

    /**
     * Drawables for the picker arrows: down while a popup is closed, up while it is open.
     */
    private int ARROW_DOWN = R.drawable.icon_lower_arrow_default;
    private int ARROW_UP = R.drawable.icon_up_arrow_default;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. The content view must be set before ButterKnife binds the fields,
        // and initTecherInfoData touches bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paike_layout);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEvent can close this screen only
        // while it exists.
        EventBus.getDefault().register(this);
        initTecherInfoData();

        initView();

    }

    /**
     * 获得用户的教学点
     */
    private void initTecherInfoData() {
        // Starts with the room row visible and the set-time button disabled. The row must start
        // visible because showClassRommLayout only acts when the row is GONE.
        llJiaoshiLayout.setVisibility(View.VISIBLE);
        tv_setting_time.setEnabled(false);
        tv_setting_time.setBackgroundResource(R.drawable.bg_paike_enble_btn_shape);
        getTeacherPaikeInfo();
    }

    private void getTeacherPaikeInfo() {

        // The dialog is dismissed in both the success and the failure callbacks.
        showProgressDialog("");

        RetrofitManager.talretixService().get_paike_info()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseObserver<TecherPaiKeXinBean>() {


                    @Override
                    public void success(BaseResponseModel<TecherPaiKeXinBean> baseResponseModel) {
                        // Only code 1 is used. Any other code just closes the dialog without a
                        // message.
                        if (baseResponseModel.code == 1) {

                            mTecherPaiKeXinBean = baseResponseModel.data;
                            allowLiveRadioFlag = mTecherPaiKeXinBean.getTeacher().getAllowLiveRadioFlag();


                            // Only a single teaching point is selected automatically. With
                            // several, the user picks one from the popup, which leads to
                            // houquJiaoXueDianId. With none, the picker shows a toast instead.
                            if (mTecherPaiKeXinBean.getOrgList().size() == 1) {
                                iv_jiaouxedian_more.setVisibility(View.GONE);
                                tvJiaoxuedianName.setText(mTecherPaiKeXinBean.getOrgList()
                                        .get(0).getOrganizationName());
                                jiaoxuedianId = mTecherPaiKeXinBean.getOrgList().get(0).getOrganizationId();
                                companyIdWd = mTecherPaiKeXinBean.getOrgList().get(0).getCompanyIdWd();
                                erpComanyID = mTecherPaiKeXinBean.getOrgList().get(0).getCompanyIdErp();
                                //获取教学点排课授课方式权限
                                jiaoxueDianLiveQuanXian = mTecherPaiKeXinBean.getOrgList().get(0).getTeachingMethods();
                                //获取教学点网课权限
                                jiaoxueDianWangYuKe = mTecherPaiKeXinBean.getOrgList().get(0).getInternetReserveCourse();

                                // Derives the mode from this point's codes. In face-to-face mode
                                // it also requests the point's rooms.
                                isMianshouClickbyisLiveClick(jiaoxueDianLiveQuanXian, jiaoxueDianWangYuKe, jiaoxuedianId);

                                // Subjects and sections are requested in parallel, both keyed by
                                // the company id rather than the teaching point id.
                                getNetSubject(companyIdWd);

                                getNetSeciton(companyIdWd);

                            }

                        }

                        dismissProgressDialog();
                    }

                    @Override
                    public void onFail(String msg) {
                        dismissProgressDialog();
                        showToast("获取排课信息失败");
                    }
                });
    }

    /**
     * 获取教学点学段
     *
     * @param companyId
     */
    private void getNetSeciton(String companyId) {
        // Stores the section list for the section picker. On a code other than 1, the server
        // message is shown and the previous list stays.
        RetrofitManager.talretixService().get_Section_info(companyId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseObserver<SectionListBean>() {


                    @Override
                    public void success(BaseResponseModel<SectionListBean> baseResponseModel) {
                        if (baseResponseModel.code == 1) {
                            mMSectionListData = baseResponseModel.data.getSectionList();
                        } else {
                            showToast(baseResponseModel.msg);
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFail(String msg) {
                        dismissProgressDialog();
                        showToast("获取学段失败");
                    }
                });
    }

    /**
     * 获取教学点学科
     *
     * @param companyId
     */
    private void getNetSubject(String companyId) {
        // Stores the subject list for the subject picker. On a code other than 1, the server
        // message is shown and the previous list stays.
        RetrofitManager.talretixService().get_Subject_info(companyId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseObserver<SubjectListBean>() {


                    @Override
                    public void success(BaseResponseModel<SubjectListBean> baseResponseModel) {
                        if (baseResponseModel.code == 1) {
                            mMSubjectList = baseResponseModel.data.getSubjectList();
                        } else {
                            showToast(baseResponseModel.msg);
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onFail(String msg) {
                        dismissProgressDialog();
                        showToast("获取学科失败");
                    }
                });
    }

    /**
     * 根据教学点的授课方式和网课权限设置面授课、直播课的可选状态
     */
    private void isMianshouClickbyisLiveClick(String TeachingMethods, String InternetReserveCourse, String organizationId) {

        // A non-"1" online-course flag disables both modes whatever the method code is. Example:
        // flag "1", method "3" and allowLiveRadioFlag 0 give face-to-face checked (type 0), live
        // enabled but unchecked, and a room request. With allowLiveRadioFlag 1, live stays
        // disabled.
        if (!TextUtil.isEmpty(InternetReserveCourse) && InternetReserveCourse.equals("1")) {
            // Method "0": neither mode is allowed, so both boxes are disabled and the type becomes
            // -1.
            if (!TextUtil.isEmpty(TeachingMethods) && TeachingMethods.equals("0")) {
                //面授课 直播课 都不显示

                tvLive.setTextColor(Color.parseColor("#999999"));
                ivLiveClick.setEnabled(false);

                tvMianshou.setTextColor(Color.parseColor("#999999"));
                ivMianshouClick.setEnabled(false);

                ivMianshouClick.setImageResource(R.drawable.icon_unchecked);
                ivLiveClick.setImageResource(R.drawable.icon_unchecked);
                isShouKeType = -1;

            } else if (!TextUtil.isEmpty(TeachingMethods) && TeachingMethods.equals("1")) {
                //显示面授课，默认面授课可以选中

                tvMianshou.setTextColor(Color.parseColor("#333333"));
                ivMianshouClick.setEnabled(true);

                tvLive.setTextColor(Color.parseColor("#999999"));
                ivLiveClick.setEnabled(false);

                ivMianshouClick.setImageResource(R.drawable.icon_checked);
                ivLiveClick.setImageResource(R.drawable.icon_unchecked);

                isShouKeType = 0;
            } else if (!TextUtil.isEmpty(TeachingMethods) && TeachingMethods.equals("2")) {
                //直播课  默认选中并且可选的
                if (allowLiveRadioFlag == 0) {
                    tvLive.setTextColor(Color.parseColor("#333333"));
                    ivLiveClick.setEnabled(true);
                    ivLiveClick.setImageResource(R.drawable.icon_checked);
                    isShouKeType = 1;
                } else {
                    tvLive.setTextColor(Color.parseColor("#999999"));
                    ivLiveClick.setEnabled(false);
                    ivLiveClick.setImageResource(R.drawable.icon_unchecked);
                    isShouKeType = -1;
                }
                ivMianshouClick.setImageResource(R.drawable.icon_unchecked);
                tvMianshou.setTextColor(Color.parseColor("#999999"));
                ivMianshouClick.setEnabled(false);
            } else if (!TextUtil.isEmpty(TeachingMethods) && TeachingMethods.equals("3")) {
                //面授课和直播课都显示，面授课 默认选中，直播课可选
                tvMianshou.setTextColor(Color.parseColor("#333333"));
                ivMianshouClick.setEnabled(true);
                ivMianshouClick.setImageResource(R.drawable.icon_checked);
                isShouKeType = 0;
                if (allowLiveRadioFlag == 0) {
                    tvLive.setTextColor(Color.parseColor("#333333"));
                    ivLiveClick.setEnabled(true);

                } else {
                    tvLive.setTextColor(Color.parseColor("#999999"));
                    ivLiveClick.setEnabled(false);
                }

                ivLiveClick.setImageResource(R.drawable.icon_unchecked);
            } else {
                //面授课和直播课都不显示
                tvLive.setTextColor(Color.parseColor("#999999"));
                ivLiveClick.setEnabled(false);

                tvMianshou.setTextColor(Color.parseColor("#999999"));
                ivMianshouClick.setEnabled(false);

                ivLiveClick.setImageResource(R.drawable.icon_unchecked);
                ivMianshouClick.setImageResource(R.drawable.icon_unchecked);
                isShouKeType = -1;

            }

        } else {
            //网课没有权限，面授课和直播课都显示不可选
            tvMianshou.setTextColor(Color.parseColor("#999999"));
            ivMianshouClick.setEnabled(false);

            tvLive.setTextColor(Color.parseColor("#999999"));
            ivLiveClick.setEnabled(false);

            ivLiveClick.setImageResource(R.drawable.icon_unchecked);
            ivMianshouClick.setImageResource(R.drawable.icon_unchecked);
            isShouKeType = -1;
        }
        // Only face-to-face mode fetches rooms. Both live and -1 hide the room row, which also
        // turns off the temporary-room toggle.
        if (isShouKeType == 0) {
            showClassRommLayout();
            getClassRomm(organizationId);

        } else if (isShouKeType == 1) {
            hideClassRoomLayout();
        } else {
            hideClassRoomLayout();
        }


    }

    /**
     * 获取教室
     *
     * @param organizationId
     */
    private void getClassRomm(String organizationId) {


        // The teaching point id is appended to the URL. On failure, mRoomListBean is cleared.
        OkhttpRequestManager.getInstance(this)
                .requestAsyn(APPFINAL.TALRETIX_PAIKE_JIAOSHI + organizationId
                        , 0
                        , new HashMap<String, Object>()
                        , new ReqCallBack<String>() {
                            @Override
                            public void onReqSuccess(String result) {
                                // The whole response is parsed into the bean. The room picker
                                // later reads data.roomList from it.
                                mRoomListBean = JSON.parseObject(result, RoomListBean.class);
                            }

                            @Override
                            public void onReqFailed(String errorMsg) {
                                mRoomListBean = null;
                            }
                        });
    }

    /**
     * 根据年级学科请求课程
     */
    private void getTecherKeCheng() {
        // The dialog is closed in every callback branch.
        showProgressDialog("");

        // The four ids come from the teaching point, grade, section and subject callbacks.
        // getNetKeCheng calls this only when all four are non-empty.
        HashMap<String, Object> keChengMap = new HashMap<>();
        keChengMap.put("organizationId", jiaoxuedianId);
        keChengMap.put("gradeId", nianJiId);
        keChengMap.put("sectionId", sectionId);
        keChengMap.put("subjectId", subjectId);

        OkhttpRequestManager.getInstance(this).requestAsyn(APPFINAL.GET_KECHENG_INFO, 1, keChengMap, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // The code is read as a string before the full parse. Only "1" replaces the course
                // list. Anything else shows a toast and keeps the previous list.
                String code = JSONObject.parseObject(result).getString("code");
                if (code.equals("1")) {

                    mTeacherPaikeKeChengBean = JSON.parseObject(result, TeacherPaikeKeChengBean.class);

                } else {
                    showToast("获取课程失败");
                }
                dismissProgressDialog();

            }

            @Override
            public void onReqFailed(String errorMsg) {
                showToast("获取课程失败");
                dismissProgressDialog();
            }
        });

    }

    /**
     * Finishes this screen when event code 85 arrives with the exact message compared below. All
     * other events are ignored.
     */
    public void onEvent(EventBusBean bus) {
        if (bus.getEventCode() == 85) {
            if (bus.getEventMessage().equals("调课提交页面")) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //获得年级列表
    private void getTecherNianJi(String sectionId) {


        // The section id is a path segment. For example, sectionId "12" gives the grade base URL
        // followed by "/12".
        String url = APPFINAL.GET_ERP_NIANJI + "/" + sectionId;

        OkhttpRequestManager.getInstance(this)
                .requestAsyn(url, 0
                        , new HashMap<String, Object>()
                        , new ReqCallBack<String>() {
                            @Override
                            public void onReqSuccess(String result) {

                                // A failed request leaves the previous grade list in place, so the
                                // grade picker can still offer it.
                                mErpNianJiBean = JSON.parseObject(result, ErpNianJiBean.class);

                            }

                            @Override
                            public void onReqFailed(String errorMsg) {

                            }
                        });
    }

    /**
     * Builds the shared popup first, then attaches the class-name watcher.
     */
    private void initView() {
        initPop();

        tvBanjiName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int i2) {
                // Rechecks only when the text is not empty. Clearing the name does not run
                // checkSetNextClick from here.
                if (charSequence.length() > 0) {
                    // checkSetNextClick reads the EditText itself, so the new text is already
                    // visible to it here.
                    checkSetNextClick();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * A single adapter instance serves every list type. The activity is registered as its
     * listener, so all pick callbacks land in this class.
     */
    private void handleListView(View contentView) {
        RecyclerView rvPopList = (RecyclerView) contentView.findViewById(R.id.rv_pop_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPopList.setLayoutManager(linearLayoutManager);
        mTeacherPaiKePopAdapter = new TeacherPaiKePopAdapter(this);
        mTeacherPaiKePopAdapter.setmSeletTextLisenner(this);
        rvPopList.setAdapter(mTeacherPaiKePopAdapter);
    }

    private void initPop() {
        // Inflated with no parent because the popup builder owns the view. The popup is sized to
        // wrap its content.
        final View inflate = LayoutInflater.from(this).inflate(R.layout.pop_list_paike, null);
        handleListView(inflate);
        popupWindowBuilder = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(inflate)
                .size(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(false) //弹出popWindow时，背景是否变暗
                .setOutsideTouchable(true)
                .create();

        // The listener does not know which picker was open, so it resets all six arrows.
        popupWindowBuilder.getPopupWindow().setOnDismissListener(() -> {
            iv_class_more.setImageResource(ARROW_DOWN);
            iv_jiaouxedian_more.setImageResource(ARROW_DOWN);
            iv_nianji_more.setImageResource(ARROW_DOWN);
            iv_xueke_more.setImageResource(ARROW_DOWN);
            iv_kecheng_more.setImageResource(ARROW_DOWN);
            ivXueduanMore.setImageResource(ARROW_DOWN);
        });
    }


    /**
     * Toolbar settings read by BaseToolBarActivity: a back icon, the schedule title, and 0 for
     * both the left text and the right icon.
     */
    @Override
    protected int getLeftIcon() {
        return R.drawable.icon_back_2;
    }

    @Override
    protected int getTitleText() {
        return R.string.kebiao_paike;
    }

    @Override
    protected int getLeftText() {
        return 0;
    }

    @Override
    protected int getRightIcon() {
        return 0;
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly and discards every pick.
        finish();
    }

    /**
     * One handler for all the listed view ids. The switch below dispatches on the clicked view's
     * id.
     */
    @OnClick({2131296925, 2131296972, 2131296993, 2131297072, 2131296974, 2131298678, 2131296976, 2131296983,
            2131298246, 2131298677, 2131297071, 2131297299, 2131297296, 2131297793, 2131297975, 2131297969, 2131297944,
            2131297798, 2131297706, 2131297792})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_jiaouxedian_more:
            case R.id.rl_jiaoxuedian_layout:
                // Every picker follows the same pattern. It checks that its data has loaded and is
                // non-empty, sets the adapter's list type, shows the popup under the row and flips
                // the arrow; otherwise it shows a toast. The type numbers 1 to 6 are the same
                // positions that seletText switches on.
                if (mTecherPaiKeXinBean != null && !mTecherPaiKeXinBean.getOrgList().isEmpty()) {
                    mTeacherPaiKePopAdapter.setPopJiaoXueDianListType(1, mTecherPaiKeXinBean.getOrgList());
                    popupWindowBuilder.showAsDropDown(rl_jiaoxuedian_layout, 0, 0);
                    iv_jiaouxedian_more.setImageResource(ARROW_UP);
                } else {
                    showToast("没有可选的教学点");
                }

                break;

            case R.id.iv_class_more:
            case R.id.rl_jiaoshi_layout:
                // The room list exists only after getClassRomm succeeded for the current teaching
                // point in face-to-face mode.
                if (mRoomListBean != null && !mRoomListBean.data.roomList.isEmpty()) {
                    mTeacherPaiKePopAdapter.setPopRoomListType(3, mRoomListBean.data.roomList);
                    popupWindowBuilder.showAsDropDown(rl_jiaoshi_layout, 0, 0);
                    iv_class_more.setImageResource(ARROW_UP);
                } else {
                    showToast("没有可选的教室");
                }

                break;
            case R.id.iv_mianshou_click:
                // A disabled view delivers no clicks, so this branch runs only when
                // isMianshouClickbyisLiveClick enabled the face-to-face box. showClassRommLayout
                // then brings back a hidden room row.
                ivMianshouClick.setImageResource(R.drawable.icon_checked);
                ivLiveClick.setImageResource(R.drawable.icon_unchecked);
                isShouKeType = 0;
                showClassRommLayout();
                checkSetNextClick();
                break;
            case R.id.iv_live_click:
                // Live mode hides the room row and turns off the temporary-room toggle, because
                // live lessons need no room.
                ivMianshouClick.setImageResource(R.drawable.icon_unchecked);
                ivLiveClick.setImageResource(R.drawable.icon_checked);
                isShouKeType = 1;
                hideClassRoomLayout();
                checkSetNextClick();
                break;
            case R.id.iv_nianji_more:
            case R.id.rv_nianji_layout:
                if (mErpNianJiBean != null && !mErpNianJiBean.getData().isEmpty()) {
                    mTeacherPaiKePopAdapter.setPopNianJiListType(4, mErpNianJiBean.getData());
                    popupWindowBuilder.showAsDropDown(rv_nianji_layout, 0, 0);
                    iv_nianji_more.setImageResource(ARROW_UP);
                } else {
                    showToast("没有可选的年级");
                }

                break;
            case R.id.iv_xueduan_more:
            case R.id.rv_xueduan_i_layout:
                if (mMSectionListData != null && !mMSectionListData.isEmpty()) {
                    mTeacherPaiKePopAdapter.setPopXueDuanListType(2, mMSectionListData);
                    popupWindowBuilder.showAsDropDown(rvXueduanILayout, 0, 0);
                    ivXueduanMore.setImageResource(ARROW_UP);
                } else {
                    showToast("没有可选的学段");
                }

                break;
            case R.id.iv_xueke_more:
            case R.id.rl_xueke_layout:
                if (mMSubjectList != null && mMSubjectList.size() > 0) {
                    mTeacherPaiKePopAdapter.setPopSubjectListType(6, mMSubjectList);
                    popupWindowBuilder.showAsDropDown(rl_xueke_layout, 0, 0);
                    iv_xueke_more.setImageResource(ARROW_UP);
                } else {
                    showToast("没有可选的学科");
                }
                break;
            case R.id.iv_kecheng_more:
            case R.id.rl_kecheng_layout:
                if (mTeacherPaikeKeChengBean != null && !mTeacherPaikeKeChengBean.getData().isEmpty()) {
                    mTeacherPaiKePopAdapter.setPopKeChengListTYpe(5, mTeacherPaikeKeChengBean.getData());
                    popupWindowBuilder.showAsDropDown(rl_kecheng_layout, 0, 0);
                    iv_kecheng_more.setImageResource(ARROW_UP);
                } else {
                    showToast("暂无相关课程，请重新选择");
                }

                break;
            case R.id.ll_set_zero_click:
                // Turning the toggle off shows the course price again, formatted by
                // setKechengJiaGe, or "0" when no course is picked. For example, price "120.00"
                // comes back as "120". Turning it on shows "0".
                if (isSetZero) {
                    ivSetZero.setImageResource(R.drawable.icon_selection_set_price);
                    if (TextUtils.isEmpty(kechengJiaGe)) {
                        tvKechengJiage.setText("0");
                    } else {
                        setKechengJiaGe();
                    }
                } else {
                    ivSetZero.setImageResource(R.drawable.icon_checked_set_price);
                    tvKechengJiage.setText("0");

                }
                isSetZero = !isSetZero;

                break;
            case R.id.ll_set_linshi_click:
                // Turning the toggle on clears the room name, disables the room picker and changes
                // the hint. Turning it off re-enables the picker, and the user must choose a room
                // again because the name was cleared.
                if (isSetLinshi) {
                    ivSetLinshi.setImageResource(R.drawable.icon_selection_set_price);
                    rl_jiaoshi_layout.setEnabled(true);
                    iv_class_more.setEnabled(true);
                    tvClassName.setHint("请选择教室");
                } else {
                    ivSetLinshi.setImageResource(R.drawable.icon_checked_set_price);
                    tvClassName.setText("");
                    iv_class_more.setEnabled(false);
                    rl_jiaoshi_layout.setEnabled(false);
                    tvClassName.setHint("临时教室");
                }
                isSetLinshi = !isSetLinshi;
                checkSetNextClick();
                break;


            case R.id.tv_banji_shengcheng:
                // Builds the name from the user's nickname, the grade, the subject, a fixed word
                // and the mode word. Setting the text fires the watcher, which reruns
                // checkSetNextClick.
                if (mTecherPaiKeXinBean != null) {
                    String niCheng = MyApplication.getInstance().getUser_2().getNiCheng();
                    String nianjiName = tvNianjiName.getText().toString();
                    String xuekeName = tvXuekeName.getText().toString();
                    if (TextUtil.isEmpty(nianjiName) || TextUtil.isEmpty(xuekeName)) {
                        showToast("请填写完上面信息和选择课程类型");
                        return;
                    }
                    tvBanjiName.setText(niCheng + nianjiName + xuekeName + "一对一" + (isShouKeType == 1 ? "直播课" : "面授课"));


                } else {
                    showToast("请填写完上面信息和选择课程类型");
                }
                break;

            case R.id.tv_setting_time:
                // Repeats the button's own checks at click time: all six names must be non-empty
                // before anything is forwarded.
                if (TextUtil.isEmpty(tvJiaoxuedianName.getText().toString()) || TextUtil.isEmpty(tvXueudanName.getText().toString()) || TextUtil.isEmpty(tvNianjiName.getText().toString())
                        || TextUtil.isEmpty(tvXuekeName.getText().toString()) || TextUtil.isEmpty(tvKechengName.getText().toString()) || TextUtil.isEmpty(tvBanjiName.getText().toString())) {
                    showToast("请设置教室");
                    return;
                }

                // A room name is required unless the temporary room is on or the mode is live.
                // With type -1, an empty room name is rejected.
                if (TextUtil.isEmpty(tvClassName.getText().toString()) && !isSetLinshi && isShouKeType != 1) {
                    showToast("请填入完整信息");
                    return;
                }

                // Forwards display names, the ids from the pick callbacks, the toggles and the
                // mode. The unit price is "0" while set-zero is on; otherwise it is the course
                // price.
                Intent intent = new Intent(this, PaikeSetTimeActivity.class);
                intent.putExtra("jiaoxuedianName", tvJiaoxuedianName.getText().toString());
                intent.putExtra("xueduanName", tvXueudanName.getText().toString());
                intent.putExtra("nianJiName", tvNianjiName.getText().toString());
                intent.putExtra("xueKeName", tvXuekeName.getText().toString());
                intent.putExtra("kechengName", tvKechengName.getText().toString());
                intent.putExtra("className", tvClassName.getText().toString());
                intent.putExtra("organizationId", jiaoxuedianId);
                intent.putExtra("companyIdWd", companyIdWd);
                intent.putExtra("sectionIdErp", erpXueDuanId);
                intent.putExtra("subjectIdErp", erpXueKeID);
                intent.putExtra("gradeIdErp", erpBanjiID);
                intent.putExtra("roomIdWd", wdClassRommId);
                intent.putExtra("companyIdErp", erpComanyID);
                intent.putExtra("courseIdWd", courseIdWd);
                intent.putExtra("isSetZeroKeCheng", isSetZero);
                intent.putExtra("isSetLinshiJiaoShi", isSetLinshi);
                intent.putExtra("kechengTime", kechengTime);
                intent.putExtra("banjiName", tvBanjiName.getText().toString());
                intent.putExtra("shoukeType", isShouKeType);
                intent.putExtra("courseHour", cousetHour);
                if (isSetZero) {
                    intent.putExtra("keciDanJia", "0");
                } else {
                    intent.putExtra("keciDanJia", jiage);
                }

                startActivity(intent);
                break;
        }

    }

    /**
     * 隐藏教室布局
     */
    private void hideClassRoomLayout() {

        // Acts only when the row is visible. It also turns off the temporary-room toggle so that a
        // hidden toggle cannot stay on.
        if (llJiaoshiLayout.getVisibility() == View.VISIBLE) {
            llJiaoshiLayout.setVisibility(View.GONE);
            llSetLinshiClick.setVisibility(View.GONE);
            isSetLinshi = false;
            ivSetLinshi.setImageResource(R.drawable.icon_selection_set_price);
        }
    }

    /**
     * 显示教室布局
     */
    private void showClassRommLayout() {
        // Acts only when the row is hidden. It resets the temporary toggle, re-enables the picker
        // and restores the hint. Any room name already shown is kept.
        if (llJiaoshiLayout.getVisibility() == View.GONE) {
            llJiaoshiLayout.setVisibility(View.VISIBLE);
            llSetLinshiClick.setVisibility(View.VISIBLE);
            isSetLinshi = false;
            ivSetLinshi.setImageResource(R.drawable.icon_selection_set_price);
            rl_jiaoshi_layout.setEnabled(true);
            iv_class_more.setEnabled(true);
            tvClassName.setHint("请选择教室");
        }
    }

    /**
     * 获得集合中点击的数据
     *
     * @param position
     * @param textName
     */
    @Override
    public void seletText(int position, String textName) {

        // The position is the list type the popup was opened with. Only the display text is set
        // here; the ids arrive through the separate huoqu callbacks.
        switch (position) {
            case 1:

                tvJiaoxuedianName.setText(textName);
                break;
            case 2:
                tvXueudanName.setText(textName);

                break;
            case 3:
                tvClassName.setText(textName);

                break;
            case 4:
                tvNianjiName.setText(textName);

                break;
            case 5:
                tvKechengName.setText(textName);

                break;
            case 6:
                tvXuekeName.setText(textName);


                break;
        }

        // The check runs before the dismiss, and the dismiss triggers the arrow reset.
        checkSetNextClick();
        popupWindowBuilder.dissmiss();
    }


    /**
     * 根据已填信息设置“设置时间”按钮是否可点
     */
    public void checkSetNextClick() {
        //首先判断 教学点，学段，年级，学科，课程，班级是否有数据，上面有数据之后再看是不是直播课，再看是不是临时教室
        String jiaoxueName = tvJiaoxuedianName.getText().toString();
        // Fields are tested in order: teaching point, section, grade, subject, course, then the
        // trimmed class name. The first empty one disables the button. Live mode then enables it,
        // the temporary room enables it, and otherwise a room name is required. Example: all
        // filled, type 0, no room, toggle off gives a disabled button.
        if (TextUtil.isEmpty(jiaoxueName)) {
            tv_setting_time.setEnabled(false);
            tv_setting_time.setBackgroundResource(R.drawable.bg_paike_enble_btn_shape);
        } else {
            String xueduanName = tvXueudanName.getText().toString();
            if (TextUtil.isEmpty(xueduanName)) {
                tv_setting_time.setEnabled(false);
                tv_setting_time.setBackgroundResource(R.drawable.bg_paike_enble_btn_shape);
            } else {
                String nianjiName = tvNianjiName.getText().toString();
                if (TextUtil.isEmpty(nianjiName)) {
                    tv_setting_time.setEnabled(false);
                    tv_setting_time.setBackgroundResource(R.drawable.bg_paike_enble_btn_shape);
                } else {
                    String xuekeName = tvXuekeName.getText().toString();
                    if (TextUtil.isEmpty(xuekeName)) {
                        tv_setting_time.setEnabled(false);
                        tv_setting_time.setBackgroundResource(R.drawable.bg_paike_enble_btn_shape);
                    } else {
                        String kechengName = tvKechengName.getText().toString();
                        if (TextUtil.isEmpty(kechengName)) {
                            tv_setting_time.setEnabled(false);
                            tv_setting_time.setBackgroundResource(R.drawable.bg_paike_enble_btn_shape);
                        } else {
                            // Trimmed, so a class name of only spaces counts as empty.
                            String banjiName = tvBanjiName.getText().toString().trim();
                            if (TextUtil.isEmpty(banjiName)) {
                                tv_setting_time.setEnabled(false);
                                tv_setting_time.setBackgroundResource(R.drawable.bg_paike_enble_btn_shape);
                            } else {

                                if (isShouKeType == 1) {
                                    tv_setting_time.setEnabled(true);
                                    tv_setting_time.setBackgroundResource(R.drawable.bg_paike_next_btn_shape);
                                } else {
                                    // Type -1 reaches this branch too, so it is treated like
                                    // face-to-face here.
                                    if (isSetLinshi) {
                                        tv_setting_time.setEnabled(true);
                                        tv_setting_time.setBackgroundResource(R.drawable.bg_paike_next_btn_shape);
                                    } else {
                                        String className = tvClassName.getText().toString();
                                        if (TextUtil.isEmpty(className)) {
                                            tv_setting_time.setEnabled(false);
                                            tv_setting_time.setBackgroundResource(R.drawable.bg_paike_enble_btn_shape);
                                        } else {
                                            // Once a room name is present, the branches below only
                                            // set the same enabled state again, so the button ends
                                            // up enabled.
                                            tv_setting_time.setEnabled(true);
                                            tv_setting_time.setBackgroundResource(R.drawable.bg_paike_next_btn_shape);
                                            if (isShouKeType == 0) {
                                                if (TextUtil.isEmpty(tvClassName.getText().toString())) {
                                                    if (isSetLinshi) {
                                                        tv_setting_time.setEnabled(true);
                                                        tv_setting_time.setBackgroundResource(R.drawable.bg_paike_next_btn_shape);
                                                    }
                                                } else {
                                                    tv_setting_time.setEnabled(true);
                                                    tv_setting_time.setBackgroundResource(R.drawable.bg_paike_next_btn_shape);
                                                }
                                            } else {
                                                tv_setting_time.setEnabled(true);
                                                tv_setting_time.setBackgroundResource(R.drawable.bg_paike_next_btn_shape);
                                            }


                                        }
                                    }
                                }


                            }
                        }
                    }
                }
            }
        }


    }


    /**
     * 获得选中学段
     *
     * @param sectionId
     * @param erpXueDuanId
     */
    @Override
    public void huoquXueDuan(String sectionId, String erpXueDuanId) {
        // Keeps both section ids and loads the grade list for this section.
        this.sectionId = sectionId;
        this.erpXueDuanId = erpXueDuanId;
        getTecherNianJi(sectionId);

    }


    /**
     * 获得选中教学点
     *
     * @param jiaoxuedianId
     */
    @Override
    public void houquJiaoXueDianId(String jiaoxuedianId, String companyIdWd, String erpComanyID, String jiaoxueDianLiveQuanXian, String jiaoxueDianWangYuKe) {
        // A new teaching point changes the company and room scope, so the code below clears each
        // dependent pick whose text view currently shows a value. The mode and the lists are then
        // derived again.
        this.jiaoxuedianId = jiaoxuedianId;   //教学点id
        this.companyIdWd = companyIdWd;      //公司id
        this.erpComanyID = erpComanyID;
        this.jiaoxueDianLiveQuanXian = jiaoxueDianLiveQuanXian;        //教学点排课授课方式权限
        this.jiaoxueDianWangYuKe = jiaoxueDianWangYuKe;   //教学点网课权限
        //更改了教学点后，年级 学段 学科 课程 班级名称 教室 都应该置空
        if (!TextUtils.isEmpty(tvNianjiName.getText())) {
            // Dropping the grade list forces the grade picker to wait for the next section pick.
            tvNianjiName.setText("");

            this.mErpNianJiBean = null;
            nianJiId = null;

        }
        if (!TextUtil.isEmpty(tvXueudanName.getText().toString())) {
            tvXueudanName.setText("");

            this.sectionId = null;
            this.erpXueDuanId = null;
        }
        if (!TextUtil.isEmpty(tvXuekeName.getText().toString())) {
            tvXuekeName.setText("");
            subjectId = null;
            erpXueKeID = null;
        }
        // The course id, hour, price and lesson length are cleared together, and the price views
        // are hidden until another course is picked.
        if (!TextUtil.isEmpty(tvKechengName.getText().toString())) {
            tvXuekeName.setText("");
            kechengTime = 0;
            courseIdWd = null;
            jiage = null;
            cousetHour = null;
            kechengJiaGe = null;
            tvKechengJiage.setVisibility(View.GONE);
            tvJiageBiaozhi.setVisibility(View.GONE);
            tvKeshiTime.setText("");
            tvKechengName.setText("");

        }
        if (!TextUtil.isEmpty(tvBanjiName.getText().toString())) {
            tvBanjiName.setText("");
        }


        // The room list is replaced by getClassRomm only if the new point leads to face-to-face
        // mode.
        if (!TextUtil.isEmpty(tvClassName.getText().toString())) {
            tvClassName.setText("");
            wdClassRommId = null;
        }


        // Reapplies the mode rules for the new point, then refetches subjects and sections for its
        // company.
        isMianshouClickbyisLiveClick(jiaoxueDianLiveQuanXian, jiaoxueDianWangYuKe, jiaoxuedianId);
        getNetSubject(companyIdWd);

        getNetSeciton(companyIdWd);
    }

    /**
     * Clears the section pick and empties the adapter's section list in place, then refreshes the
     * adapter.
     */
    private void wipeData() {
        if (!TextUtil.isEmpty(tvXueudanName.getText().toString())) {
            this.erpXueDuanId = null;
            tvXueudanName.setText("");
            mTeacherPaiKePopAdapter.getSectionList().clear();
            mTeacherPaiKePopAdapter.notifyDataSetChanged();
        }

    }


    /**
     * 获得选中年级id
     *
     * @param nianJiId
     */
    @Override
    public void huoquNianJiId(String nianJiId, String grade) {
        // The second argument is kept as erpBanjiID and forwarded as gradeIdErp. A new grade
        // invalidates the course, so getNetKeCheng runs next.
        this.nianJiId = nianJiId;
        this.erpBanjiID = grade;
        getNetKeCheng();
    }

    /**
     * 获得选中学科id
     *
     * @param subjectId
     */
    @Override
    public void huoquXueKeId(String subjectId, String subjectIdErp) {
        // A new subject also invalidates the course, so getNetKeCheng runs next.
        this.subjectId = subjectId;
        this.erpXueKeID = subjectIdErp;
        getNetKeCheng();
    }

    /**
     * 获得选中课程
     *
     * @param kechengTime
     * @param courseId
     * @param jiage
     */
    @Override
    public void huoquKeshiTime(int kechengTime, String courseId, String jiage, String cousetHour, String cousetHourName) {
        // The same price goes into both jiage and kechengJiaGe. The price views reappear if a
        // reset hid them, and the lesson length is shown in minutes.
        this.kechengTime = kechengTime;
        this.courseIdWd = courseId;
        this.jiage = jiage;
        this.cousetHour = cousetHour;
        kechengJiaGe = jiage;
        if (tvJiageBiaozhi.getVisibility() == View.GONE) {
            tvJiageBiaozhi.setVisibility(View.VISIBLE);
            tvKechengJiage.setVisibility(View.VISIBLE);
        }
        setKechengJiaGe();
        tvKeshiTime.setText("课时时长" + kechengTime + "分钟");


    }

    /**
     * 设置课程价格
     */
    private void setKechengJiaGe() {
        //查找教师课程价格小数点后有没有数字
        if (kechengJiaGe.contains(".")) {
            // Drops the fraction only when it is exactly "0" or "00". For example, "99.00" becomes
            // "99", "99.5" stays, and "99.50" stays. kechengJiaGe must be non-null; the set-zero
            // handler tests it first.
            String kechendJiageLastXiaoshuDian = kechengJiaGe.substring(kechengJiaGe.indexOf(".") + 1, kechengJiaGe.length());
            if (kechendJiageLastXiaoshuDian.equals("0") || kechendJiageLastXiaoshuDian.equals("00")) {
                tvKechengJiage.setText(kechengJiaGe.substring(0, kechengJiaGe.indexOf(".")));
            } else {
                tvKechengJiage.setText(kechengJiaGe);
            }

        } else {
            tvKechengJiage.setText(kechengJiaGe);
        }
    }

    /**
     * 获得选中教室
     *
     * @param wdClassRommId
     */
    @Override
    public void huoquJiaoshiWdiD(String wdClassRommId) {

        // Only the id is stored here; seletText shows the room name.
        this.wdClassRommId = wdClassRommId;
    }

    /**
     * 上面条件齐全  查询课程列表
     */
    private void getNetKeCheng() {
        // Any grade or subject change invalidates the picked course and the class name, so both
        // are cleared first.
        if (!TextUtil.isEmpty(tvKechengName.getText().toString())) {

            tvKechengJiage.setText("");
            kechengTime = 0;
            courseIdWd = null;
            jiage = null;
            cousetHour = null;
            kechengJiaGe = null;
            tvKechengJiage.setVisibility(View.GONE);
            tvJiageBiaozhi.setVisibility(View.GONE);
            tvKeshiTime.setText("");
            tvKechengName.setText("");

        }
        if (!TextUtil.isEmpty(tvBanjiName.getText().toString())) {
            tvBanjiName.setText("");
        }

        // Requests courses only when all four keys are set. For example, picking a subject before
        // a grade sends nothing; the later grade pick sends the request.
        if (!TextUtil.isEmpty(jiaoxuedianId) && !TextUtil.isEmpty(nianJiId) && !TextUtil.isEmpty(sectionId) && !TextUtil.isEmpty(subjectId)) {
            getTecherKeCheng();

        }
    }


}
