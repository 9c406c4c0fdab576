/*
 * A full-screen popup filter for a resource list, shown just below an anchor view, whose
 * right-hand panel changes content with a tab index: 0 channel sources, 1 tags, 2 resource types,
 * and 3 a three-column stage, subject and grade picker unless isNianji is true. The constructor
 * inflates the layout, starts the tag request, fills the column adapters and wires their click
 * handlers. A pick is reported through FilterCallBack and OnClickItemText, then the popup is
 * toggled closed. The parallel lists list and laiyuanId, the tab index currentPositon and the
 * asynchronously filled tempTags are shared across these steps. setFilterInterface is expected to
 * be called before any row is clicked, because the click paths use filterCallBack without a null
 * check.
 */
package com.talretix.preparationtools.popup;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.FilterAdapter;
import com.talretix.preparationtools.adapter.MyLeftShaiXuanAdapter;
import com.talretix.preparationtools.adapter.MyMiddleShaiXuanAdapter;
import com.talretix.preparationtools.adapter.MyRightShaiXuanAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.MyTags;
import com.talretix.preparationtools.entity.MyTagsInfo;
import com.talretix.preparationtools.entity.MyZiYuanLaiYuaBean;
import com.talretix.preparationtools.interface_.FilterCallBack;
import com.talretix.preparationtools.interface_.ReqCallBack;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.OkhttpRequestManager;
import com.talretix.preparationtools.utils.SuperToastManager;
import com.talretix.preparationtools.utils.SysooLin;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 我的资源 筛选 页面 分专辑 和频道 的 切换
 *
 */
public class My_Resource_Filter_Popup_ implements AdapterView.OnItemClickListener, View.OnClickListener,
       FilterAdapter.OnImemClicledImpleListener {
    /**
     * Root of the inflated layout; every list and panel below is looked up from it in findViews.
     */
    private View view;
    public PopupWindow popupWindow;
    ListView lv_middle;
    private FilterAdapter mAdapter;
    /**
     * Source ids kept index-aligned with list while the tab is 0, so onItemClick can read the id
     * of a clicked row by the same position.
     */
    private List<String> laiyuanId;
    MyLeftShaiXuanAdapter leftShaiXuanAdapter;
    MyMiddleShaiXuanAdapter middleShaiXuanAdapter;
    MyRightShaiXuanAdapter rightShaiXuanAdapter;
    private AnimatorSet animSet1;
    private AnimatorSet animSet2;
    private ObjectAnimator anim1;
    /**
     * Labels shown by mAdapter in lv_right; changeList clears and rebuilds it for each tab.
     */
    private List<String> list;
    private View drownView;
    private Activity mContext;
    private OnClickItemText onClickItemText;
    public View view_mask_bg;
    ListView lv_left;
    ListView listview_right;
    LinearLayout ll_shaixuan;
    RelativeLayout ll_content_list_view;
    // 一级类目
    List<String> xueDuanList = new ArrayList<String>();
    // 二级类目
    List<String> xueKeList = new ArrayList<String>();
    // 年级类目
    List<String> newNianJiList = new ArrayList<String>();
    // 选中学段
    String selectXueDuan = "全部";
    // 选中学科
    String selectXueKe = "全部";
    // 选中年级
    String selectNianJi = "全部";
    ListView lv_right;
    Animation myAnimation;

    /**
     * Maps a tab index to the last clicked row in that tab; the same map instance is handed to
     * FilterAdapter in initData.
     */
    HashMap<Integer, Integer> recordSelectPosition;

    private boolean isShow = false;

    private FilterCallBack filterCallBack;

    private List<String> xuekeList = new ArrayList<String>();

    private List<String> nianjiList = new ArrayList<String>();

    /**
     * Filled by the tag response handler; changeList(1) reads it, so tab 1 is empty until a
     * successful response has arrived.
     */
    private List<MyTagsInfo> tempTags;

    // 是否是市场列表
    private boolean isShichangLiebiao = false;
    // true 给年级筛选用的
    private boolean isNianji = false;
    /**
     * Built during field initialisation, before the constructor body runs, with an explicit
     * reference back to this popup.
     */
    GetMyTagsJsonHttpResponseHandler getMyTagsJsonHttpResponseHandler = new GetMyTagsJsonHttpResponseHandler(this);
    // 全局的 判断是频道. 我的专辑. 学段. 科目?
    private int currentPositon = 0;

    /**
     * initPopupWown must run first because findViews assigns the list views that initData and
     * initCrol use; getDataForNet only starts an asynchronous request.
     */
    public My_Resource_Filter_Popup_(Activity mContext, View v, boolean isShichangLiebiao, boolean isNianji,
                                   OnClickItemText onClickItemText) {
        this.drownView = v;
        this.mContext = mContext;
        this.isShichangLiebiao = isShichangLiebiao;
        this.isNianji = isNianji;
        this.onClickItemText = onClickItemText;
        tempTags = new ArrayList<MyTagsInfo>();
        initPopupWown();
        getDataForNet();
        initData();
        initCrol();
    }

    // 初始化
    private void initPopupWown() {
        // Inflated with a null parent, so the popup size comes from the MATCH_PARENT values passed
        // to PopupWindow below.
        view = (View) LayoutInflater.from(mContext).inflate(R.layout.new_view_filter_layout_, null, false);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        // The translucent mask fills the area around the content, so tapping it closes the popup.
        popupWindow.getContentView().findViewById(R.id.view_mask_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setFocusable(true);
        // On older Android versions outside touches and the back key only dismiss a PopupWindow
        // that has a background drawable.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // Window animation is turned off; showList runs its own slide-in animation on the visible
        // panel instead.
        popupWindow.setAnimationStyle(0);
        findViews();
    }

    private void findViews() {
        lv_left = ((ListView) view.findViewById(R.id.lv_left));
        lv_middle = (ListView) view.findViewById(R.id.lv_middle);
        listview_right = (ListView) view.findViewById(R.id.listview_right);
        view_mask_bg = view.findViewById(R.id.view_mask_bg);

        lv_right = (ListView) view.findViewById(R.id.lv_right);
        ll_content_list_view = (RelativeLayout) view.findViewById(R.id.ll_content_list_view);
        ll_shaixuan = (LinearLayout) view.findViewById(R.id.ll_shaixuan);

        // Only lv_right uses this class as its listener; the three picker columns get anonymous
        // listeners in initCrol.
        lv_right.setOnItemClickListener(this);

    }

    private void initData() {
        animSet1 = new AnimatorSet();
        animSet2 = new AnimatorSet();

        // Until changeList is called, the right list shows the resource types under tab index 0.
        list = new ArrayList<String>();
        laiyuanId = new ArrayList<String>();
        String[] ZIYUAN_LEIXING = Dictionary.ZIYUAN_LEIXING;
        for (int i = 0; i < ZIYUAN_LEIXING.length; i++) {
            list.add(ZIYUAN_LEIXING[i]);
        }
        // The update methods later clear and refill these same lists in place, then call
        // notifyDataSetChanged.
        xueDuanList.addAll(Arrays.asList(Dictionary.XUE_DUAN));
        xueKeList.addAll(Arrays.asList(Dictionary.XUE_KE));
        newNianJiList.addAll(Arrays.asList(Dictionary.NIAN_JI));

        leftShaiXuanAdapter = new MyLeftShaiXuanAdapter(mContext, xueDuanList);
        middleShaiXuanAdapter = new MyMiddleShaiXuanAdapter(mContext, xueKeList);
        rightShaiXuanAdapter = new MyRightShaiXuanAdapter(mContext, newNianJiList);

        lv_left.setAdapter(leftShaiXuanAdapter);
        lv_middle.setAdapter(middleShaiXuanAdapter);
        listview_right.setAdapter(rightShaiXuanAdapter);

        // 定义选中哪条的HashMap
        recordSelectPosition = new HashMap<Integer, Integer>();
        mAdapter = new FilterAdapter(mContext, recordSelectPosition, this);
        lv_right.setAdapter(mAdapter);
        mAdapter.refresh(list, currentPositon);

    }

    private void initCrol() {
        lv_left.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                updateByXueDuan(position);
            }
        });
        lv_middle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                updateByXueKe(position);
            }
        });

        listview_right.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                souSuoByNianJi(position);
            }
        });

    }

    /**
     * 分专辑的筛选
     */
    public void getDataForNet() {


        // Posts the user id to the tag endpoint; the result lands in
        // getMyTagsJsonHttpResponseHandler, which fills tempTags.
        RequestParams params = new RequestParams();
        params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());

        SysooLin.i(APPFINAL.getMyTag + "?" + params.toString());

        MyApplication.ahc.post(APPFINAL.getMyTag, params, getMyTagsJsonHttpResponseHandler);

    }

    /**
     * 学段的更新
     */
    private void updateByXueDuan(int position) {
        leftShaiXuanAdapter.updateTvColor(position);

        // Picking "全部" restores the full subject and grade dictionaries; any other stage narrows
        // both columns to that stage.
        if (xueDuanList.get(position).equals("全部")) {

            selectXueDuan = "全部";
            xueKeList.clear();
            newNianJiList.clear();
            xueKeList.addAll(Arrays.asList(Dictionary.XUE_KE));
            newNianJiList.addAll(Arrays.asList(Dictionary.NIAN_JI));

        } else {
            xueKeList.clear();
            newNianJiList.clear();

            selectXueDuan = xueDuanList.get(position);

            // The dictionary returns numeric codes as strings, which are parsed and mapped to
            // display names; a non-numeric code makes Integer.parseInt throw.
            for (String xueke : Dictionary.getTempXueKeVelueByXueDuan(xueDuanList.get(position))) {

                xueKeList.add(Dictionary.getXueKeName(Integer.parseInt(xueke)));

            }

            for (String nianji : Dictionary.getTempNianJiVelueByXueDuan(xueDuanList.get(position))) {

                newNianJiList.add(Dictionary.getNianjiName(Integer.parseInt(nianji)));

            }
            // Prepending "全部" keeps row 0 meaning all in both narrowed columns, which
            // souSuoByNianJi relies on.
            xueKeList.add(0, "全部");
            newNianJiList.add(0, "全部");

        }
        middleShaiXuanAdapter.notifyDataSetChanged();
        rightShaiXuanAdapter.notifyDataSetChanged();
        // Columns are revealed left to right: a stage pick shows the subject column, and a subject
        // pick shows the grade column.
        lv_middle.setVisibility(View.VISIBLE);

    }

    /**
     * 按照学科检索 ..
     *
     * @param position
     */
    private void updateByXueKe(int position) {
        middleShaiXuanAdapter.updateTvColor(position);
        if (xueKeList.get(position).equals("全部")) {
            selectXueKe = "全部";

            newNianJiList.clear();
            newNianJiList.addAll(Arrays.asList(Dictionary.NIAN_JI));

        } else {
            selectXueKe = xueKeList.get(position);

            // Grades are narrowed by the chosen stage only, not by the subject; when the stage is
            // "全部" the grade list is left as it is.
            if (!selectXueDuan.equals("全部")) {

                newNianJiList.clear();

                for (String nianji : Dictionary.getTempNianJiVelueByXueDuan(selectXueDuan)) {

                    newNianJiList.add(Dictionary.getNianjiName(Integer.parseInt(nianji)));

                }
                newNianJiList.add(0, "全部");
            }

        }
        listview_right.setVisibility(View.VISIBLE);
        rightShaiXuanAdapter.notifyDataSetChanged();
    }

    /**
     * 按照年级检索
     *
     * @param position
     */
    private void souSuoByNianJi(int position) {
        rightShaiXuanAdapter.updateTvColor(position);

        // Row 0 is treated as all without reading the list.
        if (position == 0) {
            selectNianJi = "全部";

        } else {
            selectNianJi = newNianJiList.get(position);

        }

        // Reports all three current selections at once, then toggles the popup, which closes it
        // because it is showing.
        filterCallBack.selectData4(selectXueDuan, selectXueKe, selectNianJi);

        showOrDisPop();

    }

    /**
     * 清空筛选
     */
    public void clearFilter() {
        // Restores the full dictionaries and highlights row 0 in every column, but leaves
        // selectXueDuan, selectXueKe and selectNianJi unchanged.
        xueDuanList.clear();
        xueKeList.clear();
        newNianJiList.clear();

        xueDuanList.addAll(Arrays.asList(Dictionary.XUE_DUAN));
        xueKeList.addAll(Arrays.asList(Dictionary.XUE_KE));
        newNianJiList.addAll(Arrays.asList(Dictionary.NIAN_JI));
        leftShaiXuanAdapter.notifyDataSetChanged();
        leftShaiXuanAdapter.updateTvColor(0);
        middleShaiXuanAdapter.notifyDataSetChanged();
        middleShaiXuanAdapter.updateTvColor(0);
        rightShaiXuanAdapter.notifyDataSetChanged();
        rightShaiXuanAdapter.updateTvColor(0);

    }

    /**
     * 完成单刷后重置该页面显示. true则重置 false则不变
     *
     * @param isXueduan
     *            是否重置学段
     * @param isNianji
     *            是否重置年级
     * @param isXueKe
     *            是否重置学科
     */

    public void resetForSingleFilter(boolean isXueduan, boolean isNianji, boolean isXueKe) {
        // Each flag resets only the highlight and the stored selection of one column; the column
        // contents stay as they are.
        if (isXueduan) {
            leftShaiXuanAdapter.updateTvColor(0);
            selectXueDuan = "全部";
        }
        if (isNianji) {
            rightShaiXuanAdapter.updateTvColor(0);
            selectNianJi = "全部";
            if (selectNianJi.equals("全部")) {
            }
        }
        if (isXueKe) {
            middleShaiXuanAdapter.updateTvColor(0);
            selectXueKe = "全部";
        }

    }

    /**
     * 切换list
     *
     * @param currentPositon
     */
    public void changeList(int currentPositon) {
        // Stored before the channel request starts, because its callbacks compare currentPositon
        // with 0 to drop responses that arrive after a tab switch.
        this.currentPositon = currentPositon;
        resetUi(currentPositon);
        list.clear();
        laiyuanId.clear();

        // Tab 3 leaves list empty and does not refresh mAdapter; resetUi shows the picker panel in
        // its place unless isNianji is set.
        if (currentPositon == 3) {
            // 筛选年级 分开写 上方已处理
        } else if (currentPositon == 0) {
            // Fixed rows come first, channel rows are appended by the response, and "其他频道" comes
            // last. With two channels list is [全部, 我创建的, A-......-B, C-......-D, 其他频道] and
            // laiyuanId is [00, 11, id1, id2, 22], so clicking row 4 sends "22".
            list.add("全部");
            laiyuanId.add("00");
            list.add("我创建的");
            laiyuanId.add("11");
            getMyPinDaoList();
        } else if (currentPositon == 1) {
            // Tags keep the order of tempTags, with the all-tag entry at index 0 after a
            // successful load.
            for (int i = 0; i < tempTags.size(); i++) {
                list.add(tempTags.get(i).getBiaoQianMing());
            }
            mAdapter.refresh(list, currentPositon);
        } else if (currentPositon == 2) {
            String[] ZIYUAN_LEIXING = Dictionary.ZIYUAN_LEIXING;
            for (int i = 0; i < ZIYUAN_LEIXING.length; i++) {
                list.add(ZIYUAN_LEIXING[i]);
            }
            mAdapter.refresh(list, currentPositon);
        }

    }

    /**
     * 获取 频道列表
     */
    @SuppressWarnings("deprecation")
    private void getMyPinDaoList() {
        HashMap<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());

        OkhttpRequestManager.getInstance(mContext).requestAsyn(APPFINAL.BEIKE_GET_PINGDAO_LIST, 2,
                paramsMap, new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                // If the user has switched tabs before the response arrives, it is ignored so it
                // does not append to another tab's list.
                if (currentPositon != 0) {
                    return;
                }
                // When code is not "1" the channel rows are skipped, but the "其他频道" row is still
                // added, as in onReqFailed.
                MyZiYuanLaiYuaBean MyZiYuanLaiYuaBean = JSON.parseObject(result,
                        MyZiYuanLaiYuaBean.class);
                if (MyZiYuanLaiYuaBean.code.equals("1")) {
                    if (!MyZiYuanLaiYuaBean.pinDaoList.isEmpty()) {
                        for (int i = 0; i < MyZiYuanLaiYuaBean.pinDaoList.size(); i++) {
                            // Each label joins the parent and last channel names with a fixed
                            // separator; the channel id goes to the same index in laiyuanId.
                            list.add(MyZiYuanLaiYuaBean.pinDaoList.get(i).parentPinDaoName + "-......-"
                                    + MyZiYuanLaiYuaBean.pinDaoList.get(i).lastPinDaoName);
                            laiyuanId.add(MyZiYuanLaiYuaBean.pinDaoList.get(i).pinDaoId);
                        }
                    }
                }
                list.add("其他频道");
                laiyuanId.add("22");
                mAdapter.refresh(list, currentPositon);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                if (currentPositon != 0) {
                    return;
                }
                list.add("其他频道");
                laiyuanId.add("22");
                mAdapter.refresh(list, currentPositon);
            }
        });
    }

    /**
     * 右边是 年级 还是 列表.
     */
    public void resetUi(int currentPositon) {
        // The picker panel replaces lv_right only for tab 3 without isNianji; INVISIBLE keeps each
        // view's space in the layout.
        if (currentPositon == 3 && !isNianji) {
            lv_right.setVisibility(View.INVISIBLE);
            ll_shaixuan.setVisibility(View.VISIBLE);
        } else {
            lv_right.setVisibility(View.VISIBLE);
            ll_shaixuan.setVisibility(View.INVISIBLE);
        }

    }

    public void showOrDisPop() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();

            } else {
                if (drownView == null) {

                    return;
                }
                // On API 24 and above the position is worked out by hand, with x 0 and y the
                // anchor's top in the window plus its height; an anchor at y 200 that is 48 tall
                // puts the popup top at 248.
                if (Build.VERSION.SDK_INT >= 24) {
                    int[] location = new int[2];
                    drownView.getLocationInWindow(location);
                    popupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + drownView.getHeight());
                    popupWindow.update();
                } else {
                    //7.0以下 会自动识别状态栏 可以直接showAsDropdown
                    popupWindow.showAsDropDown(drownView);
                    popupWindow.update();
                }

                // Slides in whichever panel resetUi made visible, using the same condition.
                showList();
            }
        }
    }

    public void showList() {
        myAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_top);
        if (currentPositon == 3 && !isNianji) {
            ll_shaixuan.startAnimation(myAnimation);
        } else {
            lv_right.startAnimation(myAnimation);
        }

    }

    /**
     * 回调筛选结果
     *
     */
    public interface OnClickItemText {
        /**
         * Receives the tab index and the label of the clicked row.
         */
        public void iTemText(int currentPositon, String str);
    }

    public void setFilterInterface(FilterCallBack filterCallBack) {
        this.filterCallBack = filterCallBack;
    }

    /**
     * 根据标签名称获取标签ID
     *
     * @param biaoqianmingcheng
     * @return
     */
    public String getBiaoQianId(String biaoqianmingcheng) {
        // Linear search by name where the first match wins; returns null before tags have loaded
        // or when no name matches, and "allbiaoqianid" for the all-tag entry.
        if (tempTags != null && tempTags.size() > 0) {
            for (MyTagsInfo mytagsInfo : tempTags) {
                if (mytagsInfo.getBiaoQianMing().equals(biaoqianmingcheng)) {
                    return mytagsInfo.getBiaoQianId();
                }
            }
        }
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For tab 0 the source id is sent before the label; parent and view are not used, so the
        // null arguments from onItemOclick are harmless.
        if (currentPositon == 0) {
            filterCallBack.selectDataLaiYuan(laiyuanId.get(position));
        }
        filterCallBack.selectData(mAdapter.getItem(position));

        // Records the row for this tab in the map shared with FilterAdapter, then closes the popup
        // before notifying OnClickItemText.
        recordSelectPosition.put(currentPositon, position);
        showOrDisPop();
        onClickItemText.iTemText(currentPositon, mAdapter.getItem(position));

    }

    /**
     * Static nested class holding an explicit reference to the popup instead of an implicit outer
     * instance.
     */
    private static final class GetMyTagsJsonHttpResponseHandler extends JsonHttpResponseHandler {
        private My_Resource_Filter_Popup_ main;

        public GetMyTagsJsonHttpResponseHandler(My_Resource_Filter_Popup_ main) {
            this.main = main;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            SysooLin.i("respons = " + response.toString());
            if (null != main) {
                SysooLin.i("respons = " + response.toString());
                // The org.json object is turned back into a string and parsed with fastjson into
                // MyTags.
                MyTags myTags = JSON.parseObject(response.toString(), MyTags.class);
                // On code "1" the tags are replaced and a synthetic all-tag with the fixed id
                // "allbiaoqianid" is put at index 0. Otherwise the server message is shown as a
                // toast and the previous tags are kept.
                if (myTags.getCode().equals("1")) {
                    main.tempTags.clear();
                    main.tempTags.addAll(myTags.getList());
                    MyTagsInfo myTagsInfo = new MyTagsInfo();
                    myTagsInfo.setBiaoQianMing(main.mContext.getResources().getString(R.string.all_tag));
                    myTagsInfo.setBiaoQianId("allbiaoqianid");
                    main.tempTags.add(0, myTagsInfo);

                } else {
                    SuperToastManager.makeText(main.mContext, myTags.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        }

        /**
         * A failed request leaves tempTags as it was, which is empty if no earlier load has
         * succeeded.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            if (null != main) {
            }
        }

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemOclick(int position) {
        // A row callback from the adapter goes through the same path as a ListView click, with
        // null parent and view.
        this.onItemClick(null, null, position, 0);

    }

}
