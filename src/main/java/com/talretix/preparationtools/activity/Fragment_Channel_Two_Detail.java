/*
 * Shows one channel's content in one of two RecyclerViews: a list of sub-channels or a list of
 * resources. The lastFlag field of each server response picks which list is shown. Filter values,
 * plus the channel id from the host activity's intent, go out through
 * IChannel_DetailPresenterImpl. Its success and failure callbacks refill the lists, update the
 * host through SetCoverChannelListener, and then send any request that was queued while another
 * was in flight. The isLoading flag keeps one request outstanding at a time. Paging uses
 * currentPage with 10 items per page: a first load restarts at page 1, and scrolling to the last
 * row or tapping the label fetches the next page.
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

public class Fragment_Channel_Two_Detail extends Fragment implements IChannel_DetailView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Filter copy made by initParams. If it is set before onActivityCreated, the first load uses
     * its values. It is also passed on when a sub-channel is opened.
     */
    ParamsEntity entitys;
    private String mParam1;
    private String mParam2;
    private View view;
    private TextView tv_load_more;
    RecyclerView scrollview_listview = null;
    RecyclerView sublistview = null;
    private SubListAdapter_ subListAdapter_;
    private SubListAdapter subListAdapter;
    private LinearLayoutManager layoutManager;
    private LinearLayoutManager layoutManagerTwo;
    /**
     * Sub-channel rows from responses whose lastFlag is "0", given to subListAdapter_ for
     * scrollview_listview.
     */
    private ArrayList<PinDaoXingQingEntity.ZiPinDaolist> list;
    /**
     * Resource rows from responses whose lastFlag is "1", given to subListAdapter for sublistview.
     */
    private List<LeiMuChildListEntity> listWuLeiMu;
    /**
     * Row view last tapped in the resource list. reSetZanShuAndPingLun writes into it, so it stays
     * null until a row has been tapped.
     */
    private View wuLeimuView;
    /**
     * isLoading is true from sending a request until one of the presenter callbacks runs.
     * isLoadMore latches scroll-triggered paging. isRefresh tells the success handler to clear
     * both lists first.
     */
    private boolean isLoading = false;
    private boolean isLoadMore = false;
    private boolean isRefresh = false;

    private View footerLayout;
    private ImageView iv_no_resource;
    private LinearLayout ll_no_resource;
    private SetCoverChannelListener setCoverChannelListener;
    private IChannel_DetailPresenterImpl iChannel_DetailPresenterImpl;

    public Fragment_Channel_Two_Detail() {
        // Required empty public constructor
    }

    /**
     * The two strings are stored as arguments, but onCreate replaces mParam1 with the intent
     * extra.
     */
    public static Fragment_Channel_Two_Detail newInstance(String param1, String param2) {
        Fragment_Channel_Two_Detail fragment = new Fragment_Channel_Two_Detail();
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
        // The channel id sent with every request comes from the host activity's "pinDaoId" intent
        // extra, whatever the arguments held.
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
        // initDate creates the adapters that initCrol attaches listeners to, so it must run first.
        initDate();
        initCrol();
    }

    private void initView() {
        sublistview = (RecyclerView) view.findViewById(R.id.sublistview);

        scrollview_listview = (RecyclerView) view.findViewById(R.id.scrollview_listview);

        footerLayout = View.inflate(getActivity(), R.layout.foot_channel_layout, null);
        tv_load_more = (TextView) view.findViewById(R.id.tv_load_more);
        iv_no_resource = (ImageView) view.findViewById(R.id.iv_no_resource);
        ll_no_resource = (LinearLayout) view.findViewById(R.id.ll_no_resource);

        // The label acts as a button. It only pages when its text equals the value the success
        // handler sets after a full page of 10; otherwise it shows a toast.
        tv_load_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("点击加载更多".equals(tv_load_more.getText().toString().trim())) {
                    loadMore();
                } else {
                    Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Writes the two counts into the tv_zan and tv_pinglun views of the last tapped resource row.
     */
    public void reSetZanShuAndPingLun(int zanShu, int pingLun) {
        ((TextView) wuLeimuView
                .findViewById(R.id.tv_zan)).setText(zanShu + "");
        ((TextView) wuLeimuView
                .findViewById(R.id.tv_pinglun)).setText(pingLun + "");
    }

    /**
     * Builds both lists, adapters and layout managers, then sends the first request. It uses
     * entitys when initParams ran earlier, otherwise the stored filter fields.
     */
    private void initDate() {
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
        if (entitys != null) {
            getDateInforNet(entitys.getXueke(), entitys.getXueduan(), entitys.getNianji(), entitys.getJiaGeQi(), entitys.getJiaGeZhi(), entitys.getLeixing(), entitys.getMianFeiBiaoZhi(), entitys.isRefresh());
        } else {
            // On a first run these fields are all null, so the request carries no filter keys,
            // only user, channel and paging values, with refresh set to true.
            getDateInforNet(xueke, xueduan, nianji, jiaGeQi, jiaGeZhi, leixing, mianFeiBiaoZhi, true);
        }
    }

    /**
     * Delays scroll-triggered paging by 1000 ms, so a burst of scroll events has time to settle
     * before a request is made.
     */
    private Handler handler = new Handler();
    /**
     * Set to -1 before any first load succeeds, 0 after a sub-channel response and 1 after a
     * resource response. reSetZanPingLun_Fragment reads it.
     */
    private int isLastFlag = -1;

    private void initCrol() {

        sublistview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The last visible index plus one equals the item count when the final row is on
                // screen. For example, with 10 items, index 9 gives 10 == 10.
                int lastVisibleItemPosition = layoutManagerTwo.findLastVisibleItemPosition();
                // Fires when the last row is visible. isLoadMore latches so that repeated scroll
                // events schedule only one delayed loadMore. The load-more response handlers
                // clear it.
                if (lastVisibleItemPosition + 1 == subListAdapter.getItemCount()) {
                    if (isLoadMore == false) {
                        isLoadMore = true;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // If another request is still running when the delay ends, the
                                // latch is released so a later scroll can try again.
                                if (!isLoading) {
                                    loadMore();
                                } else {
                                    isLoadMore = false;
                                }
                            }
                        }, 1000);
                    }
                }
            }
        });

        scrollview_listview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Same trigger as the resource list, for the sub-channel list. Both listeners
                // share isLoadMore and both call loadMore, which pages with the stored filters
                // whichever list is showing.
                if (lastVisibleItemPosition + 1 == subListAdapter_.getItemCount()) {
                    if (isLoadMore == false) {
                        isLoadMore = true;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isLoading) {
                                    loadMore();
                                } else {
                                    isLoadMore = false;
                                }
                            }
                        }, 1000);
                    }
                }
            }
        });
        subListAdapter_.setOnItemClickListener(new SubListAdapter_.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions at or beyond the list size are ignored.
                if (list.size() > position) {
                    Intent intent = new Intent(getActivity(), Activity_Second_Channel_Detail.class);
                    intent.putExtra("pinDaoId", list.get(position).getPinDaoId());
                    intent.putExtra("pinDaoMingCheng", list.get(position).getPinDaoMingCheng());
                    // entitys is null here if initParams was never called.
                    intent.putExtra("params", entitys);
                    startActivity(intent);

                }

            }
        });
        subListAdapter.setOnItemClickListener(new SubListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (listWuLeiMu.size() > position) {
                    // Remembers the tapped row so its like and comment counts can be rewritten
                    // later. Request code 113 marks the result of the detail screen.
                    wuLeimuView = view;
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), Activity_ResourceDetail_New_Two.class);
                    intent.putExtra("rid", listWuLeiMu.get(position).getShiChangZiYuanId());
                    startActivityForResult(intent, 113);
                }
            }
        });

    }

    /**
     * Filters from the latest getDateInforNet call. They are stored before the in-flight check, so
     * a queued replay and every loadMore use the newest values.
     */
    private Integer xueke;
    private Integer xueduan;
    private Integer nianji;
    private Double jiaGeQi;
    private Double jiaGeZhi;
    private Integer leixing;
    private Integer mianFeiBiaoZhi;

    /**
     * Stores the filters, then either queues the call or sends page 1 of 10. Only non-null filters
     * are added, plus the user id when a user is present and the channel id.
     */
    public void getDateInforNet(Integer xuekeSelect,
                                Integer xueduanSelect,
                                Integer nianjiSelect, Double priceLowSelect,
                                Double priceHighSelect, Integer leixingSelect,
                                Integer mianFeiSelelct, boolean isNeedRefresh) {
        //筛选分类
        this.xueke = xuekeSelect;
        this.xueduan = xueduanSelect;
        this.nianji = nianjiSelect;
        this.jiaGeQi = priceLowSelect;
        this.jiaGeZhi = priceHighSelect;
        this.leixing = leixingSelect;
        this.mianFeiBiaoZhi = mianFeiSelelct;

        // A call made while a request is in flight is queued, not sent. Refresh flags are OR-ed:
        // calls with refresh true and then false replay once with true.
        if (isLoading) {
            hasPendingRequest = true;
            pendingRefresh = pendingRefresh || isNeedRefresh;
            return;
        }
        isLoading = true;
        // Decides whether the success handler clears the resource list before appending this
        // response.
        isRefresh = isNeedRefresh;
        RequestParams params = new RequestParams();
        if (xuekeSelect != null) {
            params.put("xueKe", xuekeSelect);
        }
        if (leixingSelect != null) {
            params.put("ziYuanLeiXing", leixingSelect);
        }
        if (xueduanSelect != null) {
            params.put("xueDuan", xueduanSelect);
        }
        if (nianjiSelect != null) {
            params.put("nianJi", nianjiSelect);
        }
        if (priceLowSelect != null) {
            params.put("jiaGeQi", priceLowSelect);
        }
        if (priceHighSelect != null) {
            params.put("jiaGeZhi", priceHighSelect);
        }
        if (mianFeiSelelct != null) {
            params.put("mianFeiBiaoZhi", mianFeiSelelct);
        }
        if (MyApplication.getInstance().getUser_2() != null) {
            params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        }
        params.put("pinDaoId", pingDaoId);
        // A first load always restarts paging, so the next loadMore asks for page 2.
        currentPage = 1;
        params.put("dangQianYeMa", currentPage);
        params.put("meiYeShuLiang", 10);

        iChannel_DetailPresenterImpl.huoQuPinDaoZiYuanLieBiaoYouLeiMu(params);
    }


    /**
     * Callbacks to the host: show the channel cover, show or hide price for a response (null after
     * a failure), and stop the host's refresh indicator.
     */
    public interface SetCoverChannelListener {
        void setCoverUrl(String coverUrl);

        void showOrHintPrice(PinDaoXingQingEntity pinDaoXingQingEntity);

        void stopRefresh();
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is only set when the host implements the interface, yet every presenter
        // callback calls it.
        if (context instanceof SetCoverChannelListener) {
            setCoverChannelListener = (SetCoverChannelListener) context;
        }
    }

    /**
     * Copies eight filter values into a new ParamsEntity. The channel id is not among them; it
     * always comes from the intent.
     */
    public void initParams(ParamsEntity params) {
        entitys = new ParamsEntity();
        entitys.setJiaGeQi(params.getJiaGeQi());
        entitys.setJiaGeZhi(params.getJiaGeZhi());
        entitys.setMianFeiBiaoZhi(params.getMianFeiBiaoZhi());
        entitys.setXueduan(params.getXueduan());
        entitys.setXueke(params.getXueke());
        entitys.setLeixing(params.getLeixing());
        entitys.setNianji(params.getNianji());
        entitys.setRefresh(params.isRefresh());
    }

    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void huoQuPinDaoZiYuanLieBiaoSuccess(JSONObject jsonObject) {
        // Releases the in-flight guard before the response is read, so a request made from the
        // host callbacks is sent rather than queued.
        setCoverChannelListener.stopRefresh();
        isLoading = false;
        if (isRefresh) {
            isRefresh = false;
            list.clear();
            listWuLeiMu.clear();
        }
        PinDaoXingQingEntity pinDaoXingQingEntity = JSON.parseObject(jsonObject.toString(), PinDaoXingQingEntity.class);
        if (!TextUtil.isEmpty(pinDaoXingQingEntity.getPinDaoFengMianUrl())) {
            setCoverChannelListener.setCoverUrl(pinDaoXingQingEntity.getPinDaoFengMianUrl());
        }
        if (pinDaoXingQingEntity != null) {
            setCoverChannelListener.showOrHintPrice(pinDaoXingQingEntity);
        }
        if (pinDaoXingQingEntity != null) {
            // For lastFlag "0" the sub-channel list is replaced outright (cleared, then filled),
            // and the resource list is hidden. Code "1" means success.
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
                    list.clear();
                    list.addAll(pinDaoXingQingEntity.getZiPinDaolist());
                    subListAdapter_.refresh(list);
                    // Fewer than 10 items marks the last page: the footer is hidden and the label
                    // gets the done text. For example, 7 items hide the footer, and exactly 10
                    // leave paging open.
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
                    ll_no_resource.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), pinDaoXingQingEntity.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else if ("1".equals(pinDaoXingQingEntity.getLastFlag())) {
                if (pinDaoXingQingEntity.getCode().equals("1")) {
                    if (pinDaoXingQingEntity.getPinDaoZiYuanList().isEmpty()) {
                        ll_no_resource.setVisibility(View.VISIBLE);
                    } else {
                        ll_no_resource.setVisibility(View.GONE);
                    }
                    isLastFlag = 1;
                    scrollview_listview.setVisibility(View.GONE);
                    sublistview.setVisibility(View.VISIBLE);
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
        // Runs after the UI update. With isLoading already false, a queued request is sent at
        // once.
        sendPendingRequest();
    }

    @Override
    public void huoQuPinDaoZiYuanLieBiaoFail(JSONObject jsonObject) {
        isLoading = false;
        setCoverChannelListener.stopRefresh();
        setCoverChannelListener.showOrHintPrice(null);
        ll_no_resource.setVisibility(View.VISIBLE);
        sendPendingRequest();
    }

    /**
     * The first argument becomes the like count and the second the comment count. They are written
     * only when the resource list is showing.
     */
    public void reSetZanPingLun_Fragment(int position, int refreshPosition) {
        // Only the resource list (lastFlag 1) shows like and comment counts
        if (isLastFlag != -1 && isLastFlag != 0) {
            reSetZanShuAndPingLun(position, refreshPosition);
        }
    }

    /**
     * Appends the next page to whichever list lastFlag names. Unlike the first load, the
     * sub-channel list is added to, not replaced, and the label text is left unchanged.
     */
    @Override
    public void loadMorePinDaoZiYuanLieBiaoSuccess(JSONObject jsonObject) {
        isLoading = false;
        setCoverChannelListener.stopRefresh();
        PinDaoXingQingEntity pinDaoXingQingEntity = JSON.parseObject(jsonObject.toString(), PinDaoXingQingEntity.class);
        if (pinDaoXingQingEntity.getCode().equals("1")) {
            // The latch is cleared on both success and error codes, so the next scroll to the end
            // can trigger another page.
            isLoadMore = false;
            isLoading = false;
            if ("0".equals(pinDaoXingQingEntity.getLastFlag())) {
                list.addAll(pinDaoXingQingEntity.getZiPinDaolist());
                subListAdapter_.notifyDataSetChanged();
                if (pinDaoXingQingEntity.getZiPinDaolist().size() < 10) {
                    subListAdapter_.hideFooter(true);
                } else {
                    subListAdapter_.hideFooter(false);
                }
            } else if ("1".equals(pinDaoXingQingEntity.getLastFlag())) {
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
        sendPendingRequest();
    }

    @Override
    public void loadMorePinDaoZiYuanLieBiaoFail(JSONObject jsonObject) {
        isLoading = false;
        isLoadMore = false;
        // Rolls the page back so a retry asks for the same page. For example, a failed page 3 sets
        // currentPage to 2, and the next loadMore asks for 3 again.
        currentPage -= 1;
        setCoverChannelListener.stopRefresh();
        sendPendingRequest();
    }

    /**
     * Record a call made while a request was in flight, and whether any such call asked for a
     * refresh.
     */
    private boolean hasPendingRequest = false;
    private boolean pendingRefresh = false;

    private void sendPendingRequest() {
        if (hasPendingRequest) {
            // The flags are copied and cleared before the replay, so the replayed call starts with
            // an empty queue and any call it defers is recorded fresh.
            boolean refresh = pendingRefresh;
            hasPendingRequest = false;
            pendingRefresh = false;
            getDateInforNet(xueke, xueduan, nianji, jiaGeQi, jiaGeZhi, leixing, mianFeiBiaoZhi, refresh);
        }
    }

    int currentParentPosition = -1;
    /**
     * 1 after a first load, raised by each loadMore and lowered when one fails.
     */
    int currentPage = 1;
    private String pingDaoId;

    /**
     * Sends the next page with the same keys and stored filters as getDateInforNet. It does not
     * check isLoading itself: the scroll runnables check before calling it.
     */
    private void loadMore() {
        // currentPage advances before the request is sent and is rolled back if the request
        // fails. For example, after page 1 the next call asks for page 2.
        isLoading = true;
        // Incremented before the request is built, so the page sent is the one after the last page
        // loaded.
        currentPage += 1;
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
        // Each price bound is sent only when it is set.
        if (jiaGeQi != null) {
            params.put("jiaGeQi", jiaGeQi);
        }
        if (jiaGeZhi != null) {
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

        // Its callbacks are loadMorePinDaoZiYuanLieBiaoSuccess and
        // loadMorePinDaoZiYuanLieBiaoFail, which release isLoading and isLoadMore.
        iChannel_DetailPresenterImpl.loadMorePinDaoZiYuanLieBiaoYouLeiMu(params);

    }
}
