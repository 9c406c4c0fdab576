/*
 * Drives a full-screen drop-down filter popup with two panels: a single-choice option list whose
 * contents change with the active tab, and a grouped stage/grade/subject panel with a confirm
 * footer. changeList picks the tab's options and, through resetUi, which panel is visible;
 * showOrDisPop then toggles the window and showList slides in that panel. A row tap in the option
 * list reports the item through the FilterCallBack and the OnClickItemText listener, records the
 * row for that tab and closes the popup. Taps in the grouped panel come back through
 * onButtonClicked, which rebuilds the grade and subject lists for the chosen stage; the confirm
 * button hands the grouped adapter's selection map to the callback.
 */
package com.talretix.preparationtools.popup;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.FilterAdapter;
import com.talretix.preparationtools.adapter.MyShaiXuanAdapter;
import com.talretix.preparationtools.entity.BaseDataResult;
import com.talretix.preparationtools.interface_.FilterCallBack;
import com.talretix.preparationtools.interface_.IOnButtonClickListener;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.TextUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 筛选PopupWindow
 */
public class Filter_Popup implements IOnButtonClickListener, AdapterView.OnItemClickListener, View.OnClickListener, FilterAdapter.OnImemClicledImpleListener {
    public View view_mask_bg;
    ListView lv_right;
    ListView list_shaixuan;
    LinearLayout ll_shaixuan;
    RelativeLayout ll_content_list_view;
    private View view;
    private View footView;
    private View drownView;
    private Context mContext;
    public SupportPopupWindow popupWindow;
    private FilterAdapter mAdapter;
    public MyShaiXuanAdapter myShaiXuanAdapter;
    private Button btn_sure;


    private boolean isShow = false;
    private ObjectAnimator anim1;
    private AnimatorSet animSet1, animSet2;
    Animation myAnimation;
    private FilterCallBack filterCallBack;
    /**
     * Maps a tab index to the row last picked in that tab; the same map instance is handed to
     * FilterAdapter, so writes in onItemClick are visible to it.
     */
    HashMap<Integer, Integer> recordSelectPosition;
    private List<String> list;
    /**
     * Header and child lists are shared by reference with MyShaiXuanAdapter, so initChildData
     * edits listChild in place instead of replacing it.
     */
    List<String> listHEAD;
    List<List<String>> listChild;
    private boolean isShichangLiebiao = false;
    private boolean isNianji = false;
    /**
     * Index of the chosen stage option inside initChildData, compared with lastPosition to detect
     * a stage change; distinct from currentPositon, which holds the active tab.
     */
    private int currentPosition = 0;
    private int lastPosition = 0;
    private int currentPositon = 0;

    /**
     * Receives the active tab index and the text of the row tapped in the option list.
     */
    public interface OnClickItemText{
      void  iTemText(int currentPosition, String text);
    }
    private OnClickItemText onClickItemText;

    /**
     * Views must exist before initData runs, because initData attaches adapters and the footer to
     * the lists found in findViews.
     */
    public Filter_Popup(Context context, View drownView, boolean isShichangLiebiao, boolean isNianji, OnClickItemText onClickItemText) {
        this.drownView = drownView;
        this.mContext = context;
        this.isShichangLiebiao = isShichangLiebiao;
        this.isNianji=isNianji;
        this.onClickItemText=onClickItemText;
        initPopupWown();
        initData();
    }


    /**
     * Reused buffers filled by the two child-list builders; each call clears them, so lists
     * already appended to a header list change with the next call.
     */
    private List<String> xuekeList = new ArrayList<>();
    private List<String> nianjiList = new ArrayList<>();

    private void initPopupWown() {
        view = LayoutInflater.from(mContext).inflate(
                R.layout.view_filter_layout_, null, false);
        popupWindow = new SupportPopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        // Zero turns off the window animation; the slide-in is played on the content views in
        // showList instead.
        popupWindow.setAnimationStyle(0);
        findViews();
    }

    private void findViews() {
        list_shaixuan = view.findViewById(R.id.list_shaixuan);
        // Inflated against list_shaixuan without attaching, so it gets list layout params;
        // initData adds it as the grouped list's footer.
        footView = LayoutInflater.from(mContext).inflate(R.layout.xuans_shaix_footview, list_shaixuan, false);
        view_mask_bg = view.findViewById(R.id.view_mask_bg);
        btn_sure = footView.findViewById(R.id.btn_sure);
        lv_right = (ListView) view.findViewById(R.id.lv_right);
        ll_content_list_view = (RelativeLayout) view.findViewById(R.id.ll_content_list_view);
        ll_shaixuan = view.findViewById(R.id.ll_shaixuan);
        lv_right.setOnItemClickListener(this);
        btn_sure.setOnClickListener(this);
    }

    private void initData() {
        animSet1 = new AnimatorSet();
        animSet2 = new AnimatorSet();
        list = new ArrayList<>();
        // The option list starts with the tab 0 sort names, matching the initial currentPositon of
        // 0.
        String[] sortNames = Dictionary.ZIYUAN_PAIXU2;
        for (int i = 0; i < sortNames.length; i++) {
            list.add(sortNames[i]);
        }
        listHEAD = new ArrayList<>();
        listChild = new ArrayList<>();
        listHEAD.add("学段");
        listHEAD.add("年级");
        if (!isShichangLiebiao){
            listHEAD.add("学科");
        }
        // Runs before myShaiXuanAdapter exists; the (0, 0) branch never touches the adapter's map,
        // and the null check at the end skips the notify.
        initChildData(0, 0);
        recordSelectPosition = new HashMap();
        mAdapter = new FilterAdapter(mContext, recordSelectPosition, this);
        myShaiXuanAdapter = new MyShaiXuanAdapter(mContext, listHEAD, listChild);

        myShaiXuanAdapter.setOnButtonClickListener(this);
        // The footer is added before the adapter is set on the list.
        list_shaixuan.addFooterView(footView);
        lv_right.setAdapter(mAdapter);
        list_shaixuan.setAdapter(myShaiXuanAdapter);
        mAdapter.refresh(list, currentPositon);
    }

    /**
     * Rebuilds the child lists for a stage choice: the stage list first, then the grade list and,
     * unless isShichangLiebiao, subject lists for that stage. For example, SUROS_TAG 1 loads the
     * primary-school grade and subject arrays. Any tag pair outside (0, 0..3) leaves only the
     * stage list and the trailing subject list.
     */
    private void initChildData(int FoucesTag, int SUROS_TAG) {
        listChild.clear();

        List<String> AO = Arrays.asList(Dictionary.XUE_DUAN);
        listChild.add(AO);

        //第一个tab 选择的什么  第二个tab 就显示什么
//如果 第一次进来 学段是全部
        if (FoucesTag == 0 && SUROS_TAG == 0) {
            // First entry or the "all" stage: full grade list and no reset of earlier selections.
            currentPosition = 0;
            List<String> Juniors = Arrays.asList(Dictionary.NIAN_JI);
            listChild.add(Juniors);
            if (!isShichangLiebiao){
                List<String> Seniors = Arrays.asList(Dictionary.XUE_KE);
                listChild.add(Seniors);
            }
            lastPosition = 0;
        } else if (FoucesTag == 0 && SUROS_TAG == 1) {
            currentPosition = 1;
            // Only when the stage really changed are the grade (and for this stage the subject)
            // selections in the adapter's map set back to "全部"; re-tapping the same stage keeps
            // them. This needs myShaiXuanAdapter to exist, which holds once initData has finished.
            if (currentPosition != lastPosition) {
                myShaiXuanAdapter.hashMap.put(1, "全部");
                myShaiXuanAdapter.hashMap.put(2, "全部");
            }
            List<String> Juniors = Arrays.asList(Dictionary.NIAN_JI_XIAOXUE);
            listChild.add(Juniors);
            if (!isShichangLiebiao){
                List<String> Seniors = Arrays.asList(Dictionary.XUE_KE_XIAO_XUE);
                listChild.add(Seniors);
            }

            lastPosition = 1;
        } else if (FoucesTag == 0 && SUROS_TAG == 2) {
            currentPosition = 2;
            if (currentPosition != lastPosition) {
                myShaiXuanAdapter.hashMap.put(1, "全部");
            }
            List<String> Juniors = Arrays.asList(Dictionary.NIAN_JI_CHUZHONG);
            listChild.add(Juniors);
            if (!isShichangLiebiao){
                List<String> Seniors = Arrays.asList(Dictionary.XUE_KE);
                listChild.add(Seniors);
            }
            lastPosition = 2;
        } else if (FoucesTag == 0 && SUROS_TAG == 3) {
            currentPosition = 3;
            if (currentPosition != lastPosition) {
                myShaiXuanAdapter.hashMap.put(1, "全部");
            }
            List<String> Juniors = Arrays.asList(Dictionary.NIAN_JI_GAOZHONG);
            listChild.add(Juniors);
            if (!isShichangLiebiao){
                List<String> Seniors = Arrays.asList(Dictionary.XUE_KE);
                listChild.add(Seniors);
            }
            lastPosition = 3;
        }
        //tab 3
        if (!isShichangLiebiao) {
            List<String> Seniors = Arrays.asList(Dictionary.XUE_KE);
            listChild.add(Seniors);
        }
        // Null until initData creates the adapter; afterwards the adapter redraws from the mutated
        // listChild.
        if (myShaiXuanAdapter != null) {
            myShaiXuanAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 动态获取年级和学科数据
     */
    private void getChildListTwo(List<List<String>> listHead, int listChild) {
        // Builds grade and subject name lists from Dictionary.result's first entry and appends
        // both to the given list of lists. The stage is read from the first sublist at
        // currentPosition and the grade at index listChild; codes are comma-separated integers
        // turned into names, so a non-numeric code throws NumberFormatException.
        xuekeList.clear();
        if (nianjiList.size() > 0) {
            nianjiList.clear();
        }
        List<String> nianjiAll = Arrays.asList(Dictionary.NIAN_JI);

        List<BaseDataResult.ZiYuanLeiXingInfo.XueDuanLeiXingListEntity> xueDuanLeiXingListEntities = Dictionary.result.getList().get(0).getXueDuanLeiXingListV2();
        List<BaseDataResult.ZiYuanLeiXingInfo.NianJiLeiXingListEntity> nianJiLeiXingListEntity = Dictionary.result.getList().get(0).getNianJiLeiXingListV2();
        // "All" stage: every grade is offered, and the subject list depends on the grade picked.
        if (listHead.get(0).get(currentPosition).equals("全部")) {
            nianjiList.addAll(nianjiAll);
            // "All" grade gives the full subject array, which is used as is with no extra "全部"
            // inserted.
            if (nianjiList.get(listChild).equals("全部")) {
                List<String> xueKeAll = Arrays.asList(Dictionary.XUE_KE);
                xuekeList.addAll(xueKeAll);
            } else {
                for (BaseDataResult.ZiYuanLeiXingInfo.NianJiLeiXingListEntity nianJiLeiXingListEntitys : nianJiLeiXingListEntity) {
                    if (nianjiList.get(listChild).equals(nianJiLeiXingListEntitys.getNianJiLeiXingMingCheng())) {
                        if (!TextUtil.isEmpty(nianJiLeiXingListEntitys.getXueKeValues())) {
                            // Collects subject codes from each grade entity whose name equals the
                            // picked grade; an entity with empty values adds nothing.
                            String xuekeValus[] = nianJiLeiXingListEntitys.getXueKeValues().split(",");
                            for (int i = 0; i < xuekeValus.length; i++) {
                                String[] xueKe = {Dictionary.getXueKeName(Integer.parseInt(xuekeValus[i]))};
                                xuekeList.addAll(Arrays.asList(xueKe));
                            }
                        }
                    }
                }

                xuekeList.add(0, "全部");
            }
        } else {
            // A specific stage: only the entity with the matching name contributes, and only if
            // both its subject and grade codes are non-empty.
            for (BaseDataResult.ZiYuanLeiXingInfo.XueDuanLeiXingListEntity xueDuanLeiXingListEntity : xueDuanLeiXingListEntities) {
                if (listHead.get(0).get(currentPosition).equals(xueDuanLeiXingListEntity.getXueDuanLeiXingMingCheng())) {
                    if (!TextUtil.isEmpty(xueDuanLeiXingListEntity.getXueKeValues()) && !TextUtil.isEmpty(xueDuanLeiXingListEntity.getNianJiValues())) {
                        String xuekeValus[] = xueDuanLeiXingListEntity.getXueKeValues().split(",");
                        String nianjiValus[] = xueDuanLeiXingListEntity.getNianJiValues().split(",");

                        for (int i = 0; i < nianjiValus.length; i++) {
                            String[] nianji = {Dictionary.getNianjiName(Integer.parseInt(nianjiValus[i]))};
                            nianjiList.addAll(Arrays.asList(nianji));
                        }
                        for (int j = 0; j < xuekeValus.length; j++) {
                            String[] xueKe = {Dictionary.getXueKeName(Integer.parseInt(xuekeValus[j]))};
                            xuekeList.addAll(Arrays.asList(xueKe));
                        }
                    }
                }
            }
            // Both lists get "全部" at the front even when no entity matched, so each holds at least
            // that one entry.
            nianjiList.add(0, "全部");
            xuekeList.add(0, "全部");
        }
        listHead.add(nianjiList);
        listHead.add(xuekeList);
    }

    /**
     * Maps stage index 0 to 5 to a stage label and fills subjects, and grades when isListChild is
     * false, from the entity with that name. For example, subject codes "1,2" and grade code "3"
     * with isListChild false give subjects ["全部", name(1), name(2)] and grades ["全部", name(3)];
     * with isListChild true grades stay ["全部"] and subjects get no "全部".
     */
    private void getChildList(List<List<String>> listHead, int listChild, boolean isListChild) {
        String xuedung = "";
        xuekeList.clear();
        nianjiList.clear();
        switch (listChild) {
            case 0:
                xuedung = "全部";
                break;
            case 1:
                xuedung = "小学";
                break;
            case 2:
                xuedung = "初中";
                break;
            case 3:
                xuedung = "高中";
                break;
            case 4:
                xuedung = "大学";
                break;
            case 5:
                xuedung = "企业";
                break;
            default:
                break;
        }

        // Reads the first entry of Dictionary.result; an empty result list throws
        // IndexOutOfBoundsException here.
        List<BaseDataResult.ZiYuanLeiXingInfo.XueDuanLeiXingListEntity> xueDuanLeiXingListEntities = Dictionary.result.getList().get(0).getXueDuanLeiXingListV2();

        for (BaseDataResult.ZiYuanLeiXingInfo.XueDuanLeiXingListEntity xueDuanLeiXingListEntity : xueDuanLeiXingListEntities) {

            if (xuedung.equals(xueDuanLeiXingListEntity.getXueDuanLeiXingMingCheng())) {
                if (!TextUtil.isEmpty(xueDuanLeiXingListEntity.getXueKeValues()) && !TextUtil.isEmpty(xueDuanLeiXingListEntity.getNianJiValues())) {
                    String xuekeValus[] = xueDuanLeiXingListEntity.getXueKeValues().split(",");
                    String nianjiValus[] = xueDuanLeiXingListEntity.getNianJiValues().split(",");
                    for (int j = 0; j < xuekeValus.length; j++) {
                        String[] xueKe = {Dictionary.getXueKeName(Integer.parseInt(xuekeValus[j]))};
                        xuekeList.addAll(Arrays.asList(xueKe));
                    }

                    if (!isListChild) {
                        for (int i = 0; i < nianjiValus.length; i++) {
                            String[] nianji = {Dictionary.getNianjiName(Integer.parseInt(nianjiValus[i]))};
                            nianjiList.addAll(Arrays.asList(nianji));
                        }

                        xuekeList.add(0, "全部");
                    }
                    // Added only for a matched entity with non-empty values; otherwise both lists
                    // stay empty.
                    nianjiList.add(0, "全部");
                }
            }
        }
        // Appended as the same field instances, so a later call clears and refills these
        // already-appended lists.
        listHead.add(nianjiList);
        listHead.add(xuekeList);
    }

    /**
     * Switches the option list to the given tab and records it in currentPositon for showList and
     * onItemClick.
     */
    public void changeList(int currentPositon) {
        this.currentPositon = currentPositon;

        resetUi(currentPositon);
        list.clear();
        // Tabs 1, 2 and 3 drop the first array entry and put "不限" in front, so a 4-entry array
        // still yields 4 rows. Tab 3 without isNianji, and any index above 3 or below 0, leaves
        // the list empty.
        if (currentPositon != 3) {
            if (currentPositon == 0) {
                if (isShichangLiebiao) {
                    String ziyuanpaixus[] = Dictionary.ZIYUAN_PAIXU2;
                    for (int i = 0; i < ziyuanpaixus.length; i++) {
                        list.add(ziyuanpaixus[i]);
                    }
                } else {
                    String ziyuanpaixus[] = Dictionary.ZIYUAN_PAIXU2;
                    for ( int i = 0; i < ziyuanpaixus.length; i++) {
                        list.add(ziyuanpaixus[i]);
                    }
                }
            } else if (currentPositon == 1) {
                String jiages[] = Dictionary.JIA_GE;
                for (int i = 1; i < jiages.length; i++) {
                    list.add(jiages[i]);
                }
                list.add(0, "不限");
            }else if (currentPositon == 2) {
                String xuanshangs[]=null;
                // The market-list variant shows resource types here instead of the XUAN_SHANG
                // entries.
                if (isShichangLiebiao){
               xuanshangs = Dictionary.ZIYUAN_LEIXING;
            }else{
                    xuanshangs = Dictionary.XUAN_SHANG;
                }

                for (int i = 1; i < xuanshangs.length; i++) {
                        list.add(xuanshangs[i]);
                    }
                list.add(0, "不限");

            }
        } else if (currentPositon == 3 && isNianji) {
            String xuekes[] = Dictionary.XUE_KE;
            for (int i = 1; i < xuekes.length; i++) {
                list.add(xuekes[i]);
            }
            list.add(0, "不限");
        }
        // The tab index goes along with the new rows so the adapter can pair them with that tab's
        // entry in recordSelectPosition.
        mAdapter.refresh(list, currentPositon);
    }

    /**
     * Tab 3 without isNianji shows the grouped panel; every other case shows the option list.
     * INVISIBLE keeps the hidden panel's layout space.
     */
    public void resetUi(int listChildPosition) {

        if (listChildPosition == 3&&!isNianji) {
            lv_right.setVisibility(View.INVISIBLE);
            ll_shaixuan.setVisibility(View.VISIBLE);

        } else {
            lv_right.setVisibility(View.VISIBLE);
            ll_shaixuan.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * 显示还是隐藏popuwindow
     */
    public void showOrDisPop() {
        // A closed window is shown under drownView only when that anchor is set, but showList
        // still starts the animation either way.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();

            } else {
                if (drownView != null) {
                    popupWindow.showAsDropDown(drownView);
                }

                showList();

            }
        }
    }

    public void showList() {


        // The animation is loaded anew on each show and played on whichever panel resetUi left
        // visible, using the same tab-3 condition.
        myAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_from_top);
        if (currentPositon == 3&&!isNianji) {
            ll_shaixuan.startAnimation(myAnimation);
        } else {
            lv_right.startAnimation(myAnimation);
        }

    }

    /**
     * Must be called before any row tap or confirm, since both call filterCallBack without a null
     * check.
     */
    public void setFilterInterface(FilterCallBack filterInterface) {
        this.filterCallBack = filterInterface;
    }


    /**
     * Called by the grouped adapter; stage taps (group 0, options 0 to 3) rebuild the child lists,
     * any other tap only redraws the panel.
     */
    @Override
    public void onButtonClicked(int FoucesTag, int SUROS_TAG, int value) {

        if (FoucesTag == 0 && SUROS_TAG == 0) {
            initChildData(0, 0);
        } else if (FoucesTag == 0 && SUROS_TAG == 1) {
            initChildData(0, 1);
        } else if (FoucesTag == 0 && SUROS_TAG == 2) {
            initChildData(0, 2);
        } else if (FoucesTag == 0 && SUROS_TAG == 3) {
            initChildData(0, 3);
        } else {
            if (myShaiXuanAdapter != null) {
                myShaiXuanAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // The order is report, record the row under the current tab, close the popup, then send
        // the text; the popup is visible while a row is tapped, so the toggle dismisses it.
        filterCallBack.selectData(mAdapter.getItem(i));
        recordSelectPosition.put(currentPositon, i);

        showOrDisPop();
        onClickItemText.iTemText(currentPositon,mAdapter.getItem(i));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                // Passes the grouped adapter's map of group index to chosen label, the same map
                // initChildData resets to "全部" on a stage change.
                filterCallBack.setectData2(myShaiXuanAdapter.hashMap);
                showOrDisPop();
                break;
        }
    }

    @Override
    public void onItemOclick(int postion) {
        // Routes adapter-side item taps through the list click path; the null view arguments are
        // not read there.
        onItemClick(null, null, postion, 0);
    }

    /**
     * The single-argument button callback does nothing here.
     */
    @Override
    public void onButtonClicked(int position) {
    }
}
