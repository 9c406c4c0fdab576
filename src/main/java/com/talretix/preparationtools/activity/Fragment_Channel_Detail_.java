/*
 * Shows one channel's contents, loaded page by page through IChannel_DetailPresenterImpl.
 * Depending on the lastFlag the server returns, it fills either a sub-channel list or a resource
 * list, and only one of the two RecyclerViews is visible at a time. getDateInforNet stores the
 * filters and asks for page 1, and the presenter answers through the success or fail methods.
 * Scrolling to the end, or tapping the load-more text, calls loadMore for the next page with the
 * stored filters. The isLoading, isLoadMore and isRefresh flags and currentPage are shared between
 * these request paths and their callbacks.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.SubListAdapter;
import com.talretix.preparationtools.adapter.SubListAdapter_;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.LeiMuChildListEntity;
import com.talretix.preparationtools.entity.ParamsEntity;
import com.talretix.preparationtools.entity.PinDaoXingQingEntity;
import com.talretix.preparationtools.mvp.presenters.IChannel_DetailPresenterImpl;
import com.talretix.preparationtools.mvp.view.IChannel_DetailView;
import com.talretix.preparationtools.utils.TextUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements IChannel_DetailView so the presenter built in initDate can deliver first-page and
 * load-more responses to this fragment.
 */
public class Fragment_Channel_Detail_ extends Fragment implements IChannel_DetailView {

    // 频道ID
    private String pingDaoId;
    // 学科
    private Integer xueke;
    // 学段
    private Integer xueduan;
    // 年级
    private Integer nianji;
    //价格起
    private Double jiaGeQi;
    //价格至
    private Double jiaGeZhi;
    // 资源类型
    private Integer leixing;
    // 免费标志
    private Integer mianFeiBiaoZhi;
    /**
     * 列表视图
     */
    RecyclerView scrollview_listview = null;
    /**
     * Resource list, shown when lastFlag is "1"; scrollview_listview holds the sub-channel list,
     * shown when lastFlag is "0".
     */
    RecyclerView sublistview = null;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private View view;
    private LinearLayoutManager layoutManager;
    private LinearLayoutManager layoutManagerTwo;
    /**
     * Sub-channel items, handed to subListAdapter_ in initDate and read by its click listener to
     * open a sub-channel.
     */
    private ArrayList<PinDaoXingQingEntity.ZiPinDaolist> list;
    /**
     * Resource items backing subListAdapter; a tap on one of them sets wuLeimuView to that row.
     */
    private List<LeiMuChildListEntity> listWuLeiMu;
    private SubListAdapter subListAdapter;
    private SubListAdapter_ subListAdapter_;
    /**
     * True from the time a request is sent until its success or fail callback, so getDateInforNet
     * returns early while a request is in flight.
     */
    private boolean isLoading = false;
    /**
     * Set when a scroll reaches the end and cleared by the load-more callbacks; both scroll
     * listeners share it.
     */
    private boolean isLoadMore = false;
    /**
     * Tells the next first-page success to clear both lists before filling them.
     */
    private boolean isRefresh = false;
    private LinearLayout ll_no_resource;
    private View footerLayout;
    private TextView tv_load_more;
    private View wuLeimuView;
    private ImageView iv_no_resource;
    private IChannel_DetailPresenterImpl iChannel_DetailPresenterImpl;
    int currentParentPosition = -1;
    /**
     * Page number sent as dangQianYeMa; reset to 1 for a new query and incremented by loadMore.
     */
    int currentPage = 1;
    // 封面的监听事件
    private SetCoverChannelListener setCoverChannelListener;
    /**
     * Runs the delayed loadMore calls posted by the two scroll listeners.
     */
    private Handler handler = new Handler();
    //筛选条件的设置
    private ParamsEntity entitys;
    //0是有二级目录1是没有二级目录
    private int isLastFlag=-1;

    /**
     * Puts both strings into the arguments bundle; onCreate reads them but then replaces them with
     * the activity's intent extras.
     */
    public static Fragment_Channel_Detail_ newInstance(String param1, String param2) {
        Fragment_Channel_Detail_ fragment = new Fragment_Channel_Detail_();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public Fragment_Channel_Detail_() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        // The hosting activity's intent extras win over the arguments, and its pinDaoId becomes
        // the channel id sent with every request; getActivity() must be non-null here.
        mParam1 = getActivity().getIntent().getStringExtra("pinDaoId");
        mParam2 = getActivity().getIntent().getStringExtra("pinDaoMingCheng");
        pingDaoId = mParam1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_channel_detail_, container, false);
        // initView must run after inflation because it looks up child views inside view.
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initDate builds the adapters and sends the first request; it must run before initCrol,
        // which registers listeners on those adapters.
        initDate();
        initCrol();
    }

    /**
     * Copies each filter field into a new ParamsEntity rather than keeping the caller's object;
     * entitys is forwarded to Activity_Second_Channel_Detail when a sub-channel is opened.
     */
    public void initParams(ParamsEntity params){
        entitys=new ParamsEntity();
        entitys.setJiaGeQi(params.getJiaGeQi());
        entitys.setJiaGeZhi(params.getJiaGeZhi());
        entitys.setMianFeiBiaoZhi(params.getMianFeiBiaoZhi());
        entitys.setXueduan(params.getXueduan());
        entitys.setXueke(params.getXueke());
        entitys.setLeixing(params.getLeixing());
        entitys.setNianji(params.getNianji());
        entitys.setRefresh(params.isRefresh());

    }

    /**
     * 监听事件
     */
    private void initCrol() {
        sublistview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
            }


            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);

                // Adding one turns the last visible position into a count: with 10 items and
                // position 9 on screen, 9 + 1 equals the item count of 10, so the end of the list
                // has been reached.
                int lastVisibleItem = layoutManagerTwo.findLastVisibleItemPosition() + 1;
                // isLoadMore keeps repeated onScrolled calls from scheduling more than one load.
                // It is cleared when a load-more request succeeds or fails.
                if (lastVisibleItem == subListAdapter.getItemCount() && !isLoadMore) {
                    isLoadMore = true;

                    // The load starts one second later; during that time isLoadMore, already set,
                    // stops further loads from being scheduled.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadMore();
                        }
                    }, 1000);
                }
            }
        });

        scrollview_listview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
            }


            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);

                // Same end-of-list check for the sub-channel list, using its own layout manager
                // and adapter count but sharing isLoadMore with the resource list.
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition() + 1;
                if (lastVisibleItem == subListAdapter_.getItemCount() && !isLoadMore) {
                    isLoadMore = true;

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadMore();
                        }
                    }, 1000);
                }
            }
        });


        subListAdapter_.setOnItemClickListener(new SubListAdapter_.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions at or past the size of list are ignored.
                if (list.size() > position) {
                    Intent intent = new Intent(getActivity(), Activity_Second_Channel_Detail.class);
                    intent.putExtra("pinDaoId", list.get(position).getPinDaoId());
                    intent.putExtra("pinDaoMingCheng", list.get(position).getPinDaoMingCheng());
                    // Filters are passed on only after initParams has been called; otherwise the
                    // extra is left out.
                    if(entitys!=null){
                        intent.putExtra("params",entitys);
                    }
                    startActivity(intent);
                }
            }
        });

        subListAdapter.setOnItemClickListener(new SubListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (listWuLeiMu.size() > position) {
                    // Remembers the tapped row so reSetZanShuAndPingLun can later write new counts
                    // into it.
                    wuLeimuView = view;
                    Intent intent = new Intent(getActivity(), Activity_ResourceDetail_New_Two.class);
                    intent.putExtra("rid", listWuLeiMu.get(position).getShiChangZiYuanId());
                    // Request code 113 marks this launch of the resource detail screen.
                    startActivityForResult(intent,113);
                }
            }
        });

    }

    private void initView() {
        sublistview = (RecyclerView) view.findViewById(R.id.sublistview);
        scrollview_listview = (RecyclerView) view.findViewById(R.id.scrollview_listview);
        ll_no_resource = (LinearLayout) view.findViewById(R.id.ll_no_resource);
        footerLayout = View.inflate(getActivity(), R.layout.foot_channel_layout, null);
        tv_load_more = (TextView) view.findViewById(R.id.tv_load_more);
        iv_no_resource = (ImageView) view.findViewById(R.id.iv_no_resource);

        tv_load_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads only while the label reads the load-more prompt; once a short first page
                // has set it to "加载完成", taps only show a toast.
                if ("点击加载更多".equals(tv_load_more.getText().toString().trim())){
                    loadMore();
                }else{
                    Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    /**
     * Writes the two numbers into the tv_zan and tv_pinglun views of the row last tapped;
     * wuLeimuView is set only by a tap in the resource list.
     */
    public void reSetZanShuAndPingLun(int PiPeiXiTongZiYuanItemId, int CuoShiZiYuanId){
        ((TextView)wuLeimuView.findViewById(R.id.tv_zan)).setText(PiPeiXiTongZiYuanItemId+"");
        ((TextView)wuLeimuView.findViewById(R.id.tv_pinglun)).setText(CuoShiZiYuanId+"");
    }
    private void initDate() {
        // Each RecyclerView gets its own layout manager, since a LinearLayoutManager can be
        // attached to only one RecyclerView at a time.
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManagerTwo = new LinearLayoutManager(getActivity());

        list = new ArrayList<>();
        listWuLeiMu = new ArrayList<>();
        subListAdapter = new SubListAdapter(getActivity(), listWuLeiMu);
        subListAdapter_ = new SubListAdapter_(getActivity(), list);
        sublistview.setLayoutManager(layoutManagerTwo);
        sublistview.setAdapter(subListAdapter);

        scrollview_listview.setLayoutManager(layoutManager);
        scrollview_listview.setAdapter(subListAdapter_);
        iChannel_DetailPresenterImpl = new IChannel_DetailPresenterImpl(this);
        // All filter fields are still null here, so the first request carries no filter and is
        // marked as a refresh.
        getDateInforNet(xueke,xueduan,nianji,jiaGeQi,jiaGeZhi,leixing,mianFeiBiaoZhi,true);
    }

    /***
     * 根据条件请求网络重新加载数据
     */
    public void getDateInforNet(Integer xueke, Integer xueduan, Integer nianji, Double jiaGeQi, Double jiaGeZhi, Integer leixing, Integer mianFeiBiaoZhi, boolean isRefresh) {
        // The filters are stored before the in-flight check, so a call turned away by isLoading
        // still changes what the next loadMore sends.
        this.xueke = xueke;
        this.xueduan = xueduan;
        this.nianji = nianji;
        this.jiaGeQi = jiaGeQi;
        this.jiaGeZhi = jiaGeZhi;
        this.leixing = leixing;
        this.mianFeiBiaoZhi = mianFeiBiaoZhi;

        if (isLoading) {
            return;
        } else {
            isLoading = true;
        }
        this.isRefresh = isRefresh;
        RequestParams params = new RequestParams();
        // Only non-null filters become request parameters; a null filter is left out of the
        // request.
        if (xueke != null)
            params.put("xueKe", xueke);
         if (leixing != null)
             params.put("ziYuanLeiXing", leixing);
         if (xueduan != null)
             params.put("xueDuan", xueduan);
        if (nianji != null)
            params.put("nianJi", nianji);
        if (jiaGeQi != null)
            params.put("jiaGeQi", jiaGeQi);
        if (jiaGeZhi != null)
            params.put("jiaGeZhi", jiaGeZhi);
        if (mianFeiBiaoZhi != null)
            params.put("mianFeiBiaoZhi", mianFeiBiaoZhi);
        if(MyApplication.getInstance().getUser_2()!=null)
            params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        params.put("pinDaoId", pingDaoId);
        // A new query starts at page 1 with a page size of 10; the callbacks compare against the
        // same 10 to decide whether more pages exist.
        currentPage = 1;
        params.put("dangQianYeMa", currentPage);
        params.put("meiYeShuLiang", 10);
        iChannel_DetailPresenterImpl.huoQuPinDaoZiYuanLieBiaoYouLeiMu(params);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is assigned only when the host implements the interface, and the response
        // callbacks call it directly, so the host is expected to implement it.
        if (context instanceof SetCoverChannelListener) {
            setCoverChannelListener = (SetCoverChannelListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void huoQuPinDaoZiYuanLieBiaoSuccess(JSONObject jsonObject) {
        FragmentActivity activity = getActivity();
        // Returns before touching the listener or any view when the host activity is gone or
        // finishing.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {

            return;
        }
        setCoverChannelListener.stopRefresh();
        isLoading = false;
        // Only a request marked as a refresh clears both lists, so a new query does not mix old
        // and new rows.
        if (isRefresh) {
            isRefresh = false;
            list.clear();
            listWuLeiMu.clear();
        }
        PinDaoXingQingEntity pinDaoXingQingEntity = JSON.parseObject(jsonObject.toString(), PinDaoXingQingEntity.class);

        // 最后一级标志 lastFlag 是否是最后一级 0否 1是
        if (!TextUtil.isEmpty(pinDaoXingQingEntity.getPinDaoFengMianUrl())) {
            setCoverChannelListener.setCoverUrl(pinDaoXingQingEntity.getPinDaoFengMianUrl());
            setCoverChannelListener.showOrHintPrice(pinDaoXingQingEntity);
        }
        if (pinDaoXingQingEntity != null) {
            // lastFlag "0" means the channel has sub-channels, so the sub-channel list is shown
            // and the resource list hidden.
            if ("0".equals(pinDaoXingQingEntity.getLastFlag())) {

                if (pinDaoXingQingEntity.getCode().equals("1")) {

                    if (pinDaoXingQingEntity.getZiPinDaolist().isEmpty()) {
                        ll_no_resource.setVisibility(View.VISIBLE);
                    } else {
                        ll_no_resource.setVisibility(View.GONE);
                    }
                    isLastFlag=0;
                    sublistview.setVisibility(View.GONE);
                    scrollview_listview.setVisibility(View.VISIBLE);
                    // The sub-channel list is replaced, not appended, on every first-page
                    // response.
                    list.clear();
                    list.addAll(pinDaoXingQingEntity.getZiPinDaolist());
                    subListAdapter_.refresh(list);
                    // Fewer than 10 items means this was the last page: 7 sub-channels hide the
                    // footer and set the label to "加载完成", while exactly 10 keep the footer so
                    // another page can be asked for.
                    if (pinDaoXingQingEntity.getZiPinDaolist().size() < 10) {
                        subListAdapter_.hideFooter(true);
                    } else {
                        subListAdapter_.hideFooter(false);
                    }
                    if (pinDaoXingQingEntity.getZiPinDaolist().size() < 10) {
                        tv_load_more.setText("加载完成");
                    }
                } else {
                    ll_no_resource.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), pinDaoXingQingEntity.getMessage(), Toast.LENGTH_SHORT).show();
                }

            } else if ("1".equals(pinDaoXingQingEntity.getLastFlag())) {
                // lastFlag "1" means the channel is at its last level, so resources are listed
                // instead of sub-channels.
                if (pinDaoXingQingEntity.getCode().equals("1")) {
                    if (pinDaoXingQingEntity.getPinDaoZiYuanList().isEmpty()) {
                        ll_no_resource.setVisibility(View.VISIBLE);
                    } else {
                        ll_no_resource.setVisibility(View.GONE);
                    }
                    isLastFlag=1;
                    scrollview_listview.setVisibility(View.GONE);
                    sublistview.setVisibility(View.VISIBLE);
                    // Appends to whatever the refresh step left, which is an empty list whenever
                    // isRefresh was set.
                    listWuLeiMu.addAll(pinDaoXingQingEntity.getPinDaoZiYuanList());

                    if (pinDaoXingQingEntity.getPinDaoZiYuanList().size() < 10) {
                        subListAdapter.hideFooter(true);
                    } else {
                        subListAdapter.hideFooter(false);
                    }
                    subListAdapter.refresh(listWuLeiMu);
                } else {
                    ll_no_resource.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), pinDaoXingQingEntity.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void huoQuPinDaoZiYuanLieBiaoFail(JSONObject jsonObject) {
        // Clears isLoading so a new query can be sent, and passes null to showOrHintPrice because
        // there is no channel data to show.
        isLoading = false;
        setCoverChannelListener.stopRefresh();
        setCoverChannelListener.showOrHintPrice(null);
        ll_no_resource.setVisibility(View.VISIBLE);
    }

    public void reSetZanPingLun_Fragment(int PiPeiXiTongZiYuanItemId, int CuoShiZiYuanId){
        // isLastFlag only takes the values -1, 0 and 1, so the row is updated only after a
        // response with lastFlag "1", when the resource list is the one shown.
        if(isLastFlag!=-1&&isLastFlag!=0){
            reSetZanShuAndPingLun(PiPeiXiTongZiYuanItemId,CuoShiZiYuanId);
        }
    }

    @Override
    public void loadMorePinDaoZiYuanLieBiaoSuccess(JSONObject jsonObject) {
        // Load-more success clears isLoading, and both branches below clear isLoadMore, so
        // whatever the response code, scrolling can trigger another load.
        isLoading = false;
        setCoverChannelListener.stopRefresh();
        PinDaoXingQingEntity pinDaoXingQingEntity = JSON.parseObject(jsonObject.toString(), PinDaoXingQingEntity.class);
        if (pinDaoXingQingEntity.getCode().equals("1")) {
            isLoadMore = false;
            isLoading = false;
            // The lastFlag of this response decides which list receives the new page.
            if ("0".equals(pinDaoXingQingEntity.getLastFlag())) {
                // Appends the next page of sub-channels and notifies the adapter, keeping the rows
                // already shown.
                list.addAll(pinDaoXingQingEntity.getZiPinDaolist());
                subListAdapter_.notifyDataSetChanged();
                // Same page-size rule as the first page: fewer than 10 new items hides the footer.
                if (pinDaoXingQingEntity.getZiPinDaolist().size() < 10) {
                    subListAdapter_.hideFooter(true);

                } else {
                    subListAdapter_.hideFooter(false);

                }
            } else if ("1".equals(pinDaoXingQingEntity.getLastFlag())) {
                // Appends the next page of resources and hands the grown list to the adapter.
                listWuLeiMu.addAll(pinDaoXingQingEntity.getPinDaoZiYuanList());
                subListAdapter.refresh(listWuLeiMu);
                if (pinDaoXingQingEntity.getPinDaoZiYuanList().size() < 10) {
                    subListAdapter.hideFooter(true);
                } else {
                    subListAdapter.hideFooter(false);
                }
            }
        } else {
            isLoadMore = false;
            isLoading = false;

            if (getActivity() != null) {
                Toast.makeText(getActivity(), pinDaoXingQingEntity.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void loadMorePinDaoZiYuanLieBiaoFail(JSONObject jsonObject) {
        isLoading = false;
        isLoadMore = false;
        // The page advanced for this request is stepped back, so the next load asks for it again.
        currentPage--;
        setCoverChannelListener.stopRefresh();
    }


    private void loadMore() {
        // Marks a request in flight so getDateInforNet returns early until this page answers;
        // loadMore itself does not check isLoading.
        isLoading = true;
        // Advances before sending, e.g. from 1 to 2 on the first load-more after a new query.
        currentPage++;
        RequestParams params = new RequestParams();
        // Filters come from the fields last stored by getDateInforNet, so every page is asked for
        // with the same query.
        if (xueke != null)
            params.put("xueKe", xueke);
        if (leixing != null)
            params.put("ziYuanLeiXing", leixing);
        if (xueduan != null)
            params.put("xueDuan", xueduan);
        if (nianji != null)
            params.put("nianJi", nianji);
        // Each price bound and mianFeiBiaoZhi are sent when set, as for the first page.
        if (jiaGeQi != null)
            params.put("jiaGeQi", jiaGeQi);
        if (jiaGeZhi != null)
            params.put("jiaGeZhi", jiaGeZhi);
        if (mianFeiBiaoZhi != null)
            params.put("mianFeiBiaoZhi", mianFeiBiaoZhi);
        if(MyApplication.getInstance().getUser_2()!=null)
            params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        params.put("pinDaoId", pingDaoId);
        params.put("dangQianYeMa", currentPage);
        params.put("meiYeShuLiang", 10);
        // Only the presenter method differs from the first-page request, so the response reaches
        // the load-more callbacks instead.
        iChannel_DetailPresenterImpl.loadMorePinDaoZiYuanLieBiaoYouLeiMu(params);
    }

    // 回调封面的监听事件
    public interface SetCoverChannelListener {
        /**
         * 回调封面的Url
         */
        void setCoverUrl(String url);

        /**
         * 是否隐藏免费价格
         */
        void showOrHintPrice(PinDaoXingQingEntity xingQingEntity);

        /**
         * 停止头部刷新
         */
        void stopRefresh();
    }
}
