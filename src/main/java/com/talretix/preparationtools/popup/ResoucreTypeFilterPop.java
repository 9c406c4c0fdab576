/*
 * Drives a one-column drop-down filter whose single list is refilled for one of three modes chosen
 * by setTypeShow: a fixed list from Dictionary, data from getTag, or data from getPinDaoLaiYuan.
 * setTypeShow records the mode, bumps requestSeq, starts the load and toggles the popup. Each
 * network reply compares the sequence it captured with requestSeq and drops itself if another
 * setTypeShow came later. A row click turns the shown label back into an id for the current mode,
 * reports name, mode and id through SelectInfoCallBack, then toggles the popup. shijuanType is
 * shared by the adapter, the loaders and the click handler, while list and pinDaoList keep the
 * server data needed to resolve ids.
 */
package com.talretix.preparationtools.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.MyLeftShaiXuanAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.MyTagsInfo;
import com.talretix.preparationtools.entity.MyZiYuanLaiYuaBean;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.RxUtil;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.net.api.RetrofitManager;
import com.talretix.preparationtools.utils.Dictionary;

import java.util.ArrayList;
import java.util.List;

public class ResoucreTypeFilterPop {
    public SupportPopupWindow popupWindow;
    public Context mContext;
    private View view;
    private View drownView;
    private SelectInfoCallBack mSelectCallBackLisenner;
    //左边的ListView
    private ListView lv_left;
    /**
     * Labels shown by the adapter; cleared and refilled in place for each mode.
     */
    List<String> shijuanType = new ArrayList<>();
    MyLeftShaiXuanAdapter leftShaiXuanAdapter;
    private Animation myAnimation;
    private String yongHuId;
    /**
     * Mode of the current contents (0, 1 or 2), read by the click handler to decide how a row maps
     * to an id.
     */
    private int filterType;
    /**
     * Server data kept so a clicked label can be matched back to its id.
     */
    private List<MyZiYuanLaiYuaBean> pinDaoList;
    private List<MyTagsInfo> list;
    // Bumped on every setTypeShow; responses from an older request are ignored.
    private int requestSeq;

    public ResoucreTypeFilterPop(Context context, View drownView) {
        this.mContext = context;
        this.drownView = drownView;
        init();
    }

    LinearLayout ll_shaixuan;

    private void initPopupWown() {
        view = LayoutInflater.from(mContext).inflate(R.layout.period_subject_grade_filter_layout_, null, false);
        popupWindow = new SupportPopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, false);

        popupWindow.getContentView().findViewById(R.id.view_mask_bg).setOnClickListener(view1 -> {
            ResoucreTypeFilterPop.this.popupWindow.dismiss();
        });
        popupWindow.setOnDismissListener(() -> {

        });
        popupWindow.setFocusable(true);
        // 设置一个透明的背景，不然无法实现点击弹窗外，弹窗消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(0);

        findViews(view);
    }


    private void findViews(View view) {
        lv_left = (ListView) view.findViewById(R.id.lv_left);
        ll_shaixuan = (LinearLayout) this.view.findViewById(R.id.ll_shaixuan);
        ll_shaixuan.setVisibility(View.VISIBLE);
        ((LinearLayout) this.view.findViewById(R.id.ll_listview_right)).setVisibility(View.GONE);
        ((LinearLayout) this.view.findViewById(R.id.ll_middle)).setVisibility(View.GONE);
    }


    private void init() {
        initPopupWown();
        initAdapter();
        initCrol();
    }

    /**
     * 根据不同页面显示不同的筛选数据
     *
     * @param type 0 资源类型 1 标签 2 来源频道
     */
    public void setTypeShow(int type) {
        filterType = type;
        // Example: setTypeShow(1) sends a request with seq 1; if setTypeShow(2) follows before it
        // answers, requestSeq is 2 and the reply to the first request returns early. Mode 0 loads
        // synchronously but still bumps the counter, so a pending reply can't overwrite its list.
        requestSeq++;
        switch (type) {
            case 0:
                initShiJuanTypeData();
                break;
            case 1:
                initShiJuanBiaoQianData();
                break;
            case 2:
                initShiJuanLaiYuanData();
                break;

        }

        // Runs right after the load starts, so server data may arrive while the popup is already
        // open; if the popup was showing, this call closes it instead.
        showOrDisPop();
    }

    private void initShiJuanLaiYuanData() {
        // The user id is fetched from MyApplication once and reused by later loads.
        if (yongHuId == null) {
            yongHuId = MyApplication.getInstance().getUser_2().getYongHuId();
        }

        // Emptied before the request so labels from another mode aren't shown while waiting.
        shijuanType.clear();
        leftShaiXuanAdapter.notifyDataSetChanged();

        final int seq = requestSeq;
        RetrofitManager.beikeService()
                .getPinDaoLaiYuan(yongHuId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseObserver<List<MyZiYuanLaiYuaBean>>() {
                    @Override
                    public void success(BaseResponseModel<List<MyZiYuanLaiYuaBean>> model) {
                        if (seq != requestSeq) {
                            return;
                        }
                        pinDaoList = model.pinDaoList;
                        // Fixed rows frame the server entries: "全部" and "我创建的" first, "其他频道" last.
                        // Each entry's label joins parentPinDaoName and lastPinDaoName with
                        // "-......-", the same format the click handler rebuilds to find a match.
                        // A null or empty pinDaoList leaves just the three fixed rows, as onFail
                        // does.
                        shijuanType.add("全部");
                        shijuanType.add("我创建的");

                        if (pinDaoList != null && pinDaoList.size() > 0) {
                            for (MyZiYuanLaiYuaBean myZiYuanLaiYuaBean : pinDaoList) {
                                shijuanType.add(myZiYuanLaiYuaBean.parentPinDaoName + "-......-" + myZiYuanLaiYuaBean.lastPinDaoName);
                            }
                        }
                        shijuanType.add("其他频道");

                        leftShaiXuanAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String msg) {
                        if (seq != requestSeq) {
                            return;
                        }
                        shijuanType.add("全部");
                        shijuanType.add("我创建的");
                        shijuanType.add("其他频道");
                        leftShaiXuanAdapter.notifyDataSetChanged();
                    }
                });

    }

    private void initShiJuanBiaoQianData() {
        if (yongHuId == null) {
            yongHuId = MyApplication.getInstance().getUser_2().getYongHuId();
        }
        shijuanType.clear();
        leftShaiXuanAdapter.notifyDataSetChanged();

        final int seq = requestSeq;
        RetrofitManager.beikeService()
                .getTag(yongHuId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new BaseObserver<List<MyTagsInfo>>() {
                    @Override
                    public void success(BaseResponseModel<List<MyTagsInfo>> model) {
                        if (seq != requestSeq) {
                            return;
                        }
                        list = model.list;
                        // The entry from AllBiaoQian goes first so row i of shijuanType and item i
                        // of list stay aligned, which the click handler relies on when it reads
                        // list.get(position).
                        list.add(0, AllBiaoQian());
                        for (int i = 0; i < list.size(); i++) {
                            shijuanType.add(list.get(i).getBiaoQianMing());
                        }
                        leftShaiXuanAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String msg) {
                        if (seq != requestSeq) {
                            return;
                        }
                        // On failure only the R.string.all_tag row is shown, and list keeps
                        // whatever it held before.
                        shijuanType.add(mContext.getResources().getString(R.string.all_tag));
                        leftShaiXuanAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Builds the row shown at index 0 in mode 1, labelled from R.string.all_tag with a fixed id
     * string.
     */
    private MyTagsInfo AllBiaoQian() {
        MyTagsInfo myTagsInfo = new MyTagsInfo();
        myTagsInfo.setBiaoQianMing(mContext.getResources().getString(R.string.all_tag));
        myTagsInfo.setBiaoQianId("allbiaoqianid");
        return myTagsInfo;
    }

    private void initShiJuanTypeData() {
        shijuanType.clear();
        // Mode 0 needs no request; labels come straight from Dictionary.ZIYUAN_LEIXING.
        String[] leixing = Dictionary.ZIYUAN_LEIXING;
        for (int i = 0; i < leixing.length; i++) {
            shijuanType.add(leixing[i]);
        }
        leftShaiXuanAdapter.notifyDataSetChanged();
    }

    private void initAdapter() {
        leftShaiXuanAdapter = new MyLeftShaiXuanAdapter(mContext, shijuanType);
        lv_left.setAdapter(leftShaiXuanAdapter);
    }

    private void initCrol() {
        lv_left.setOnItemClickListener((parent, view, position, id) -> {
            // With no listener set, a click only toggles the popup.
            if (mSelectCallBackLisenner != null) {
                String s = shijuanType.get(position);
                switch (filterType) {
                    case 1:
                        // A label equal to "全部标签" reports a null id; any other row takes its id
                        // from list at the same position.
                        if (s.equals("全部标签")) { //全部
                            mSelectCallBackLisenner.selectData(s, filterType, null);
                        } else {
                            String biaoQianId = list.get(position).getBiaoQianId();
                            mSelectCallBackLisenner.selectData(s, filterType, biaoQianId);
                        }
                        break;
                    case 0:
                        mSelectCallBackLisenner.selectData(s, filterType, null);
                        break;
                    case 2:
                        if (s.equals("我创建的") || s.equals("全部") || s.equals("其他频道")) { //全部、我创建的、其他频道
                            mSelectCallBackLisenner.selectData(s, filterType, null);
                            break;
                        }
                        //此时是具体 频道 名字
                        //找到频道名字对应的 id 然后传回去
                        MyZiYuanLaiYuaBean found = null;

                        // Linear search for the first entry whose rebuilt label equals the clicked
                        // text. If two entries share a label the first wins, and with no match no
                        // callback fires, though the popup still closes.
                        for (MyZiYuanLaiYuaBean myZiYuanLaiYuaBean : pinDaoList) {
                            String name = myZiYuanLaiYuaBean.parentPinDaoName + "-......-" + myZiYuanLaiYuaBean.lastPinDaoName;
                            if (name.equals(s)) {
                                found = myZiYuanLaiYuaBean;
                                break;
                            }
                        }
                        if (found != null) {
                            mSelectCallBackLisenner.selectData(s, filterType, found.pinDaoId);
                        }
                        break;
                }

            }

            // Runs after every branch; since the popup is open, this dismisses it.
            showOrDisPop();
        });
    }

    public void setmSelectCallBackLisenner(SelectInfoCallBack mSelectCallBackLisenner) {
        this.mSelectCallBackLisenner = mSelectCallBackLisenner;
    }

    /**
     * Same toggle as the three-column filter: dismiss when showing, otherwise show below drownView
     * and replay the cached slide-in on lv_left.
     */
    public void showOrDisPop() {
        if (null != popupWindow) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                if (drownView == null) {
                    return;
                }
                popupWindow.showAsDropDown(drownView);
                popupWindow.update();
                if (myAnimation == null) {
                    myAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_top);
                }
                lv_left.startAnimation(myAnimation);
            }
        }
    }

    //回传选中项名称、筛选类型及对应的标签id或频道id
    public interface SelectInfoCallBack {
        /**
         * tag receives filterType (0, 1 or 2), and id is null for the fixed rows and for mode 0.
         */
        void selectData(String name, int tag, String id);
    }


}
