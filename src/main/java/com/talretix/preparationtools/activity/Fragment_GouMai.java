/*
 * Shows the user's order list as pages of ten fetched from the server, with pull-to-refresh and
 * load-more on scroll. onCreateView binds the views first, then initData and Control, because both
 * use the bound ListView and RefreshLayout. Fetches go through getDataForNet and are answered by
 * AllOrderJsonHttpResponseHandler, which fills allList for MyAdapter; currentPage and isLoding are
 * shared by the refresh, load-more and handler paths. Each row's buttons open the comment screen,
 * show the share dialog and remember the resource id, or confirm a delete that
 * DeleteHttpResponseHandler finishes by reloading page one and lowering the stored order count.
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
import com.talretix.preparationtools.entity.LaoShiInfo;
import com.talretix.preparationtools.fragment.BaseFragment;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.mvp.presenters.WatchListener;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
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
 * 1	教案
 * 2	视频
 * 3	试题
 * 4	试卷
 * 5	学习单
 * 7	课件
 */

public class Fragment_GouMai extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener, ShareAndCommentAndDel, AdapterView.OnItemClickListener {

    /**
     * Argument keys used by newInstance to write the two strings and by onCreate to read them
     * back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    @BindView(R.id.swipe_container)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.lv_list)
    ListView listView;
    @BindView(R.id.progressBaring)
    ProgressBar progressBaring;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    /**
     * Footer appended below the rows; its two child layouts switch between a "loading" state and a
     * "no more data" state after each page arrives.
     */
    private View footerLayout;
    private RelativeLayout rl_loding;
    private RelativeLayout rl_complete_loading;
    /**
     * Page requested next. It starts at 1, is reset to 1 on refresh and is advanced by load-more.
     * Failed or rejected load-more requests step it back so the same page is asked for again.
     */
    private int currentPage = 1;
    private DialogHelper dialogHelper
            ,dialogHelper2,dialogHelper3;
    public AllOrderJsonHttpResponseHandler allorderjsonhttpresponsehandler;
    DeleteHttpResponseHandler deleteHttpResponseHandler;
    /**
     * Backing list for MyAdapter. Page 1 replaces its contents and later pages are appended to it.
     */
    private ArrayList<AllOrderEntity.ListEntity> allList;
    private MyAdapter myAdapter;
    private View view;
    /**
     * 占位图
     */
    private Drawable placeHolder;

    private Drawable mPlaceHolder1;
    private Drawable mPlaceHolder2;
    private Drawable mPlaceHolder3;
    private Drawable mPlaceHolder4;
    private Drawable mPlaceHolder5;
    private Drawable mPlaceHolder7;
    /**
     * Set when a row's share button is tapped and read later by fenXiangShiChangZiYuan. While it
     * is still empty, that method does nothing.
     */
    private String ResourceId="";//对应分享资源的
    /**
     * True from the moment a page request is sent until its handler answers. While it is set, both
     * refresh and load-more are ignored, so only one page request is in flight at a time.
     */
    private boolean isLoding=false;
    PreparationModel2 model;

    /**
     * Factory that stores the two strings as fragment arguments, so they survive when the
     * framework recreates the fragment.
     */
    public static Fragment_GouMai newInstance(String param1, String param2) {
        Fragment_GouMai fragment = new Fragment_GouMai();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through a public no-argument constructor, so this must
     * stay.
     */
    public Fragment_GouMai() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are only present when the fragment was built through newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_goumai, container, false);
        // Views must be bound before initData runs, since initData adds the footer to listView and
        // configures mRefreshLayout.
        ButterKnife.bind(this,view);
        initData();
        Control();
        return view;
    }

    private void initData(){

        // Context.getDrawable exists only from API 21. Above 21 it is used; otherwise the
        // Resources lookup is used. All six placeholders match the resource types handled in
        // getView.
        if (Build.VERSION.SDK_INT > 21) {
            mPlaceHolder1 = getActivity().getDrawable(R.drawable.icon_jiaoan);
            mPlaceHolder2 = getActivity().getDrawable(R.drawable.icon_shiping);
            mPlaceHolder3 = getActivity().getDrawable(R.drawable.icon_shiti);
            mPlaceHolder4 = getActivity().getDrawable(R.drawable.icon_shijuan);
            mPlaceHolder5 = getActivity().getDrawable(R.drawable.icon_xuexidang);
            mPlaceHolder7 = getActivity().getDrawable(R.drawable.icon_kejian);
        } else {
            mPlaceHolder1 = getActivity().getResources().getDrawable(R.drawable.icon_jiaoan);
            mPlaceHolder2 = getActivity().getResources().getDrawable(R.drawable.icon_shiping);
            mPlaceHolder3 = getActivity().getResources().getDrawable(R.drawable.icon_shiti);
            mPlaceHolder4 = getActivity().getResources().getDrawable(R.drawable.icon_shijuan);
            mPlaceHolder5 = getActivity().getResources().getDrawable(R.drawable.icon_xuexidang);
            mPlaceHolder7 = getActivity().getResources().getDrawable(R.drawable.icon_kejian);
        }

        // The footer is added before setAdapter, which older ListView versions require. It
        // occupies the position right after the last order.
        footerLayout = View.inflate(getActivity(), R.layout.listview_footer, null);
        rl_complete_loading = (RelativeLayout) footerLayout.findViewById(R.id.rl_complete_loading);
        rl_loding = (RelativeLayout) footerLayout.findViewById(R.id.rl_loding);
        listView.addFooterView(footerLayout);
        mRefreshLayout.setChildView(listView);
        mRefreshLayout.setColorSchemeResources(R.color.google_blue,
                R.color.google_green, R.color.google_red, R.color.google_yellow);
        // Created here but only used by fenXiangShiChangZiYuan. One list handler is shared by
        // every page request, so its callbacks always act on this fragment's state.
        model = new PreparationModel2(1);
        allorderjsonhttpresponsehandler = new AllOrderJsonHttpResponseHandler(this);
        dialogHelper = new DialogHelper(getActivity());
        dialogHelper2 = new DialogHelper(getActivity());
        dialogHelper3 = new DialogHelper(getActivity());
        // Prepares the progress dialog that deleteData shows and that both handlers dismiss.
        dialogHelper.initProgressDialog("", false);
        allList = new ArrayList<>();
        myAdapter=new MyAdapter();
        listView.setAdapter(myAdapter);
        // The first page is requested as soon as the views are ready. isLoding is not set for this
        // request, so a refresh during it is not blocked.
        getDataForNet();


    }

    /**
     * Wires the refresh and load callbacks and the scroll-to-bottom detection. Must run after
     * initData, which creates dialogHelper2.
     */
    public void Control() {
        dialogHelper2.setOnClickListener(onClickListener);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The count includes the footer. Lists with fewer than five positions never
                // trigger load-more on scroll.
                if(view.getCount()<5) {
                    return;
                }
                switch (scrollState) {
                    case SCROLL_STATE_FLING:
                        break;
                    case SCROLL_STATE_IDLE:
                        // Load-more fires only when scrolling stops with the footer visible.
                        // Example: 10 orders plus the footer give a count of 11, so it fires when
                        // the last visible position is 10.
                        if (view.getLastVisiblePosition() == view
                                .getCount() - 1) {//滚到底部
                            onLoad1();
                        }
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        break;
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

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
     * Posts one page request. The user id comes from the cached user, and the page number comes
     * from currentPage as it stands when this is called.
     */
    private void getDataForNet(){
        RequestParams params = new RequestParams();
        params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        params.put("dangQianYeMa", currentPage);//当前页
        // The inline note says trade type "1" selects purchases rather than sales.
        params.put("leiXing", "1");//交易类型(1.购买,2.销售),
        // Page size is 10. The response handler compares the returned count with this same number
        // to decide whether more pages exist.
        params.put("meiYeShuLiang", 10);//每页显示数量
        SysooLin.i(APPFINAL.HUOQUQUANBUDINGDAN_URL + "?" + params.toString());
        MyApplication.ahc.post(APPFINAL.HUOQUQUANBUDINGDAN_URL, params, allorderjsonhttpresponsehandler);

    }

    /**
     * Pull-to-refresh starts again from page 1. The handler clears allList when the page-1
     * response arrives, so old rows stay visible until then.
     */
    @Override
    public void onRefresh() {
        if (!isLoding) {
            isLoding=true;
            currentPage = 1;
            getDataForNet();
        }

    }

    /**
     * Advances to the next page before the request is sent. If the request fails, the handler
     * undoes the increment.
     */
    private void onLoad1() {
        if (!isLoding) {
            isLoding=true;
            currentPage++;
            getDataForNet();
        }
    }

    /**
     * Left empty; load-more is driven by the scroll listener in Control instead.
     */
    @Override
    public void onLoad() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past allList.size() belong to the footer. Example: with 10 orders the
        // footer is position 10, and 10+1 > 10 returns early.
        if(position+1>allList.size()){
            return;
        }
        try {
            Intent intent = new Intent(getActivity(),
                    Activity_ResourceDetail_New_Two.class);
            intent.putExtra("rid", myAdapter.getItem(position).getShiChangZiYuanId());
            // Adding 0 unboxes the Integer to int, so the int putExtra overload is used instead of
            // the Serializable one. The detail screen can then read the value as an int extra.
            intent.putExtra("ziYuanLeiXing", myAdapter.getItem(position).getZiYuanLeiXing()+0);//传资源类型int型
            intent.putExtra("jiage", myAdapter.getItem(position).getJiaGe());
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches between the empty-state layout and the list; exactly one of the two is visible.
     */
    public void onEmpty(boolean b) {
        if (b) {
            ll_empty.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }else{
            ll_empty.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Handles every page response. It clears the spinners and the loading flag, then replaces or
     * extends allList and updates the footer and the empty state.
     */
    public class AllOrderJsonHttpResponseHandler extends JsonHttpResponseHandler {
        public Fragment_GouMai main;

        public AllOrderJsonHttpResponseHandler(Fragment_GouMai main) {
            this.main = main;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            try {

                // The initial progress bar is hidden on the first answer and stays hidden
                // afterwards.
                if (main.progressBaring.getVisibility() == View.VISIBLE)
                    main.progressBaring.setVisibility(View.GONE);

                mRefreshLayout.setRefreshing(false);
                // Reset before parsing, so a parse exception caught below cannot leave loading
                // blocked.
                isLoding=false;
                AllOrderEntity allOrder = JSON.parseObject(response
                        .toString(), AllOrderEntity.class);

                if (allOrder.getCode().equals("1")) {

                    // Page 1 replaces the list; any other page is appended.
                    if (currentPage == 1)
                        allList.clear();
                    // A page shorter than 10 means there are no more pages, so the footer shows
                    // "complete". Example: page 3 returning 7 rows shows complete, while 10 rows
                    // keeps the loading footer.
                    if (allOrder.getList().size() < 10) {
                        main.rl_complete_loading.setVisibility(View.VISIBLE);
                        main.rl_loding.setVisibility(View.GONE);
                    } else {
                        main.rl_complete_loading.setVisibility(View.GONE);
                        main.rl_loding.setVisibility(View.VISIBLE);
                    }

                    allList.addAll(allOrder.getList());

                    myAdapter.notifyDataSetChanged();
                    // Evaluated after merging the page, so a page-1 response with no rows shows
                    // the empty view.
                    if(ListUtil.isEmpty(allList)){
                        onEmpty(true);
                    }else{
                        onEmpty(false);
                    }
                } else{
                    // A rejected load-more request rolls currentPage back, so the next scroll asks
                    // for the same page again. At page 1 nothing changes.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    ToastUtil.showShortToast(allOrder.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

        }

        /**
         * Network or HTTP failure. It unblocks loading and rolls back a load-more page, for
         * example from page 2 back to 1, so the next scroll retries page 2.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            isLoding=false;
            if (currentPage > 1) {
                currentPage--;
            }
            try {
                if (main.progressBaring.getVisibility() == View.VISIBLE)
                    main.progressBaring.setVisibility(View.GONE);
            mRefreshLayout.setRefreshing(false);
            dialogHelper.dismissProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
        }

        /**
         * Text-body failures are routed to the JSON overload with a null body, so both failure
         * kinds run the same cleanup. The cast picks that overload.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            super.onFailure(statusCode, headers, responseString, throwable);
            onFailure(statusCode, headers, throwable, (JSONObject) null);
        }


    }

    /**
     * Caches the row's child views in the row's tag, so recycled rows skip the findViewById
     * lookups.
     */
    static class ViewHolder {
        TextView tv_top_title;
        ImageButton iv_top_right;
        SimpleTagImageView iv_middle_res;
        TextView tv_middle_title;
        TextView tv_middle_trade_time;
        RelativeLayout rl_middle;//中间布局
        TextView tv_bottom_realmoney;
        ImageButton tv_bottom_comment;
        ImageButton tv_bottom_share;
        RelativeLayout rl_bottom;//底部布局
        TextView tv_type;//资源类型：资源，课程，标签
        RelativeLayout rl_all_item_onclick;

        ViewHolder(View view) {
            tv_top_title = (TextView) view.findViewById(R.id.tv_top_title);
            iv_top_right= (ImageButton) view.findViewById(R.id.iv_top_right);
            iv_middle_res = (SimpleTagImageView) view.findViewById(R.id.iv_middle_res);
            tv_middle_title = (TextView) view.findViewById(R.id.tv_middle_title);
            tv_middle_trade_time = (TextView) view.findViewById(R.id.tv_middle_trade_time);
            rl_middle = (RelativeLayout) view.findViewById(R.id.rl_middle);
            tv_bottom_realmoney = (TextView) view.findViewById(R.id.tv_bottom_realmoney);
            tv_bottom_comment = (ImageButton) view.findViewById(R.id.tv_bottom_comment);
            tv_bottom_share= (ImageButton) view.findViewById(R.id.tv_bottom_share);
            rl_bottom= (RelativeLayout) view.findViewById(R.id.rl_bottom);
            tv_type= (TextView) view.findViewById(R.id.tv_type);
            rl_all_item_onclick= (RelativeLayout) view.findViewById(R.id.rl_all_item_onclick);
        }
    }

    /**
     * Adapts allList to the ListView. getItem returns the typed entry, and the item id is simply
     * the position.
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
            return position;
        }

        /**
         * Binds one order row. Listeners are set again on every bind because a recycled row may
         * now show a different position; each listener uses the final position captured here.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.item_allorder, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            /**资源类型（1.教案，2.视频，3.试题，4.试卷，5.学习单，7.课件）*/
            if (getItem(position).getZiYuanLeiXing() != null
                    && getItem(position).getZiYuanLeiXing() == 1) {
                // The tag text and placeholder follow the row's resource type, with codes 1 to 5
                // and 7 as listed in the comment above. A null or any other code gets the default
                // image and an empty tag.
                placeHolder = mPlaceHolder1;
                holder.iv_middle_res.setTagText("教案");
            } else if (getItem(position).getZiYuanLeiXing() != null
                    && getItem(position).getZiYuanLeiXing() == 2) {
                placeHolder = mPlaceHolder2;
                holder.iv_middle_res.setTagText("视频");
            } else if (getItem(position).getZiYuanLeiXing() != null
                    && getItem(position).getZiYuanLeiXing() == 3) {
                placeHolder = mPlaceHolder3;
                holder.iv_middle_res.setTagText("试题");
            } else if (getItem(position).getZiYuanLeiXing() != null
                    && getItem(position).getZiYuanLeiXing() == 4) {
                placeHolder = mPlaceHolder4;
                holder.iv_middle_res.setTagText("试卷");
            } else if (getItem(position).getZiYuanLeiXing() != null
                    && getItem(position).getZiYuanLeiXing() == 5) {
                placeHolder = mPlaceHolder5;
                holder.iv_middle_res.setTagText("学习单");
            }else if (getItem(position).getZiYuanLeiXing() != null
                    && getItem(position).getZiYuanLeiXing() == 7) {
                placeHolder = mPlaceHolder7;
                holder.iv_middle_res.setTagText("课件");
            } else {
                placeHolder = getActivity().getResources().getDrawable(R.drawable.default_image);
                holder.iv_middle_res.setTagText("");
            }
            // One drawable serves as both placeholder and error image, and images are cropped to
            // 100×100. Any exception here is only logged, and the text fields below are still
            // bound.
            try {
                Picasso.get().load(URLHelper.encodedURL(getItem(position).getZiYuanTuPianUrl())).placeholder(placeHolder).resize(100, 100).centerCrop().error(placeHolder).into(holder.iv_middle_res);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.tv_top_title.setText(getItem(position).getZiYuanBiaoTi());
            holder.tv_middle_title.setText(getItem(position).getZiYuanBiaoTi());
            // The trade time string from the server is formatted for display by
            // DateTimeFormatUtil.getDefault.
            String tiemNumber = getItem(position).getChengJiaoShiJian();
            String realtime=DateTimeFormatUtil.getDefault(tiemNumber);
            holder.tv_middle_trade_time.setText(realtime);
            // Concatenation turns the amount into a string (a null amount becomes "null"), which
            // is then placed into the realpay format string.
            String price = ""+getItem(position).getChengJiaoJinE();
            String ww = String.format(getResources().getString(R.string.realpay), price);
            holder.tv_bottom_realmoney.setText(ww);
            holder.tv_type.setText("资源");
            holder.tv_type.setBackgroundResource(R.drawable.market_bg_yellow_money);
            String str = holder.tv_bottom_realmoney.getText().toString();
            SpannableStringBuilder builder = new SpannableStringBuilder(holder.tv_bottom_realmoney.getText().toString());
            ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
            // Everything from index 4 to the end of the formatted text is coloured red. Example:
            // for a 10-character string, characters 4 to 9 turn red and the first four keep the
            // default colour.
            builder.setSpan(span, 4, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_bottom_realmoney.setText(builder);
            holder.tv_bottom_comment.setVisibility(View.VISIBLE);
            holder.tv_bottom_share.setVisibility(View.VISIBLE);
            holder.tv_bottom_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The comment screen opens only when the row's getBiaoZhi() is 1; any other
                    // value makes the tap do nothing.
                    if(getItem(position).getBiaoZhi()==1){
                        comment(position, getItem(position).getShiChangZiYuanId(),getItem(position).getZiYuanLeiXing());
                    }
                }
            });
            // A null image URL is replaced by a fixed default icon URL before the share call.
            holder.tv_bottom_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String imageurl = null;
                    if (getItem(position).getZiYuanTuPianUrl() == null) {
                        imageurl = "http://res.vendor.example:8080/marketGateway/defaultIcon.png";//默认的
                    } else {
                        imageurl = getItem(position).getZiYuanTuPianUrl();
                    }
                    // Records the tapped resource so fenXiangShiChangZiYuan can report the share
                    // later.
                    ResourceId=getItem(position).getShiChangZiYuanId();
                    share(position, getItem(position).getZiYuanBiaoTi(), getItem(position).getMiaoShu(), imageurl,getItem(position).getFenXiangUrl());
                }
            });

            holder.iv_top_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete(position, getItem(position));
                }
            });
            // Taps on the whole row go to onItemClick, which only uses the position, so the null
            // parent is never read.
            final View finalConvertView=convertView;
            holder.rl_all_item_onclick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(null,finalConvertView,position,getItemId(position));//null随便传,我只用到了其中的position,
                }
            });
            return convertView;
        }
    }







    /**
     * Listener given to dialogHelper2, which share() uses for the share dialog; its body is empty.
     */
    DialogHelper.OnClickListener onClickListener= new DialogHelper.OnClickListener() {
        @Override
        public void onClick(View view) {
        }
    };



    /**
     * Only shows the share dialog with argument 0; the title, description, image and URL passed in
     * are not used here.
     */
    @Override
    public void share(int position, String titleName, String description, String iamgeUrl, String url) {
        dialogHelper2.showShare(0);

    }

    /**
     * Opens the comment screen with the resource id and its int type code as extras.
     */
    @Override
    public void comment(int position, String shiChangZiYuanId,int ziYuanLeiXing) {
        startActivity(new Intent(getActivity(), Activity_AddComment.class).putExtra("shiChangZiYuanId",shiChangZiYuanId).putExtra("ziYuanLeiXing",ziYuanLeiXing));

    }

    /**
     * Asks for confirmation first. Only the btn_2 button continues to deleteData, so cancelling or
     * dismissing sends nothing.
     */
    @Override
    public void delete(final int position, final AllOrderEntity.ListEntity gouMaiListEntity) {
        dialogHelper3.showComfirm(getActivity(), getResources().getString(R.string.sure_delete),"",
                getResources().getString(R.string.cancel), getResources().getString(R.string.sure), new DialogHelper.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(view.getId()==R.id.btn_2){//确认
                    deleteData(position,gouMaiListEntity);//发送数据到后台
                }
            }
        });


    }

    /**
     * Completes one delete request. It always dismisses the progress dialog, and on code "1" it
     * updates the list, the stored user and the watchers.
     */
    public class DeleteHttpResponseHandler extends JsonHttpResponseHandler {
        /**
         * Defaults to -1; the constructor stores the row position, but the removal below matches
         * the captured entity instead.
         */
        public int position = -1;
        public AllOrderEntity.ListEntity entity;
        public Fragment_GouMai main;

        public DeleteHttpResponseHandler(Fragment_GouMai main,int position) {
            this.main = main;
            this.position=position;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            try {
                // Dismissed before the response is checked, so both the success and the rejection
                // path close it.
                dialogHelper.dismissProgressDialog();
                if (response.getString("code").equals("1")) {
                    // Removes the entry captured when the delete started.
                    main.allList.remove(entity);
                    myAdapter.notifyDataSetChanged();
                    // Updates the empty state right away from the shortened local list, before the
                    // refreshed page arrives.
                    onEmpty(ListUtil.isEmpty(allList));
                    // Server pages shift after a delete, so the list is reloaded from page 1.
                    onRefresh();
                    //这个时候需要更新标题上的数量
                    LaoShiInfo cyUser = MyApplication.getInstance().getUser_2();
                    // The cached order count drops by one for each successful delete and is
                    // written back through setUser.
                    cyUser.setDingDanShu(cyUser.getDingDanShu()-1);//删除一个,数量应该-1,
                    MyApplication.getInstance().setUser(cyUser);
                    // Notifies registered watchers with 0 so views showing the count can update.
                    WatchListener.getInstance().notifyUpdate(0);
                } else {
                    ToastUtil.showShortToast(response.getString("message"));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            dialogHelper.dismissProgressDialog();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            super.onFailure(statusCode, headers, responseString, throwable);
            dialogHelper.dismissProgressDialog();
        }
    }

    /**
     * Shows the shared progress dialog, which the delete handler dismisses on success and on both
     * failure paths.
     */
    private void deleteData(int position,AllOrderEntity.ListEntity entity) {
        dialogHelper.showProgress();
        // Each delete gets a new handler carrying the order it will remove on success. The
        // field keeps only the latest one.
        deleteHttpResponseHandler=new DeleteHttpResponseHandler(this,position);
        deleteHttpResponseHandler.entity = entity;
        RequestParams params = new RequestParams();
        // The order id is read from the captured entry.
        params.put("dingDanId", entity.getDingDanId());
        MyApplication.ahc.post(APPFINAL.SHANCHUDINGDAN_URL, params, deleteHttpResponseHandler);
    }
    /**
     * Reports a share of the last resource whose share button was tapped, through the model's
     * request. It returns early when no resource has been recorded.
     */
    public void fenXiangShiChangZiYuan() {
        if(TextUtil.isEmpty(ResourceId)){
            return;
        }
        model.fenXiangShiChangZiYuan(ResourceId, new MCacheRequest<BaseEntity>() {

            @Override
            public BaseEntity processOriginDataFromServer(JsonData jsonData) {
                // The raw JSON is parsed into a BaseEntity, and its code decides which toast is
                // shown.
                BaseEntity bean = JSON.parseObject(jsonData.toString(), BaseEntity.class);
                return bean;
                         }

            @Override
            public void onRequestSuccess(BaseEntity resultData) {
                // Only code "1" counts as success; any other code, or a failed request, shows the
                // failure toast.
                if(resultData.getCode().equals("1")){
                    ToastUtil.showShortToast("分享成功");
                }else{
                    ToastUtil.showShortToast("分享失败");
                }

            }

            @Override
            public void onRequestFail(FailData failData) {
                ToastUtil.showShortToast("分享失败");
            }
        });

    }

}
