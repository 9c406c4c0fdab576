/*
 * Shows a full-screen popup with two panels: a checklist of the current user's tags loaded from
 * the server, and a set of filter grids for stage, subject, grade, price and resource source. The
 * constructor builds the tag adapter over the shared `tags` list, inflates and wires the views,
 * then posts the tag request. The response handler refills `tags` with a synthetic "all" entry at
 * index 0. Filter grid taps write into the static fields of `ShaiXuanResult`, and picking a stage
 * swaps the grade and subject lists. Each confirm button reports through the callback listener and
 * closes the popup, and `whichTypeShow` decides which panel `showPop` reveals.
 */
package com.talretix.preparationtools.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.MyGridShaiXuanAdapterThree;
import com.talretix.preparationtools.adapter.TagAdapter;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.MyTags;
import com.talretix.preparationtools.entity.MyTagsInfo;
import com.talretix.preparationtools.interface_.MyResourceTagCallBackListener;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.view.ScrollViewWithGridView;
import com.talretix.preparationtools.view.ScrollViewWithListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Acts as the item-click listener for the tag list and as the click listener for both confirm
 * buttons, dispatching on the view id.
 */
public class TagPopup implements AdapterView.OnItemClickListener,View.OnClickListener {
    /**弹出框视图*/
    private View view;
    /**
     * Created in `initPop` during construction, so it is non-null once the constructor returns.
     */
    public SupportPopupWindow popupWindow;
    private ListView listView;
    /**
     * Wraps the same list object as `tags`, so code changes `tags` in place and then calls
     * `notifyDataSetChanged` instead of handing the adapter a new list.
     */
    public TagAdapter adapter;
    /**
     * After a successful load, index 0 holds the synthetic entry with id "allbiaoqianid"; the
     * confirm handler depends on both that id and that position.
     */
    private List<MyTagsInfo> tags;
    private Activity context;
    private Animation myAnimation;
    /**
     * 标签选择与筛选完成的回调接口
     * */
    MyResourceTagCallBackListener myResourceTagCallBackListener;
    /**
     * 筛选切换内容
     * */
    private LinearLayout ll_xueudan,ll_xueke,ll_nianji,ll_jiage,ll_shaixuan,ll_laiyuan,ll_tag_list;
    private Button btn_sure,btn_sure_for_tag;
    private ScrollViewWithGridView gridview_laiyuan;

    private MyGridShaiXuanAdapterThree myGridShaiXuanAdapter_xueduan;
    private MyGridShaiXuanAdapterThree myGridShaiXuanAdapter_xueke;
    private MyGridShaiXuanAdapterThree myGridShaiXuanAdapter_nianji;
    private MyGridShaiXuanAdapterThree myGridShaiXuanAdapter_jiage;
    private MyGridShaiXuanAdapterThree myGridShaiXuanAdapter_laiyuan;
    private List<String> nianjiList = new ArrayList<>();
    private List<String> xuekeList = new ArrayList<>();
    /**
     * Needs `adapter` to exist already because `findViews` binds it to the list; the constructor
     * creates the adapter before calling this. `ColorDrawable(0)` is a fully transparent
     * background, and animation style 0 turns off the window's own show and hide animations.
     */
    private void initPop() {
        view = View.inflate(context, R.layout.item_pop_tagres, null);
        myAnimation = AnimationUtils.loadAnimation(context,
                R.anim.slide_in_from_top);
        popupWindow = new SupportPopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(0);
        findViews();
    }
    private void findViews() {
        // The layout supplies a `ScrollViewWithListView`, stored through the plain `ListView`
        // type.
        listView = (ScrollViewWithListView) view.findViewById(R.id.lv_tag);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        ll_shaixuan = (LinearLayout) view.findViewById(R.id.ll_shaixuan);
        ll_xueke = (LinearLayout) view.findViewById(R.id.ll_xueke);
        ll_nianji = (LinearLayout) view.findViewById(R.id.ll_nianji);
        ll_jiage = (LinearLayout) view.findViewById(R.id.ll_jiage);
        ll_xueudan = (LinearLayout) view.findViewById(R.id.ll_xueudan);

        ll_tag_list = (LinearLayout)view.findViewById(R.id.ll_tag_list);

        btn_sure = (Button) view.findViewById(R.id.btn_sure);
        btn_sure_for_tag = (Button) view.findViewById(R.id.btn_sure_for_tag);
        ll_laiyuan = (LinearLayout) view.findViewById(R.id.ll_laiyuan);
        gridview_laiyuan = (ScrollViewWithGridView) view.findViewById(R.id.gridview_laiyuan);
        btn_sure.setOnClickListener(this);
        btn_sure_for_tag.setOnClickListener(this);
        //隐藏价格筛选，显示资源来源筛选
        ll_jiage.setVisibility(View.GONE);
        ll_laiyuan.setVisibility(View.VISIBLE);
        // Has to come after `gridview_laiyuan` is looked up above, since the filter setup attaches
        // the source adapter to it.
        initMultiTypeFilterData();

    }

    /**
     * Keeps a reference back to this popup so the response can update `tags` and `adapter`.
     */
    GetMyTagsJsonHttpResponseHandler getMyTagsJsonHttpResponseHandler = new GetMyTagsJsonHttpResponseHandler(this);
    /**
     * A static nested class, so its only link to the popup is the explicit `main` field.
     */
    private final static class GetMyTagsJsonHttpResponseHandler extends JsonHttpResponseHandler{
        private TagPopup main;

        public GetMyTagsJsonHttpResponseHandler(TagPopup main) {
            this.main = main;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            SysooLin.i("respons = " + response.toString());

            if(main!=null) {
                SysooLin.i("respons = " + response.toString());

                // Parses the whole response into `MyTags`; a code of "1" counts as success, and
                // any other code shows the server message as a toast.
                MyTags myTags = JSON.parseObject(response.toString(), MyTags.class);

                if(myTags.getCode().equals("1")){
                    // Clearing before `addAll` replaces the list, so a repeat call to
                    // `getDataForNet` does not duplicate tags. The parsed entries are new objects,
                    // so any earlier check marks are lost.
                    main.tags.clear();
                    main.tags.addAll(myTags.getList());
                    // Builds the "all" choice locally with the fixed id "allbiaoqianid" and
                    // inserts it at index 0, ahead of the server tags.
                    MyTagsInfo myTagsInfo = new MyTagsInfo();//初始化第一个选项
                    myTagsInfo.setBiaoQianMing(main.context.getResources().getString(R.string.all_tag));
                    myTagsInfo.setBiaoQianId("allbiaoqianid");
                    main.tags.add(0,myTagsInfo);
                    main.adapter.notifyDataSetChanged();
                }else{
                    ToastUtil.showShortToast(myTags.getMessage());
                }
            }

        }

        /**
         * A failed request shows a toast and leaves the tags unchanged, which means an empty list
         * on the first load.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            ToastUtil.showShortToast("获取标签失败");
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            ToastUtil.showShortToast("获取标签失败");
        }
    }
    /**
     * 多项筛选数据
     */
    public static final class ShaiXuanResult {

        /** 年级，默认全部 */
        public static String nianji = "全部";
        /** 学科，默认全部 */
        public static String xueke = "全部";
        /** 学段，默认全部 */
        public static String xueduan = "全部";
        /** 价格，默认全部 */
        public static String jiage = "全部";
        /** 类型，默认全部 */
        public static String leixing = "全部";
        /** 排序默认 */
        public static String paiXu;
        /** 资源来源，默认全部 */
        public static String ziyuanlaiyuan = "全部";
    }
    public ShaiXuanResult mResult;
    /**
     * Each grid gets its own adapter, whose select listener writes the tapped text into the
     * matching `mResult` field. The stage listener also drives the grade and subject grids.
     */
    private void initMultiTypeFilterData() {
        mResult = new ShaiXuanResult();

        // 价格////////////////////////////////////////////
        ScrollViewWithGridView gview_jiage = (ScrollViewWithGridView) view.findViewById(R.id.gridview_jiage);
        myGridShaiXuanAdapter_jiage = new MyGridShaiXuanAdapterThree(context);
        myGridShaiXuanAdapter_jiage.setSelectTextListener(new MyGridShaiXuanAdapterThree.SelectTextListener() {
            @Override
            public void selectText(String text) {
                mResult.jiage = text;
            }
        });
        myGridShaiXuanAdapter_jiage.setRefresh(Arrays.asList(Dictionary.JIA_GE));
        gview_jiage.setAdapter(myGridShaiXuanAdapter_jiage);

        // 学科////////////////////////////////////////////
        ScrollViewWithGridView gridview_xueke = (ScrollViewWithGridView) view.findViewById(R.id.gridview_xueke);
        myGridShaiXuanAdapter_xueke = new MyGridShaiXuanAdapterThree(context);
        myGridShaiXuanAdapter_xueke.setSelectTextListener(new MyGridShaiXuanAdapterThree.SelectTextListener() {
            @Override
            public void selectText(String text) {
                mResult.xueke = text;
            }
        });
        myGridShaiXuanAdapter_xueke.setRefresh(Arrays.asList(Dictionary.XUE_KE));
        gridview_xueke.setAdapter(myGridShaiXuanAdapter_xueke);
        // 年级////////////////////////////////////////////
        ScrollViewWithGridView gridview_nianji = (ScrollViewWithGridView) view.findViewById(R.id.gridview_nianji);
        myGridShaiXuanAdapter_nianji = new MyGridShaiXuanAdapterThree(context);
        myGridShaiXuanAdapter_nianji.setSelectTextListener(new MyGridShaiXuanAdapterThree.SelectTextListener() {
            @Override
            public void selectText(String text) {
                mResult.nianji = text;
            }
        });
        myGridShaiXuanAdapter_nianji.setRefresh(Arrays.asList(Dictionary.NIAN_JI));
        gridview_nianji.setAdapter(myGridShaiXuanAdapter_nianji);
        // 学段////////////////////////////////////////////
        final int[] lastXueduanIndex = new int[1];
        final int [] xueduanIndex = new int[1];
        lastXueduanIndex[0] = -1;
        xueduanIndex[0] = -2;
        ScrollViewWithGridView gridviewXueduan  = (ScrollViewWithGridView) view.findViewById(R.id.gridview_xueduan);
        myGridShaiXuanAdapter_xueduan = new MyGridShaiXuanAdapterThree(context);
        // Trace: first tap on 小学 sets the current index to 0, which differs from -1, so grade and
        // subject reset to 全部. A second tap on 小学 gives 0 == 0 and keeps both choices. Then
        // tapping 初中 gives 1 != 0, which resets only the grade; the subject choice stays while its
        // list switches to `XUE_KE`. Any other text loads the full lists and sets the last index
        // to 3 without resetting, so a later 小学 tap (0 != 3) resets again.
        myGridShaiXuanAdapter_xueduan.setSelectTextListener(xueduan ->{

                if(xueduan.equals("小学")){
                    xueduanIndex[0] = 0;
                    if(xueduanIndex[0]!=lastXueduanIndex[0]){
                        //切换列表后的默认为 全部
                        mResult.nianji = "全部";
                        myGridShaiXuanAdapter_nianji.clickPosition = "全部";
                        myGridShaiXuanAdapter_xueke.clickPosition = "全部";
                        mResult.xueke = "全部";
                    }
                   // The lists are reloaded on every tap, even when the stage did not change, so
                   // the grids always match the chosen stage.
                   myGridShaiXuanAdapter_nianji.setRefresh(Arrays.asList(Dictionary.NIAN_JI_XIAOXUE));
                   myGridShaiXuanAdapter_xueke.setRefresh(Arrays.asList(Dictionary.XUE_KE_XIAO_XUE));
                    lastXueduanIndex[0] = 0;
                }else if(xueduan.equals("初中")){
                    xueduanIndex[0] = 1;
                    if(xueduanIndex[0]!=lastXueduanIndex[0]) {
                        myGridShaiXuanAdapter_nianji.clickPosition = "全部";
                        mResult.nianji = "全部";
                    }
                    myGridShaiXuanAdapter_nianji.setRefresh(Arrays.asList(Dictionary.NIAN_JI_CHUZHONG));
                    myGridShaiXuanAdapter_xueke.setRefresh(Arrays.asList(Dictionary.XUE_KE));
                    lastXueduanIndex[0] = 1;
                }else if (xueduan.equals("高中")){
                    xueduanIndex[0] = 2;
                    if(xueduanIndex[0]!=lastXueduanIndex[0]) {
                        myGridShaiXuanAdapter_nianji.clickPosition = "全部";
                        mResult.nianji = "全部";
                    }
                    myGridShaiXuanAdapter_nianji.setRefresh(Arrays.asList(Dictionary.NIAN_JI_GAOZHONG));
                    myGridShaiXuanAdapter_xueke.setRefresh(Arrays.asList(Dictionary.XUE_KE));
                    lastXueduanIndex[0] = 2;
                }else{
                    myGridShaiXuanAdapter_nianji.setRefresh(Arrays.asList(Dictionary.NIAN_JI));
                    myGridShaiXuanAdapter_xueke.setRefresh(Arrays.asList(Dictionary.XUE_KE));
                    lastXueduanIndex[0] = 3;
                }
                mResult.xueduan = xueduan;

        });
        myGridShaiXuanAdapter_xueduan.setRefresh(Arrays.asList(Dictionary.XUE_DUAN));
        gridviewXueduan.setAdapter(myGridShaiXuanAdapter_xueduan);
       // 资源来源/////////////////////////////
        myGridShaiXuanAdapter_laiyuan = new MyGridShaiXuanAdapterThree(context);
        // This adapter's highlighted item is preset to 全部 before the data is loaded.
        myGridShaiXuanAdapter_laiyuan.clickPosition= "全部";
        myGridShaiXuanAdapter_laiyuan.setRefresh(Arrays.asList(Dictionary.ZIYUAN_LAIYUAN));
        myGridShaiXuanAdapter_laiyuan.setSelectTextListener(text ->{
                mResult.ziyuanlaiyuan= text;
        });
        gridview_laiyuan.setAdapter(myGridShaiXuanAdapter_laiyuan);
    }

    /**
     * Note the parameter order: subject, stage, grade, source. It restores the given selections
     * into `mResult` and into each adapter's highlighted item, then loads the grade and subject
     * lists for the stage. `xueduan` must be non-null because `equals` is called on it. A stage
     * other than the four known values leaves the lists as they were.
     */
    public void reSetDate(String xueke,String xueduan,String nianji,String ziyuanlaiyuan){

        mResult.nianji = nianji;
        mResult.xueduan = xueduan;
        mResult.xueke= xueke;
        mResult.ziyuanlaiyuan = ziyuanlaiyuan;
        myGridShaiXuanAdapter_nianji.clickPosition = mResult.nianji;
        myGridShaiXuanAdapter_xueduan.clickPosition = mResult.xueduan;
        myGridShaiXuanAdapter_xueke.clickPosition = mResult.xueke;
        myGridShaiXuanAdapter_laiyuan.clickPosition = mResult.ziyuanlaiyuan;
        if(xueduan.equals("全部")){
            myGridShaiXuanAdapter_nianji.setRefresh(Arrays.asList(Dictionary.NIAN_JI));
            myGridShaiXuanAdapter_xueke.setRefresh(Arrays.asList(Dictionary.XUE_KE));
        }else if(xueduan.equals("小学")){
            myGridShaiXuanAdapter_nianji.setRefresh(Arrays.asList(Dictionary.NIAN_JI_XIAOXUE));
            myGridShaiXuanAdapter_xueke.setRefresh(Arrays.asList(Dictionary.XUE_KE_XIAO_XUE));
        }else if(xueduan.equals("初中")){
            myGridShaiXuanAdapter_nianji.setRefresh(Arrays.asList(Dictionary.NIAN_JI_CHUZHONG));
            myGridShaiXuanAdapter_xueke.setRefresh(Arrays.asList(Dictionary.XUE_KE));
        }else if(xueduan.equals("高中")){
            myGridShaiXuanAdapter_nianji.setRefresh(Arrays.asList(Dictionary.NIAN_JI_GAOZHONG));
            myGridShaiXuanAdapter_xueke.setRefresh(Arrays.asList(Dictionary.XUE_KE));
        }
        // Forces each grid to redraw so the restored `clickPosition` values show as highlighted.
        myGridShaiXuanAdapter_laiyuan.notifyDataSetChanged();
        myGridShaiXuanAdapter_jiage.notifyDataSetChanged();
        myGridShaiXuanAdapter_xueke.notifyDataSetChanged();
        myGridShaiXuanAdapter_nianji.notifyDataSetChanged();
    }

    /**
     * Copies the current static `mResult` values into the adapters' highlighted items. It always
     * loads the full grade and subject lists, whatever stage is stored.
     */
    public void delRefreshAllFilter(){
        myGridShaiXuanAdapter_laiyuan.clickPosition = mResult.ziyuanlaiyuan;
        myGridShaiXuanAdapter_xueduan.clickPosition = mResult.xueduan;
        myGridShaiXuanAdapter_xueke.clickPosition = mResult.xueke;
        myGridShaiXuanAdapter_nianji.clickPosition = mResult.nianji;

        SysooLin.i("mResult.ziyuanlaiyuan = "+mResult.ziyuanlaiyuan);
        myGridShaiXuanAdapter_nianji.setRefresh(Arrays.asList(Dictionary.NIAN_JI));
        myGridShaiXuanAdapter_xueke.setRefresh(Arrays.asList(Dictionary.XUE_KE));
        myGridShaiXuanAdapter_laiyuan.notifyDataSetChanged();
        myGridShaiXuanAdapter_jiage.notifyDataSetChanged();
        myGridShaiXuanAdapter_xueke.notifyDataSetChanged();
        myGridShaiXuanAdapter_nianji.notifyDataSetChanged();
    }
    /**
     * The order matters: the list and adapter come before `initPop`, which binds them. The request
     * is sent last, so every network lookup starts from the constructor.
     */
    public TagPopup(Activity context,MyResourceTagCallBackListener myResourceTagCallBackListener) {
        this.context = context;
        tags = new ArrayList<>();
        adapter = new TagAdapter(tags, context);
        this.myResourceTagCallBackListener = myResourceTagCallBackListener;
        initPop();
        getDataForNet();
    }
    /**
     * Sends the logged-in user's id. The response lands in `getMyTagsJsonHttpResponseHandler`,
     * which refills `tags`.
     */
    public void getDataForNet(){
        RequestParams mParams = new RequestParams();
        mParams.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        SysooLin.i(APPFINAL.getMyTag+"?"+mParams.toString());
        MyApplication.ahc.post(APPFINAL.getMyTag, mParams, getMyTagsJsonHttpResponseHandler);
    }

    /**
     * The position is used directly as the index into `tags`, so list rows and `tags` entries must
     * line up one to one. Each tap flips that tag's check mark.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        tags.get(position).setChekBoxIsCheck(
                !tags.get(position).isChekBoxIsCheck());
        adapter.notifyDataSetChanged();

    }

    /**
     * 1 shows the tag list, 2 shows the filter panel, and any other value, including the default
     * -1, leaves both panels' visibility unchanged.
     */
    public int whichTypeShow = -1;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 完成筛选
            case R.id.btn_sure:
                // No data is passed; the listener gets the filter choices from the static
                // `ShaiXuanResult` fields.
                myResourceTagCallBackListener.compeleteMultFilter();
                disPop();
                break;
            //完成标签选择
            case R.id.btn_sure_for_tag:
                // The loop collects checked tags but stops at the first checked "all" entry.
                // Because that entry sits at index 0, checking it wins over everything else.
                // Example: with [all, A, B] and both all and A checked, the result is [all]; with
                // only A and B checked it is [A, B]; with nothing checked, an empty list is passed
                // to the listener.
                boolean isChecked_all = false;
                List<MyTagsInfo> list = new ArrayList<>();
                //对选择的结果进行遍历
                for(MyTagsInfo myTagsInfo : tags){
                    if(myTagsInfo.isChekBoxIsCheck()){
                        if(myTagsInfo.getBiaoQianId().equals("allbiaoqianid")){
                            isChecked_all = true;
                            break;//假如选择全部就直接退出
                        }else{
                            list.add(myTagsInfo);
                        }

                    }

                }
                // 假如选择全部按钮就只返回全部按钮
                if(isChecked_all){
                    list.clear();
                    // Index 0 is the synthetic "all" entry added by the response handler.
                    list.add(tags.get(0));
                }
                myResourceTagCallBackListener.selecTags(list);
                disPop();
                break;
            default:
                break;
        }

    }

    /**
     * 全部设置为为未选择
     * */
    public void setTagAllnoSelect(){
        // Clears every check mark in place and redraws; the tag list itself is left unchanged.
        for(MyTagsInfo myTagsInfo : tags){
            myTagsInfo.setChekBoxIsCheck(false);
        }
        adapter.notifyDataSetChanged();
    }
    /**
     * Toggles the popup: a call while it is showing dismisses it, otherwise it opens below the
     * anchor `v` and switches to the panel chosen by `whichTypeShow`.
     */
    public void showPop(View v) {
        if (null != popupWindow) {
            if (popupWindow.isShowing()) {
                disPop();
            } else {
                // Android N 及以上按锚点在窗口中的位置显示在其下方
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The y offset is the anchor's top in window coordinates plus its height, so
                    // the popup starts at the anchor's bottom edge at x 0. For example, an anchor
                    // at y=200 that is 48 px tall places the popup at y=248.
                    int[] location = new int[2];
                    v.getLocationInWindow(location);
                    popupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0,
                            location[1] + v.getHeight());
                    popupWindow.update();
                } else {
                    popupWindow.showAsDropDown(v);
                    popupWindow.update();
                }
                // Runs after the window is shown, so the panel visibility reflects the current
                // `whichTypeShow`.
                showList();

            }
        }
    }
    /**
     * Uses `INVISIBLE` rather than `GONE`, so the hidden panel still takes up its layout space.
     */
    public void showList(){

        if(whichTypeShow==1){
            ll_shaixuan.setVisibility(View.INVISIBLE);
            ll_tag_list.setVisibility(View.VISIBLE);
        }else if(whichTypeShow==2){
            ll_tag_list.setVisibility(View.INVISIBLE);
            ll_shaixuan.setVisibility(View.VISIBLE);
        }

    }
    /**
     * The null check allows this to be called at any time; `onClick` calls it after each callback.
     */
    public void disPop() {
        if (null != popupWindow) {
            popupWindow.dismiss();

        }
    }
}
