/*
 * Shows the user's own resources in a pager that holds one list fragment. Choices from two popups
 * become query fields, and each change is sent to that fragment's getDataForNet. The source/type
 * popup sets laiyuan, pinDaoId, otherPinDaoFalg, ziYuanLeiXing and biaoQianId. The second popup
 * sets xueDuan, nianJi, xueKe and selectShiJuanType1, and rebuilds a row of removable tags in
 * flow_container; each tag's position in the row matches its index in tagsXd_Nj_Xk. EventBus
 * events and WatchListener updates switch the header into an edit mode with select-all and cancel.
 * Views are bound in setContentView before initView uses them, and onDestroy undoes both
 * registrations.
 */
package com.talretix.preparationtools.activity;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.enmu_.FilterType;
import com.talretix.preparationtools.entity.MyTagsInfo;
import com.talretix.preparationtools.event.MyResourceEvent;
import com.talretix.preparationtools.event.RefreshShijuan;
import com.talretix.preparationtools.fragment.resourcetypefragment.FragmentBaseResourceType_;
import com.talretix.preparationtools.fragment.resourcetypefragment.FragmentNewMyResoruce;
import com.talretix.preparationtools.interface_.ForbitViewpagerListener;
import com.talretix.preparationtools.interface_.OnTouchForListener;
import com.talretix.preparationtools.mvp.presenters.WatchListener;
import com.talretix.preparationtools.popup.Filter_Resource_Pop;
import com.talretix.preparationtools.popup.ResoucreTypeFilterPop;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.view.CanDelFlowLayout;
import com.talretix.preparationtools.view.ViewPagerWithoutScroll;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的资源的Activity
 */
public class Activity_New_MyResource extends BaseActivity implements ForbitViewpagerListener, WatchListener.UpdateWatchListener {


    @BindView(R.id.img_cancle)
    ImageView img_cancle;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.btn_right)
    TextView btn_right;
    @BindView(R.id.ll_head_layout)
    View ll_head_layout;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.tv_left_cancle)
    TextView tv_left_cancle;
    @BindView(R.id.et_search_content)
    EditText et_search_content;
    @BindView(R.id.viewpager)
    ViewPagerWithoutScroll viewpager;

    /**
     * Only init() reads this, during initView, so it must be set before initView runs to hide the
     * header.
     */
    public boolean ISSEARCH = false;
    @BindView(R.id.btn_center)
    TextView btn_center;


    /**
     * Holds the single fragment shown by the pager; instantiateItem overwrites entries with the
     * instance the FragmentManager actually attaches.
     */
    private List<FragmentBaseResourceType_> fragmentList;
    MyFrgamentAdapter myFrgamentAdapter;

    @Override
    public void setContentView() {
        // ButterKnife binding must come before anything touches the @BindView fields, and EventBus
        // registration enables the onEvent methods below until onDestroy unregisters.
        setContentView(R.layout.activity_new_myresource);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        // Registered here and removed in onDestroy; update() is the callback that puts the header
        // into edit mode.
        WatchListener.getInstance().addListener(this);
        btn_center.setText(getResources().getString(R.string.my_resource));
        init();
        inteData();
    }
    @BindView(R.id.ll_laiyuan)
    LinearLayout ll_laiyuan;

    @BindView(R.id.ll_type)
    LinearLayout ll_type;

    @BindView(R.id.tv_laiyuan)
    TextView tv_laiyuan;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_filter)
    TextView tv_filter;
    @BindView(R.id.ll_filter)
    LinearLayout ll_filter;
    @BindView(R.id.iv_laiyuan_arrow)
    ImageView iv_laiyuan_arrow;
    @BindView(R.id.iv_type_arrow)
    ImageView iv_type_arrow;
    @BindView(R.id.iv_filter_arrow)
    ImageView iv_filter_arrow;
    @BindView(R.id.tv_clear)
    TextView tv_clear;
    @BindView(R.id.tv_xueduan)
    TextView tv_xueduan;
    @BindView(R.id.tv_nianji)
    TextView tv_nianji;
    @BindView(R.id.tv_xueke)
    TextView tv_xueke;
    @BindView(R.id.rl_filter)
    View rl_filter;
    public Filter_Resource_Pop filter_Popup;
    private ResoucreTypeFilterPop mResourceFilterPop;
    private ForbitViewpagerListener forbitViewpagerListener;
    /**
     * Every data, select and search call targets this reference; instantiateItem reassigns it so
     * it tracks the attached fragment.
     */
    private FragmentBaseResourceType_ fragment_new_myResource;
    @BindView(R.id.flow_container)
    CanDelFlowLayout flow_container;

    /**
     * Marker ids stored in tags so the delete handler can tell which filter a tag stands for; the
     * trailing clear-all tag carries no id.
     */
    private static String XUEKEDUAN_TAG_ID = "XUEDUAN123456";
    private static String XUEKE_TAG_ID = "XUEKE123456";
    private static String NIANJI_TAG_ID = "NIANJI23456";
    private static String ShijuanType_TAG_ID = "ShijuanType123456";
    /**
     * Query fields passed by getData; a null value is the state after "全部" or a clear.
     */
    private Integer laiyuan;
    private Integer xueDuan;
    private Integer xueKe;
    private Integer nianJi;
    private Integer ziYuanLeiXing;
    private Integer otherPinDaoFalg;
    private String pinDaoId;
    private String biaoQianId;
    private FilterType filterType;
    private String selectShiJuanType1;

    @BindView(R.id.filter_divider)
    View filter_divider;
    /**
     * Display labels for the three filters, reset to "全部" whenever that filter is cleared.
     */
    private String xueDuanStr = "全部";
    private String nianJiStr = "全部";
    private String xueKeStr = "全部";
    /**
     * Kept index-aligned with the children of flow_container; when non-empty its last entry is a
     * blank MyTagsInfo rendered as the clear-all icon.
     */
    private List<MyTagsInfo> tagsXd_Nj_Xk = new ArrayList<>();
    private Drawable up_arrow;
    private Drawable down_arrow;
    private Drawable shaixuan_up_arrow;
    private Drawable shaixuan_down_arrow;
    int currentPositon = -1;
    int lastPosition = -1;
    boolean isFirstClick = true;

    private void inteData() {
        // The class implements ForbitViewpagerListener, so this always holds and onEvent calls are
        // routed back to this activity's own forbitViewpager and operationSuccess.
        if (this instanceof ForbitViewpagerListener) {

            this.forbitViewpagerListener = this;
        }
        mResourceFilterPop = new ResoucreTypeFilterPop(Activity_New_MyResource.this, filter_divider);

        // The popup reports a label, a kind and an id. Kind 0 is resource type, 1 is tag id and 2
        // is source. Every kind ends with a reload and with all header tabs drawn unselected.
        mResourceFilterPop.setmSelectCallBackLisenner((s, type, biaoQianId) -> {
                    switch (type) {
                        case 0://TODO 资源类型
                            tv_type.setText(s);
                            ziYuanLeiXing = Dictionary.getZiyuanLeixingValue(s);
                            // Only a resource type of 4 shows the paper-type section of the second
                            // popup; any other type hides it and drops selectShiJuanType1 so an
                            // old paper type is not sent. filter_Popup is assigned further down,
                            // before any callback can fire.
                            if (ziYuanLeiXing != null && ziYuanLeiXing == 4) {
                                filter_Popup.setShiJuanTypeModelIsHide(false);
                            } else {
                                filter_Popup.setShiJuanTypeModelIsHide(true);
                                selectShiJuanType1 = null;
                            }

                            break;
                        case 1://TODO 标签ID
                            this.biaoQianId = biaoQianId;
                            break;
                        case 2://TODO 来源
                            tv_laiyuan.setText(s);
                            // Example: picking a channel label with id "C" gives laiyuan 1,
                            // pinDaoId "C", otherPinDaoFalg null, while "其他频道" gives laiyuan 1,
                            // otherPinDaoFalg 1, pinDaoId null.
                            if (s.equals("全部")) {
                                laiyuan = null;
                                pinDaoId = null;
                                otherPinDaoFalg = null;

                            } else if (s.equals("我创建的")) {
                                laiyuan = 0;
                                otherPinDaoFalg = null;
                                pinDaoId = null;

                            } else if (s.equals("其他频道")) {
                                pinDaoId = null;
                                otherPinDaoFalg = 1;
                                laiyuan = 1;

                            } else {
                                // biaoQianId here is the lambda parameter, not the field set by
                                // kind 1.
                                pinDaoId = biaoQianId;
                                otherPinDaoFalg = null;
                                laiyuan = 1;

                            }

                            break;
                    }
                    getData();
                    changeTextColorAndImge(false, false, false, false);
                }
        );
        filter_Popup = new Filter_Resource_Pop(this, filter_divider);
        // Turns the chosen labels into values via Dictionary, then rebuilds both the tag list and
        // the tag row from scratch.
        filter_Popup.setmSelectInfoLisenner((xueduanFilterStr, xukeFilterStr, nianjiFilterStr, shijuanType1, shijuanType) -> {
            selectShiJuanType1 = shijuanType1;
            // Cleared first so the tags reflect only the current selection.
            tagsXd_Nj_Xk.clear();
            xueDuan = Dictionary.getXueDuanValue(xueduanFilterStr);
            nianJi = Dictionary.getNianJiValue(nianjiFilterStr);
            xueKe = Dictionary.getXueKeValue(xukeFilterStr);
            xueDuanStr = xueduanFilterStr;
            xueKeStr = xukeFilterStr;
            nianJiStr = nianjiFilterStr;
            // A tag is added only for a non-empty label other than the "all" string. The order
            // xueDuan, nianJi, xueKe, paper type fixes each tag's index.
            if (!TextUtil.isEmpty(xueDuanStr) && !xueDuanStr.equals(getResources().getString(R.string.all))) {
                tagsXd_Nj_Xk.add(getTaginFo(xueDuanStr, XUEKEDUAN_TAG_ID));
            }
            if (!TextUtil.isEmpty(nianJiStr) && !nianJiStr.equals(getResources().getString(R.string.all))) {
                tagsXd_Nj_Xk.add(getTaginFo(nianJiStr, NIANJI_TAG_ID));
            }
            if (!TextUtil.isEmpty(xueKeStr) && !xueKeStr.equals(getResources().getString(R.string.all))) {
                tagsXd_Nj_Xk.add(getTaginFo(xueKeStr, XUEKE_TAG_ID));
            }
            if (!TextUtil.isEmpty(shijuanType) && !shijuanType.equals(getResources().getString(R.string.all))) {
                tagsXd_Nj_Xk.add(getTaginFo(shijuanType, ShijuanType_TAG_ID));
            }
            flow_container.removeAllViews();
            // Example: with xueDuan and xueKe chosen, the list becomes [xueDuan, xueKe, blank],
            // size 3, and index 2 is drawn as clear-all. With nothing chosen, no views are added.
            if (tagsXd_Nj_Xk.size() > 0) {
                flow_container.setVisibility(View.VISIBLE);
                flow_container.setLastViewAlignRight(true);
                tagsXd_Nj_Xk.add(new MyTagsInfo());
            }
            int i = 0;
            for (MyTagsInfo tagsInfo : tagsXd_Nj_Xk) {
                // The running index lets createDummyTextView recognise the last entry; the list
                // size is final before this loop starts.
                flow_container.addView(createDummyTextView(tagsInfo.getBiaoQianMing(), i++), new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            }

            // The fragment's myResces is emptied before the new request is made.
            resetFilterUi(xueDuanStr, nianJiStr, xueKeStr);
            fragment_new_myResource.myResces.clear();
            getData();
            changeTextColorAndImge(false, false, false, false);
        });
        {
            // Loaded once and reused by changeTextColorAndImge, which popup callbacks call later.
            up_arrow = getResources().getDrawable(R.drawable.news_arrows_up_);
            down_arrow = getResources().getDrawable(R.drawable.news_arrows_down_);


            shaixuan_up_arrow = getResources().getDrawable(R.drawable.news_shaixuan_select);
            shaixuan_down_arrow = getResources().getDrawable(R.drawable.news_shaixuan_no_select);
        }
        fragmentList = new ArrayList<>();
        fragment_new_myResource = FragmentNewMyResoruce.newInstance(null, "");
        fragmentList.add(fragment_new_myResource);
        myFrgamentAdapter = new MyFrgamentAdapter(getSupportFragmentManager());
        // The adapter reads fragmentList, so the list must be filled before the adapter is set.
        viewpager.setAdapter(myFrgamentAdapter);

        viewpager.setCurrentItem(0);


    }

    /**
     * 获取数据
     */
    private void getData() {
        // Argument order must match getDataForNet's parameters; note xueKe comes before xueDuan.
        fragment_new_myResource.getDataForNet(laiyuan, xueKe, xueDuan, nianJi, ziYuanLeiXing, biaoQianId, pinDaoId, otherPinDaoFalg, selectShiJuanType1);
    }

    /**
     * Serves pages straight from fragmentList, which holds one fragment, so the pager has a single
     * page.
     */
    public class MyFrgamentAdapter extends FragmentStatePagerAdapter {

        public MyFrgamentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super may hand back a fragment the FragmentManager restored instead of calling
            // getItem. Storing it keeps later calls aimed at the fragment that is on screen.
            Object item = super.instantiateItem(container, position);
            fragment_new_myResource = (FragmentBaseResourceType_) item;
            fragmentList.set(position, fragment_new_myResource);
            return item;
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

    }

    /**
     * Hides the header in search mode; ISSEARCH is false by default, so the header stays unless it
     * was set first.
     */
    private void init() {
        if (ISSEARCH) {
            ll_head_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initUtils() {

    }

    @Override
    public void Control() {
        // This activity handles all these clicks in onClick.
        img_cancle.setOnClickListener(this);
        tv_left_cancle.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        ll_filter.setOnClickListener(this);
        ll_type.setOnClickListener(this);
        ll_laiyuan.setOnClickListener(this);
        tv_xueke.setOnClickListener(this);
        tv_xueduan.setOnClickListener(this);
        tv_nianji.setOnClickListener(this);
        tv_clear.setOnClickListener(this);
        et_search_content.setOnEditorActionListener((v, actionId, event) -> {
            // A blank query returns false, leaving the search key to default handling. A non-blank
            // one runs searcherALL, and any other editor action is consumed by returning true.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //TODO 搜索全部资源
                if (TextUtil.isEmpty(et_search_content.getText().toString().trim())) {
                    //搜索内容为空
                    return false;
                } else {
                    searcherALL();
                }
            }
            return true;
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_laiyuan:
                // The source tab opens the popup in mode 2 and the type tab opens it in mode 0,
                // matching the kinds handled by its callback.
                changeTextColorAndImge(true, false, false, false);
                mResourceFilterPop.setTypeShow(2);
                break;
            case R.id.ll_type:
                changeTextColorAndImge(false, false, true, false);
                mResourceFilterPop.setTypeShow(0);
                break;
            case R.id.tv_xueke:
                // Tapping a text chip removes just that filter: it resets the popup section, hides
                // and empties the chip, and nulls the field.
                filter_Popup.resetForSingleFilter(false, false, true, false);
                tv_xueke.setVisibility(View.GONE);
                tv_xueke.setText(null);
                xueKe = null;
                xueKeStr = "全部";
                resetUi();
                break;
            case R.id.tv_xueduan:
                filter_Popup.resetForSingleFilter(true, false, false, false);
                tv_xueduan.setVisibility(View.GONE);
                tv_xueduan.setText(null);
                xueDuan = null;
                xueDuanStr = "全部";
                resetUi();
                break;
            case R.id.tv_nianji:
                filter_Popup.resetForSingleFilter(false, true, false, false);
                //将文本和文本按钮置空
                tv_nianji.setVisibility(View.GONE);
                tv_nianji.setText(null);
                //年级字段置空
                nianJi = null;
                nianJiStr = "全部";
                resetUi();
                break;
            case R.id.tv_clear:
                // Clears all three grade-related filters at once, in both the popup and the
                // fields.
                xueDuanStr = "全部";
                nianJiStr = "全部";
                xueKeStr = "全部";
                filter_Popup.clearFilter();
                //将文本和文本按钮置空
                tv_xueke.setVisibility(View.GONE);
                tv_xueduan.setVisibility(View.GONE);
                tv_nianji.setVisibility(View.GONE);

                //将文本文字置空
                tv_xueke.setText(null);
                tv_xueduan.setText(null);
                tv_nianji.setText(null);
                //将字段置空
                xueKe = null;
                xueDuan = null;
                nianJi = null;

                resetUi();
                break;
            case R.id.ll_filter:
                changeTextColorAndImge(false, false, false, true);
                filter_Popup.showOrDisPop();
                break;
            case R.id.img_cancle:
                finish();
                closekey();
                break;
            case R.id.btn_right:// 切换搜索框
                // An empty button text means the search icon is showing. The first tap swaps the
                // title for the search field, and the second restores it and runs searcherALL with
                // the emptied text, so fragments get an empty query.
                if (TextUtil.isEmpty(btn_right.getText().toString())) {
                    btn_right.setBackground(null);
                    btn_right.setText(getResources().getString(R.string.cancel));
                    btn_center.setVisibility(View.GONE);
                    et_search_content.setVisibility(View.VISIBLE);
                } else {
                    btn_center.setVisibility(View.VISIBLE);
                    et_search_content.setVisibility(View.GONE);
                    btn_right.setText("");
                    btn_right.setBackground(getResources().getDrawable(R.drawable.icon_searc_allorder_large));
                    et_search_content.setText("");
                    searcherALL();
                }
                break;
            case R.id.tv_right:// 全选的方法
                allSelectd(true);
                break;
            case R.id.tv_left_cancle: // 取消删除
                canCel();
                break;
            case R.id.rl_back: // 返回
                this.finish();

                break;

        }
    }

    /**
     * Holds one listener; each registration replaces the last.
     */
    public OnTouchForListener onTouchForListener;

    public void registerMyTouchListener(OnTouchForListener onTouchForListener) {
        this.onTouchForListener = onTouchForListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener sees every touch before normal dispatch and cannot consume it.
        if (onTouchForListener != null)
            onTouchForListener.myToucherEvent(ev);

        return super.dispatchTouchEvent(ev);
    }

    private void resetUi() {
        // selectShiJuanType1 is not part of this test, so the text chips hide once the three
        // grade-related fields are null.
        if (xueDuan == null && nianJi == null && xueKe == null) {
            rl_filter.setVisibility(View.GONE);
        }
    }

    /**
     * 取消按钮
     */
    private void canCel() {

        // Unselects everything, puts back the normal header, then hides the fragment's floating
        // view and checkboxes.
        allSelectd(false);
        setUiRest(false);

        // 再将底部view退出
        exitBottonView();
    }

    /**
     * 全选 fragment
     */
    private void allSelectd(boolean isA) {
        allSelect(isA);
    }

    public void allSelect(boolean isAll) {
        // Select-all and unselect are both handled by the fragment; this only passes the flag.
        fragment_new_myResource.allSeletdorUnSelect(isAll);
    }

    private void setUiRest(boolean isEdit) {

        // Edit mode shows tv_right and tv_left_cancle in place of btn_right and img_cancle; false
        // reverses each of the four.
        if (isEdit) {
            tv_right.setVisibility(View.VISIBLE);
            btn_right.setVisibility(View.GONE);
            img_cancle.setVisibility(View.GONE);
            tv_left_cancle.setVisibility(View.VISIBLE);
        } else {
            tv_right.setVisibility(View.GONE);
            btn_right.setVisibility(View.VISIBLE);
            img_cancle.setVisibility(View.VISIBLE);
            tv_left_cancle.setVisibility(View.GONE);
        }


    }

    private void exitBottonView() {
        exitTagDelSend();


    }

    /**
     * 退出删除
     */

    public void exitTagDelSend() {
        // Any exception from the fragment is printed and swallowed so canCel still completes.
        try {
            fragment_new_myResource.floatOut();
            /* 通知隐藏选框 */
            fragment_new_myResource.notifyShowCkBox(false /* isVisble : false */);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 搜索全部的资源
     */
    private void searcherALL() {
        closekey();
        // The untrimmed text is sent; trim is only used in the emptiness check before this call.
        String content = et_search_content.getText().toString();
        searchAllRes(content);

    }

    public void searchAllRes(String sousuo) {
        // Passes the query to every fragment in the list.
        for (FragmentBaseResourceType_ fragment : fragmentList) {
            fragment.setSouSuo(sousuo);
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the two registrations made in setContentView and initView.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        WatchListener.getInstance().removeListener(this);
    }

    /**
     * The position is ignored; only the header switches to edit mode.
     */
    @Override
    public void forbitViewpager(int posTion) {
        // 先处理UI改变
        setUiRest(true);
    }


    /**
     * Called after a successful operation and leaves edit mode through canCel.
     */
    @Override
    public void operationSuccess(int number) {
        // 退出当前二级页面
        canCel();
    }

    @Override
    public void update() {
        setUiRest(true);
    }

    @Override
    public void updateCount(int count) {
    }

    /**
     * 获取年级，学科段，学科 TagsInfo
     *
     * @param biaoqianName
     * @param biaoQianId
     * @return
     */
    public MyTagsInfo getTaginFo(String biaoqianName, String biaoQianId) {
        MyTagsInfo tag = new MyTagsInfo();
        tag.setBiaoQianMing(biaoqianName);
        tag.setBiaoQianId(biaoQianId);
        return tag;
    }

    /**
     * 获取事件
     *
     * @param event
     */

    public void onEvent(MyResourceEvent event) {
        // 操作成功
        if (event.isOperaSuccess()) {
            // 设置fragment操作成功回调刷新
            forbitViewpagerListener.operationSuccess(1 /* forbitViewpager: 这个值没有用 */);
            // allSelect (isAll) 是否全选
            allSelect(false);
            // 禁止滑动
        } else if (event.isForbitViewPager()) {
            viewpager.setCanScroll(false);
            forbitViewpagerListener.forbitViewpager(1 /* forbitViewpager: 这个值没有用 */);

        }
    }

    public void onEvent(RefreshShijuan shijuan) {
        if (shijuan.isRefresh()) {// 刷新数据
            if (fragment_new_myResource != null) {
                // The no-argument overload is used here, not getData's filtered call.
                fragment_new_myResource.getDataForNet();
            }
        }
    }

    /**
     * 改变选项卡字体和图标的颜色
     *
     * @param isLaiyuan
     * @param isType
     */
    public void changeTextColorAndImge(boolean isLaiyuan, boolean isServer, boolean isType, boolean isFilter
    ) {
        tv_laiyuan.setSelected(isLaiyuan);
        tv_type.setSelected(isType);
        tv_filter.setSelected(isFilter);

        if (isLaiyuan) {
            iv_laiyuan_arrow.setImageDrawable(up_arrow);
        } else {
            iv_laiyuan_arrow.setImageDrawable(down_arrow);
        }


        if (isType) {
            iv_type_arrow.setImageDrawable(up_arrow);
        } else {
            iv_type_arrow.setImageDrawable(down_arrow);

        }
        if (isFilter) {
            iv_filter_arrow.setImageDrawable(shaixuan_up_arrow);
        } else {
            iv_filter_arrow.setImageDrawable(shaixuan_down_arrow);
        }

    }

    /**
     * 创建含有删除的按钮
     *
     * @param biaoQianMing
     * @param index
     * @return
     */
    private View createDummyTextView(String biaoQianMing, int index) {
        View view = View.inflate(this, R.layout.tag_del_view_layout, null);
        TextView tagView = (TextView) view.findViewById(R.id.tv_tag);
        ImageView delView = (ImageView) view.findViewById(R.id.iv_right_bottom_del);

        if (tagsXd_Nj_Xk.size() > 0 && index == tagsXd_Nj_Xk.size() - 1) {
            tagView.setBackground(getResources().getDrawable(R.drawable.icon_tag_del));
            ViewGroup.LayoutParams params = tagView.getLayoutParams();
            params.width = (int) getResources().getDimension(R.dimen.dp_18);
            params.height = (int) getResources().getDimension(R.dimen.dp_20);
            tagView.setLayoutParams(params);
            delView.setVisibility(View.GONE);
            tagView.setOnClickListener(v -> {
                removeAllConditionAndView();
            });

        } else {

            tagView.setText(biaoQianMing);
            tagView.setBackgroundResource(R.drawable.oval);
            tagView.setTextColor(getResources().getColor(R.color.green_39C66E));
        }
        // removeIndex is the position of the badge's parent, the tag root, in flow_container,
        // which equals its index in tagsXd_Nj_Xk.
        delView.setOnClickListener(v -> {

//移除view和标签的非要同时  ，一一对应
            int removeIndex = flow_container.indexOfChild(((View) v.getParent()));

            if (flow_container.getChildCount() > 0) {

                boolean isLaster = false;
                if (flow_container.indexOfChild(v) == (flow_container.getChildCount() - 1)) {//如果是最后一个view 不用处理
                    isLaster = true;
                }
                // Example: [xueKe, blank] has size 2, so removing the only real tag clears
                // everything and avoids leaving just the clear-all icon.
                if (!isLaster && tagsXd_Nj_Xk != null && tagsXd_Nj_Xk.size() == 2) {//如果只有两个条件
                    removeAllConditionAndView();
                    return;
                }

            } else {
                return;
            }

            flow_container.removeViewAt(removeIndex);
            flow_container.invalidate();
            // The marker id shows which filter the removed tag held. Example: [xueDuan, xueKe,
            // blank] with xueKe removed gives removeIndex 1, resets the xueKe section, nulls xueKe
            // and reloads.
            if ((!TextUtil.isEmpty(tagsXd_Nj_Xk.get(removeIndex).getBiaoQianId())) && tagsXd_Nj_Xk.get(removeIndex).getBiaoQianId().equals(XUEKEDUAN_TAG_ID)) {
                filter_Popup.resetForSingleFilter(true, false, false, false);
                xueDuan = null;
                xueDuanStr = "全部";
            } else if ((!TextUtil.isEmpty(tagsXd_Nj_Xk.get(removeIndex).getBiaoQianId())) && tagsXd_Nj_Xk.get(removeIndex).getBiaoQianId().equals(NIANJI_TAG_ID)) {
                filter_Popup.resetForSingleFilter(false, true, false, false);
                nianJi = null;
                nianJiStr = "全部";
            } else if ((!TextUtil.isEmpty(tagsXd_Nj_Xk.get(removeIndex).getBiaoQianId())) && tagsXd_Nj_Xk.get(removeIndex).getBiaoQianId().equals(XUEKE_TAG_ID)) {
                filter_Popup.resetForSingleFilter(false, false, true, false);
                xueKe = null;
                xueKeStr = "全部";
            } else if ((!TextUtil.isEmpty(tagsXd_Nj_Xk.get(removeIndex).getBiaoQianId())) && tagsXd_Nj_Xk.get(removeIndex).getBiaoQianId().equals(ShijuanType_TAG_ID)) {
                filter_Popup.resetForSingleFilter(false, false, false, true);
                selectShiJuanType1 = null;
            }
            resetUi();
            fragment_new_myResource.myResces.clear();
            //置空完毕之后获取数据
            getData();
            // The list entry goes last, after the lookups above have read removeIndex, so the list
            // and row stay aligned.
            tagsXd_Nj_Xk.remove(removeIndex);

        });
        return view;
    }

    /**
     * 移除flow_container view
     * 并移除
     */
    private void removeAllConditionAndView() {
        // Hides and empties the tag row, resets every label and the popup, nulls all four
        // second-popup fields including paper type, then reloads.
        flow_container.setVisibility(View.GONE);
        flow_container.removeAllViews();
        xueDuanStr = "全部";
        nianJiStr = "全部";
        xueKeStr = "全部";
        filter_Popup.clearFilter();

        xueKe = null;
        xueDuan = null;
        nianJi = null;
        selectShiJuanType1 = null;
        fragment_new_myResource.myResces.clear();
        filter_Popup.clearFilter();
        getData();
        resetUi();


    }

    /**
     * 控制学段 年级 学科 的可选择性
     *
     * @param xueDuanStr
     * @param nianJiStr
     * @param xueKeStr
     */
    private void resetFilterUi(String xueDuanStr, String nianJiStr, String xueKeStr) {

        // For each of xueKe, xueDuan and nianJi, the chip shows the label when it is non-null and
        // not the "all" string, and is hidden otherwise.
        if (xueDuan == null && nianJi == null && xueKe == null) {
            //如果三个条件都为空  则删除文本的 条件
            rl_filter.setVisibility(View.GONE);
        } else {
            rl_filter.setVisibility(View.GONE);

            if (xueKeStr != null && !xueKeStr.equals(getResources().getString(R.string.all))) {
                tv_xueke.setVisibility(View.VISIBLE);
                tv_xueke.setText(xueKeStr);
            } else {
                tv_xueke.setVisibility(View.GONE);

            }

            if (xueDuanStr != null && !xueDuanStr.equals(getResources().getString(R.string.all))) {
                tv_xueduan.setVisibility(View.VISIBLE);
                tv_xueduan.setText(xueDuanStr);
            } else {
                tv_xueduan.setVisibility(View.GONE);
            }

            if (nianJiStr != null && !nianJiStr.equals(getResources().getString(R.string.all))) {
                tv_nianji.setVisibility(View.VISIBLE);
                tv_nianji.setText(nianJiStr);
            } else {
                tv_nianji.setVisibility(View.GONE);
            }
        }


    }


}
