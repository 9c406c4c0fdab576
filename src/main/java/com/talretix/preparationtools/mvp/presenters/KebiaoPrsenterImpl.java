/*
 * Fetches a timetable for a time range from the server and reports it to a result listener, either
 * as a flat list of entries or as calendar markers for a month view. getKebiaoNetData reads the
 * stored user name and login token, posts them with the range as JSON, and parses the reply
 * asynchronously. getSchemeCalendar builds each marker. The boolean flag picks the mode and also
 * decides which of the two arguments to getNetSuccess is null.
 */
package com.talretix.preparationtools.mvp.presenters;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.entity.HuoQuKeBiaoBean;
import com.talretix.preparationtools.view.calendarview.Calendar;
import com.tencent.mmkv.MMKV;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.MediaType;

public class KebiaoPrsenterImpl implements GetKeBiaoPresenter {
    /**
     * The token is read again from MMKV on every request, so a token changed after login is used
     * on the next call.
     */
    private String tokenId;
    private GetNetDataKeBiaoResult mGetNetDataKeBiaoResult;

    public KebiaoPrsenterImpl(GetNetDataKeBiaoResult mGetNetDataKeBiaoResult) {
        this.mGetNetDataKeBiaoResult = mGetNetDataKeBiaoResult;
    }

    @Override
    public void getKebiaoNetData(String kaishiTime, String jieshuTime, boolean isMoth, String currentDay,String month) {
        String ruankoUserName = MMKV.defaultMMKV().decodeString("talretix_ruanko_user_name");
        // Without a stored user name no request is sent: the listener gets the failure message and
        // the callbacks below never run.
        if (TextUtils.isEmpty(ruankoUserName)) {
            mGetNetDataKeBiaoResult.getNetFail("用户名不能为空");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("ruankoUserName", ruankoUserName);
        map.put("starTime", kaishiTime);//开始时间
        map.put("userType", "2");
        map.put("endTime", jieshuTime);//结束时间
        String jsonString = "";
        if (map.size() > 0) {
            jsonString = JSON.toJSONString(map);

        }
        tokenId = MMKV.defaultMMKV().decodeString("talretix_login_tokenId");

        OkHttpUtils
                .postString()
                .url(APPFINAL.HUO_QU_KE_BIAO)
                .content(jsonString)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("tokenId", tokenId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mGetNetDataKeBiaoResult.getNetFail("获取失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Only a code of "1" counts as success, and any other code passes the
                        // server's msg to getNetFail. Network errors go to onError instead, which
                        // sends a fixed message.
                        JSONObject object1 = JSONObject.parseObject(response);
                        String code = object1.getString("code");
                        String msg = object1.getString("msg");
                        if (code.equals("1")) {
                            JSONObject object2 = (JSONObject) object1.get("data");
                            // Each key of data maps to an array of entries. The keys themselves
                            // are not used, only their arrays.
                            Set<String> keys = object2.keySet();
                            List<HuoQuKeBiaoBean> huoQuKeBiaoBeans =
                                    new ArrayList<>();
                            Map<String, Calendar> kebiaoKong = new HashMap<>();
                            for (String s:keys
                                 ) {
                                JSONArray array = object2.getJSONArray(s);

                                if (!isMoth) {
                                    for (int j = 0; j < array.size(); j++) {
                                        HuoQuKeBiaoBean huoQuKeBiaoBean = JSONObject.parseObject(array.get(j).toString(), HuoQuKeBiaoBean.class);
                                        huoQuKeBiaoBeans.add(huoQuKeBiaoBean);
                                    }
                                } else {
                                    // In month mode only the first entry of each array is read,
                                    // which gives one marker per key. Its date is split on "-"
                                    // into year, month and day with leading zeros stripped, so
                                    // parts "03" and "05" become month 3 and day 5.
                                    HuoQuKeBiaoBean keBiaoMoth = JSONObject.parseObject(array.get(0).toString(), HuoQuKeBiaoBean.class);
                                    String[] split = keBiaoMoth.getDate().split("-");

                                    int year = Integer.parseInt(split[0]);
                                    int month = Integer.parseInt(split[1].replaceAll("^(0+)", ""));
                                    int day = Integer.parseInt(split[2].replaceAll("^(0+)", ""));
                                    Calendar schemeCalendar = getSchemeCalendar(year, month, day, "假");
                                    // The map key comes from a calendar built with the day taken
                                    // from the date string. The stored value uses getDayOfMonth as
                                    // its day instead, so the key and the value can name different
                                    // days.
                                    kebiaoKong.put(schemeCalendar.toString(), getSchemeCalendar(year, month, keBiaoMoth.getDayOfMonth(), "假"));

                                }

                            }

                            if (isMoth) {
                                mGetNetDataKeBiaoResult.getNetSuccess(null,kebiaoKong);
                            } else {
                                mGetNetDataKeBiaoResult.getNetSuccess(huoQuKeBiaoBeans,null);
                            }
                        } else {
                            mGetNetDataKeBiaoResult.getNetFail(msg);
                        }
                    }

                });
    }

    /**
     * Builds a marker calendar with the given text as its scheme, a scheme colour of -1, and three
     * fixed coloured dots at right-top, left-top and bottom.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(-1);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        calendar.addScheme(0xFFA8B015, "rightTop");//可以通过这个添加多个小点
        calendar.addScheme(0xFF423CB0, "leftTop");
        calendar.addScheme(0xFF643C8C, "bottom");

        return calendar;
    }
}
