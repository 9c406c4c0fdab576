/*
 * Displays one channel's content as one of two lists. A first-page request with the current
 * filters goes to IChannel_DetailPresenterImpl, and the response's lastFlag decides which list is
 * shown: "0" shows a list of sub-channels in scrollview_listview, "1" shows a list of resources in
 * sublistview. Scrolling to the last item of either list waits one second, then requests the next
 * page of 10. The presenter calls back into the IChannel_DetailView methods here. The host
 * activity receives the cover URL, price data and refresh stop through SetCoverChannelListener.
 * The isLoading, isLoadMore and isRefresh flags keep requests from overlapping and decide whether
 * old rows are cleared.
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
 * ClassName:Fragment_Channel_Two_Detail_
 * Description:频道信息
 */
public class Fragment_Channel_Two_Detail_ extends Fragment implements IChannel_DetailView {


    /**
     * Bundle keys used by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    RecyclerView scrollview_listview = null;
    RecyclerView sublistview = null;
    ParamsEntity entitys;
    private LinearLayoutManager layoutManagerTwo;
    private LinearLayoutManager layoutManager;
    private SubListAdapter subListAdapter;
    private SubListAdapter_ subListAdapter_;
    /**
     * Backs subListAdapter_ (the sub-channel list); each first-page "0" response replaces its
     * contents.
     */
    private ArrayList<PinDaoXingQingEntity.ZiPinDaolist> list;
    /**
     * Backs subListAdapter (the resource list); "1" responses append to it, and it is cleared only
     * when the request was a refresh.
     */
    private List<LeiMuChildListEntity> listWuLeiMu;
    /**
     * Set when any request starts and cleared by every presenter callback; while true,
     * getDateInforNet drops new first-page requests.
     */
    private boolean isLoading = false;
    /**
     * Remembered from the last accepted getDateInforNet call so the success callback knows to
     * clear both lists before filling them.
     */
    private boolean isRefresh = false;
    private String mParam1;
    private String mParam2;
    private View view;
    private IChannel_DetailPresenterImpl iChannel_DetailPresenterImpl;
    /**
     * Last filter values passed to getDateInforNet; loadMore reuses them so later pages match the
     * first page's query.
     */
    private Integer xueke;
    private Integer xueduan;
    private Integer nianji;
    private Double jiaGeQi;
    private Double jiaGeZhi;
    private Integer leixing;
    private Integer mianFeiBiaoZhi;
    int currentParentPosition = -1;
    /**
     * Shared by both scroll listeners, so only one delayed loadMore can be pending at a time,
     * whichever list is scrolled.
     */
    private boolean isLoadMore = false;
    /**
     * Page number sent as dangQianYeMa; reset to 1 by getDateInforNet, raised by loadMore, lowered
     * again when a load-more fails.
     */
    int currentPage = 1;
    /**
     * Created on the thread that builds the fragment, so the delayed loadMore runs there.
     */
    private Handler handler = new Handler();
    private View footerLayout;
    private TextView tv_load_more;
    private String pingDaoId;  //频道ID
    private int isLastFlag = -1; //当前所属板块的标识
    private View wuLeimuView; //无类目的View
    private ImageView iv_no_resource;
    private LinearLayout ll_no_resource;
    //定义回调
    private Fragment_Channel_Two_Detail_.SetCoverChannelListener setCoverChannelListener;

    public Fragment_Channel_Two_Detail_() {
        // Required empty public constructor
    }

    /**
     * Stores the two strings in the fragment's arguments so they survive the fragment being
     * recreated.
     */
    public static Fragment_Channel_Two_Detail_ newInstance(String param1, String param2) {
        Fragment_Channel_Two_Detail_ fragment = new Fragment_Channel_Two_Detail_();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // The channel id always comes from the host activity's "pinDaoId" extra, replacing
        // whatever param1 was read from the arguments, so the host intent must carry it.
        mParam1 = getActivity().getIntent().getStringExtra("pinDaoId");
        pingDaoId = mParam1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_channel_detail_, container, false);
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so initDate and initCrol can use the RecyclerViews that
        // initView looked up.
        initDate();
        initCrol();
    }


    /**
     * 初始化视图
     */
    private void initView() {
        sublistview = (RecyclerView) view.findViewById(R.id.sublistview);
        scrollview_listview = (RecyclerView) view.findViewById(R.id.scrollview_listview);
        footerLayout = View.inflate(getActivity(), R.layout.foot_channel_layout, null);
        // Looked up in the fragment's own layout; each first-page response sets its text according
        // to how many rows came back.
        tv_load_more = (TextView) view.findViewById(R.id.tv_load_more);
        iv_no_resource = (ImageView) view.findViewById(R.id.iv_no_resource);
        ll_no_resource = (LinearLayout) view.findViewById(R.id.ll_no_resource);
    }

    /**
     * 点赞和评论数量放生改变
     *
     * @param zanShu
     * @param pingLun
     */
    public void reSetZanShuAndPingLun(int zanShu, int pingLun) {
        ((TextView) wuLeimuView.findViewById(R.id.tv_zan)).setText(zanShu + "");
        ((TextView) wuLeimuView.findViewById(R.id.tv_pinglun)).setText(pingLun + "");
    }

    /**
     * 初始化数据
     */

    private void initDate() {
        // Creates both lists and adapters and attaches them before the first request, so the
        // callbacks always have adapters to refresh.
        list = new ArrayList<PinDaoXingQingEntity.ZiPinDaolist>();
        listWuLeiMu = new ArrayList<LeiMuChildListEntity>();
        subListAdapter = new SubListAdapter(getActivity(), listWuLeiMu);
        subListAdapter_ = new SubListAdapter_(getActivity(), list);
        layoutManagerTwo = new LinearLayoutManager(getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        sublistview.setLayoutManager(layoutManagerTwo);
        sublistview.setAdapter(subListAdapter);
        scrollview_listview.setLayoutManager(layoutManager);
        scrollview_listview.setAdapter(subListAdapter_);
        iChannel_DetailPresenterImpl = new IChannel_DetailPresenterImpl(this);

        // Filters copied by initParams are used only if initParams ran before this point;
        // otherwise the null filter fields are sent and the first load counts as a refresh.
        if (entitys != null) {
            getDateInforNet(entitys.getXueke(), entitys.getXueduan(), entitys.getNianji(), entitys.getJiaGeQi(), entitys.getJiaGeZhi(), entitys.getLeixing(), entitys.getMianFeiBiaoZhi(), entitys.isRefresh());
        } else {
            getDateInforNet(xueke, xueduan, nianji, jiaGeQi, jiaGeZhi, leixing, mianFeiBiaoZhi, true);

        }
    }

    private void initCrol() {
        // Treats the list as reaching its end when the last child is visible and schedules one
        // loadMore for it.
        sublistview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With 10 resources loaded, the last visible position 9 plus 1 equals the item
                // count of 10, so reaching the bottom row triggers the load.
                if (layoutManagerTwo.findLastVisibleItemPosition() + 1 == subListAdapter.getItemCount()) {

                    if (isLoadMore) {
                        return;
                    }

                    isLoadMore = true;

                    // isLoadMore was set before posting, so further scroll events during this
                    // one-second wait return early instead of queuing more loads.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadMore();
                        }
                    }, 1000);
                }
            }
        });
        // Same end-of-list rule for the sub-channel list, using the same isLoadMore flag as the
        // resource list.
        scrollview_listview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (layoutManager.findLastVisibleItemPosition() + 1 == subListAdapter_.getItemCount()) {

                    if (isLoadMore) {
                        return;
                    }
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
                // Positions at or past the list size (such as a footer row) are ignored.
                if (list.size() > position) {
                    Intent intent = new Intent(getActivity(), Activity_Second_Channel_Detail.class);
                    intent.putExtra("pinDaoId", list.get(position).getPinDaoId());
                    intent.putExtra("pinDaoMingCheng", list.get(position).getPinDaoMingCheng());
                    // Passes on the filters copied by initParams, or null if it was never called.
                    intent.putExtra("params", entitys);
                    startActivity(intent);
                }
            }
        });

        subListAdapter.setOnItemClickListener(new SubListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (listWuLeiMu.size() > position) {
                    // Keeps the clicked row so reSetZanShuAndPingLun can later write new like and
                    // comment counts into it.
                    wuLeimuView = view;
                    Intent intent = new Intent(getActivity(), Activity_ResourceDetail_New_Two.class);
                    intent.putExtra("rid", listWuLeiMu.get(position).getShiChangZiYuanId());
                    // Opens the resource detail with request code 113, identifying the resource by
                    // its ShiChangZiYuanId.
                    startActivityForResult(intent, 113);
                }
            }
        });

    }


    /**
     * 获取网络数据
     */

    public void getDateInforNet(Integer xueke, Integer xueduan, Integer nianji, Double jiaGeQi, Double jiaGeZhi, Integer leixing, Integer mianFeiBiaoZhi, boolean isRefresh) {
        // Filters are saved even when the call is then dropped, so a later loadMore sends the
        // newest values.
        this.xueke = xueke;
        this.xueduan = xueduan;
        this.nianji = nianji;
        this.jiaGeQi = jiaGeQi;
        this.jiaGeZhi = jiaGeZhi;
        this.leixing = leixing;
        this.mianFeiBiaoZhi = mianFeiBiaoZhi;

        // A request already in flight makes this call send nothing.
        if (isLoading) {
            return;
        }
        isLoading = true;
        this.isRefresh = isRefresh;
        RequestParams params = new RequestParams();

        if (xueke != null) {
            params.put("xueKe", xueke);
        }
        if (leixing != null) {
            params.put("ziYuanLeiXing", leixing);
        }

        if (xueduan != null) {
            params.put("xueDuan", xueduan);
        }

        if (nianji != null) {
            params.put("nianJi", nianji);
        }

        if (jiaGeQi != null) {
            params.put("jiaGeQi", jiaGeQi);
        }
        if (jiaGeZhi != null) {
            params.put("jiaGeZhi", jiaGeZhi);
        }

        if (mianFeiBiaoZhi != null) {
            params.put("mianFeiBiaoZhi", mianFeiBiaoZhi);
        }
        // The user id is added only when MyApplication has a logged-in user object.
        if (MyApplication.getInstance().getUser_2() != null) {
            params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        }

        // Sent as it stands, even when the activity supplied no pinDaoId.
        params.put("pinDaoId", pingDaoId);

        // A new query always restarts at page 1 with a page size of 10, whatever pages were loaded
        // before.
        currentPage = 1;
        params.put("dangQianYeMa", currentPage);  //当前页码，默认为1
        params.put("meiYeShuLiang", 10); //每业数量，默认为10


        // The presenter answers through huoQuPinDaoZiYuanLieBiaoSuccess or
        // huoQuPinDaoZiYuanLieBiaoFail.
        iChannel_DetailPresenterImpl.huoQuPinDaoZiYuanLieBiaoYouLeiMu(params);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is kept only if the host activity implements it; every presenter callback
        // calls it directly, so the host must implement it.
        if (context instanceof SetCoverChannelListener) {
            setCoverChannelListener = (SetCoverChannelListener) context;
        }
    }

    /**
     * Copies each filter field and the refresh flag into a new ParamsEntity; initDate uses it only
     * if this runs first.
     */
    public void initParams(ParamsEntity paramsEntity) {
        entitys = new ParamsEntity();
        entitys.setJiaGeQi(paramsEntity.getJiaGeQi());
        entitys.setJiaGeZhi(paramsEntity.getJiaGeZhi());
        entitys.setMianFeiBiaoZhi(paramsEntity.getMianFeiBiaoZhi());
        entitys.setXueduan(paramsEntity.getXueduan());
        entitys.setXueke(paramsEntity.getXueke());
        entitys.setLeixing(paramsEntity.getLeixing());
        entitys.setNianji(paramsEntity.getNianji());
        entitys.setRefresh(paramsEntity.isRefresh());
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void huoQuPinDaoZiYuanLieBiaoSuccess(JSONObject jsonObject) {
        // Calls the host without a null check, so attaching this fragment to a host without
        // SetCoverChannelListener makes this throw.
        setCoverChannelListener.stopRefresh();
        isLoading = false;
        // Only a refresh clears both lists; the flag is cleared at once so later responses append.
        if (isRefresh) {
            isRefresh = false;
            list.clear();
            listWuLeiMu.clear();
        }
        PinDaoXingQingEntity pinDaoXingQingEntity = JSON.parseObject(jsonObject.toString(), PinDaoXingQingEntity.class);
        //设置封面
        if (!TextUtil.isEmpty(pinDaoXingQingEntity.getPinDaoFengMianUrl())) {
            // The price data is sent to the host only when a cover URL is present.
            setCoverChannelListener.setCoverUrl(pinDaoXingQingEntity.getPinDaoFengMianUrl());
            setCoverChannelListener.showOrHintPrice(pinDaoXingQingEntity);
        }
        if (pinDaoXingQingEntity != null) {
            // lastFlag "0" means the channel has sub-channels, so the sub-channel list is shown
            // and the resource list is hidden.
            if ("0".equals(pinDaoXingQingEntity.getLastFlag())) {
                if (pinDaoXingQingEntity.getCode().equals("1")) {
                    if (pinDaoXingQingEntity.getZiPinDaolist().isEmpty()) {
                        ll_no_resource.setVisibility(View.VISIBLE);
                    } else {
                        ll_no_resource.setVisibility(View.GONE);
                    }
                    isLastFlag = 0;
                    sublistview.setVisibility(View.GONE);
                    scrollview_listview.setVisibility(View.VISIBLE);
                    // The sub-channel list is replaced on every first-page response, refresh or
                    // not.
                    list.clear();
                    list.addAll(pinDaoXingQingEntity.getZiPinDaolist());
                    subListAdapter_.refresh(list);

                    // A page shorter than 10 means no more pages: 7 rows hides the footer and
                    // shows 加载完成, while exactly 10 keeps the footer and shows 点击加载更多.
                    if (pinDaoXingQingEntity.getZiPinDaolist().size() < 10) {
                        subListAdapter_.hideFooter(true);
                    } else {
                        subListAdapter_.hideFooter(false);
                    }

                    if (pinDaoXingQingEntity.getZiPinDaolist().size() < 10) {
                        tv_load_more.setText("加载完成");
                    } else {
                        tv_load_more.setText("点击加载更多");
                    }
                } else {
                    // Any code other than "1" shows the empty view and the server's message as a
                    // toast.
                    ll_no_resource.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), pinDaoXingQingEntity.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else if ("1".equals(pinDaoXingQingEntity.getLastFlag())) {
                // lastFlag "1" means the channel holds resources directly, so the resource list is
                // shown and the sub-channel list is hidden.
                if (pinDaoXingQingEntity.getCode().equals("1")) {
                    if (pinDaoXingQingEntity.getPinDaoZiYuanList().isEmpty()) {
                        ll_no_resource.setVisibility(View.VISIBLE);
                    } else {
                        ll_no_resource.setVisibility(View.GONE);
                    }
                    isLastFlag = 1;
                    scrollview_listview.setVisibility(View.GONE);
                    sublistview.setVisibility(View.VISIBLE);
                    // Appended, not replaced, so a non-refresh request keeps the earlier rows
                    // above the new ones.
                    listWuLeiMu.addAll(pinDaoXingQingEntity.getPinDaoZiYuanList());
                    subListAdapter.refresh(listWuLeiMu);
                    if (pinDaoXingQingEntity.getPinDaoZiYuanList().size() < 10) {
                        subListAdapter.hideFooter(true);
                    } else {
                        subListAdapter.hideFooter(false);
                    }
                    if (pinDaoXingQingEntity.getPinDaoZiYuanList().size() < 10) {
                        tv_load_more.setText("加载完成");
                    } else {
                        tv_load_more.setText("点击加载更多");
                    }

                } else {
                    ll_no_resource.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), pinDaoXingQingEntity.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }


    }

    @Override
    public void huoQuPinDaoZiYuanLieBiaoFail(JSONObject jsonObject) {
        // Clears the in-flight flag so the next getDateInforNet is accepted; the host gets null
        // price data and the empty view is shown.
        isLoading = false;
        setCoverChannelListener.stopRefresh();
        setCoverChannelListener.showOrHintPrice(null);
        ll_no_resource.setVisibility(View.VISIBLE);
    }

    /**
     * Fragment重新设置点赞和评论数量
     *
     * @param zan
     * @param pingLun
     */
    public void reSetZanPingLun_Fragment(int zan, int pingLun) {
        // isLastFlag only ever holds -1, 0 or 1, so this updates counts only when the resource
        // list is showing, the only case where wuLeimuView comes from a resource row click.
        if (isLastFlag != -1 && isLastFlag != 0) {
            reSetZanShuAndPingLun(zan, pingLun);
        }
    }

    @Override
    public void loadMorePinDaoZiYuanLieBiaoSuccess(JSONObject jsonObject) {
        //加载更多结束
        isLoading = false;
        // Also requires the host listener, as in the first-page callback.
        setCoverChannelListener.stopRefresh();
        PinDaoXingQingEntity pinDaoXingQingEntity = JSON.parseObject(jsonObject.toString(), PinDaoXingQingEntity.class);
        // Clearing isLoadMore in both branches lets the next scroll to the end schedule another
        // page.
        if (pinDaoXingQingEntity.getCode().equals("1")) {
            isLoadMore = false;
            isLoading = false;

            // New sub-channels are appended to the existing list, unlike the first-page path,
            // which replaces it.
            if ("0".equals(pinDaoXingQingEntity.getLastFlag())) {
                list.addAll(pinDaoXingQingEntity.getZiPinDaolist());
                if (pinDaoXingQingEntity.getZiPinDaolist().size() < 10) {
                    subListAdapter_.hideFooter(true);
                } else {
                    subListAdapter_.hideFooter(false);
                }
                // Only the data change is signalled, since the adapter was given this same list
                // object.
                subListAdapter_.notifyDataSetChanged();
            } else if ("1".equals(pinDaoXingQingEntity.getLastFlag())) {
                // The resource list is appended to and handed back to the adapter through refresh.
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
            Toast.makeText(getActivity(), pinDaoXingQingEntity.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void loadMorePinDaoZiYuanLieBiaoFail(JSONObject jsonObject) {
        // Clears both flags so either a scroll or a new query can start another request.
        isLoading = false;
        isLoadMore = false;
        // The page advanced for this request is stepped back, so the next load asks for it again.
        currentPage--;
        setCoverChannelListener.stopRefresh();

    }

    private void loadMore() {
        // Sets isLoading, so getDateInforNet drops any call made while this page is loading.
        isLoading = true;
        // The page is raised before the request is sent; from page 1 this asks for page 2.
        currentPage++;
        RequestParams params = new RequestParams();
        if (xueke != null) {
            params.put("xueKe", xueke);
        }
        if (leixing != null) {
            params.put("ziYuanLeiXing", leixing);
        }
        if (xueduan != null) {
            params.put("xueDuan", xueduan);
        }
        if (nianji != null) {
            params.put("nianJi", nianji);
        }
        // The price range is sent only as a pair here, whereas getDateInforNet sends each bound on
        // its own when it is not null.
        if (jiaGeQi != null && jiaGeZhi != null) {
            params.put("jiaGeQi", jiaGeQi);
            params.put("jiaGeZhi", jiaGeZhi);
        }
        if (mianFeiBiaoZhi != null) {
            params.put("mianFeiBiaoZhi", mianFeiBiaoZhi);
        }
        if (MyApplication.getInstance().getUser_2() != null) {
            params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        }
        params.put("pinDaoId", pingDaoId);
        params.put("dangQianYeMa", currentPage);
        params.put("meiYeShuLiang", 10);
        // The presenter answers through loadMorePinDaoZiYuanLieBiaoSuccess or
        // loadMorePinDaoZiYuanLieBiaoFail.
        iChannel_DetailPresenterImpl.loadMorePinDaoZiYuanLieBiaoYouLeiMu(params);

    }

    //用于回传封面
    public interface SetCoverChannelListener {
        /**
         * Receives the channel cover URL, sent only when the response has a non-empty one.
         */
        void setCoverUrl(String url);
        /**
         * Receives the parsed response after a cover URL arrives, or null after a failed
         * first-page load.
         */
        void showOrHintPrice(PinDaoXingQingEntity pinDaoXingQingEntity);
        /**
         * Called at the start of every presenter callback except the load-more failure, where it
         * is called last.
         */
        void stopRefresh();
    }


}
