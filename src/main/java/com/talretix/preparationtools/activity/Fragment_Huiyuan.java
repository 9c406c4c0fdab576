/*
 * Shows one user's member orders (request type 6) as a paged list, fetched ten per page with a
 * POST and shown through MyAdapter. A pull-to-refresh resets to page 1, and scrolling to the
 * footer requests the next page; both go through getDataForNet and one shared response handler,
 * which merges results into allList, sets the footer state and toggles the empty view. The
 * isLoding flag and currentPage are shared between these paths: callers set them before a request
 * and the handler clears the flag and rolls the page back on failure. Rows can be opened as
 * channel details or deleted after a confirmation dialog, and deletion also lowers the cached
 * order count.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.graphics.Color;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
 * A simple Fragment subclass. Use the {@link Fragment_Huiyuan#newInstance} factory method to create an instance of this fragment.
 */
public class Fragment_Huiyuan extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        RefreshLayout.OnLoadListener, AdapterView.OnItemClickListener {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @BindView(R.id.lv_list)
    ListView listView;
    @BindView(R.id.swipe_container)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.progressBaring)
    ProgressBar progressBaring;
    private MyAdapter myAdapter;
    /**
     * Footer row with two states: rl_loding while more pages may follow, rl_complete_loading once
     * a short page arrives.
     */
    private View footerLayout;
    private RelativeLayout rl_loding, rl_complete_loading;
    private View view;

    /**
     * Backing list for MyAdapter; a page-1 response replaces it and later pages are appended.
     */
    private ArrayList<AllOrderEntity.ListEntity> allList;
    /**
     * dialogHelper shows the progress dialog for deletes, dialogHelper2 carries the share
     * listener, and dialogHelper3 shows the delete confirmation.
     */
    private DialogHelper dialogHelper, dialogHelper2, dialogHelper3;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.img_empty)
    ImageView img_empty;


    /**
     * One-based page number sent as dangQianYeMa; it is moved before a request is sent and moved
     * back if that request fails.
     */
    private int currentPage = 1;
    /**
     * Share target id; fenXiangShiChangZiYuan does nothing while it is empty.
     */
    private String ResourceId = "";
    PreparationModel2 model;


    /**
     * Keeps refresh and load-more from starting a second request while one is running. The
     * response callbacks clear it.
     */
    private boolean isLoding = false;

    /**
     * Handles clicks from dialogHelper2; only the ll_5 view starts a share, and other ids are
     * ignored.
     */
    DialogHelper.OnClickListener onClickListener = new DialogHelper.OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.ll_5:

                    fenXiangShiChangZiYuan();
                    break;
            }

        }
    };

    /**
     * Bound by ButterKnife to the tv_vip view and opens the VIP guide screen.
     */
    @OnClick(R.id.tv_vip)
    public void toVipGaid() {

        startActivity(new Intent(getActivity(), VipGuideActivity_.class));
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment Fragment_Huiyuan.
     */
    public static Fragment_Huiyuan newInstance(String param1, String param2) {
        Fragment_Huiyuan fragment = new Fragment_Huiyuan();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public Fragment_Huiyuan() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the plain constructor instead of
        // newInstance.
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
        // Binding has to happen before initData, because initData uses listView and mRefreshLayout
        // right away.
        ButterKnife.bind(this, view);

        // initData creates dialogHelper2 and the adapter and sends the first page request;
        // Control, which attaches listeners to them, must come after it.
        initData();

        Control();

        return view;
    }

    /**
     * 初始化数据
     */
    private void initData() {

        footerLayout = View.inflate(getActivity(), R.layout.listview_footer, null);
        rl_complete_loading = (RelativeLayout) footerLayout.findViewById(R.id.rl_complete_loading);
        rl_loding = (RelativeLayout) footerLayout.findViewById(R.id.rl_loding);


        // The footer counts as a list row, so getCount and item positions include it: with 10
        // orders the footer sits at position 10.
        listView.addFooterView(footerLayout);

        mRefreshLayout.setChildView(listView);

        mRefreshLayout.setColorSchemeResources(R.color.google_blue, R.color.google_green, R.color.google_red,
                R.color.google_yellow);

        // The model is only used by the share request below.
        model = new PreparationModel2(1);

        // One handler instance serves every page request, both refresh and load-more.
        allorderjsonhttpresponsehandler = new AllOrderJsonHttpResponseHandler(this);
        dialogHelper = new DialogHelper(getActivity());
        dialogHelper2 = new DialogHelper(getActivity());
        dialogHelper3 = new DialogHelper(getActivity());
        dialogHelper.initProgressDialog("", false);
        allList = new ArrayList<AllOrderEntity.ListEntity>();

        myAdapter = new MyAdapter();
        listView.setAdapter(myAdapter);

        // The first request runs with currentPage 1, and isLoding is not set for it.
        getDataForNet();

    }

    /**
     * 监听
     */
    public void Control() {

        dialogHelper2.setOnClickListener(onClickListener);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadListener(this);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // Short lists never page: 3 orders plus the footer give a count of 4, so this
                // returns before any load-more.
                if (view.getCount() < 5) {

                    return;
                }

                // The last visible index equals count - 1 only when the footer is on screen; with
                // 10 orders plus footer that is index 10, and the scroll must also have stopped.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {

                    // Paging runs through onLoad1 from this listener, while the RefreshLayout
                    // onLoad callback is left empty.
                    onLoad1();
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

    public AllOrderJsonHttpResponseHandler allorderjsonhttpresponsehandler;

    /**
     * Updates the fragment's views through main and reads the outer fields isLoding, currentPage,
     * allList and myAdapter directly; since it is built with this, both refer to the same
     * fragment.
     */
    public class AllOrderJsonHttpResponseHandler extends JsonHttpResponseHandler {

        public Fragment_Huiyuan main;

        public AllOrderJsonHttpResponseHandler(Fragment_Huiyuan ma) {
            this.main = ma;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);

            try {

                // Hides the initial spinner on the first response; later responses find it already
                // gone.
                if (main.progressBaring.getVisibility() == View.VISIBLE) {
                    main.progressBaring.setVisibility(View.GONE);
                }

                main.mRefreshLayout.setRefreshing(false);

                // The flag is cleared before parsing, so a parse error below still allows the next
                // refresh or load-more.
                isLoding = false;

                AllOrderEntity all = JSON.parseObject(response.toString(), AllOrderEntity.class);
                // A code of "1" means success; any other code rolls the page back and toasts the
                // server message.
                if (all.getCode().equals("1")) {
                    if (currentPage == 1) {
                        allList.clear();
                    }

                    // A page shorter than the page size of 10 is the last one. If the last page
                    // holds exactly 10 rows the footer keeps showing loading, the next load
                    // returns 0 rows, and only then does it switch to complete.
                    if (all.getList().size() < 10) {

                        main.rl_complete_loading.setVisibility(View.VISIBLE);
                        main.rl_loding.setVisibility(View.GONE);

                    } else {

                        main.rl_complete_loading.setVisibility(View.GONE);
                        main.rl_loding.setVisibility(View.VISIBLE);

                    }

                    allList.addAll(all.getList());
                    myAdapter.notifyDataSetChanged();

                    // An empty result swaps the list for ll_empty; any data shows the list again.
                    if (ListUtil.isEmpty(allList)) {
                        onEmpty(true);
                    } else {
                        onEmpty(false);
                    }

                } else {

                    // Undoing the increment means the next load-more asks for the same page again;
                    // page 1 is never lowered below 1.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    ToastUtil.showShortToast(all.getMessage());
                }

            } catch (Exception e) {
                // Parse or view errors are only printed; the list and footer keep their previous
                // state.
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);

            // Network failures clear the flag and undo the page increment before touching any
            // views, so paging can retry even if the view calls below fail.
            isLoding = false;
            if (currentPage > 1) {
                currentPage--;
            }

            try {

                if (main.progressBaring.getVisibility() == View.VISIBLE) {
                    main.progressBaring.setVisibility(View.GONE);
                }

                main.mRefreshLayout.setRefreshing(false);
                // Also dismisses dialogHelper's progress dialog, the same dialog the delete flow
                // shows.
                dialogHelper.dismissProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            super.onFailure(statusCode, headers, responseString, throwable);
            // A non-JSON failure is routed into the JSON overload with a null body, so both
            // failure kinds share the rollback above.
            onFailure(statusCode, headers, throwable, (JSONObject) null);
        }
    }

    /**
     * Reads currentPage at call time, so callers must set the page before calling; the response
     * arrives asynchronously in allorderjsonhttpresponsehandler.
     */
    private void getDataForNet() {

        RequestParams params = new RequestParams();
        params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());// 用户Id

        params.put("dangQianYeMa", currentPage);// 当前页码
        // Type 6 selects member orders, and meiYeShuLiang 10 is the page size the handler compares
        // against.
        params.put("leiXing", "6");// 类型 为6 显示会员订单
        params.put("meiYeShuLiang", 10);// 每页显示的数量
        // Logs the full request URL with its parameters before sending.
        SysooLin.i(APPFINAL.HUOQUQUANBUDINGDAN_URL + "?" + params.toString());
        MyApplication.ahc.post(APPFINAL.HUOQUQUANBUDINGDAN_URL, params, allorderjsonhttpresponsehandler);

    }


    @Override
    public void onRefresh() {

        // If a load is already running the swipe starts nothing; the running request's callback
        // turns the refresh indicator off.
        if (!isLoding) {
            isLoding = true;
            currentPage = 1;
            getDataForNet();

        }

    }

    @Override
    public void onLoad() {

    }

    private void onLoad1() {

        if (!isLoding) {
            isLoding = true;
            // The page is advanced before sending: from page 2 this requests page 3, and a failure
            // sets it back to 2.
            currentPage++;
            getDataForNet();

        }

    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Ignores the footer row: with 10 orders the footer is position 10, and 10 + 1 > 10
        // returns.
        if (position + 1 > allList.size()) {
            return;
        }

        try {
            // Opens the channel detail screen with the tapped entry's pinDaoId and pinDaoMingCheng
            // as extras; any exception is only printed.
            context.startActivity(new Intent(context, Activity_Channel_Detail.class)

                            .putExtra("pinDaoId", allList.get(position)
                                            .getPinDaoId())
                            .putExtra("pinDaoMingCheng",
                                    allList.get(position)
                                            .getPinDaoMingCheng())


            );

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Holds one row's views so recycled rows skip repeated lookups; ButterKnife fills the fields
     * in the constructor.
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
        @BindView(R.id.tv_middle_xueduan_nianji)
        TextView tv_middle_xueduan_nianji;
        @BindView(R.id.tv_middle_xueke)
        TextView tv_middle_xueke;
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
     * Reads allList live, so every change to that list must be followed by notifyDataSetChanged;
     * item ids are just positions.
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

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            try {
                final ViewHolder holder;
                // A new row is inflated and its holder stored as the tag; a recycled row reuses
                // the holder from its tag.
                if (convertView == null) {
                    convertView = View.inflate(getActivity(), R.layout.item_allorder, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }


                final AllOrderEntity.ListEntity item = getItem(position);


                holder.tv_middle_trade_time.setText(getItem(position)
                        .getChengJiaoShiJian());


                // The amount is formatted into R.string.realpay, then everything from character 4
                // to the end is colored red. A 10-character result colors characters 4 to 9; a
                // result shorter than 4 makes setSpan throw, which the outer catch prints.
                String realmoney = "" + getItem(position).getChengJiaoJinE();
                realmoney = String.format(
                        getResources().getString(R.string.realpay), realmoney);
                holder.tv_bottom_realmoney.setText(realmoney);
                String total = holder.tv_bottom_realmoney.getText().toString();
                SpannableStringBuilder style = new SpannableStringBuilder(
                        holder.tv_bottom_realmoney.getText().toString());
                style.setSpan(
                        new ForegroundColorSpan(Color.RED),
                        4,
                        total.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tv_bottom_realmoney.setText(style);


                // Resets the tag text and colors on every bind so a recycled row does not keep an
                // earlier tag.
                holder.iv_middle_res.setTagText("");
                holder.iv_middle_res.setTagBackgroundColor(getResources().getColor(android.R.color.transparent));
                holder.iv_middle_res.setTagTextColor(getResources().getColor(android.R.color.transparent));

                try {

                    // Loads the encoded cover URL at 100x100 center-cropped, with the default
                    // image shown while loading and on error.
                    Picasso.get()
                            .load(URLHelper.encodedURL(item.getPinDaoFengMianUrl()))
                            .placeholder(R.drawable.default_image)
                            .resize(100, 100).centerCrop()
                            .error(R.drawable.default_image)
                            .into(holder.iv_middle_res);

                } catch (Exception e) {

                    e.printStackTrace();
                }

                holder.tv_top_title.setText(getItem(position)
                        .getPinDaoMingCheng());


                holder.tv_middle_title.setText(getItem(position).getPinDaoMiaoShu());

                // Comment and share buttons are hidden for every member-order row.
                holder.tv_bottom_comment.setVisibility(View.GONE);
                holder.tv_bottom_share.setVisibility(View.GONE);

                // Listeners are set on every bind with this row's position and item, so a recycled
                // view never acts on the row it showed before.
                holder.iv_top_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        delete(position, item);
                    }
                });

                holder.tv_type.setText("会员");
                holder.tv_type.setBackgroundResource(R.drawable.bg_resource_red);


                final View finalConvertView = convertView;
                // Clicking anywhere in the row reuses onItemClick with a null parent, so the same
                // footer guard and extras apply.
                holder.rl_all_item_onclick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(null, finalConvertView, position, getItemId(position));

                    }
                });


            } catch (Exception e) {

                // Any binding error is printed and the partly filled row is still returned.
                e.printStackTrace();
            }


            return convertView;
        }
    }


    /**
     * 根据是否有数据的标识调整空页面的显示和隐藏
     *
     * @param isempty 是否为空
     */
    public void onEmpty(boolean isempty) {

        // Shows either the empty view or the list, never both.
        if (isempty) {

            ll_empty.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {

            ll_empty.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    public void delete(final int position, final AllOrderEntity.ListEntity gouMaiListEntity) {


        dialogHelper3.showComfirm(getActivity(), getResources().getString(R.string.sure_delete), "",
                getResources().getString(R.string.cancel),
                getResources().getString(R.string.sure),
                new DialogHelper.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Only a click on btn_2 continues to the delete request; clicks on other
                        // ids do nothing.
                        switch (v.getId()) {
                            case R.id.btn_2:
                                deleteData(position, gouMaiListEntity);
                                break;

                        }
                    }
                });


    }

    private void deleteData(int position, AllOrderEntity.ListEntity gouMaiListEntity) {

        // The progress dialog stays up until the delete handler succeeds or fails.
        dialogHelper.showProgress();
        // The entry itself is captured now and removed from allList on success, so a reload
        // meanwhile does not shift which row is removed.
        deleteHttpResponseHandler = new DeleteHttpResponseHandler(this, position);
        deleteHttpResponseHandler.entity = gouMaiListEntity;
        RequestParams params = new RequestParams();
        // The order id is read from the captured entry.
        params.put("dingDanId", gouMaiListEntity.getDingDanId());
        // The delete result arrives asynchronously in the handler stored in
        // deleteHttpResponseHandler.
        MyApplication.ahc.post(APPFINAL.SHANCHUDINGDAN_URL, params, deleteHttpResponseHandler);
    }

    DeleteHttpResponseHandler deleteHttpResponseHandler;

    /**
     * Handles one delete request; position is kept, but the row is removed by the stored entity.
     */
    public class DeleteHttpResponseHandler extends JsonHttpResponseHandler {

        public Fragment_Huiyuan main;
        public int position = -1;
        public AllOrderEntity.ListEntity entity;

        public DeleteHttpResponseHandler(Fragment_Huiyuan ma,
                                         int position) {
            this.main = ma;
            this.position = position;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              JSONObject response) {
            super.onSuccess(statusCode, headers, response);

            try {

                dialogHelper.dismissProgressDialog();
                // Only a code of "1" changes local state; any other code shows the server message
                // and leaves the list as it is.
                if (response.getString("code").equals("1")) {
                    // Removal is by object, so it finds the entry wherever it now sits in allList,
                    // not at the stored position.
                    main.allList.remove(entity);
                    myAdapter.notifyDataSetChanged();

                    //重新刷新订单数量

                    LaoShiInfo laoshiinfo = MyApplication.getInstance().getUser_2();
                    // Lowers the cached user's order count by one and stores the user back before
                    // notifying watchers.
                    laoshiinfo.setDingDanShu(laoshiinfo.getDingDanShu() - 1);
                    MyApplication.getInstance().setUser(laoshiinfo);


                    WatchListener.getInstance().notifyUpdate(0);


                } else {
                    ToastUtil.showShortToast(response.getString("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);

            // Network failures only close the progress dialog; the list and the cached count are
            // unchanged.
            dialogHelper.dismissProgressDialog();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              String responseString, Throwable throwable) {
            super.onFailure(statusCode, headers, responseString, throwable);

            dialogHelper.dismissProgressDialog();
        }
    }


    //分享市场资源
    public void fenXiangShiChangZiYuan() {

        // With no resource id set, no request is sent and no message is shown.
        if (TextUtil.isEmpty(ResourceId)) {

            return;
        }


        // The model's request parses the raw server JSON into a BaseEntity, then toasts success
        // only when its code is "1"; any other code and any request failure show the failure
        // toast.
        model.fenXiangShiChangZiYuan(ResourceId, new MCacheRequest<BaseEntity>() {
            @Override
            public BaseEntity processOriginDataFromServer(JsonData data) {

                return JSON.parseObject(data.toString(),
                        BaseEntity.class);
            }

            @Override
            public void onRequestSuccess(BaseEntity data) {


                if (data.getCode().equals("1")) {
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


}
