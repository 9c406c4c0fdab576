/*
 * Shows a paged list of orders for the id from MyApplication's getUser_2(), with pull-to-refresh,
 * loading of the next page when the list end is reached, and per-row delete, comment and share
 * actions. initData prepares the footer, adapter, dialogs and handlers, then requests page 1;
 * AllOrderJsonHttpResponseHandler merges each response into allList and redraws through MyAdapter,
 * which styles a row according to getBiaoZhi. currentPage and isLoding are shared by the refresh
 * and load triggers and the response handler: a trigger sets isLoding and moves the page, and the
 * handler clears it. Deleting goes through a confirm dialog, a request and
 * DeleteHttpResponseHandler, which removes the row on success.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.AllOrderEntity;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.HuiYuanInfo;
import com.talretix.preparationtools.entity.LaoShiInfo;
import com.talretix.preparationtools.fragment.BaseFragment;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.mvp.presenters.WatchListener;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.ListUtil;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.view.RefreshLayout;
import com.talretix.preparationtools.view.SimpleTagImageView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link Fragment_AllOrder#newInstance} factory method to
 * create an instance of this fragment.
 */
public class Fragment_AllOrder extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        RefreshLayout.OnLoadListener, ShareAndCommentAndDelAll, AdapterView.OnItemClickListener {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.lv_list)
    ListView listView;

    @BindView(R.id.swipe_container)
    RefreshLayout mRefreshLayout;
    private View view;
    /**
     * Rows shown by MyAdapter; page 1 responses replace it, later pages append to it, and a
     * successful delete removes from it.
     */
    private ArrayList<AllOrderEntity.ListEntity> allList;
    /**
     * One-based page number sent as dangQianYeMa; refresh resets it to 1, onLoad1 raises it, and a
     * failed load lowers it again.
     */
    private int currentPage = 1;
    /**
     * A single handler instance serves every page request, since it reads currentPage and allList
     * from the fragment at response time.
     */
    public AllOrderJsonHttpResponseHandler allorderjsonhttpresponsehandler;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.progressBaring)
    ProgressBar progressBaring;
    private MyAdapter myAdapter;
    private DialogHelper dialogHelper;
    private DialogHelper dialogHelper2;
    private DialogHelper dialogHelper3;
    private RelativeLayout rl_complete_loading;
    private RelativeLayout rl_loding;
    private String ResourceId = "";
    /**
     * Guards against overlapping list requests: onRefresh and onLoad1 send only while it is false,
     * and both outcome callbacks of the list handler reset it.
     */
    private boolean isLoding = false;
    PreparationModel2 model;
    HuiYuanInfo huiYuanInfo;

    /**
     * 填充至ListView，作为FooterView
     */
    private View footerLayout;
    private String mParam1;
    private String mParam2;
    /**
     * Scratch value set by the handle*Order methods before each image load; it holds only the
     * drawable for the row currently being bound.
     */
    private Drawable placeHolder;
    private Drawable mPlaceHolder1;
    private Drawable mPlaceHolder2;
    private Drawable mPlaceHolder3;
    private Drawable mPlaceHolder4;
    private Drawable mPlaceHolder5;
    private Drawable mPlaceHolder7;
    private Drawable mPlaceHolder8;
    private Drawable mPlaceHolder9;
    /**
     * Arguments go through a Bundle so they survive the fragment being recreated by the system.
     */
    public static Fragment_AllOrder newInstance(String param1, String param2) {
        Fragment_AllOrder fragment = new Fragment_AllOrder();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public Fragment_AllOrder() {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are bound before initData because initData uses listView, mRefreshLayout and the
        // other @BindView fields right away.
        view = inflater.inflate(R.layout.fragment_goumai, container, false);
        ButterKnife.bind(this, view);
        initData();
        Control();
        return view;
    }

    /**
     * Steps run in order: load icons, add the footer, configure the refresh layout, create helpers
     * and handler, set the adapter, and finally send the first request, so the response always
     * finds allList and myAdapter ready.
     */
    private void initData() {

        // Context.getDrawable exists from API 21, so newer devices use it and older ones go
        // through Resources.getDrawable.
        if (Build.VERSION.SDK_INT > 21) {
            mPlaceHolder1 = getActivity().getDrawable(R.drawable.icon_jiaoan);
            mPlaceHolder2 = getActivity().getDrawable(R.drawable.icon_shiping);
            mPlaceHolder3 = getActivity().getDrawable(R.drawable.icon_shiti);
            mPlaceHolder4 = getActivity().getDrawable(R.drawable.icon_shijuan);
            mPlaceHolder5 = getActivity().getDrawable(R.drawable.icon_xuexidang);
            mPlaceHolder7 = getActivity().getDrawable(R.drawable.icon_kejian);
            mPlaceHolder8 = getActivity().getDrawable(R.drawable.icon_logo);
            mPlaceHolder9 = getActivity().getDrawable(R.drawable.icon_yuejuan);
        } else {
            mPlaceHolder1 = getActivity().getResources().getDrawable(R.drawable.icon_jiaoan);
            mPlaceHolder2 = getActivity().getResources().getDrawable(R.drawable.icon_shiping);
            mPlaceHolder3 = getActivity().getResources().getDrawable(R.drawable.icon_shiti);
            mPlaceHolder4 = getActivity().getResources().getDrawable(R.drawable.icon_shijuan);
            mPlaceHolder5 = getActivity().getResources().getDrawable(R.drawable.icon_xuexidang);
            mPlaceHolder7 = getActivity().getResources().getDrawable(R.drawable.icon_kejian);
            mPlaceHolder8 = getActivity().getResources().getDrawable(R.drawable.icon_logo);
            mPlaceHolder9 = getActivity().getResources().getDrawable(R.drawable.icon_yuejuan);
        }

        // The footer holds two states, rl_loding for more pages expected and rl_complete_loading
        // for the last page, and the list handler shows one of them after each response.
        footerLayout = View.inflate(getActivity(), R.layout.listview_footer, null);
        rl_complete_loading = (RelativeLayout) footerLayout.findViewById(R.id.rl_complete_loading);
        rl_loding = (RelativeLayout) footerLayout.findViewById(R.id.rl_loding);
        // The footer is added before setAdapter, which older ListView versions require; it also
        // means the list has one more position than allList.
        listView.addFooterView(footerLayout);

        mRefreshLayout.setChildView(listView);
        mRefreshLayout.setColorSchemeResources(R.color.google_blue,
                R.color.google_green, R.color.google_red, R.color.google_yellow);
        model = new PreparationModel2(1);
        allorderjsonhttpresponsehandler = new AllOrderJsonHttpResponseHandler(this);
        dialogHelper = new DialogHelper(getActivity());
        dialogHelper2 = new DialogHelper(getActivity());
        dialogHelper3 = new DialogHelper(getActivity());
        // dialogHelper's progress dialog is the one shown while a delete request runs and
        // dismissed by both handlers.
        dialogHelper.initProgressDialog("", false);
        this.allList = new ArrayList<AllOrderEntity.ListEntity>();
        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);
        huiYuanInfo = new HuiYuanInfo();
        // The first page is requested directly, without setting isLoding, so a pull-to-refresh
        // during this request can still send another.
        getDataForNet();

    }

    /**
     * Wires the listeners; the scroll listener drives paging, while RefreshLayout's own onLoad
     * callback is routed to an empty onLoad.
     */
    public void Control() {
        dialogHelper2.setOnClickListener(onClickListener);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final AbsListView view,
                                             int scrollState) {
                // getCount includes the footer, so auto-loading needs at least four orders plus
                // the footer; for example three orders give a count of four and never trigger
                // onLoad1, while four orders give five.
                if (view.getCount() < 5) {
                } else {
                    // Loading starts only once scrolling stops with the last row, the footer, in
                    // view.
                    if (scrollState == SCROLL_STATE_IDLE) {
                        // 如果滚动到最后一行 那么自动加载
                        if (view.getLastVisiblePosition() == view.getCount() - 1) {
                            // With ten orders plus the footer, count is 11 and the footer sits at
                            // position 10, so seeing position 10 while idle asks for the next
                            // page.
                            onLoad1();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 分页获取全部订单
     */
    private void getDataForNet() {
        // Both initial load, refresh and paging use these same three parameters, differing only in
        // currentPage.
        RequestParams requestParams = new RequestParams();
        requestParams.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        requestParams.put("dangQianYeMa", currentPage);
        // Page size 10 must match the "< 10" test in the list handler, which treats a shorter page
        // as the last one.
        requestParams.put("meiYeShuLiang", 10);
        SysooLin.i(APPFINAL.HUOQUQUANBUDINGDAN_URL + "?" + requestParams.toString());
        // The request is asynchronous; results arrive in allorderjsonhttpresponsehandler, which is
        // the only place isLoding is cleared.
        MyApplication.ahc.post(APPFINAL.HUOQUQUANBUDINGDAN_URL, requestParams, allorderjsonhttpresponsehandler);
    }

    @Override
    public void onRefresh() {
        if (!isLoding) {
            isLoding = true;
            // Resetting to page 1 makes the handler clear allList before adding, so a refresh
            // replaces rather than appends.
            currentPage = 1;
            getDataForNet();
        }
    }

    @Override
    public void onLoad() {
    }

    /**
     * Called from the scroll listener; the page is raised before sending, and a failed response
     * lowers it so the same page is asked for next time.
     */
    private void onLoad1() {
        if (!isLoding) {
            isLoding = true;
            currentPage++;
            getDataForNet();
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past allList.size() belong to the footer, which has no order; with 10
        // orders the footer is position 10 and 10 + 1 > 10 returns here.
        if (position + 1 > allList.size()) {
            return;
        }
        // getBiaoZhi 1 opens the resource detail screen with id, resource type and price; any
        // failure in building or starting it is caught and printed.
        if (myAdapter.getItem(position).getBiaoZhi() == 1) {
            try{
            Intent intent = new Intent(getActivity(), Activity_ResourceDetail_New_Two.class);
            intent.putExtra("rid", myAdapter.getItem(position).getShiChangZiYuanId());
            intent.putExtra("ziYuanLeiXing", myAdapter.getItem(position).getZiYuanLeiXing() + 0);
                intent.putExtra("jiage", myAdapter.getItem(position).getJiaGe());
            startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
            }
        } else if (myAdapter.getItem(position).getBiaoZhi() == 2) {

        } else if (myAdapter.getItem(position).getBiaoZhi() == 6) {
            // For getBiaoZhi 6 the channel id and name are read from allList at the same position
            // used by the adapter.
            context.startActivity(new Intent(context, Activity_Channel_Detail.class)
                    .putExtra("pinDaoId", allList.get(position).getPinDaoId())
                    .putExtra("pinDaoMingCheng", allList.get(position).getPinDaoMingCheng()));
        }
    }

    /**
     * true shows the empty layout and hides the list; false does the reverse.
     */
    public void onEmpty(boolean isempty) {
        if (isempty == true) {
            ll_empty.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            ll_empty.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Styles a row for getBiaoZhi 1: getZiYuanLeiXing picks the placeholder icon and tag text,
     * with codes 1 to 5 and 7 mapped and any other code falling back to the default image and an
     * empty tag.
     */
    private void handleGoumaiOrder(AllOrderEntity.ListEntity listEntity, ViewHolder viewHolder) {
        //购买资源

        if (listEntity.getZiYuanLeiXing() == 1) {
            //教案
            placeHolder = mPlaceHolder1;
            viewHolder.iv_middle_res.setTagText("文档");
        } else if (listEntity.getZiYuanLeiXing() == 2) {
            //视频
            placeHolder = mPlaceHolder2;
            viewHolder.iv_middle_res.setTagText("视频");
        } else if (listEntity.getZiYuanLeiXing() == 3) {
            //试题
            placeHolder = mPlaceHolder3;
            viewHolder.iv_middle_res.setTagText("试题");
        } else if (listEntity.getZiYuanLeiXing() == 4) {
            //试题试卷
            placeHolder = mPlaceHolder4;
            viewHolder.iv_middle_res.setTagText("试卷");
        } else if (listEntity.getZiYuanLeiXing() == 5) {
            //学案
            placeHolder = mPlaceHolder5;
            viewHolder.iv_middle_res.setTagText("学习单");
        }
        else if (listEntity.getZiYuanLeiXing() == 7) {
            //课件
            placeHolder = mPlaceHolder7;
            viewHolder.iv_middle_res.setTagText("课件");
        } else {
            placeHolder = getResources().getDrawable(R.drawable.default_image);
            viewHolder.iv_middle_res.setTagText("");
        }
        // The tag colours are set on every bind because a recycled row may have been made
        // transparent by handleHuiyuanOrder.
        viewHolder.iv_middle_res.setTagBackgroundColor(getResources().getColor(R.color.red_E94A35));
        viewHolder.iv_middle_res.setTagTextColor(getResources().getColor(R.color.white));
        viewHolder.tv_type.setText("资源");
        viewHolder.tv_type.setBackgroundResource(R.drawable.market_bg_yellow_money);
        try {
            // The image is resized to 100 by 100 and center-cropped, with the type icon used both
            // while loading and on error; an exception from URL encoding or Picasso is caught so
            // the rest of the row is still filled.
            Picasso.get().load(URLHelper.encodedURL(listEntity.getZiYuanTuPianUrl()))
                    .placeholder(placeHolder)
                    .resize(100, 100)
                    .centerCrop()
                    .error(placeHolder).into(viewHolder.iv_middle_res);
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewHolder.tv_top_title.setText(listEntity.getZiYuanBiaoTi());
        viewHolder.tv_middle_title.setText(listEntity.getZiYuanBiaoTi());
        // Comment and share are shown here and hidden by the other two styles, so each bind must
        // set them again for reused rows.
        viewHolder.tv_bottom_comment.setVisibility(View.VISIBLE);
        viewHolder.tv_bottom_share.setVisibility(View.VISIBLE);
        if (Integer.valueOf(0).equals(listEntity.getShanChuBiaoZhi())) {
        } else if (Integer.valueOf(1).equals(listEntity.getShanChuBiaoZhi())) {
        }
    }

    /**
     * Styles a row for getBiaoZhi 2 using getXuanShangLeiXing: codes 1 to 5, 7 and 8 get their own
     * icon and tag, with 8 using mPlaceHolder9, and any other code uses mPlaceHolder8.
     */
    private void handleXuanshangOrder(AllOrderEntity.ListEntity listEntity, ViewHolder viewHolder) {
        //悬赏

        if (listEntity.getXuanShangLeiXing() == 1) {
            //教案
            placeHolder = mPlaceHolder1;
            viewHolder.iv_middle_res.setTagText("教案");
        } else if (listEntity.getXuanShangLeiXing() == 2) {
            //视频
            placeHolder = mPlaceHolder2;
            viewHolder.iv_middle_res.setTagText("视频");
        } else if (listEntity.getXuanShangLeiXing() == 3) {
            //试题
            placeHolder = mPlaceHolder3;
            viewHolder.iv_middle_res.setTagText("试题");
        } else if (listEntity.getXuanShangLeiXing() == 4) {
            //试卷
            placeHolder = mPlaceHolder4;
            viewHolder.iv_middle_res.setTagText("试卷");
        } else if (listEntity.getXuanShangLeiXing() == 5) {
            //学案
            placeHolder = mPlaceHolder5;
            viewHolder.iv_middle_res.setTagText("学习单");
        }
        else if (listEntity.getXuanShangLeiXing() == 7) {
            //课件
            placeHolder = mPlaceHolder7;
            viewHolder.iv_middle_res.setTagText("课件");
        } else if (listEntity.getXuanShangLeiXing() == 8) {
            //阅卷
            placeHolder = mPlaceHolder9;
            viewHolder.iv_middle_res.setTagText("阅卷");
        } else {
            placeHolder = mPlaceHolder8;
            viewHolder.iv_middle_res.setTagText("未知");
        }
        viewHolder.iv_middle_res.setTagBackgroundColor(getResources().getColor(R.color.red_E94A35));
        viewHolder.iv_middle_res.setTagTextColor(getResources().getColor(R.color.white));
        viewHolder.tv_type.setText("悬赏");
        viewHolder.tv_type.setBackgroundResource(R.drawable.market_bg_yellow_money);
        Picasso.get().load("http://").error(placeHolder).placeholder(placeHolder).into(viewHolder.iv_middle_res);
        // The top line takes the title and the middle line the description.
        viewHolder.tv_top_title.setText(listEntity.getXuanShangBiaoTi());
        viewHolder.tv_middle_title.setText(listEntity.getXuanShangMiaoShu());
        // Comment and share are hidden because their click handlers act only on getBiaoZhi 1 rows.
        viewHolder.tv_bottom_comment.setVisibility(View.GONE);
        viewHolder.tv_bottom_share.setVisibility(View.GONE);
    }

    /**
     * Styles a row for getBiaoZhi 6: the tag is cleared and made transparent, and the image comes
     * from the channel cover URL with the default image as placeholder and error.
     */
    private void handleHuiyuanOrder(AllOrderEntity.ListEntity listEntity, ViewHolder viewHolder) {
        //会员

        viewHolder.iv_middle_res.setTagText("");
        viewHolder.iv_middle_res.setTagBackgroundColor(getResources().getColor(android.R.color.transparent));
        viewHolder.iv_middle_res.setTagTextColor(getResources().getColor(android.R.color.transparent));
        Picasso.get().load(listEntity.getPinDaoFengMianUrl())
                .error(R.drawable.default_image)
                .placeholder(R.drawable.default_image)
                .into(viewHolder.iv_middle_res);
        viewHolder.tv_type.setText("会员");
        viewHolder.tv_type.setBackgroundResource(R.drawable.bg_resource_red);
        viewHolder.tv_top_title.setText(listEntity.getPinDaoMingCheng());
        viewHolder.tv_middle_title.setText(listEntity.getPinDaoMiaoShu());
        viewHolder.tv_bottom_comment.setVisibility(View.GONE);
        viewHolder.tv_bottom_share.setVisibility(View.GONE);
    }

    DialogHelper.OnClickListener onClickListener = new DialogHelper.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_1:
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Holds one row's views; it is created once per inflated row and kept as the row's tag so
     * recycled rows skip the lookup.
     */
    static class ViewHolder {
        @BindView(R.id.tv_top_title)
        TextView tv_top_title;
        @BindView(R.id.iv_top_right)
        ImageButton iv_top_right;
        @BindView(R.id.iv_middle_res)
        SimpleTagImageView iv_middle_res;
        @BindView(R.id.tv_middle_title)
        TextView tv_middle_title;
        @BindView(R.id.tv_middle_trade_time)
        TextView tv_middle_trade_time;
        @BindView(R.id.rl_middle)
        RelativeLayout rl_middle;
        @BindView(R.id.tv_bottom_realmoney)
        TextView tv_bottom_realmoney;
        @BindView(R.id.tv_bottom_comment)
        ImageButton tv_bottom_comment;
        @BindView(R.id.tv_bottom_share)
        ImageButton tv_bottom_share;
        @BindView(R.id.rl_bottom)
        RelativeLayout rl_bottom;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.rl_all_item_onclick)
        RelativeLayout rl_all_item_onclick;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Reads allList directly, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    public class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return allList.size();
        }

        @Override
        public AllOrderEntity.ListEntity getItem(int position) {
            return allList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so it changes when a row above is deleted.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            try{
            ViewHolder viewHolder;
            // A null convertView means no row to recycle, so a new one is inflated and its holder
            // stored as its tag; otherwise the stored holder is reused.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_allorder, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            //购买为1,悬赏为2,会员为6
            if (getItem(position).getBiaoZhi() == 1) {
                // A getBiaoZhi other than 1, 2 or 6 matches no branch, leaving image, tag and
                // titles as they were from the previous use of the view.
                handleGoumaiOrder(getItem(position), viewHolder);
            } else if (getItem(position).getBiaoZhi() == 2) {
                handleXuanshangOrder(getItem(position), viewHolder);
            } else if (getItem(position).getBiaoZhi() == 6) {
                handleHuiyuanOrder(getItem(position), viewHolder);
            }
            viewHolder.tv_middle_trade_time.setText(getItem(position).getChengJiaoShiJian());
            String moneyText = getItem(position).getChengJiaoJinE() + "";


            // The amount is inserted into the realpay string resource; the next lines rebuild that
            // text with a colour span.
            String realpayText = String.format(getResources().getString(R.string.realpay), moneyText);
            viewHolder.tv_bottom_realmoney.setText(realpayText);


            String currentText = viewHolder.tv_bottom_realmoney.getText().toString();

            SpannableStringBuilder builder = new SpannableStringBuilder(viewHolder.tv_bottom_realmoney.getText().toString());
            ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.RED);
            // Characters from index 4 to the end are drawn red; for a 12-character text that is
            // indices 4 to 11. A text shorter than four characters makes setSpan throw, which the
            // surrounding catch absorbs.
            builder.setSpan(yellowSpan, 4,
                    currentText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            viewHolder.tv_bottom_realmoney.setText(builder);


            // Listeners are set again on every bind so the captured position matches the row now
            // shown, not the one the recycled view last showed.
            viewHolder.iv_top_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    delete(position, getItem(position));
                }
            });
            viewHolder.tv_bottom_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A getShanChuBiaoZhi of 1 blocks commenting; the null check avoids unboxing a
                    // null Integer.
                    if (getItem(position).getShanChuBiaoZhi() != null && getItem(position).getShanChuBiaoZhi() == 1) {
                        return;
                    }
                    if (getItem(position).getBiaoZhi() == 1) {
                        comment(position, getItem(position).getShiChangZiYuanId(), getItem(position).getZiYuanLeiXing());
                    }
                }

            });
            viewHolder.tv_bottom_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (getItem(position).getShanChuBiaoZhi() != null && getItem(position).getShanChuBiaoZhi() == 1) {
                        return;
                    }
                    String imageUrl;
                    // Without an item image a fixed icon URL is passed instead.
                    if (getItem(position).getZiYuanTuPianUrl() == null) {
                        imageUrl = "http://api.vendor.example:8080/marketGateway/appIcon.png";
                    } else {
                        imageUrl = getItem(position).getZiYuanTuPianUrl();
                    }
                    // Remembering the id lets fenXiangShiChangZiYuan report this resource as
                    // shared later.
                    ResourceId = getItem(position).getShiChangZiYuanId();
                    share(position, getItem(position).getZiYuanBiaoTi(), getItem(position).getMiaoShu(), imageUrl, getItem(position).getFenXiangUrl());
                }
            });
            final View finalConvertView = convertView;
            viewHolder.rl_all_item_onclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the row area calls the same item-click path as the ListView,
                    // passing the position and its id.
                    onItemClick(null, finalConvertView, position, getItemId(position));
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
            // Returned even after an exception, so the list still gets a view, though possibly
            // only partly filled.
            return convertView;
        }
    }

    @Override
    public void share(int position, String title, String content, String imgpath, String url) {
        dialogHelper2.showShare(0);
    }

    @Override
    public void comment(final int position, final String id, final int ziYuanLeiXing) {
        // Passes the resource id and resource type to the comment screen.
        startActivity(new Intent(getActivity(), Activity_AddComment.class).putExtra("shiChangZiYuanId", id).putExtra("ziYuanLeiXing", ziYuanLeiXing));
    }

    @Override
    public void delete(final int postion, AllOrderEntity.ListEntity listEntity) {
        // Delete runs only after confirmation: btn_2 sends the request and btn_1 just closes the
        // dialog.
        DialogHelper.showComfirm(getActivity(), getResources().getString(R.string.sure_delete), "",
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.sure), new DialogHelper.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.btn_1:
                                break;
                            case R.id.btn_2:
                                deleteData(postion, listEntity);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Shows a blocking progress dialog and sends the id of the given order. Each delete gets a
     * new handler that carries that order.
     */
    private void deleteData(int postion, AllOrderEntity.ListEntity listEntity) {
        // The progress dialog is dismissed by either outcome of DeleteHttpResponseHandler.
        dialogHelper.showProgress();
        // Each delete gets its own handler, so an earlier pending delete still holds its own
        // entity.
        deleteHttpResponseHandler = new DeleteHttpResponseHandler(this, postion);
        deleteHttpResponseHandler.entity = listEntity;
        RequestParams requestParams = new RequestParams();
        requestParams.put("dingDanId", listEntity.getDingDanId());
        MyApplication.ahc.post(APPFINAL.SHANCHUDINGDAN_URL, requestParams, deleteHttpResponseHandler);
    }

    DeleteHttpResponseHandler deleteHttpResponseHandler;

    /**
     * On code "1" it removes the stored order, decrements the cached order count and
     * notifies watchers. Otherwise it shows the server message.
     */
    public class DeleteHttpResponseHandler extends JsonHttpResponseHandler {

        public Fragment_AllOrder main;
        public int position = -1;
        public AllOrderEntity.ListEntity entity;

        public DeleteHttpResponseHandler(Fragment_AllOrder main, int position) {
            this.main = main;
            this.position = position;
        }

        /**
         * On success the progress dialog is closed before the code is checked, so it closes for
         * both outcomes.
         */
        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject responseBody) {
            super.onSuccess(statusCode, headers, responseBody);
            try {
                dialogHelper.dismissProgressDialog();
                if (responseBody.getString("code").equals("1")) {
                    //刷新界面
                    main.allList.remove(entity);
                    myAdapter.notifyDataSetChanged();
                    LaoShiInfo laoShiInfo = MyApplication.getInstance().getUser_2();
                    // The cached order count is lowered by one and stored back, and watchers are
                    // told so other screens can show the new count.
                    laoShiInfo.setDingDanShu(laoShiInfo.getDingDanShu() - 1);
                    MyApplication.getInstance().setUser(laoShiInfo);
                    WatchListener.getInstance().notifyUpdate(0);
                } else {
                    ToastUtil.showShortToast(responseBody.getString("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Only the progress dialog is closed; the row stays in the list.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            dialogHelper.dismissProgressDialog();
        }
    }

    public void fenXiangShiChangZiYuan() {
        // Nothing is sent until a share click has stored a resource id.
        if (TextUtil.isEmpty(ResourceId)) {
            return;
        }
        // The raw JSON is parsed into BaseEntity; code "1" shows the success toast, and any other
        // code or a failed request shows the failure toast.
        model.fenXiangShiChangZiYuan(ResourceId, new MCacheRequest<BaseEntity>() {
            @Override
            public BaseEntity processOriginDataFromServer(JsonData jsonData) {
                return JSON.parseObject(jsonData.toString(), BaseEntity.class);
            }

            @Override
            public void onRequestSuccess(BaseEntity baseEntity) {
                if (baseEntity.getCode().equals("1")) {
                    ToastUtil.showShortToast("分享成功");
                } else {
                    ToastUtil.showShortToast("分享失败");
                }
            }

            @Override
            public void onRequestFail(FailData failData) {
                ToastUtil.showShortToast("分享失败");
            }
        });
    }


    /**
     * Processes every list page response: it hides the loading indicators, clears isLoding, then
     * merges the page into allList.
     */
    public class AllOrderJsonHttpResponseHandler extends JsonHttpResponseHandler {

        public Fragment_AllOrder main;

        public AllOrderJsonHttpResponseHandler(Fragment_AllOrder main) {
            this.main = main;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject responseBody) {
            super.onSuccess(statusCode, headers, responseBody);
            try {
                // The initial progress bar is hidden once the first response arrives and stays
                // hidden afterwards.
                if (main.progressBaring.getVisibility() == View.VISIBLE) {
                    main.progressBaring.setVisibility(View.GONE);
                }
                main.mRefreshLayout.setRefreshing(false);
                // Cleared before parsing, so a parse error still allows the next refresh or load.
                isLoding = false;
                AllOrderEntity allOrderEntity = JSON.parseObject(responseBody.toString(), AllOrderEntity.class);
                if (allOrderEntity.getCode().equals("1")) {
                    // Page 1 replaces the list, which is what refresh relies on; later pages
                    // append.
                    if (currentPage == 1) {
                        allList.clear();
                    }
                    // A page shorter than 10 means no more pages, so the finished footer is shown;
                    // for example 7 items shows rl_complete_loading, while 10 items keeps
                    // rl_loding visible.
                    if (allOrderEntity.getList().size() < 10) {
                        main.rl_complete_loading.setVisibility(View.VISIBLE);
                        main.rl_loding.setVisibility(View.GONE);
                    } else {
                        main.rl_complete_loading.setVisibility(View.GONE);
                        main.rl_loding.setVisibility(View.VISIBLE);
                    }
                    allList.addAll(allOrderEntity.getList());
                    myAdapter.notifyDataSetChanged();
                    // The empty layout is chosen from the whole merged list, not from this page
                    // alone.
                    if (ListUtil.isEmpty(allList)) {
                        onEmpty(true);
                    } else {
                        onEmpty(false);
                    }
                } else {
                    // When the code is not "1" the list is left as it was and the server message
                    // is shown.
                    ToastUtil.showShortToast(allOrderEntity.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            isLoding = false;
            // The page raised by onLoad1 is undone so the next load asks for the same page; page 1
            // is left alone.
            if (currentPage > 1) {
                currentPage--;
            }
            try {
                if (main.progressBaring.getVisibility() == View.VISIBLE) {
                    main.progressBaring.setVisibility(View.GONE);
                }
                main.mRefreshLayout.setRefreshing(false);
                // Also closes the progress dialog, which delete shares with this handler.
                dialogHelper.dismissProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // The null is cast to JSONObject to pick the overload above, so text responses take
            // the same failure path.
            onFailure(statusCode, headers, throwable, (JSONObject) null);
        }
    }
}
