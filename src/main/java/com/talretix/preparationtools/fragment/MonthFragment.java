/*
 * One page of a month calendar pager. onCreate works out the page's month by moving today's month
 * by position minus half of totalPosition. onCreateView registers on EventBus, sets up the
 * MonthRiLiView for that month and requests the schedule for it. The response maps each date to
 * its sessions, and each date becomes one list entry with its session count for the view. Day
 * taps, the arrival of data and visibility changes post EventBusBean date events to
 * KeBiaoFragment, and every KeBiaoEvent reloads the month. setUserVisibleHint decides which day
 * gets selected when the page becomes visible.
 */
package com.talretix.preparationtools.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.HuoQuKeBiaoBean;
import com.talretix.preparationtools.entity.MontDate;
import com.talretix.preparationtools.event.EventBusBean;
import com.talretix.preparationtools.event.KeBiaoEvent;
import com.talretix.preparationtools.interface_.DayKeBiaoOnClick;
import com.talretix.preparationtools.interface_.ReqCallBack;
import com.talretix.preparationtools.utils.OkhttpRequestManager;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.ToolLinlUtils;
import com.talretix.preparationtools.view.MonthRiLiView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.apache.http.Header;

public class MonthFragment extends Fragment {
    /**
     * Null until onCreateView, which is why the visibility and data callbacks check it before use.
     */
    MonthRiLiView monthRiliView;
    MonthKeBiaoHandler monthKeBiaoHandler;
    /**
     * One entry per date that has sessions. It is cleared and refilled on every reload, and
     * setUserVisibleHint reads its first entry as the default day.
     */
    List<MontDate.ListEntity> mDateList = new ArrayList<>();
    /**
     * Every date passed to the view and to KeBiaoFragment uses this yyyy-MM-dd text form, so dates
     * are compared as strings.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    String today;

    /**
     * theYear and theMonth hold the page's month, while year and month hold the real current
     * month. Both use Calendar's 0-based months, so when they are equal the page shows the current
     * month.
     */
    int theYear, theMonth;
    int year, month;
    String TAG = "MonthFragment";

    DayKeBiaoOnClick dayKeBiaoOnClick;
    int position;
    int totalPosition;
    Calendar calendar;
    private boolean ishiddem;
    boolean isFirst = true;//判断是不是第一次
    /**
     * Mirrors the last setUserVisibleHint value. The data callbacks use it to auto-select today
     * only on the page the user is looking at.
     */
    boolean isVisible = true;//这个月是不是可见
    /**
     * First day of the page's month, used as the selected day when the month has no sessions.
     */
    String theOneDay;


    /**
     * putSerializable needs the listener to be Serializable. No "calendar" entry is stored, and
     * onCreate replaces the calendar in any case.
     */
    public static MonthFragment newInstance(DayKeBiaoOnClick dayKeBiaoOnClick, int position, int totalPosition) {
        MonthFragment weekFragment = new MonthFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dayKeBiaoOnClick", dayKeBiaoOnClick);
        bundle.putInt("position", position);
        bundle.putInt("totalPosition", totalPosition);
        weekFragment.setArguments(bundle);
        return weekFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_month, null);
        // Registering here pairs with the unregister in onDestroyView, so each view creation
        // registers once. Registering twice would make EventBus throw.
        EventBus.getDefault().register(this);

        monthKeBiaoHandler=new MonthKeBiaoHandler(this);

        today = sdf.format(Calendar.getInstance().getTime());


        // Relies on onCreate having set calendar, which always happens before onCreateView.
        theYear = calendar.get(Calendar.YEAR);
        theMonth = calendar.get(Calendar.MONTH);

        monthRiliView = (MonthRiLiView) view.findViewById(R.id.month_rili_view);


        year = Calendar.getInstance().get(Calendar.YEAR);
        month = Calendar.getInstance().get(Calendar.MONTH);

        // theState is the same object as calendar, not a copy. Setting day 1 here changes calendar
        // itself, which onCreate already moved to day 1.
        Calendar theState = calendar;
        theState.set(Calendar.DATE, 1);
        theOneDay = sdf.format(theState.getTime());

        monthRiliView.setOnItemClickListener(new MonthRiLiView.OnItemClickListener() {
            @Override
            public void OnItemClick(String xuanzhongTime) {
                // Posts OnDayClick with the tapped date.
                EventBus.getDefault().post(new EventBusBean(KeBiaoFragment.OnDayClick, xuanzhongTime));
            }
        });
        // The view gets its month before the request starts, so the grid can be laid out before
        // session data arrives.
        monthRiliView.setCalendar(calendar);
        getDate();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            calendar = ((Calendar) getArguments().getSerializable("calendar"));
            dayKeBiaoOnClick = (DayKeBiaoOnClick) getArguments().getSerializable("dayKeBiaoOnClick");
            position = getArguments().getInt("position");
            totalPosition = getArguments().getInt("totalPosition");
        }
        //本月第一天
        calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);
        //按页面位置前后偏移月份
        int number = position - totalPosition / 2;
        // Calendar.add carries across years, so January moved by -1 becomes December of the year
        // before.
        calendar.add(Calendar.MONTH, number);
    }

    @Override
    public void onResume() {
        super.onResume();
        ishiddem = true;

    }

    @Override
    public void onPause() {
        super.onPause();

        ishiddem = false;
    }

    public void getDate() {
        // The user name comes from the default MMKV store and is sent with the range from
        // ToolLinlUtils and user type "2".
        String userName = MMKV.defaultMMKV().decodeString("talretix_ruanko_user_name");

        HashMap<String, String> htp = new HashMap<String, String>();
        htp.put("ruankoUserName", userName);
        htp.put("starTime", ToolLinlUtils.kbStartTime(calendar));
        htp.put("endTime", ToolLinlUtils.kbEndTime(calendar));
        htp.put("userType", "2");

        SysooLin.i(ToolLinlUtils.kbStartTime(calendar) + "  " + ToolLinlUtils.kbEndTime(calendar) + "     " + APPFINAL.HUO_QU_KE_BIAO+"?"+htp.toString());

        OkhttpRequestManager.getInstance(getContext()).requestAsyn(APPFINAL.HUO_QU_KE_BIAO,1,htp, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // OrderedField keeps the date keys in response order, so mDateList and its first
                // entry follow the server's date order.
                JSONObject jsonObject = JSONObject.parseObject(result, Feature.OrderedField);
                String code = jsonObject.getString("code");
                Log.e(TAG, "onReqSuccess: "+code);
                // With any code other than "1", the list and the view keep their previous
                // contents.
                if (code.equals("1")) {
                    JSONObject data = (JSONObject) jsonObject.get("data");
                    Set<String> strings = data.keySet();
                    mDateList.clear();
                    for (String s : strings) {
                        JSONArray jsonArray = data.getJSONArray(s);
                        // Each date key holds an array of sessions. The first one gives the date
                        // fields and the array size gives the count, so a date with 3 sessions
                        // becomes one entry with count 3.
                        String firstEntry = jsonArray.get(0).toString();
                        HuoQuKeBiaoBean huoQuKeBiaoBean = JSON.parseObject(firstEntry, HuoQuKeBiaoBean.class);

                        MontDate.ListEntity listEntity = new MontDate.ListEntity();
                        listEntity.setRiQi(huoQuKeBiaoBean.getDate());
                        listEntity.setQiShiRiQi(huoQuKeBiaoBean.getStartTime());
                        listEntity.setKeCiZongShu(jsonArray.size());
                        listEntity.setDayOfMonth(huoQuKeBiaoBean.getDayOfMonth());
                        listEntity.setWeekOfMonth(huoQuKeBiaoBean.getWeekOfMonth());
                        listEntity.setDayOfWeek(huoQuKeBiaoBean.getDayOfWeek());
                        mDateList.add(listEntity);
                    }
                    monthRiliView.setList(mDateList);
                    // Today is auto-selected here only after the first visibility callback, only
                    // on a visible page and only for the current month.
                    if (!isFirst && isVisible) {//不是第一次，是这个月
                        if (year == theYear && month == theMonth) {//如果是当前月
                            EventBus.getDefault().post(new EventBusBean(KeBiaoFragment.OnTheOneDayDate, today));
                            if (monthRiliView != null) {
                                monthRiliView.setselectedDay(today);
                            }
                        }
                    }


                }

            }


            @Override
            public void onReqFailed(String errorMsg) {

            }
        });
    }

    /**
     * An async-http JSON handler that parses the whole response as a MontDate. Unlike getDate, it
     * clears the list even when the code is not "1", which leaves the view empty.
     */
    private class MonthKeBiaoHandler extends JsonHttpResponseHandler {
        SoftReference<MonthFragment> main;

        public MonthKeBiaoHandler(MonthFragment mainActivity) {
            main = new SoftReference<MonthFragment>(mainActivity);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, org.json.JSONObject response) {
            super.onSuccess(statusCode, headers, response);

            MontDate montDate = JSON.parseObject(response.toString(), MontDate.class);
            mDateList.clear();

            if (montDate.getCode().equals("1")) {
                mDateList.addAll(montDate.getList());
            }

            monthRiliView.setList(mDateList);

            if (!isFirst && isVisible) {//不是第一次，是这个月
                if (year == theYear && month == theMonth) {//如果是当前月
                    EventBus.getDefault().post(new EventBusBean(KeBiaoFragment.OnTheOneDayDate, today));
                    if (monthRiliView != null) {
                        monthRiliView.setselectedDay(today);
                    }
                }
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, org.json.JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
        }
    }

    /**
     * greenrobot EventBus calls methods named onEvent by their parameter type, so every posted
     * KeBiaoEvent makes this page reload its month.
     */
    public void onEvent(KeBiaoEvent keBiaoEvent) {
        getDate();
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isFirst) {
            isFirst = false;
        } else {//不是第一次
            if (isVisibleToUser && monthRiliView != null) {//是当前月
                if (KeBiaoFragment.selectedDate != null) {
                    monthRiliView.setselectedDay(KeBiaoFragment.selectedDate);
                    KeBiaoFragment.selectedDate = null;
                } else {
                    if (year == theYear && month == theMonth) {
                        // today is still null when this hint arrives before onCreateView, so it is
                        // computed here.
                        if (today == null) {
                            Calendar instance = Calendar.getInstance();
                            today = sdf.format(instance.getTime());
                        }
                        if (monthRiliView != null) {
                            EventBus.getDefault().post(new EventBusBean(KeBiaoFragment.OnTheOneDayDate, today));
                            monthRiliView.setselectedDay(today);
                        }
                    } else {
                        if (mDateList.size() == 0) {
                            EventBus.getDefault().post(new EventBusBean(KeBiaoFragment.OnTheOneDayDate, theOneDay));
                            monthRiliView.setselectedDay(theOneDay);
                        } else {
                            EventBus.getDefault().post(new EventBusBean(KeBiaoFragment.OnTheOneDayDate, mDateList.get(0).getRiQi()));
                            monthRiliView.setselectedDay(mDateList.get(0).getRiQi());
                        }

                    }

                }

            } else {
                // Pages that become hidden are only redrawn, and their selection is left
                // unchanged.
                if (monthRiliView != null) {
                    monthRiliView.setInvalidate();
                }
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in onCreateView, so a destroyed view no longer receives KeBiaoEvent
        // reloads.
        EventBus.getDefault().unregister(this);
    }

}
