/*
 * Shows a swipeable month calendar above a list of one day's lessons, plus an order button that
 * checks the signed-in user's teacher status before opening a booking or recruitment screen. A
 * ViewPager of 10000 MonthFragment pages starts at page 5000, and each page shows the start month
 * plus (page − 5000) months. Page changes update the title, the shared calendarCopy2 and the pager
 * height, and the height is also interpolated while a swipe is in progress. EventBus events with
 * codes OnDayClick and OnTheOneDayDate carry a date string: the first may move the pager, and both
 * call getDate. getDate fetches the shown month's range to set isMonthKe, then fetches the chosen
 * day to fill mList.
 */
package com.talretix.preparationtools.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.LoginActivity;
import com.talretix.preparationtools.activity.PaiKeActivity;
import com.talretix.preparationtools.activity.TeacherZhaoMuActivity;
import com.talretix.preparationtools.adapter.DayKebiaoAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.HuoQuKeBiaoBean;
import com.talretix.preparationtools.entity.TeacherPaikeJiaoXueDianBean;
import com.talretix.preparationtools.event.EventBusBean;
import com.talretix.preparationtools.event.KeBiaoEvent;
import com.talretix.preparationtools.event.TiaoKeEvent;
import com.talretix.preparationtools.interface_.ReqCallBack;
import com.talretix.preparationtools.utils.OkhttpRequestManager;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.ToolLinlUtils;
import com.talretix.preparationtools.view.MyMonthRiLiViewPager;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Handles clicks for the two month arrows and the order button through onClick.
 */
public class KeBiaoFragment extends BaseFragment implements View.OnClickListener {

    private MyMonthRiLiViewPager mViewpager;
    private RecyclerView recyclerView;
    private LinearLayout layout_no_kebiao;
    private TextView titleText;
    /**
     * Index of the current page. It starts at totalPosition / 2, and the arrow buttons and date
     * taps move one page either side of it.
     */
    private int pageSelected;
    /**
     * Page count of the pager. Half of it (5000) is the page for the start month, so about 5000
     * months can be reached on each side.
     */
    private int totalPosition = 10000;

    /**
     * Set to day 1 of the month when the view was built and never moved afterwards. Every page's
     * month is computed as an offset from it.
     */
    Calendar calendar;
    Calendar calendarCopy;
    /**
     * Month of the selected page. getDate reads it for the request range, and the OnDayClick
     * branch compares tapped dates against it. Until the first page change it still holds the
     * creation time, whose year and month match page 5000.
     */
    Calendar calendarCopy2;
    /**
     * Scratch copy filled from calendar inside onPageScrolled, so the target month can be found
     * without moving calendar itself.
     */
    Calendar calendarCopy3;//变化时使用
    private MyViewPagerAdapter myViewPagerAdapter;
    /**
     * Result of ToolLinlUtils.hangNum for the selected month. Every pager height is topHeight +
     * geziHeight × handNum + 25, so it acts as the number of cell rows.
     */
    private int handNum;
    int topHeight;//顶部高度
    int geziHeight;//每个格子的高度
    DayKebiaoAdapter dayKebiaoAdapter;
    /**
     * The same list instance is handed to DayKebiaoAdapter, so it is cleared and refilled in place
     * and never replaced.
     */
    List<HuoQuKeBiaoBean> mList = new ArrayList<>();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    public static final int OnDayClick = 170256;//日期改变
    public static final int OnTheOneDayDate = 170257;//获取第一个日期
    public static final int onIntentDetails = 170258;//跳详情
    /**
     * Null when the tapped day lies in the shown month; otherwise holds the tapped date string,
     * set just before the pager moves.
     */
    public static String selectedDate;
    /**
     * Last date received from an event; onActivityResult reloads this day.
     */
    String dateStrTime;
    /**
     * Day sent as both starTime and endTime by getDayDateDetail.
     */
    String dangQianRiQiString;
    private TextView tv_talretix_content;
    String today;
    /**
     * True when the last month-range response had at least one key in data; read by the
     * empty-state branch of getDayDateDetail.
     */
    boolean isMonthKe;
    int isTalretixMingShi;

    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_month_kebiao, null);
        // greenrobot EventBus throws if the same subscriber registers twice, and onCreateView can
        // run again while the registration made here lasts until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initView looks everything up through the view field, so it must run after the inflate.
        initView();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private TextView tv_order;

    private void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //第一个参数是布局参数，第一个width, 第二个height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                //获取到状态栏高度
                int heightBar = getResources().getDimensionPixelSize(resourceId);
                //第一个参数是左边距
                layoutParams.setMargins(0, heightBar, 0, 0);
            }
        }

        titleText = (TextView) view.findViewById(R.id.title_text);
        mViewpager = (MyMonthRiLiViewPager) view.findViewById(R.id.mViewpager);
        recyclerView = (RecyclerView) view.findViewById(R.id.day_kebiao_recyclerview);
        view.findViewById(R.id.back_month).setOnClickListener(this);
        view.findViewById(R.id.back_next).setOnClickListener(this);
        layout_no_kebiao = (LinearLayout) view.findViewById(R.id.layout_no_kebiao);
        tv_talretix_content = (TextView) view.findViewById(R.id.tv_talretix_content);
        tv_order = (TextView) view.findViewById(R.id.tv_order);//预课程
        tv_order.setOnClickListener(this);
        calendar = Calendar.getInstance();
        calendarCopy = Calendar.getInstance();
        calendarCopy2 = Calendar.getInstance();
        calendarCopy3 = Calendar.getInstance();
        // Captured before calendar is moved to day 1, so it keeps the real current day.
        today = sdf.format(calendar.getTime());
        // Calendar.add on MONTH clamps the day of month, so keeping day 1 here makes every month
        // offset land on day 1 of its target month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Calendar.MONTH is zero-based, hence the + 1.
        titleText.setText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月");

        handNum = ToolLinlUtils.hangNum(calendar);
        // Integer arithmetic runs left to right. For a 1080-pixel width: 1080 × 92 / 750 = 132,
        // then × 9 / 10 = 118.
        topHeight = MyApplication.getInstance().getScreenW() * 92 / 750 * 9/10;//顶部高度
        // For a 1080-pixel width: (1080 − 40) / 7 = 148, then × 9 / 10 = 133.
        geziHeight = (MyApplication.getInstance().getScreenW() - 40) / 7 * 9/10;//每个格子的高度
        // With those values and 5 rows: 118 + 133 × 5 + 25 = 808 pixels.
        mViewpager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, topHeight + geziHeight * handNum + 25));

        myViewPagerAdapter = new MyViewPagerAdapter(getChildFragmentManager());
        mViewpager.setAdapter(myViewPagerAdapter);
        // Starting in the middle leaves about 5000 pages in each direction.
        pageSelected = totalPosition / 2;
        mViewpager.setCurrentItem(pageSelected);

        // The listener is attached after setCurrentItem, so the first page never goes through
        // onPageSelected, and calendarCopy2 and handNum keep the values set above.
        mViewpager.setOnPageChangeListener(onPageChangeListener);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        dayKebiaoAdapter = new DayKebiaoAdapter(context, mList, R.layout.item_day_kebiao);
        recyclerView.setAdapter(dayKebiaoAdapter);
    }

    public void onEvent(EventBusBean eventBus) {
        if (eventBus.getEventCode() == OnDayClick) {

            String obj = eventBus.getEventMessage();
            // Expects "yyyy-MM-dd": index 0 is the year and index 1 the month. Any other shape
            // makes parseInt or the array access throw.
            String[] split1 = obj.split("-");
            dateStrTime = obj;

            // The tapped year and month are compared with the shown month. In the same month
            // nothing moves; a later month goes one page forward; an earlier one goes one page
            // back. For example, if month 12 is shown and the tapped year is one higher, the year
            // branch below moves forward.
            if (calendarCopy2.get(Calendar.YEAR) == Integer.parseInt(split1[0])) {
                if (calendarCopy2.get(Calendar.MONTH) + 1 == Integer.parseInt(split1[1])) {
                    selectedDate = null;
                } else if (calendarCopy2.get(Calendar.MONTH) + 1 < Integer.parseInt(split1[1])) {
                    selectedDate = obj;
                    mViewpager.setCurrentItem(pageSelected + 1);
                } else if (calendarCopy2.get(Calendar.MONTH) + 1 > Integer.parseInt(split1[1])) {
                    selectedDate = obj;
                    mViewpager.setCurrentItem(pageSelected - 1);
                }
            } else if (calendarCopy2.get(Calendar.YEAR) > Integer.parseInt(split1[0])) {
                selectedDate = obj;
                mViewpager.setCurrentItem(pageSelected - 1);
            } else {
                selectedDate = obj;
                mViewpager.setCurrentItem(pageSelected + 1);
            }
            // Called after the page move. setCurrentItem runs onPageSelected, which updates
            // calendarCopy2, so getDate requests the range of the month now shown.
            getDayDate(obj);
        } else if (eventBus.getEventCode() == OnTheOneDayDate) {

            // Records and loads the day without touching the pager.
            String obj = eventBus.getEventMessage();

            dateStrTime = obj;

            getDayDate(obj);

        } else if (eventBus.getEventCode() == onIntentDetails) {

        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only a RESULT_OK return for request code 0x53 reloads the last event date.
            if (requestCode == 0x53) {
                getDayDate(dateStrTime);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_month:
                // Only the lower bound is checked here; the forward arrow has no check.
                if (pageSelected != 0) {
                    mViewpager.setCurrentItem(pageSelected - 1);
                }

                break;
            case R.id.back_next:
                mViewpager.setCurrentItem(pageSelected + 1);
                break;
            case R.id.tv_order:
                //预约课程
                tv_order.setEnabled(false);
                IsTeacher();
                break;
        }
    }

    private void IsTeacher() {
        // With no user no request is made, so the button is re-enabled right away before the login
        // screen opens.
        if (MyApplication.getInstance().getUser_2() == null) {
            tv_order.setEnabled(true);
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        // The user's phone number is appended straight to the check URL.
        String url = APPFINAL.TALRETIX_TEACHER_CHECK + MyApplication.getInstance().getUser_2().getShouJiHaoMa();
        HashMap<String, Object> map = new HashMap<>();
        OkhttpRequestManager.getInstance(getContext()).requestAsyn(url, 0, map, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                JSONObject jsonObject = JSONObject.parseObject(result);
                // getInteger returns a boxed value that is unboxed into an int here. Any code
                // other than 1 shows the server's msg.
                int code1 = jsonObject.getInteger("code");
                String msg1 = jsonObject.getString("msg");
                if (code1 == 1) {
                    if (jsonObject.containsKey("data")) {
                        JSONObject object1 = (JSONObject) jsonObject.get("data");
                        String isTeacher = object1.getString("isTeacher");
                        // "1" continues to netYueKeLuoji; any other value opens recruitment. If
                        // data is absent, nothing opens.
                        if (isTeacher.equals("1")) {
                            //是教师,直接进入网约课程界面
                            netYueKeLuoji();
                        } else {
                            startTeacherZhaoMu();
                        }
                    }

                } else {
                    ToastUtil.showShortToast(msg1);
                }
                // Runs after every branch of this response, even while the request started by
                // netYueKeLuoji is still pending.
                tv_order.setEnabled(true);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                tv_order.setEnabled(true);
                ToastUtil.showShortToast("网络异常");
            }
        });
    }


    /**
     * 跳转招募界面
     */
    private void startTeacherZhaoMu() {
        Intent intent = new Intent(getContext(), TeacherZhaoMuActivity.class);
        startActivity(intent);
    }

    /**
     * 网约课的流程
     */
    private void netYueKeLuoji() {
        // Every branch of both callbacks below dismisses this dialog.
        showProgressDialog("");
        OkhttpRequestManager.getInstance(context).requestAsyn(APPFINAL.GET_WANGYUEKE_QUANXIAN_INFO, 0, new HashMap<String, Object>(),
                new ReqCallBack<String>() {
                    @Override
                    public void onReqSuccess(String result) {
                        TeacherPaikeJiaoXueDianBean teacherPaikeJiaoXueDianBean = JSON.parseObject(result, TeacherPaikeJiaoXueDianBean.class);
                        if (teacherPaikeJiaoXueDianBean.getCode() == 1) {
                            // A null or empty orgList sends the user to recruitment whatever
                            // internetReserveCourse holds.
                            if (teacherPaikeJiaoXueDianBean.getData().getOrgList() == null || teacherPaikeJiaoXueDianBean.getData().getOrgList().size() <= 0) {
                                dismissProgressDialog();
                                tv_order.setEnabled(true);
                                startTeacherZhaoMu();
                            } else {
                                // Only internetReserveCourse equal to "1" opens PaiKeActivity; any
                                // other value goes to recruitment.
                                if (teacherPaikeJiaoXueDianBean.getData().getInternetReserveCourse().equals("1")) {
                                    dismissProgressDialog();
                                    //跳转到网约课界面
                                    Intent intent = new Intent(context, PaiKeActivity.class);
                                    startActivity(intent);
                                    tv_order.setEnabled(true);
                                } else {
                                    dismissProgressDialog();
                                    //跳转招募界面
                                    startTeacherZhaoMu();
                                }
                                tv_order.setEnabled(true);
                            }
                        } else {
                            // A response code other than 1 also leads to recruitment.
                            dismissProgressDialog();
                            startTeacherZhaoMu();
                            tv_order.setEnabled(true);
                        }
                    }

                    @Override
                    public void onReqFailed(String msg) {
                        dismissProgressDialog();
                        // Shows the failure message passed in by OkhttpRequestManager.
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        tv_order.setEnabled(true);
                    }
                });

    }

    class MyViewPagerAdapter extends FragmentPagerAdapter {
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return totalPosition;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its position and the total so it can work out its own month.
            // FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment
            // for that position.
            return MonthFragment.newInstance(null, position, totalPosition);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        /**
         * The page last made primary; it stays null until the first setPrimaryItem call. The
         * TiaoKeEvent handler refreshes it.
         */
        private MonthFragment currentFragment;

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            currentFragment = (MonthFragment) object;
        }
    }

    /**
     * 翻页时按月份行数调整日历高度
     */
    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Stays 0 when the target month has the same row count, so the height does not change.
            float translationY = 0;
            if (mViewpager.isRight()) {
                //向右滑动
                calendarCopy3.setTime(calendar.getTime());
                // A rightward drag reports the current page as position, so the target is one
                // month after it. For example, at position 5000 the target is the start month plus
                // 1.
                calendarCopy3.add(Calendar.MONTH, position - totalPosition / 2 + 1);//获取后一个月的月首天数
                int newHangNum = ToolLinlUtils.hangNum(calendarCopy3);
                int distance = newHangNum - handNum;
                if (distance != 0) {
                    if (distance > 0) {
                        // Both branches reduce to distance × geziHeight × positionOffset. Going
                        // from 5 to 6 rows with geziHeight 133 at offset 0.5 gives 66.5, which
                        // becomes 874 pixels after the int cast.
                        translationY = distance * geziHeight - distance * geziHeight * (1 - positionOffset);
                    } else {
                        translationY = distance * geziHeight - distance * geziHeight * (1 - positionOffset);
                    }
                }
                // Heights are measured from handNum, the row count of the selected page, which
                // onPageSelected keeps current.
                mViewpager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (topHeight + geziHeight * handNum + 25 + translationY)));
            } else if (mViewpager.isLeft()) {
                //向左滑动
                calendarCopy3.setTime(calendar.getTime());
                // A leftward drag reports the previous page as position, so no + 1 is added.
                calendarCopy3.add(Calendar.MONTH, position - totalPosition / 2);//获取前一个月的月首天数
                int newHangNum = ToolLinlUtils.hangNum(calendarCopy3);
                int distance = newHangNum - handNum;
                if (distance != 0) {
                    if (distance > 0) {
                        // Equals distance × geziHeight × (1 − positionOffset). The offset falls
                        // from 1 to 0 as the previous page slides in, so the height moves from the
                        // current month's toward the previous one's.
                        translationY = distance * geziHeight - distance * geziHeight * positionOffset;
                    } else {
                        translationY = distance * geziHeight - distance * geziHeight * positionOffset;
                    }
                }
                mViewpager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (topHeight + geziHeight * handNum + 25 + translationY)));
            }
        }

        @Override
        public void onPageSelected(int position) {
            pageSelected = position;

            calendarCopy2.setTime(calendar.getTime());
            // Position 5001 gives one month after the start month; 4999 gives one month before.
            calendarCopy2.add(Calendar.MONTH, position - totalPosition / 2);
            titleText.setText(calendarCopy2.get(Calendar.YEAR) + "年" + (calendarCopy2.get(Calendar.MONTH) + 1) + "月");
            handNum = ToolLinlUtils.hangNum(calendarCopy2);
            // Sets the exact height for the new row count, ending any interpolation from
            // onPageScrolled.
            mViewpager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, topHeight + geziHeight * handNum + 25));
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    void getDayDate(String obj) {
        // Must be stored before getDate, whose chain ends in getDayDateDetail reading this field.
        dangQianRiQiString = obj;
        getDate();
    }


    void getDayDateDetail() {
        // Without a user, the login screen opens and no request is sent.
        if (MyApplication.getInstance().getUser_2() == null) {
            Intent intent1 = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent1);
            return;
        }

        Date date = new Date();
        Calendar ca = Calendar.getInstance();
        ca.setTime(date);
        ca.add(Calendar.YEAR, -1);
        ca.getTime();
        MMKV kv = MMKV.defaultMMKV();
        // An empty stored user name returns silently, leaving the list as it was.
        String talretix_ruanko_user_name = kv.decodeString("talretix_ruanko_user_name");
        if (TextUtil.isEmpty(talretix_ruanko_user_name)) {
            return;
        }
        String url = APPFINAL.HUO_QU_KE_BIAO;
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("ruankoUserName", talretix_ruanko_user_name);
        // Start and end are the same day, so only that day's lessons are requested.
        hashMap.put("starTime", dangQianRiQiString);
        hashMap.put("userType", "2");
        hashMap.put("endTime", dangQianRiQiString);
        OkhttpRequestManager.getInstance(getContext()).requestAsyn(url, 1, hashMap, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                JSONObject jsonObject = JSONObject.parseObject(result);
                String code = jsonObject.getString("code");
                Log.e(TAG, "onReqSuccess: " + code);
                // Here the code is compared as a string, unlike the integer check in IsTeacher.
                if (code.equals("1")) {


                    // getResources and the views below need the fragment attached, so a late
                    // response after detaching stops here.
                    if (!KeBiaoFragment.this.isAdded()) {
                        return;
                    }

                    JSONObject data = (JSONObject) jsonObject.get("data");
                    // Each key maps to an array of lessons. All arrays are flattened into one list
                    // in keySet order, so two keys holding 2 and 1 entries give 3 items.
                    Set<String> keys = data.keySet();

                    mList.clear();

                    List<HuoQuKeBiaoBean> list0 = new ArrayList<>();
                    for (String key : keys) {
                        JSONArray jsonArray = data.getJSONArray(key);
                        for (int i = 0; i < jsonArray.size(); i++) {
                            HuoQuKeBiaoBean huoQuKeBiaoBean = JSON.parseObject(jsonArray.get(i).toString(), HuoQuKeBiaoBean.class);
                            list0.add(huoQuKeBiaoBean);
                        }
                    }

                    mList.addAll(list0);
                    // Empty-day text: if the month has lessons, it is set only when isTalretixMingShi
                    // is 1 and is otherwise left as it was. If the month has none, 0 gives
                    // no_kebiao and any other value gives no_kebiao_.
                    if (mList.size() == 0) {
                        // The empty-state layout is shown only when no lesson came back for the
                        // day.
                        layout_no_kebiao.setVisibility(View.VISIBLE);
                        if (isMonthKe) {
                            if (isTalretixMingShi == 1) {
                                tv_talretix_content.setText(getResources().getString(R.string.no_kebiao));
                            }
                        } else {
                            if (isTalretixMingShi == 0) {
                                if (isAdded()) {
                                    tv_talretix_content.setText(getResources().getString(R.string.no_kebiao));
                                }
                            } else {
                                tv_talretix_content.setText(getResources().getString(R.string.no_kebiao_));
                            }

                        }


                    } else {
                        layout_no_kebiao.setVisibility(View.GONE);
                    }
                    dayKebiaoAdapter.notifyDataSetChanged();
                    // Jumps back to the top so a new day does not open at the old scroll offset.
                    recyclerView.scrollToPosition(0);

                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
            }
        });
    }

    public void onEvent(TiaoKeEvent tiaoKeEvent) {
        // Posts KeBiaoEvent, refetches month and day through getDate, and asks the current month
        // page to refetch, if one has been set yet.
        EventBus.getDefault().post(new KeBiaoEvent());
        getDate();
        if (myViewPagerAdapter.currentFragment != null) {
            MonthFragment fragmentByTag = myViewPagerAdapter.currentFragment;
            fragmentByTag.getDate();
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Posted only when the fragment becomes visible again, not when it is hidden.
            EventBus.getDefault().post(new KeBiaoEvent());
        }
    }

    /**
     * 请求 一个月左右的日期日历是否有课
     */
    private void getDate() {
        MMKV kv = MMKV.defaultMMKV();
        String talretix_ruanko_user_name = kv.decodeString("talretix_ruanko_user_name");
        if (TextUtil.isEmpty(talretix_ruanko_user_name)) {
            // With no stored user name, no request is made, so isMonthKe and the day list keep
            // their last values.
            return;
        }
        String url = APPFINAL.HUO_QU_KE_BIAO;
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("ruankoUserName", talretix_ruanko_user_name);
        // The range comes from calendarCopy2, so it follows the month on the selected page.
        hashMap.put("starTime", ToolLinlUtils.kbStartTime(calendarCopy2));
        hashMap.put("userType", "2");
        hashMap.put("endTime", ToolLinlUtils.kbEndTime(calendarCopy2));
        OkhttpRequestManager.getInstance(getContext()).requestAsyn(url, 1, hashMap, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                JSONObject jsonObject = JSONObject.parseObject(result);
                String code = jsonObject.getString("code");
                Log.e(TAG, "onReqSuccess: " + code);
                if (code.equals("1")) {
                    JSONObject data = (JSONObject) jsonObject.get("data");
                    Set<String> keys = data.keySet();

                    // Counts keys, not array lengths, so a key holding an empty array still sets
                    // isMonthKe to true.
                    if (keys.size() > 0) {
                        isMonthKe = true;
                    } else {
                        isMonthKe = false;
                    }

                    // Called from inside this callback, so the day request runs only after
                    // isMonthKe has been updated for the empty-state text.
                    getDayDateDetail();


                }
            }

            @Override
            public void onReqFailed(String errorMsg) {
            }
        });

    }

}
