/*
 * Shows the details of one class session, taken from a serializable bean that newInstance puts
 * into the argument bundle and onCreate reads back. onCreateView inflates the layout, binds the
 * views with ButterKnife and fills them from the bean. The shown price is worked out from unit
 * price and course hours unless the bargain flag is set. A tap on the resource row opens the
 * resource screen with the session uuid and class name. A tap on the classroom button, shown only
 * when the bean carries a chat group id, asks the server for group info and then opens the group
 * chat, whether or not the request succeeds.
 */
package com.talretix.preparationtools.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.KeciDetailsResourceActivity;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.NewSKeciDetalisBean;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.net.api.RetrofitManager;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.TextUtil;

public class KeciInfoFragment extends BaseFragment {

    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_kecheng_name)
    TextView tvKechengName;
    @BindView(R.id.tv_shangke_didian_info)
    TextView tvShangkeDidianInfo;
    @BindView(R.id.tv_count_keshi)
    TextView tvCountKeshi;
    @BindView(R.id.tv_shouke_type)
    TextView tvShoukeType;
    @BindView(R.id.tv_nianji_xueke)
    TextView tvNianjiXueke;
    @BindView(R.id.tv_ziyuan_count)
    TextView tvZiyuanCount;
    @BindView(R.id.tv_keshi_shu)
    TextView tv_keshi_shu;
    @BindView(R.id.tv_keci_moeny)
    TextView tvKeciMoeny;
    @BindView(R.id.tv_keci_shangke_time)
    TextView tvKeciShangkeTime;
    @BindView(R.id.tv_keci_xiuxi_time)
    TextView tvKeciXiuxiTime;
    @BindView(R.id.tv_chakan_ziyuan)
    TextView tvChakanZiyuan;
    @BindView(R.id.tv_moenyj)
    TextView tvMoenyj;
    @BindView(R.id.tv_resouce_count)
    TextView tvResouceCount;
    @BindView(R.id.tv_jiaoshi)
    TextView tvJiaoshi;
    @BindView(R.id.ll_chakan_ziyuan)
    LinearLayout tvKeciMoenyCount;
    @BindView(R.id.tv_go_ketang)
    TextView tv_go_ketang;
    /**
     * Null when the fragment has no arguments or the "hehe" key is absent. initView then returns
     * early and every view keeps its inflated layout text.
     */
    NewSKeciDetalisBean keciDetails;
    private View view;
    private String startTimeString;
    /**
     * Read from the arguments and passed on unchanged to the resource screen as its
     * "erpDaKeBiaoKeCiUuid" extra.
     */
    private String erpDaKeBiaoKeCiUuid;
    /**
     * Filled only by initView, so it stays null until onCreateView has run with a non-null bean.
     * goToChatGroup sends it as the group id.
     */
    private String liaoTianQunId;

    /**
     * The bundle keys written here must match the keys onCreate reads. The bundle also puts the
     * bean through putSerializable, so NewSKeciDetalisBean must be Serializable.
     */
    public static KeciInfoFragment newInstance(NewSKeciDetalisBean par, String startTimeString,String erpDaKeBiaoKeCiUuid) {
        KeciInfoFragment fragment = new KeciInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("hehe", par);
        args.putString("startTimeString", startTimeString);
        args.putString("erpDaKeBiaoKeCiUuid", erpDaKeBiaoKeCiUuid);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The argument bundle is kept by the fragment manager when the fragment is recreated, so
        // the session data comes back without a new call to newInstance.
        if (getArguments() != null) {
            keciDetails = (NewSKeciDetalisBean) getArguments().getSerializable("hehe");
            startTimeString = getArguments().getString("startTimeString");
            erpDaKeBiaoKeCiUuid = getArguments().getString("erpDaKeBiaoKeCiUuid");
        }
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_keci_info_layout, container, false);
        // Binding must run before initView, because every @BindView field is null until the
        // generated binding class assigns it.
        ButterKnife.bind(this, view);
        initView();

        return view;
    }

    private void initView() {
        if (keciDetails == null) return;
        tvClassName.setText(keciDetails.getClassName());
        tvKechengName.setText(keciDetails.getCourseName());
        // Grade text and subject text are joined with a single space, for example "Grade 3" and
        // "Math" give "Grade 3 Math".
        tvShangkeDidianInfo.setText(keciDetails.getGradeText() + " " + keciDetails.getSubjectText());

        // Only teaching type 0 gets the face-to-face label. Any other value, including codes not
        // known here, gets the live label.
        if (keciDetails.getTeachingType() == 0) {
            tvShoukeType.setText("面授课");
        } else {
            tvShoukeType.setText("直播课");

        }
        // The bargain flag is a string. Exactly "1" forces the shown price to "0". Empty, null or
        // any other value falls back to the computed total, so flag "0" with unit price "30" and 2
        // hours shows "60".
        String loist0 = "1";
        if (!TextUtil.isEmpty(keciDetails.getIsBargainPrice())) {
            if (keciDetails.getIsBargainPrice().equals(loist0)) {
                tvMoenyj.setText("0");

            } else {
                String stringJiaGE = getStringJiaGE();
                tvMoenyj.setText(stringJiaGE);

            }
        } else {
            String stringJiaGE = getStringJiaGE();
            tvMoenyj.setText(stringJiaGE);

        }

        liaoTianQunId = keciDetails.getLiaoTianQunId();
        // The button is only ever made visible here and is never hidden by this code, so without a
        // group id it keeps its layout visibility.
        if(!TextUtil.isEmpty(liaoTianQunId)){
            tv_go_ketang.setVisibility(View.VISIBLE);
        }
        // Joins the month-day, the weekday text from DateTimeFormatUtil.getWeekZero and the
        // start-end range, separated by two spaces.
        tvCountKeshi.setText(keciDetails.getMonthDay() + "  "
                + DateTimeFormatUtil.getWeekZero(keciDetails.getDayOfWeek()) + "  " + keciDetails.getStartTime()
                + "-" + keciDetails.getEndTime());
        tvNianjiXueke.setText(keciDetails.getScheduleCount());
        // Adding "" turns the int into text. Passing the bare int to setText would make it be read
        // as a string resource id.
        tv_keshi_shu.setText(keciDetails.getCourseHour()+"");
        // Class length and rest length are shown as minutes, with the "分钟" suffix added to the raw
        // numbers.
        tvKeciShangkeTime.setText(keciDetails.getCourseTime() + "分钟");
        tvKeciXiuxiTime.setText(keciDetails.getRestTime() + "分钟");
        tvResouceCount.setText("资源(" + keciDetails.getZiYuanShu() + "个)");

        // The room is written only when it is non-empty, so the layout's placeholder stays
        // otherwise.
        if (!TextUtil.isEmpty(keciDetails.getRoomName())) {
            tvJiaoshi.setText(keciDetails.getRoomName());
        }
    }

    /**
     * Total price is unit price × course hours, as a string. A unit price with a point goes
     * through float: "2.5" × 4 gives "10.0", shown as "10", while "2.5" × 3 stays "7.5". Without a
     * point integer math is used: "30" × 2 gives "60". A missing or unreadable unit price gives
     * an empty total.
     */
    private String getStringJiaGE() {
        String unitPrice = keciDetails.getUnitPrice();
        int courseContStr = keciDetails.getCourseHour();

        //有小数     以.零为结尾  去小数

        try {
            if (unitPrice.contains(".")) {
                // The float product is turned into text with Float's own formatting, so a whole
                // result always ends in ".0".
                String s = "" + Float.parseFloat(unitPrice) * courseContStr;
                String substring = s.substring(s.indexOf(".") + 1, s.length());
                // The digits after the point decide whether the fraction is dropped: "10.0" gives
                // "0" and is cut to "10", while "7.5" gives "5" and is kept.
                if (substring.equals("0") || substring.equals("00")) {
                    unitPrice = s.substring(0, s.indexOf("."));
                } else {
                    unitPrice = s;
                }

            } else {
                // A unit price with no point is parsed as an int, so a value such as "abc" throws
                // here and the catch below returns "".
                unitPrice = (Integer.parseInt(unitPrice) * courseContStr) + "";
            }
        } catch (Exception e) {
            unitPrice = "";
        }
        return unitPrice;
    }


    /**
     * Both ids route here. The generated binding class wraps each one in a debouncing listener
     * before calling this method.
     */
    @OnClick({R.id.ll_chakan_ziyuan, R.id.tv_go_ketang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_chakan_ziyuan:

                // The resource screen gets the session uuid and, as "keCiName", the class name
                // rather than the course name.
                startActivity(new Intent(getContext(), KeciDetailsResourceActivity.class)
                        .putExtra("erpDaKeBiaoKeCiUuid", erpDaKeBiaoKeCiUuid)
                        .putExtra("keCiName", keciDetails.getClassName())
                );
                break;

            case R.id.tv_go_ketang:
                goToChatGroup();
                break;
        }
    }

    private void goToChatGroup() {
        // The user id is read from the application's current user at tap time and is sent along
        // with the group id.
        String yongHuId = MyApplication.getInstance().getUser_2().getYongHuId();
        // The reply body is not used. The request only decides when the chat opens, and both
        // callbacks start the same ChatActivity intent.
        RetrofitManager.beikeService().huoquyizugroupinfo(liaoTianQunId,yongHuId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseObserver() {
                    // Failure opens the same chat as success, so a failed lookup never stops the
                    // user entering the group. The group id goes in as both "userId" and
                    // "groupId". A reply that comes after the user has left the screen opens
                    // nothing.
                    @Override
                    public void onFail(String message) {
                        if (!isAdded()) return;
                        Intent intent = new Intent(getActivity(), ChatActivity.class);
                        intent.putExtra("yongHuId",yongHuId);
                        intent.putExtra("userId",liaoTianQunId);
                        intent.putExtra("chatType",ChatActivity.CHATTYPE_GROUP);
                        intent.putExtra("groupId",liaoTianQunId);
                        startActivity(intent);
                    }

                    @Override
                    public void success(BaseResponseModel responseModel) {
                        if (!isAdded()) return;
                        Intent intent = new Intent(getActivity(), ChatActivity.class);
                        intent.putExtra("yongHuId",yongHuId);
                        intent.putExtra("userId",liaoTianQunId);
                        intent.putExtra("chatType",ChatActivity.CHATTYPE_GROUP);
                        intent.putExtra("groupId",liaoTianQunId);
                        startActivity(intent);
                    }
                });
    }


    /**
     * Only calls super. ButterKnife's Unbinder from onCreateView is not kept, so the bindings are
     * not cleared here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initData() {
    }

}
