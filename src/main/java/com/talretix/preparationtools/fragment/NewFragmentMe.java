/*
 * Profile screen for the teacher whose user name is stored in MMKV: it shows avatar, name, points
 * and level, and sends each row tap to another activity. After the view is inflated and bound,
 * onActivityCreated starts two requests keyed by that user name. One fills avatar and name, and
 * the other fills points, level and the fields that later taps read. EventBus events trigger
 * refreshes: profile changes go through getMyInfo to a form post, and one event code reloads the
 * points. Registration happens in onCreateView and is undone in onDestroy.
 */
package com.talretix.preparationtools.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.Activity_AllOrder;
import com.talretix.preparationtools.activity.Activity_MySend;
import com.talretix.preparationtools.activity.Activity_New_MyResource;
import com.talretix.preparationtools.activity.Activity_Setting;
import com.talretix.preparationtools.activity.ExaminationActivity;
import com.talretix.preparationtools.activity.ExcelActivity;
import com.talretix.preparationtools.activity.TalreTixWalletActivity;
import com.talretix.preparationtools.activity.MyAccountActivity;
import com.talretix.preparationtools.activity.MyGradeActivity;
import com.talretix.preparationtools.activity.MyIntegralActivity;
import com.talretix.preparationtools.activity.OnlineMarkingeActivity;
import com.talretix.preparationtools.activity.QuestionPaperActivity;
import com.talretix.preparationtools.activity.VipGuideActivity_;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.LaoShiInfo;
import com.talretix.preparationtools.entity.LaoShiJiaZhangXiangQinEntity;
import com.talretix.preparationtools.entity.TeacherInfoBean;
import com.talretix.preparationtools.entity.TeacherInformationEntity;
import com.talretix.preparationtools.event.EventBusBean;
import com.talretix.preparationtools.event.PrepatationEvent;
import com.talretix.preparationtools.event.UpdateNiCheng;
import com.talretix.preparationtools.interface_.ReqCallBack;
import com.talretix.preparationtools.model.Constants;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.net.api.RetrofitManager;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.ImageUtil;
import com.talretix.preparationtools.utils.OkhttpRequestManager;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.ViewFreezUtil;
import com.talretix.preparationtools.view.guideview.GuideViewHelper;
import com.talretix.preparationtools.view.roundedimageview.RoundedImageView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import org.apache.http.Header;
import org.json.JSONObject;

public class NewFragmentMe extends Fragment implements View.OnClickListener {

    /**
     * Holds the latest value passed to onHiddenChanged.
     */
    private boolean hidden;
    /**
     * Both params are filled from the arguments bundle in onCreate and stay null when the fragment
     * has no arguments.
     */
    String mParam1;
    String mParam2;
    private View mRootView;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private GuideViewHelper helper;

    @BindView(R.id.avatar)
    RoundedImageView avatar;
    /**
     * Set while the details post is in flight, so repeated events do not start a second one; both
     * callbacks clear it.
     */
    private boolean isLoading = false;
    /**
     * Created on the first tap of the excel row by a school director and reused on later taps.
     */
    private DialogHelper sclectIdentityTypeDialog;
    private String mUserName;
    /**
     * These points values are cached from the last successful points response and forwarded to
     * MyGradeActivity; each keeps its old value when the matching response field is empty.
     */
    private String mGetJiFenAll;
    private String integral;
    private String integralLevelName;
    /**
     * Copied from isSchoolDirector on every successful points response; it decides whether the
     * excel row asks through a dialog first.
     */
    private boolean identityType;


    @OnClick(R.id.ll_dianhua)
    public void call() {
        try {

            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed; the number comes from the service_phone string resource.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getResources().getString(R.string.service_phone)));
            startActivity(intent);
        } catch (Exception e) {
            // Reached, for example, when no app handles the dial intent; the user then gets a
            // toast instead of a crash.
            e.printStackTrace();
            ToastUtil.showShortToast("打开电话出错");
        }
    }


    @OnClick(R.id.ll_xiaoer)
    public void chatWithXiaoEr() {
        // Without a peer id there is no one to chat with, so the chat screen is not opened.
        if (Constants.XIAO_ER_ID == null) {
            ToastUtil.showShortToast("还没有小二哦");
            return;
        }
        // 跳转到聊天界面
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("chatType", ChatActivity.CHATTYPE_SINGLE);
        intent.putExtra("userId", Constants.XIAO_ER_ID);
        startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null when no bundle was set, in which case both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @BindView(R.id.rl_me)
    RelativeLayout rl_me;
    @BindView(R.id.rl_purse)
    RelativeLayout rl_purse;
    @BindView(R.id.rl_order)
    RelativeLayout rl_order;
    @BindView(R.id.rl_channel_members)
    RelativeLayout rl_channel_members;
    @BindView(R.id.rl_my_correct)
    RelativeLayout rl_my_correct;
    @BindView(R.id.rl_my_sourcefolder)
    RelativeLayout rl_my_sourcefolder;
    @BindView(R.id.rl_my_send)
    RelativeLayout rl_my_send;

    @BindView(R.id.rl_question_volume)
    RelativeLayout rl_question_volume;
    @BindView(R.id.rl_net_papers)
    RelativeLayout rl_net_papers;

    @BindView(R.id.ll_setting)
    LinearLayout ll_setting;

    /**
     * Bound to the tv_title_name id; both profile requests write the teacher's name here.
     */
    @BindView(R.id.tv_title_name)
    TextView tv_name;

    @BindView(R.id.rl_excel)
    RelativeLayout rl_excel;

    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.iv_order)
    ImageView mIvOrder;
    @BindView(R.id.iv_channel_members)
    ImageView mIvChannelMembers;
    @BindView(R.id.imageView7)
    ImageView mImageView7;
    @BindView(R.id.tv_jifen_info)
    TextView mTvJifenInfo;
    @BindView(R.id.tv_grade)
    TextView mTvGrade;
    @BindView(R.id.tv_channel_members)
    TextView mTvChannelMembers;
    @BindView(R.id.ll_one_module)
    LinearLayout mLlOneModule;

    @BindView(R.id.ll_dianhua)
    RelativeLayout ll_dianhua;

    @BindView(R.id.ll_xiaoer)
    RelativeLayout ll_xiaoer;

    public NewFragmentMe() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment framework adds the
        // returned view itself.
        mRootView = inflater.inflate(R.layout.new_fragment_me, container, false);
        ButterKnife.bind(this, mRootView);

        // onCreateView can run again for the same instance, while unregistering only happens in
        // onDestroy. EventBus rejects registering an already registered subscriber, so the check
        // prevents that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initDate();
        // Listeners have to be set after ButterKnife.bind, since the row fields are null before
        // it.
        initCtrol();
        initYinDao();
        return mRootView;
    }

    private void initYinDao() {
    }


    private void initCtrol() {
        rl_me.setOnClickListener(this);
        rl_purse.setOnClickListener(this);
        rl_order.setOnClickListener(this);
        rl_channel_members.setOnClickListener(this);
        rl_my_sourcefolder.setOnClickListener(this);
        rl_my_send.setOnClickListener(this);
        ll_setting.setOnClickListener(this);
        rl_my_correct.setOnClickListener(this);
        rl_net_papers.setOnClickListener(this);
        rl_question_volume.setOnClickListener(this);


    }

    private void initDate() {

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Started here rather than in onCreate because the callbacks write into avatar, tv_name
        // and the points labels, which onCreateView has already bound. The two requests are
        // independent and may finish in either order.
        getTeacherInfoTouxIang();
        getTeacherIntefral();
    }

    private void getTeacherInfoTouxIang() {
        // The same key is read again in getTeacherIntefral; a missing entry yields null, which is
        // passed to the service as is.
        String userName = MMKV.defaultMMKV().decodeString("talretix_ruanko_user_name");
        RetrofitManager.talretixService().searchteacherpersonalcenter(userName)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseObserver<TeacherInformationEntity>() {
                    @Override
                    public void success(BaseResponseModel<TeacherInformationEntity> baseResponseModel) {
                        TeacherInformationEntity data = baseResponseModel.data;
                        // A null payload leaves the screen unchanged. Each part below is applied
                        // only when its own field is non-empty, so an empty avatar keeps the
                        // current image and an empty name keeps the current text.
                        if (data != null) {
                            LaoShiInfo user = MyApplication.getInstance().getUser_2();
                            if (!TextUtils.isEmpty(data.getAvatar())) {
                                // The cached user is updated only if one exists, but the avatar is
                                // shown either way.
                                if (user != null) {
                                    user.setTouXiang(ImageUtil.getAvatar(data.getAvatar()));
                                    MyApplication.getInstance().setUser(user);
                                }
                                Picasso.get().load(ImageUtil.getAvatar(data.getAvatar()))
                                        .error(R.drawable.new_icon_people)
                                        .placeholder(R.drawable.new_icon_people)
                                        .into(avatar);
                            }
                            if (!TextUtil.isEmpty(data.getTeacherName())) {
                                tv_name.setText(data.getTeacherName());
                            }
                        }
                    }

                    // Failures are ignored, so the views keep whatever they showed before.
                    @Override
                    public void onFail(String msg) {
                    }
                });
    }

    /**
     * EventBus delivers events to public methods named onEvent according to the event's type; only
     * events flagged userInfoChanged cause a reload.
     */
    public void onEvent(PrepatationEvent event) {
        if (event.userInfoChanged) {
            getMyInfo();
        }
    }

    public void onEvent(EventBusBean eventBusBean) {
        // Only code 153 reloads the points; other codes are ignored by this fragment.
        if (eventBusBean.getEventCode() == 153)
            getTeacherIntefral();
    }

    /**
     * Any nickname update reloads the full details, which rewrites tv_name.
     */
    public void onEvent(UpdateNiCheng event) {
        getMyInfo();
    }

    public void getMyInfo() {
        // Without a cached user there is no yongHuId to send, so nothing is requested.
        if (MyApplication.getInstance().getUser_2() == null) {
            return;
        }

        laoShiAndJiaZhangXiangQin();

    }


    /**
     * 老师和家长详情接口
     */
    private void laoShiAndJiaZhangXiangQin() {
        if (MyApplication.getInstance().getUser_2() == null)
            return;
        // If a post is already running, the call is dropped rather than queued, so an event that
        // arrives during a load does not trigger a refresh afterwards.
        if (!isLoading) {
            isLoading = true;
            RequestParams params = new RequestParams();
            params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
            Log.i("ASAS", APPFINAL.huoQuWoDeXiangQing + "?" + params.toString());
            MyApplication.ahc.post(APPFINAL.huoQuWoDeXiangQing, params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    try {
                        // The flag is cleared before parsing and again after the try, so it resets
                        // even when parsing, or a null code, throws into the catch.
                        isLoading = false;
                        LaoShiJiaZhangXiangQinEntity entity = JSON.parseObject(response.toString(), LaoShiJiaZhangXiangQinEntity.class);
                        // The code is compared as the string "1"; any other code leaves both the
                        // screen and the cached user unchanged.
                        if (entity.getCode().equals("1")) {
                            // The cached user is updated field by field from info and then saved
                            // back through setUser, along with the new nickname, counts and
                            // avatar.
                            LaoShiInfo user = MyApplication.getInstance().getUser_2();
                            LaoShiInfo info = entity.getList();
                            tv_name.setText(info.getNiCheng());
                            user.setWoDeZiYuanShu(info.getWoDeZiYuanShu());
                            user.setWoDeJingJiaShu(info.getWoDeJingJiaShu());
                            user.setDingDanShu(info.getDingDanShu());
                            user.setTouXiangUrl(info.getTouXiangUrl());
                            user.setTouXiang(info.getTouXiang());
                            user.setLeiXing(info.getLeiXing());
                            user.setTouXiang(info.getTouXiang());
                            user.setNiCheng(info.getNiCheng());
                            MyApplication.getInstance().setUser(user);
                            String url = info.getTouXiangUrl();

                            // This load uses default_avatar as placeholder and error image, unlike
                            // the earlier avatar load; an exception thrown while building it falls
                            // into the catch below.
                            Picasso.get().load(ImageUtil.getAvatar(url))
                                    .error(R.drawable.default_avatar)
                                    .placeholder(R.drawable.default_avatar)
                                    .into(avatar);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    isLoading = false;

                }

                // Failure only clears the flag, so the next event can try again.
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject response) {
                    super.onFailure(statusCode, headers, throwable, response);
                    isLoading = false;
                }
            });
        }
    }

    /**
     * 获取我的积分
     */
    private void getTeacherIntefral() {

        // The user name is appended directly to the URL; for a name t01 the request goes to
        // GET_TEACHER_INFO followed by t01.
        mUserName = MMKV.defaultMMKV().decodeString("talretix_ruanko_user_name");
        OkhttpRequestManager.getInstance(getContext()).requestAsyn(APPFINAL.GET_TEACHER_INFO + mUserName, 0, null, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                TeacherInfoBean bean = JSON.parseObject(result, TeacherInfoBean.class);
                // Here the code is compared as a number, unlike the string check in the details
                // post; any code other than 1 shows the server's msg as a toast.
                if (bean.code == 1) {


                    if (bean.getData() != null) {
                        // Each value is replaced only when its response field is non-empty, so a
                        // partial response keeps the last known values for the grade screen.
                        if (!TextUtil.isEmpty(bean.getData().integralAll)) {
                            mGetJiFenAll = bean.getData().integralAll;
                        }


                        if (!TextUtil.isEmpty(bean.getData().getIntegral())) {
                            integral = bean.getData().getIntegral();
                            if (mTvJifenInfo != null) {
                                // For an integral of 120 the label reads 积分 120 >.
                                mTvJifenInfo.setText("积分 " + integral + " >");
                            }

                        }

                        // Set on every successful response, even when the other fields are empty.
                        identityType = bean.getData().isSchoolDirector;

                        if (!TextUtil.isEmpty(bean.getData().getIntegralLevelName())) {
                            integralLevelName = bean.getData().getIntegralLevelName();
                            if (mTvGrade != null)
                                mTvGrade.setText("等级" + integralLevelName);
                        }

                    }

                } else {
                    ToastUtil.showShortToast(bean.msg);
                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
                // Request failures show their error message as a toast, and the labels keep their
                // previous text.
                ToastUtil.showShortToast(errorMsg);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the analytics page spans the time the fragment is
        // resumed; both calls use the class name as the page name.
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);


    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        // Each case opens one activity for an id registered in initCtrol; only the correction row
        // adds an extra, correctModel 0.
        switch (v.getId()) {
            case R.id.rl_me:
                startActivity(new Intent(getActivity(), MyAccountActivity.class));
                break;


            // 我的钱包
            case R.id.rl_purse:
                startActivity(new Intent(getActivity(), TalreTixWalletActivity.class));
                break;


            // 我的订单
            case R.id.rl_order:
                startActivity(new Intent(getActivity(), Activity_AllOrder.class));
                break;

            // 渠道会员
            case R.id.rl_channel_members:
                startActivity(new Intent(getActivity(), VipGuideActivity_.class));
                break;
            // 设置
            case R.id.ll_setting:
                Intent intent8 = new Intent(getActivity(), Activity_Setting.class);
                startActivity(intent8);
                break;

            case R.id.rl_my_correct:
                Intent intent12 = new Intent(getActivity(), OnlineMarkingeActivity.class);
                intent12.putExtra("correctModel", 0);
                startActivity(intent12);
                break;
            case R.id.rl_my_sourcefolder:
                Intent intent13 = new Intent(getActivity(), Activity_New_MyResource.class);
                startActivity(intent13);
                break;
            case R.id.rl_my_send:
                startActivity(new Intent(getActivity(), Activity_MySend.class));
                break;

            case R.id.rl_net_papers:
                startActivity(new Intent(getActivity(), ExaminationActivity.class));
                break;

            case R.id.rl_question_volume:
                startActivity(new Intent(getActivity(), QuestionPaperActivity.class));
                break;

            case R.id.tv_dissmiss:
                helper.dissMiss();
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the single guarded registration in onCreateView, so events stop only when
        // the fragment itself is destroyed, not when its view is.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * ButterKnife binds this method to these three ids, separately from the rows handled through
     * View.OnClickListener.
     */
    @OnClick({R.id.tv_jifen_info, R.id.tv_grade, R.id.rl_excel})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_jifen_info:
                startActivity(new Intent(getContext(), MyIntegralActivity.class));
                break;
            case R.id.tv_grade:
                // Passes the cached points fields. integral and integralLevelName are null until a
                // points response supplies them, while integralAll is sent as an empty string
                // instead of null.
                startActivity(new Intent(getContext(), MyGradeActivity.class)
                        .putExtra("integral", integral)
                        .putExtra("integralLevelName", integralLevelName)
                        .putExtra("integralAll", TextUtil.isEmpty(mGetJiFenAll) ? "" : mGetJiFenAll)
                );
                break;
            case R.id.rl_excel:
                // Called on the row first, with 3000, before either branch runs.
                ViewFreezUtil.freez(rl_excel, 3000);
                // When identityType is false, which is also its value before any points response,
                // ExcelActivity opens directly with selectSclectIdentityType false; when it is
                // true, the user is asked through the dialog first.
                if (!identityType) {
                    Intent intent14 = new Intent(getActivity(), ExcelActivity.class);
                    intent14.putExtra("selectSclectIdentityType", false);
                    startActivity(intent14);
                } else {
                    if (sclectIdentityTypeDialog == null) {
                        sclectIdentityTypeDialog = new DialogHelper(getActivity());
                    }
                    // The dialog's callback supplies the chosen boolean, which becomes the
                    // selectSclectIdentityType extra; the activity only starts after a choice is
                    // made.
                    sclectIdentityTypeDialog.sclectIdentityType(getActivity(), xuanzejueban -> {
                        Intent intent14 = new Intent(getActivity(), ExcelActivity.class);
                        intent14.putExtra("selectSclectIdentityType", xuanzejueban);
                        startActivity(intent14);
                    });
                }
                break;
        }
    }
}
