/*
 * Hosts a filterable list of the user's resources: one child page inside a non-swiping pager, a
 * row of header tabs that open one shared filter popup, and a flow of removable tags for the
 * chosen xueDuan, nianJi and xueKe values. Filter state lives in nullable fields of this fragment.
 * selectData and selectData4 update those fields from popup choices and then ask the child page to
 * reload through getDataForNet, passing the full set of current values. Deleting a tag nulls the
 * matching field, resets that section of the popup and reloads. onCreateView registers with
 * EventBus and WatchListener and onDestroyView unregisters both, so the event handlers run only
 * while a view exists.
 */
package com.talretix.preparationtools.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.RewardAdapter;
import com.talretix.preparationtools.enmu_.FilterType;
import com.talretix.preparationtools.entity.MyTagsInfo;
import com.talretix.preparationtools.entity.XuanShang;
import com.talretix.preparationtools.event.MyResourceEvent;
import com.talretix.preparationtools.event.RefreshShijuan;
import com.talretix.preparationtools.fragment.resourcetypefragment.FragmentBaseResourceType_;
import com.talretix.preparationtools.fragment.resourcetypefragment.FragmentNewMyResoruce;
import com.talretix.preparationtools.interface_.FilterCallBack;
import com.talretix.preparationtools.interface_.ForbitViewpagerListener;
import com.talretix.preparationtools.mvp.presenters.IMyResourcePresenterImpl;
import com.talretix.preparationtools.mvp.presenters.WatchListener;
import com.talretix.preparationtools.mvp.view.MyResourceView;
import com.talretix.preparationtools.popup.My_Resource_Filter_Popup_;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.StringUtils;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.view.CanDelFlowLayout;
import com.talretix.preparationtools.view.ViewPagerWithoutScroll;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class Fragment_New_MyResource extends BaseFragment implements MyResourceView, WatchListener.UpdateWatchListener, View.OnClickListener, FilterCallBack,My_Resource_Filter_Popup_.OnClickItemText {


    /**
     * Bundle keys under which newInstance stores its two strings and onCreate reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Request code that onActivityResult checks before copying a bid count and average price back
     * into the clicked list item.
     */
    private static final int requestCodeForBidDetail = 1000;
    private String mParam1;
    private String mParam2;
    private View view;
    private View itemClickView;
    /**
     * The single child page; every reload, selection and checkbox call goes to it. Created in
     * initDate with newInstance(null, "").
     */
    private FragmentBaseResourceType_ fragment_new_myResource;
    private boolean isloading;
    private View footerLayout;
    private RelativeLayout rl_complete_loading;
    private RelativeLayout rl_loding;
    private List<XuanShang> xs;
    private RewardAdapter adapter1;
    private XuanShang itemClickData;
    MyFrgamentAdapter myFrgamentAdapter;
    /**
     * Backing list for MyFrgamentAdapter; its size is the page count, which is one after initDate.
     */
    private List<FragmentBaseResourceType_> fragmentList;
    IMyResourcePresenterImpl myResourcePresenter;
    private Drawable up_arrow;
    private Drawable down_arrow;
    private Drawable shaixuan_up_arrow;
    private Drawable shaixuan_down_arrow;
    /**
     * Created in initDate and shared by all four header tabs; changeList(currentPositon) switches
     * which list it shows.
     */
    public My_Resource_Filter_Popup_ filter_Popup;
    /**
     * Filter values handed to getDataForNet. Each is null when its choice is a "全部" entry or has
     * been cleared.
     */
    private Integer laiyuan;
    private Integer xueKe;
    private Integer xueDuan;
    private Integer nianJi;
    private Integer ziYuanLeiXing;
    private String biaoQianId;
    private String pinDaoId;
    /**
     * Set to 1 only when "其他频道" is chosen in selectData; every other source choice sets it to
     * null.
     */
    private Integer otherPinDaoFalg;
    private Double jiaGeZhi;
    private Double jiaGeQi;
    private int currentPage = 1;
    private Integer paiXu = 1;
    private int TOTOP = 1;
    private String souSuo;
    private ForbitViewpagerListener forbitViewpagerListener;
    /**
     * Sentinel ids stored as biaoQianId in tag entries, so the delete handler can tell which of
     * the three fields a tag stands for. A real tag id equal to one of them would be treated as
     * that field.
     */
    private static String XUEKEDUAN_TAG_ID = "XUEDUAN123456";
    private static String NIANJI_TAG_ID = "NIANJI23456";
    private static String XUEKE_TAG_ID = "XUEKE123456";
    private int REFRESH_ANIMATION = 0;
    /**
     * Read only in initView, so it must be set before onCreateView to hide the header row.
     */
    public boolean ISSEARCH = false;
    /**
     * Set by a header-tab click in onClick and read by selectData. A popup callback before any tab
     * click would switch on null and throw.
     */
    private FilterType filterType;
    /**
     * Display strings for the three filters, reset to "全部" whenever the matching field is cleared.
     * selectData4 reads them to build tags and to fill the chips.
     */
    private String xueDuanStr="全部";
    private String nianJiStr="全部";
    private String xueKeStr="全部";

    /**
     * Standard fragment factory: the arguments survive re-creation because they go into the Bundle
     * rather than into fields.
     */
    public static Fragment_New_MyResource newInstance(String param1,String param2) {
        Fragment_New_MyResource fragment = new Fragment_New_MyResource();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1,param1);
        args.putString(ARG_PARAM2,param2);
        fragment.setArguments(args);
        return fragment;
    }

    public Fragment_New_MyResource() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here: inject runs first because initView reads ll_head_layout and initDate
        // reads viewpager and filter_divider. Both registrations made here are undone in
        // onDestroyView.
        view = inflater.inflate(R.layout.fragment_new_wohuoqude_new,container,false);
        ButterKnife.inject(this,view);
        EventBus.getDefault().register(this);
        WatchListener.getInstance().addListener(this);
        initView();
        initDate();
        initCtrol();
        return view;
    }

    /**
     * Only stores the values and the keyword; nothing reloads here. biaoQianId, pinDaoId and the
     * source fields keep their current values.
     */
    public void setSearchKeyWord(String keyWord,Integer xuduan,Integer nianji,Double jiageqi,Double jiagezhi,Integer ziYuanLeiXing,Integer paixu,Integer xueKe) {
        this.jiaGeQi=jiageqi;
        this.jiaGeZhi=jiagezhi;
        this.xueDuan=xuduan;
        this.nianJi=nianji;
        this.paiXu=paixu;
        this.ziYuanLeiXing=ziYuanLeiXing;
        this.xueKe=xueKe;
        this.souSuo=keyWord;
    }

    private void initView() {
        // Detached footer view holding the loading and loading-complete states.
        footerLayout = View.inflate(getActivity(), R.layout.listview_footer, null);// 上拉加载更多
        rl_complete_loading = (RelativeLayout) footerLayout.findViewById(R.id.rl_complete_loading);
        rl_loding = (RelativeLayout) footerLayout.findViewById(R.id.rl_loding);
        // In search mode the header row with the filter tabs is hidden.
        if (ISSEARCH) {
            ll_head_layout.setVisibility(View.GONE);
        }
    }
    /**
     * WatchListener callback: refetches the popup's own data from the network. filter_Popup exists
     * by then because initDate runs in the same onCreateView call as addListener.
     */
    @Override
    public void update() {
        filter_Popup.getDataForNet();
    }


    @Override
    public void updateCount(int position) {

    }

    /**
     * Builds the presenter, the popup anchored to filter_divider (this fragment is both its
     * item-text and filter callback), the arrow drawables and the single-page pager.
     */
    private void initDate() {
        myResourcePresenter=new IMyResourcePresenterImpl(this);
        filter_Popup=new My_Resource_Filter_Popup_(getActivity(),filter_divider,false,false,this);
        filter_Popup.setFilterInterface(this);
        xs=new ArrayList<>();
        adapter1 = new RewardAdapter(getActivity(),xs);
        up_arrow= getActivity().getResources().getDrawable(R.drawable.news_arrows_up_);
        down_arrow= getActivity().getResources().getDrawable(R.drawable.news_arrows_down_);
        shaixuan_up_arrow= getActivity().getResources().getDrawable(R.drawable.news_shaixuan_select);
        shaixuan_down_arrow= getActivity().getResources().getDrawable(R.drawable.news_shaixuan_no_select);
        fragmentList=new ArrayList<>();
        fragment_new_myResource =FragmentNewMyResoruce.newInstance(null,"");
        fragmentList.add(fragment_new_myResource);
        myFrgamentAdapter=new MyFrgamentAdapter(getChildFragmentManager());
        viewpager.setAdapter(myFrgamentAdapter);
        viewpager.setCurrentItem(0);
    }
    private void initCtrol() {
        ll_filter.setOnClickListener(this);
        ll_type.setOnClickListener(this);
        ll_biaoqian.setOnClickListener(this);
        ll_laiyuan.setOnClickListener(this);
        tv_xueke.setOnClickListener(this);
        tv_xueduan.setOnClickListener(this);
        tv_nianji.setOnClickListener(this);
        tv_clear.setOnClickListener(this);
    }

    /**
     * Popup callback for the source, label and type tabs. After updating fields by filterType it
     * always reloads and un-highlights all tabs; a SHAIXUAN type matches no case and just reloads.
     * Unlike the tag paths, it does not clear myResces before reloading.
     */
    @Override
    public void selectData(String data) {
        switch (filterType) {

            case BIAOQIAN:
                // "全部标签" removes the label filter; any other name is mapped to its id by the
                // popup.
                if (data.equals("全部标签")) {
                    biaoQianId = null;

                } else {
                    biaoQianId = filter_Popup.getBiaoQianId(data);

                }
                break;
            case LEIXING:
                ziYuanLeiXing = Dictionary.getZiyuanLeixingValue(data);

                break;
            case LAIYUAN:

                // Example: choosing "其他频道" gives laiyuan=1, otherPinDaoFalg=1, pinDaoId=null,
                // while "我创建的" gives laiyuan=0 with both channel fields null.
                if (data.equals("全部")) {
                    laiyuan = null;
                    pinDaoId = null;
                    otherPinDaoFalg = null;
                } else if (data.equals("我创建的")) {
                    laiyuan = 0;
                    otherPinDaoFalg = null;
                    pinDaoId = null;
                } else if (data.equals("其他频道")) {

                    pinDaoId = null;
                    otherPinDaoFalg = 1;
                    laiyuan = 1;

                } else {
                    otherPinDaoFalg = null;
                    laiyuan = 1;
                }
                break;
        }
        fragment_new_myResource.getDataForNet(laiyuan,xueKe,xueDuan,nianJi,ziYuanLeiXing,biaoQianId,pinDaoId,otherPinDaoFalg);
        changeTextColorAndImge(false, false, false, false);
    }
    @Override
    public void setectData2(HashMap<Integer, String> hashMap) {
    }

    /**
     * Builds one tag view for the entry at index. When the list is non-empty, the last index is
     * the empty entry that selectData4 appends: it gets the delete background, a fixed dp_18 by
     * dp_20 size, no corner icon, and clears everything on click. Example: with xueDuan and xueKe
     * chosen the list has three entries, so indices 0 and 1 show names in a green oval and index 2
     * is the clear-all button.
     */
    private View createDummyTextView(String text,final int index) {
        final View view = View.inflate(getActivity(), R.layout.tag_del_view_layout,null);
        TextView textView = (TextView) view.findViewById(R.id.tv_tag);
        ImageView iv_right_bottom_del= (ImageView) view.findViewById(R.id.iv_right_bottom_del);
        if (tagsXd_Nj_Xk.size()>0){
            if (index==tagsXd_Nj_Xk.size()-1) {
                textView.setBackground(getResources().getDrawable(R.drawable.icon_tag_del));
                ViewGroup.LayoutParams para;
                para = textView.getLayoutParams();
                para.width= (int) getActivity().getResources().getDimension(R.dimen.dp_18);
                para.height= (int) getActivity().getResources().getDimension(R.dimen.dp_20);
                textView.setLayoutParams(para);
                iv_right_bottom_del.setVisibility(View.GONE);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        removeAllConditionAndView();
                    }
                });
            }else{
                textView.setText(text);
                textView.setBackgroundResource(R.drawable.oval);
                textView.setTextColor(getResources().getColor(R.color.green_39C66E));
            }
        }else {
                textView.setText(text);
                textView.setBackgroundResource(R.drawable.oval);
                textView.setTextColor(getResources().getColor(R.color.green_39C66E));
        }
        // Delete-icon handler. It finds the tag's position from the icon's parent, which is the
        // inflated tag view. That position equals the entry's index because the views and
        // tagsXd_Nj_Xk were built in the same order.
        iv_right_bottom_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                int position = flow_container.indexOfChild((View) v.getParent());
                if (flow_container.getChildCount()>0){
                    boolean isLastView;
                    if (flow_container.indexOfChild( v)==flow_container.getChildCount()-1){
                        isLastView=true;
                    }else {
                        isLastView=false;
                    }
                    // With exactly two entries, one real tag plus the clear-all button, removing
                    // the tag would leave only the button, so the full clear path runs instead.
                    if (isLastView|| tagsXd_Nj_Xk==null || tagsXd_Nj_Xk.size()!=2) {
                        flow_container.removeViewAt(position);
                        flow_container.invalidate();
                        // The entry's sentinel id decides which field, display string and popup
                        // section get reset.
                        if (!TextUtil.isEmpty(tagsXd_Nj_Xk.get(position).getBiaoQianId()) && tagsXd_Nj_Xk.get(position).getBiaoQianId().equals(XUEKEDUAN_TAG_ID)) {
                            //删除学段
                            filter_Popup.resetForSingleFilter(true, false, false);
                            xueDuan = null;
                            xueDuanStr="全部";
                        } else if (!TextUtil.isEmpty(tagsXd_Nj_Xk.get(position).getBiaoQianId()) && tagsXd_Nj_Xk.get(position).getBiaoQianId().equals(NIANJI_TAG_ID)) {
                            //删除年级
                            filter_Popup.resetForSingleFilter(false, true, false);
                            nianJi = null;
                            nianJiStr="全部";
                        } else if (!TextUtil.isEmpty(tagsXd_Nj_Xk.get(position).getBiaoQianId()) && tagsXd_Nj_Xk.get(position).getBiaoQianId().equals(XUEKE_TAG_ID)) {
                            filter_Popup.resetForSingleFilter(false, false, true);
                            xueKe = null;
                            xueKeStr="全部";
                        }
                        resetUi();
                        // The child's list is emptied so the reload replaces the results rather
                        // than adding to them.
                        fragment_new_myResource.myResces.clear();
                        fragment_new_myResource.getDataForNet(laiyuan, xueKe, xueDuan, nianJi, ziYuanLeiXing, biaoQianId, pinDaoId, otherPinDaoFalg);
                        // The entry is removed last, so the lookups by position above still see
                        // it.
                        tagsXd_Nj_Xk.remove(position);

                    }else {
                        removeAllConditionAndView();
                    }
                }
            }
        });
        return view;
    }

    /**
     * Clears only the three tag-backed filters, their display strings and the popup; source,
     * label, type and channel filters stay and are sent with the reload.
     */
    private void removeAllConditionAndView() {
        flow_container.setVisibility(View.GONE);
        flow_container.removeAllViews();
        xueDuanStr="全部";
        nianJiStr="全部";
        xueKeStr="全部";
        filter_Popup.clearFilter();
        xueKe = null;
        xueDuan = null;
        nianJi = null;
        fragment_new_myResource.myResces.clear();
        fragment_new_myResource.getDataForNet(laiyuan, xueKe, xueDuan, nianJi, ziYuanLeiXing, biaoQianId, pinDaoId, otherPinDaoFalg);
        resetUi();
    }

    /**
     * Mirrors the children of flow_container in order, ending with an empty entry that acts as the
     * clear-all button whenever any real tag exists.
     */
    private List<MyTagsInfo> tagsXd_Nj_Xk = new ArrayList<>();
    private List<MyTagsInfo> tagsXd_Nj_Xk_ = new ArrayList<>();
    private List<MyTagsInfo> TemptagsXd_Nj_Xk = new ArrayList<>();
    /**
     * Builds a tag entry from a display name and an id, which may be one of the sentinel ids.
     */
    public MyTagsInfo getTaginFo(String baioqainming, String biaoqianId){
        MyTagsInfo myTagsInfo=new MyTagsInfo();
        myTagsInfo.setBiaoQianMing(baioqainming);
        myTagsInfo.setBiaoQianId(biaoqianId);
        return myTagsInfo;
    }

    @Override
    public void selectData3(String paiXu, String xueduan, String nianji, String jiage) {

    }
    /**
     * Popup callback with display strings for the three filters. Each string is mapped to its
     * value through Dictionary. A tag is added, in the order xueDuan, nianJi, xueKe, only for
     * strings that are non-empty and differ from R.string.all. Example: with nianJi equal to
     * R.string.all and the other two chosen, the list becomes the xueDuan tag, the xueKe tag and
     * the empty entry, giving three views.
     */
    @Override
    public void selectData4(String xueDuan, String xueKe, String nianJi) {
        // Rebuilt from scratch on each call, so earlier tags never linger.
        tagsXd_Nj_Xk.clear();
        this.xueDuan = Dictionary.getXueDuanValue(xueDuan);
        this.nianJi = Dictionary.getNianJiValue(nianJi);
        this.xueKe = Dictionary.getXueKeValue(xueKe);
        this.xueDuanStr=xueDuan;
        this.xueKeStr=xueKe;
        this.nianJiStr=nianJi;
        if(!TextUtil.isEmpty(xueDuanStr)&& !xueDuanStr.equals(getResources().getString(R.string.all)))
        tagsXd_Nj_Xk.add(getTaginFo(xueDuanStr,XUEKEDUAN_TAG_ID));
        if(!TextUtil.isEmpty(nianJiStr)&& !nianJiStr.equals(getResources().getString(R.string.all)))
        tagsXd_Nj_Xk.add(getTaginFo(nianJiStr,NIANJI_TAG_ID));
        if(!TextUtil.isEmpty(xueKeStr)&& !xueKeStr.equals(getResources().getString(R.string.all)))
        tagsXd_Nj_Xk.add(getTaginFo(xueKeStr,XUEKE_TAG_ID));
        // Old views are removed first because addView only appends.
        flow_container.removeAllViews();
        if(tagsXd_Nj_Xk.size()>0){
            flow_container.setVisibility(View.VISIBLE);
            flow_container.setLastViewAlignRight(true);
            // trailing empty tag becomes the clear-all button
            tagsXd_Nj_Xk.add(new MyTagsInfo());
        }
        // The running index tells createDummyTextView which entry is the last one and so becomes
        // the clear-all button.
        int i=0;
        for (MyTagsInfo myTagsInfo : tagsXd_Nj_Xk) {
            flow_container.addView(createDummyTextView(myTagsInfo.getBiaoQianMing(),i++), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        resetFilterUi(xueDuanStr,nianJiStr,xueKeStr);
        // Cleared before reloading so the new filter's results replace the old ones.
        fragment_new_myResource.myResces.clear();
        fragment_new_myResource.getDataForNet(laiyuan,this.xueKe,this.xueDuan,this.nianJi,ziYuanLeiXing,biaoQianId,pinDaoId,otherPinDaoFalg);
        changeTextColorAndImge(false, false, false, false);
    }

    /**
     * Stores the chosen channel id only; the reload happens in selectData, which keeps this value
     * for a specific channel.
     */
    @Override
    public void selectDataLaiYuan(String mSelectLaiYuanBean) {
        pinDaoId=mSelectLaiYuanBean;

    }

/**
 * The branch is chosen from the Integer fields, while the chip texts come from the string
 * parameters. A chip is shown only when its string is non-null and differs from R.string.all.
 */
private void resetFilterUi(String xueDuan,String nianJi,String xueKe) {
    if (this.xueDuan==null && this.nianJi==null && this.xueKe==null) {
        rl_filter.setVisibility(View.GONE);
    } else {
        rl_filter.setVisibility(View.GONE);
        if (xueKe!=null&& !xueKe.equals(getActivity().getResources().getString(R.string.all))){
            tv_xueke.setVisibility(View.VISIBLE);
            tv_xueke.setText(xueKe);
        }else {
            tv_xueke.setVisibility(View.GONE);
        }
        if (xueDuan!=null&& !xueDuan.equals(getActivity().getResources().getString(R.string.all))){
            tv_xueduan.setVisibility(View.VISIBLE);
            tv_xueduan.setText(xueDuan);
        }else {
            tv_xueduan.setVisibility(View.GONE);
        }
        if (nianJi!=null&& !nianJi.equals(getActivity().getResources().getString(R.string.all))){
            tv_nianji.setVisibility(View.VISIBLE);
            tv_nianji.setText(nianJi);
        }else {
            tv_nianji.setVisibility(View.GONE);
        }
    }
}
    /**
     * Popup callback that puts the chosen text on a header tab: 0 is source, 1 is label, 2 is
     * type, and other values are ignored. Source text containing '-' is shortened to its first two
     * and last two characters around "...", so "abc-defg" shows as "ab...fg".
     */
    @Override
    public void iTemText(int whichType, String selectText) {
        switch (whichType) {
            case 0:
                if (!StringUtils.isEmpty(selectText) && selectText.contains("-")) {
                    tv_laiyuan.setText(selectText.substring(0, 2) + "..." + selectText.substring(selectText.length() - 2, selectText.length()));
                } else {
                    tv_laiyuan.setText(selectText);
                }
                break;
            case 1:
                tv_biaoqian.setText(selectText);
                break;
            case 2:
                tv_type.setText(selectText);
                break;
        }
    }


    @Override
    public void huoQuWoDeZiYuanSuccess(JSONObject response) {
    }

    @Override
    public void huoQuWoDeZiYuanfail(JSONObject errorResponse) {
    }

    @Override
    public void deleteZiYuanSuccess(JSONObject response) {
    }

    @Override
    public void deleteZiYuanfail(JSONObject errorResponse) {
    }

    /**
     * Forwards select-all or deselect-all to the child page.
     */
    public void allSelect(boolean isSelect){

        fragment_new_myResource.allSeletdorUnSelect(isSelect);
    }
    /**
     * EventBus handler, found by its onEvent name and event type. On success it tells the host and
     * deselects everything; otherwise it locks the pager only if the event asks for it.
     * forbitViewpagerListener is set only when the host activity implements the interface,
     * otherwise it stays null.
     */
    public void onEvent(MyResourceEvent myResourceEvent) {
        if (myResourceEvent.isOperaSuccess()) {
            forbitViewpagerListener.operationSuccess(1);
            allSelect(false);
        } else {
            if (myResourceEvent.isForbitViewPager()) {
                viewpager.setCanScroll(false);
                forbitViewpagerListener.forbitViewpager(1);
            }
        }
    }
    /**
     * Reloads through the child's parameterless getDataForNet, and only when the child page
     * exists.
     */
    public  void onEvent(RefreshShijuan refreshShijuan){
        if (refreshShijuan.isRefresh()) {
            if (fragment_new_myResource != null) {
                fragment_new_myResource.getDataForNet();
            }
        }
    }
    /**
     * Leaves the child's selection mode: floatOut, then hides its checkboxes. Any exception is
     * printed and swallowed.
     */
    public void exitTagDelSend(){
        try {
            fragment_new_myResource.floatOut();
            fragment_new_myResource.notifyShowCkBox(false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Pages come straight from fragmentList. As a FragmentStatePagerAdapter it saves and destroys
     * the state of pages it removes; destroyItem only delegates.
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
        public int getCount() {
            return fragmentList.size();
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }


    /**
     * Hands the keyword to every page but starts no search or reload.
     */
    public void searchAllRes(String sousuo){
        for (FragmentBaseResourceType_ fragmentBaseResourceType:fragmentList) {
            fragmentBaseResourceType.setSouSuo(sousuo);
        }
    }

    /**
     * ButterKnife.reset nulls the injected views, and unregistering stops events and watch updates
     * from reaching them after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
        WatchListener.getInstance().removeListener(this);
    }

    /**
     * Bound by ButterKnife.inject in onCreateView and nulled again in onDestroyView.
     */
    @InjectView(R.id.tv_clear)
    TextView tv_clear;
    @InjectView(R.id.tv_xueduan)
    TextView tv_xueduan;
    @InjectView(R.id.tv_xueke)
    TextView tv_xueke;
    @InjectView(R.id.tv_nianji)
    TextView tv_nianji;
    @InjectView(R.id.rl_filter)
    View rl_filter;
    @InjectView(R.id.tv_laiyuan)
    TextView tv_laiyuan;
    @InjectView(R.id.tv_biaoqian)
    TextView tv_biaoqian;
    @InjectView(R.id.tv_type)
    TextView tv_type;
    @InjectView(R.id.tv_filter)
    TextView tv_filter;
    @InjectView(R.id.ll_laiyuan)
    LinearLayout ll_laiyuan;
    @InjectView(R.id.ll_biaoqian)
    LinearLayout ll_biaoqian;
    @InjectView(R.id.ll_type)
    LinearLayout ll_type;
    @InjectView(R.id.ll_filter)
    LinearLayout ll_filter;
    @InjectView(R.id.ll_head_layout)
    View ll_head_layout;
    @InjectView(R.id.iv_laiyuan_arrow)
    ImageView iv_laiyuan_arrow;
    @InjectView(R.id.iv_biaoqian_arrow)
    ImageView iv_biaoqian_arrow;
    @InjectView(R.id.iv_type_arrow)
    ImageView iv_type_arrow;
    @InjectView(R.id.iv_filter_arrow)
    ImageView iv_filter_arrow;
    /**
     * Swiping is turned off through setCanScroll(false) when a MyResourceEvent asks for it.
     */
    @InjectView(R.id.viewpager)
    ViewPagerWithoutScroll viewpager;
    /**
     * Its children mirror tagsXd_Nj_Xk one to one, in the same order.
     */
    @InjectView(R.id.flow_container)
    CanDelFlowLayout flow_container;
    @InjectView(R.id.filter_divider)
    View filter_divider;
    /**
     * currentPositon is the tab just clicked (0 to 3), lastPosition the one before it, and
     * isFirstClick is true until the popup has been opened once.
     */
    int currentPositon = -1;
    int lastPosition = -1;
    boolean isFirstClick=true;

    /**
     * Each tab branch records lastPosition only after showPopup, because showPopup compares the
     * new tab with the previous one. The chip and clear branches null fields and reset the popup
     * but start no reload.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_laiyuan:
                filterType=FilterType.LAIYUAN;
                currentPositon = 0;
                changeTextColorAndImge(true, false, false, false);
                showPopup();
                lastPosition = 0;
                break;
            case R.id.ll_biaoqian:
                filterType=FilterType.BIAOQIAN;
                currentPositon = 1;
                changeTextColorAndImge(false, true, false, false);
                showPopup();
                lastPosition = 1;
                break;
            case R.id.ll_type:
                filterType=FilterType.LEIXING;
                currentPositon = 2;
                changeTextColorAndImge(false, false, true, false);
                showPopup();
                lastPosition = 2;
                break;
            case R.id.ll_filter:
                filterType=FilterType.SHAIXUAN;
                currentPositon = 3;
                changeTextColorAndImge(false, false, false, true);
                showPopup();
                lastPosition = 3;
                break;
            case R.id.tv_xueke:
                filter_Popup.resetForSingleFilter(false, false, true);
                tv_xueke.setVisibility(View.GONE);
                tv_xueke.setText(null);
                xueKe = null;
                xueKeStr="全部";
                resetUi();
                break;
            case R.id.tv_nianji:
                filter_Popup.resetForSingleFilter(false, true, false);
                tv_nianji.setVisibility(View.GONE);
                tv_nianji.setText(null);
                nianJi = null;
                nianJiStr="全部";
                resetUi();
                break;
            case R.id.tv_xueduan:
                filter_Popup.resetForSingleFilter(true, false, false);
                tv_xueduan.setVisibility(View.GONE);
                tv_xueduan.setText(null);
                xueDuan = null;
                xueDuanStr="全部";
                resetUi();
                break;
            case R.id.tv_clear:
                xueDuanStr="全部";
                nianJiStr="全部";
                xueKeStr="全部";
                filter_Popup.clearFilter();
                tv_xueke.setVisibility(View.GONE);
                tv_xueduan.setVisibility(View.GONE);
                tv_nianji.setVisibility(View.GONE);
                tv_xueke.setText(null);
                tv_xueduan.setText(null);
                tv_nianji.setText(null);
                xueKe = null;
                xueDuan = null;
                nianJi = null;
                resetUi();
                break;
        }
    }

    /**
     * Only ever hides rl_filter, and only when all three tag-backed filters are null.
     */
    private void resetUi() {
        if (xueDuan==null && nianJi==null && xueKe==null) {
            rl_filter.setVisibility(View.GONE);
        }
    }


    /**
     * Exactly the tabs passed true are shown as selected with an up arrow. The filter tab uses its
     * own pair of drawables.
     */
    public void changeTextColorAndImge(boolean laiyuan, boolean biaoqian, boolean type, boolean filter) {
        tv_laiyuan.setSelected(laiyuan);
        tv_biaoqian.setSelected(biaoqian);
        tv_type.setSelected(type);
        tv_filter.setSelected(filter);
        if (laiyuan) {
            iv_laiyuan_arrow.setImageDrawable(up_arrow);
        } else {
            iv_laiyuan_arrow.setImageDrawable(down_arrow);
        }

        if (biaoqian) {
            iv_biaoqian_arrow.setImageDrawable(up_arrow);
        } else {
            iv_biaoqian_arrow.setImageDrawable(down_arrow);
        }
        if (type) {
            iv_type_arrow.setImageDrawable(up_arrow);
        } else {
            iv_type_arrow.setImageDrawable(down_arrow);
        }
        if (filter) {
            iv_filter_arrow.setImageDrawable(shaixuan_up_arrow);
        } else {
            iv_filter_arrow.setImageDrawable(shaixuan_down_arrow);
        }

    }

    /**
     * The first click always toggles the popup open. Later, clicking the same tab while the popup
     * is showing closes it and un-highlights every tab, and clicking another tab while it is
     * showing swaps the list without closing. Otherwise it toggles the popup. Example: tab 1, then
     * tab 2 while open, calls showList; tab 2 again then closes it.
     */
    private void showPopup() {
        filter_Popup.changeList(currentPositon);
        if (isFirstClick){
            isFirstClick=false;
            filter_Popup.showOrDisPop();
        }else {
            if (currentPositon == lastPosition && filter_Popup.popupWindow.isShowing()) {
                filter_Popup.showOrDisPop();
                changeTextColorAndImge(false, false, false, false);
            } else if (currentPositon != lastPosition && filter_Popup.popupWindow.isShowing()) {
                filter_Popup.showList();
            } else {
                filter_Popup.showOrDisPop();
            }
        }
    }
    /**
     * The host is kept as the pager listener only when it implements ForbitViewpagerListener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ForbitViewpagerListener){
            forbitViewpagerListener= (ForbitViewpagerListener) context;
        }
    }
    /**
     * itemClickData and itemClickView must already refer to the launched item. A missing extra
     * reads as 0. The bid count is truncated to an int, so 3.0 becomes "3", while the average
     * price keeps its float form, such as "12.5".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==requestCodeForBidDetail){
            if (data!=null){
                float jingbiaorenshu=data.getFloatExtra("bidCount",0);
                float pinjunjiage=data.getFloatExtra("pingjunjiage",0);
                itemClickData.setPingJunJiaGe(pinjunjiage+"");
                itemClickData.setJingBiaoRenShuLiang(((int)jingbiaorenshu)+"");
                ((TextView)itemClickView.findViewById(R.id.tv_zanb)).setText(""+((int)jingbiaorenshu));
            }
        }
    }

    /**
     * These setters only store values. The getDataForNet calls in this class pass xueKe, xueDuan,
     * nianJi and ziYuanLeiXing, but not the price or paiXu fields.
     */
    public Double getJiaGeZhi() {
        return jiaGeZhi;
    }

    public void setJiaGeZhi(Double jiaGeZhi) {
        this.jiaGeZhi = jiaGeZhi;
    }

    public Double getJiaGeQi() {
        return jiaGeQi;
    }

    public void setJiaGeQi(Double jiaGeQi) {
        this.jiaGeQi = jiaGeQi;
    }

    public Integer getXueKe() {
        return xueKe;
    }

    public void setXueKe(Integer xueKe) {
        this.xueKe = xueKe;
    }

    public Integer getXueDuan() {
        return xueDuan;
    }

    public void setXueDuan(Integer xueDuan) {
        this.xueDuan = xueDuan;
    }

    public Integer getNianJi() {
        return nianJi;
    }

    public void setNianJi(Integer nianJi) {
        this.nianJi = nianJi;
    }

    public Integer getZiYuanLeiXing() {
        return ziYuanLeiXing;
    }

    public void setZiYuanLeiXing(Integer ziYuanLeiXing) {
        this.ziYuanLeiXing = ziYuanLeiXing;
    }

    public Integer getPaiXu() {
        return paiXu;
    }

    public void setPaiXu(Integer paiXu) {
        this.paiXu = paiXu;
    }

    public static Integer UPDATE_BIAOQIAN = 2;

}
