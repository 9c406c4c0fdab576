/*
 * Shows the comments for one market resource as a paged list and lets a signed-in user reply to a
 * comment. getResourceComment posts requests for pages of ten. Its success callback clears
 * commentList when currentPage is 1 and appends otherwise, then MarketCommentAdapter draws the
 * rows plus one trailing footer row whose visibility follows isHideFooter. Scrolling to the last
 * row raises currentPage through onLoad1, while pullDownToRefresh, refresh and a posted reply
 * reset it to 1. The host activity must implement OnFragment2InteractionListener and may implement
 * SetCoverChannelListener to be told when each request has finished.
 */
package com.talretix.preparationtools.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.Comment;
import com.talretix.preparationtools.entity.CommentList;
import com.talretix.preparationtools.entity.ReplyList;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.CheckLogin;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.DecimalFormatUtil;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.ReplyTagHandler;
import com.talretix.preparationtools.utils.SysooLin;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.utils.linkbuilder.Link;
import com.talretix.preparationtools.view.ScrollViewWithListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass. Activities that create an instance of this
 * fragment must implement the
 * {@link ActivityResourceDetail_Fragment_2.OnFragment2InteractionListener}
 * interface to handle interaction events. Use the
 * {@link ActivityResourceDetail_Fragment_2#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ActivityResourceDetail_Fragment_2 extends Fragment implements OnRelpyListener
{
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "rid";
    /**
     * Bundle key for the second factory argument; the first key, "rid", carries the resource id
     * that every comment request sends as shiChangZiYuanId.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * Resource id read from the arguments in onCreate; it stays null when the fragment was built
     * without arguments and is sent unchanged with every page request.
     */
    private String resId;
    private String mParam2;

    /**
     * Host activity cast in onAttach and cleared in onDetach, so onButtonPressed does nothing once
     * the fragment is detached.
     */
    private OnFragment2InteractionListener mListener;

    /**
     * Filled by ButterKnife in onCreateView and null before that, so it is only touched from
     * onActivityCreated onward.
     */
    @BindView(R.id.lv_list)
    RecyclerView lv_list;
    /**
     * Empty-state panel, shown whenever a request finishes (success, parse error or failure) with
     * commentList still empty.
     */
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;


    /**
     * Made visible when the first request starts in onActivityCreated and hidden by either network
     * callback.
     */
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Backing list for both adapters; created in onActivityCreated, cleared only when a successful
     * response arrives while currentPage is 1, otherwise appended to.
     */
    private List<CommentList> commentList;//大的数据源

    //---上拉加载下拉刷新相关的变量定义---
    private int currentPage = 1;// 下一次请求的页码，对于下拉刷新一直做加载第一次页用，而对于上拉加载更多则一直累加

    /**
     * Counts successful responses that held fewer than ten comments since the last reset;
     * pullDownToRefresh and refresh() set it back to 0, the reply-triggered refresh(int) does not.
     */
    int kidding = 0;

    /**
     * Request body for a reply, reused across replies: onReplay overwrites the three id keys and
     * the dialog callback overwrites neiRong, so an earlier reply's values are replaced, not
     * accumulated.
     */
    final Map<String, String> datas = new HashMap<>();
    /**
     * Created in onActivityCreated; reply posts go through its huiFuPingLun method.
     */
    PreparationModel2 model;

    String beiPingLunRenId;
    String neiRong;
    String pingLunRenId;

    private View mRootView;

    /**
     * Set in onAttach only when the activity implements SetCoverChannelListener; each request
     * outcome calls stopRefresh on it when present.
     */
    private SetCoverChannelListener setCoverChannelListener;
    MarketCommentAdapter mAdapter;
    /**
     * Used to run the load-more request one second after the scroll listener detects the bottom.
     */
    Handler handler = new Handler();
    /**
     * Kept as a field because the scroll listener asks it for the last visible position.
     */
    LinearLayoutManager layoutManager;

    /**
     * Set by each successful page: true when the page held fewer than ten comments, false for a
     * full page; read when the footer row is bound.
     */
    boolean isHideFooter;

    /**
     * View types returned by MarketCommentAdapter.getItemViewType: the last adapter position is
     * always TYPE_FOOTER and every other one TYPE_ITEM.
     */
    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOTER = 1;  //底部FootView

    /**
     * Views from a separately inflated listview_footer layout; the adapter's own footer row is
     * inflated from market_comment_item_layout instead.
     */
    private RelativeLayout rl_complete_loading;
    private RelativeLayout rl_loding;
    private View footerLayout;

    /**
     * Host activity, stored in onAttach only after the listener cast succeeds.
     */
    private Activity mActivity;

    /**
     * Use this factory method to create a new instance of this fragment using
     * the provided parameters.
     *
     * @param param1 The resource id
     * @param param2 The second parameter
     * @return A new instance of fragment ActivityResourceDetail_Fragment_2.
     */
    public static ActivityResourceDetail_Fragment_2 newInstance(String param1, String param2)
    {
        // Values go into the arguments bundle rather than fields so the framework restores them
        // when it recreates the fragment; onCreate reads them back.
        ActivityResourceDetail_Fragment_2 fragment = new ActivityResourceDetail_Fragment_2();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public ActivityResourceDetail_Fragment_2()
    {
        // Required empty public constructor
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Paired with onPageEnd in onPause so the analytics SDK records how long this page was
        // visible, keyed by the class name.
        MobclickAgent.onPageStart(getClass().getName()); //统计页面
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was created without setArguments; both fields
        // then stay null.
        if (getArguments() != null)
        {
            resId = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without attaching to container because the fragment manager attaches the
        // returned view; ButterKnife then fills the @BindView fields from this root, which
        // onActivityCreated relies on.
        mRootView = inflater.inflate(R.layout.fragment_resourcedetail_2, container, false);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // commentList must exist before the adapter is set, because getItemCount reads its size as
        // soon as the RecyclerView lays out.
        commentList = new ArrayList<>();
        model = new PreparationModel2(1);
        footerLayout = View.inflate(getActivity(), R.layout.listview_footer, null);
        rl_complete_loading = footerLayout.findViewById(R.id.rl_complete_loading);
        rl_loding = footerLayout.findViewById(R.id.rl_loding);

        //初始化Item Adapter和底部加载布局
        mAdapter = new MarketCommentAdapter(getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        lv_list.setLayoutManager(layoutManager);
        lv_list.setAdapter(mAdapter);
        // The spinner stays visible until the first response or failure hides it.
        progressBar.setVisibility(View.VISIBLE);
        // The first request sends page 0 while currentPage is still 1; the success callback tests
        // currentPage, so this response clears the list before filling it, and the next load-more
        // asks for page 2.
        getResourceComment(0);
        // Load-more is wired only after the first request has been started.
        initCrol();
    }

    private void initCrol()
    {
        NestedScrollView nestedScrollView = new NestedScrollView(getActivity());
        nestedScrollView.setNestedScrollingEnabled(false);
        // Load-more trigger: fires when the last visible adapter position is the final one, which
        // for a non-empty list is the footer row.
        lv_list.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                //判断是否滑动到底部，加载数据
                if (layoutManager.findLastVisibleItemPosition() + 1 == mAdapter.getItemCount())
                {
                    // isLoading keeps repeated scroll events from queueing another delayed load
                    // while one is pending.
                    if (!isLoading)
                    {
                        isLoading = true;
                        // The load runs one second later; isLoading is cleared as soon as onLoad1
                        // has sent the request rather than when the response arrives, and both
                        // network callbacks clear it as well.
                        handler.postDelayed(() ->
                        {
                            onLoad1();
                            isLoading = false;
                        }, 1000);
                    }
                }
            }
        });
    }

    /**
     * Set by the scroll listener and onLoad1, cleared after the delayed load and by both network
     * callbacks.
     */
    boolean isLoading = false;//是否已经在加载

    /**
     * Guards pullDownToRefresh only; both network callbacks clear it.
     */
    boolean isRefreshing = false;//是否已经在刷新

    /**
     * 上拉加载更多
     */
    final void onLoad1()
    {
        // Advances to the next page before requesting it, so the success callback appends instead
        // of clearing; for example, once page 2 is shown the next call requests page 3.
        isLoading = true;
        currentPage++;
        getResourceComment(currentPage);

    }

    /**
     * Forwards the uri to the host; does nothing after onDetach has cleared mListener.
     */
    public void onButtonPressed(Uri uri)
    {
        if (mListener != null)
        {
            mListener.onFragment2Interaction(uri);
        }
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // The host must implement OnFragment2InteractionListener; any other activity makes
        // attaching fail with a ClassCastException whose message names that activity.
        try
        {
            mListener = (OnFragment2InteractionListener) activity;
            this.mActivity = activity;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
        }

        // SetCoverChannelListener is optional; without it the stopRefresh calls in the request
        // callbacks are skipped.
        if (activity instanceof SetCoverChannelListener)
        {
            setCoverChannelListener = (SetCoverChannelListener) activity;
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        // Only mListener is released here; setCoverChannelListener and mActivity keep their
        // references.
        mListener = null;
    }

    /**
     * 用于通知宿主页面停止下拉刷新
     */
    public interface SetCoverChannelListener
    {
        /**
         * Called after every request outcome, success or failure, so the host can end its
         * pull-to-refresh indicator.
         */
        void stopRefresh();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated to
     * the activity and potentially other fragments contained in that activity.
     */
    public interface OnFragment2InteractionListener
    {
        /**
         * Receives the uris passed to onButtonPressed.
         */
        void onFragment2Interaction(Uri uri);
    }

    /**
     * 下拉刷新
     */
    public void pullDownToRefresh()
    {
        // Ignores the pull while an earlier refresh is still waiting for its response; the network
        // callbacks clear isRefreshing.
        if (isRefreshing)
            return;
        isRefreshing = true;
        // Back to page 1 so the response replaces the list instead of appending, and kidding
        // restarts its count of short pages.
        currentPage = 1;
        kidding = 0;
        getResourceComment(currentPage);

    }


    @Override
    public void onReplay(final int position, final String pingLunId, String pingLunRenId, String
            beiPingLunRenId)
    {
        // checkLogin returns true after sending a guest to the login screen, so no reply dialog
        // opens without a signed-in user.
        if (checkLogin())
            return;

        // The ids are stored before the dialog opens; the dialog callback adds the typed text and
        // posts the whole map.
        datas.put("pingLunId", pingLunId);
        datas.put("pingLunRenId", pingLunRenId);
        datas.put("beiPingLunRenId", beiPingLunRenId);
        DialogHelper.commentDialog(getActivity(), new DialogHelper.OnReplayResultListener()
        {
            @Override
            public void onEdittextResult(String edtreplay)
            {
                // Empty input only shows a hint toast; nothing is sent.
                if (TextUtils.isEmpty(edtreplay))
                {
                    ToastUtil.showShortToast("请输入回复内容");
                }
                else
                {
                    datas.put("neiRong", edtreplay);
                    model.huiFuPingLun(datas, new MCacheRequest<BaseEntity>()
                    {
                        @Override
                        public void onRequestSuccess(BaseEntity entity)
                        {
                            // A code of "1" means the reply was accepted; in either case the list
                            // is then reloaded from page 1 so the new state is fetched.
                            if (entity.getCode().equals("1"))
                            {
                                ToastUtil.showShortToast("回复成功");
                            }
                            else
                            {
                                ToastUtil.showShortToast("回复失败");
                            }
                            refresh(position);
                        }

                        @Override
                        public void onRequestFail(FailData failData)
                        {
                            // This override adds nothing beyond the base handling, so a failed
                            // reply shows no toast here and triggers no reload.
                            super.onRequestFail(failData);
                        }

                        @Override
                        public BaseEntity processOriginDataFromServer(JsonData originData)
                        {
                            // fastjson maps the raw JSON onto BaseEntity; only its code is read
                            // above.
                            return JSON.parseObject(originData.toString(), BaseEntity.class);
                        }
                    });
                }
            }
        });


    }


    private boolean checkLogin()
    {
        // No stored user means a guest: guest mode is flagged and the login screen started, and
        // returning true tells callers to stop.
        if (MyApplication.getInstance().getUser_2() == null)
        {
            MyApplication.isGuestMode = true;
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return true;
        }
        else
        {
            return false;
        }
    }


    private void refresh(int position)
    {
        // Reloads the whole first page rather than the replied row, and kidding keeps its count.
        currentPage = 1;
        getResourceComment(currentPage);
    }


    public void refresh()
    {
        // Same reset as pullDownToRefresh, but isRefreshing is neither checked nor set.
        currentPage = 1;
        kidding = 0;
        getResourceComment(currentPage);
    }

    private void getResourceComment(final int page)
    {
        // Each request asks for one page of 10 comments for resId; the page number comes from the
        // argument, but the callbacks choose between replacing and appending by currentPage.
        RequestParams params = new RequestParams();
        params.put("shiChangZiYuanId", resId);
        params.put("dangQianYeMa", page);
        params.put("meiYeShuLiang", 10);//每页的条数
        // Logs the full request URL with its parameters.
        SysooLin.i(APPFINAL.resourceCommentList + "?" + params.toString());
        // Both callbacks clear isLoading and isRefreshing, hide the spinner and call stopRefresh,
        // so every outcome releases the load and refresh guards.
        MyApplication.ahc.post(APPFINAL.resourceCommentList, params, new JsonHttpResponseHandler()
        {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject obj)
            {
                super.onSuccess(statusCode, headers, obj);
                // The flags, spinner and host indicator are reset before parsing, so they clear
                // even when the body is rejected.
                isLoading = false;
                isRefreshing = false;
                progressBar.setVisibility(View.GONE);

                if (setCoverChannelListener != null)
                {
                    setCoverChannelListener.stopRefresh();
                }

                try
                {
                    // getString throws JSONException when code is missing; that path only updates
                    // the empty-state panel.
                    if (obj.getString("code").equals("1"))
                    {
                        Comment comment = JSON.parseObject(obj.toString(), Comment.class);

                        // A page shorter than 10 is treated as the last one: for example 4
                        // comments hide the footer and bump kidding, while exactly 10 keep the
                        // footer shown.
                        if (comment.getList().size() < 10)
                        {
                            kidding++;
                            isHideFooter = true;
                        }
                        else
                        {
                            isHideFooter = false;
                        }

                        // currentPage, not page, decides: 1 means a fresh list, and any higher
                        // value appends.
                        if (currentPage == 1)
                        {
                            commentList.clear();
                        }
                        commentList.addAll(comment.getList());
                        // A full notify is used because the list may have been cleared and the
                        // footer's visibility may have changed.
                        mAdapter.notifyDataSetChanged();

                    }
                    // Evaluated even when code is not "1", so a rejected first page shows the
                    // empty panel.
                    if (commentList.size() == 0)
                    {
                        ll_no_data.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        ll_no_data.setVisibility(View.GONE);
                    }
                }
                catch (JSONException e)
                {
                    // Same empty-state rule as the success path, applied after a response without
                    // a readable code.
                    if (commentList.size() == 0)
                    {
                        ll_no_data.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        ll_no_data.setVisibility(View.GONE);
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  JSONObject error)
            {
                // On failure the list is left as it is and only the panel, flags, spinner and host
                // indicator are updated; currentPage keeps any increment made by onLoad1.
                super.onFailure(statusCode, headers, throwable, error);
                if (commentList.size() == 0)
                {
                    ll_no_data.setVisibility(View.VISIBLE);
                }
                else
                {
                    ll_no_data.setVisibility(View.GONE);
                }
                isLoading = false;
                isRefreshing = false;
                progressBar.setVisibility(View.GONE);
                if (setCoverChannelListener != null)
                {
                    setCoverChannelListener.stopRefresh();
                }
            }
        });
    }


    /**
     * ListView version of MarketCommentAdapter's row binding over the same commentList, with no
     * footer row; a null list counts as zero rows.
     */
    class MyAdapter extends BaseAdapter
    {
        Context context;

        public MyAdapter(Context context)
        {
            this.context = context;

        }

        @Override
        public int getCount()
        {
            return commentList == null ? 0 : commentList.size();
        }

        @Override
        public CommentList getItem(int position)
        {
            return commentList.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {

            MyHolder holder;
            // Views are looked up once per recycled row and cached in a MyHolder stored as the
            // view's tag, and each row gets its own ReplayAdapter for its nested reply list.
            if (convertView == null)
            {
                holder = new MyHolder();
                convertView = View.inflate(context, R.layout.item_comment_detail, null);
                holder.tv_rdcinfo = (TextView) convertView.findViewById(R.id.tv_rdcinfo);
                holder.tv_rdcname = (TextView) convertView.findViewById(R.id.tv_rdcname);
                holder.tv_rdctime = (TextView) convertView.findViewById(R.id.tv_rdctime);
                holder.im_head = (ImageView) convertView.findViewById(R.id.im_head);
                holder.rb_rate = (RatingBar) convertView.findViewById(R.id.rb_rate);
                holder.tv_reply = (TextView) convertView.findViewById(R.id.tv_reply);
                holder.tv_resouce_total_score = (TextView) convertView.findViewById(R.id
                        .tv_resouce_total_score);
                holder.listView = (ScrollViewWithListView) convertView.findViewById(R.id.lv_list);
                holder.adapter = new ReplayAdapter();
                holder.listView.setAdapter(holder.adapter);
                convertView.setTag(holder);
            }
            else
            {
                holder = (MyHolder) convertView.getTag();
            }

            // The nested reply list is hidden when there are no replies, and its adapter is
            // refilled on every bind so a recycled row does not keep another comment's replies.
            if (getItem(position).getHuiFu() == null || getItem(position).getHuiFu().size() == 0)
            {
                holder.listView.setVisibility(View.GONE);
            }
            else
            {
                holder.listView.setVisibility(View.VISIBLE);
            }
            holder.adapter.refresh(getItem(position).getHuiFu());

            holder.tv_rdcinfo.setText(commentList.get(position).getPingLunNeiRong());
            holder.tv_rdcname.setText(commentList.get(position).getNiCheng());
            holder.tv_rdctime.setText(DateTimeFormatUtil.getDefaultTwo(commentList.get(position)
                    .getPingLunShiJian()));
            // Score text appears only for a non-empty score, with "分" appended; for example "4.5"
            // becomes "4.5分".
            if (!TextUtil.isEmpty(commentList.get(position).getZongPingFen()))
            {
                holder.tv_resouce_total_score.setText(commentList.get(position).getZongPingFen()
                        + "分");
            }
            else
            {
                holder.tv_resouce_total_score.setText("");
            }

            // The avatar URL is encoded first; the default person icon shows while loading and on
            // error.
            Picasso.get().load(URLHelper.encodedURL(commentList.get(position).getTouXiang())).error(R.drawable.icon_people).placeholder(R.drawable.icon_people).into(holder.im_head);

            // The rating bar tests only for null, unlike the text check above; INVISIBLE keeps its
            // space so rows line up.
            if (commentList.get(position).getZongPingFen() == null)
            {
                holder.rb_rate.setVisibility(View.INVISIBLE);
            }
            else
            {
                holder.rb_rate.setVisibility(View.VISIBLE);
                holder.rb_rate.setRating(DecimalFormatUtil.formatPingfen(commentList.get(position).getZongPingFen()));
            }

            // Listeners are set again on every bind so they refer to the position currently shown.
            holder.im_head.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    startActivity(new Intent(getActivity(), Activity_AddFriendDetail.class)
                            .putExtra("haoyouId", getItem(position).getPingLunRenId()));
                }
            });
            holder.tv_reply.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The login check comes first because the next line reads the user's id from
                    // getUser_2; the current user becomes the replier and the comment's author the
                    // one replied to.
                    if (CheckLogin.checkLogin(getActivity()))
                        return;

                    onReplay(position, getItem(position).getPingLunId(), MyApplication
                            .getInstance().getUser_2().getYongHuId(), getItem(position).getPingLunRenId
                            ());
                }
            });
            return convertView;
        }

    }

    // 评论列表适配器，列表末尾附加一个加载更多的footer
    class MarketCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        /**
         * Used only to obtain a LayoutInflater for new rows.
         */
        private Context mContext;

        public MarketCommentAdapter(Context mContext)
        {
            this.mContext = mContext;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // Item rows are inflated without a parent, so the layout root's own layout params are
            // not applied; the footer is inflated against parent without attaching, because
            // RecyclerView attaches rows itself.
            if (viewType == TYPE_ITEM)//item
            {
                View view = LayoutInflater.from(mContext).inflate(R.layout
                        .item_comment_detail, null);

                return new MyViewHolder(view);

            }
            else if (viewType == TYPE_FOOTER)//footer
            {
                View view = LayoutInflater.from(mContext).inflate(R.layout
                        .market_comment_item_layout, parent, false);

                return new FootViewHolder(view);

            }
            else
            {
                // Not reached with the two types getItemViewType returns.
                return null;
            }

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
        {
            if (holder instanceof MyViewHolder)
            {
                // Same binding as MyAdapter.getView, except that a null reply list is replaced by
                // an empty one before ReplayAdapter.refresh copies it with addAll.
                if (commentList.get(position).getHuiFu() == null || commentList.get(position)
                        .getHuiFu().size() == 0)
                {
                    ((MyViewHolder) holder).listView.setVisibility(View.GONE);
                }
                else
                {
                    ((MyViewHolder) holder).listView.setVisibility(View.VISIBLE);
                }
                MyViewHolder myViewHolder = (MyViewHolder) holder;
                myViewHolder.adapter.refresh(commentList.get(position).getHuiFu() == null ? new
                        ArrayList<ReplyList>() : commentList.get(position).getHuiFu());

                myViewHolder.tv_rdcinfo.setText(commentList.get(position).getPingLunNeiRong());
                myViewHolder.tv_rdcname.setText(commentList.get(position).getNiCheng());
                myViewHolder.tv_rdctime.setText(DateTimeFormatUtil.getDefaultTwo(commentList.get
                        (position).getPingLunShiJian()));
                if (!TextUtil.isEmpty(commentList.get(position).getZongPingFen()))
                {
                    myViewHolder.tv_resouce_total_score.setText(commentList.get(position)
                            .getZongPingFen() + "分");
                }
                else
                {
                    myViewHolder.tv_resouce_total_score.setText("");
                }

                Picasso.get().load(URLHelper.encodedURL(commentList.get(position).getTouXiang())).error(R.drawable.icon_people).placeholder(R.drawable.icon_people).into(myViewHolder.im_head);

                if (commentList.get(position).getZongPingFen() != null)
                {
                    myViewHolder.rb_rate.setVisibility(View.VISIBLE);
                    myViewHolder.rb_rate.setRating(DecimalFormatUtil.formatPingfen(commentList
                            .get(position).getZongPingFen()));
                }
                else
                {
                    myViewHolder.rb_rate.setVisibility(View.INVISIBLE);
                }

                myViewHolder.im_head.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        startActivity(new Intent(getActivity(), Activity_AddFriendDetail.class)
                                .putExtra("haoyouId", commentList.get(position).getPingLunRenId()));
                    }
                });
                // The listener captures the bound position and hands it to onReplay, which passes
                // it on to refresh(int).
                myViewHolder.tv_reply.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (CheckLogin.checkLogin(getActivity()))
                            return;

                        onReplay(position, commentList.get(position).getPingLunId(), MyApplication
                                .getInstance().getUser_2().getYongHuId(), commentList.get(position)
                                .getPingLunRenId());
                    }
                });

            }
            else if (holder instanceof FootViewHolder)
            {

                // The footer row stays in the adapter count; only its content is hidden after a
                // short page.
                if (isHideFooter)
                {
                    ((FootViewHolder) holder).ll_footer_item.setVisibility(View.GONE);
                }
                else
                {
                    ((FootViewHolder) holder).ll_footer_item.setVisibility(View.VISIBLE);
                }
            }

        }

        /**
         * Only the last position is the footer: with 3 comments the count is 4, so position 3 gets
         * TYPE_FOOTER.
         */
        @Override
        public int getItemViewType(int position)
        {
            /*对于最后一个特殊处理：底部*/
            if (position + 1 == getItemCount())
            {
                return TYPE_FOOTER;
            }
            else
            {
                return TYPE_ITEM;
            }
        }

        @Override
        public int getItemCount()
        {

            // An empty list gives 0 rows, so no footer appears until data arrives; otherwise one
            // extra row is added for the footer.
            return commentList.size() == 0 ? 0 : commentList.size() + 1;
        }

        /**
         * Caches the views of one comment row, created once per holder; each holder owns a
         * ReplayAdapter for its nested reply list.
         */
        class MyViewHolder extends RecyclerView.ViewHolder
        {
            TextView tv_rdcinfo;
            TextView tv_rdcname;
            TextView tv_rdctime;
            ImageView im_head;
            RatingBar rb_rate;
            TextView tv_reply;
            TextView tv_resouce_total_score;
            ScrollViewWithListView listView;
            ReplayAdapter adapter;

            public MyViewHolder(View itemView)
            {
                super(itemView);
                tv_rdcinfo = (TextView) itemView.findViewById(R.id.tv_rdcinfo);
                tv_rdcname = (TextView) itemView.findViewById(R.id.tv_rdcname);
                tv_rdctime = (TextView) itemView.findViewById(R.id.tv_rdctime);
                im_head = (ImageView) itemView.findViewById(R.id.im_head);
                rb_rate = (RatingBar) itemView.findViewById(R.id.rb_rate);
                tv_reply = (TextView) itemView.findViewById(R.id.tv_reply);
                tv_resouce_total_score = itemView.findViewById(R.id.tv_resouce_total_score);
                listView = (ScrollViewWithListView) itemView.findViewById(R.id.lv_list);
                adapter = new ReplayAdapter();
                listView.setAdapter(adapter);
            }
        }

        /**
         * Holds the footer's container so its visibility can follow isHideFooter.
         */
        class FootViewHolder extends RecyclerView.ViewHolder
        {
            LinearLayout ll_footer_item;

            public FootViewHolder(View itemView)
            {
                super(itemView);
                ll_footer_item = itemView.findViewById(R.id.ll_footer_item);
            }
        }
    }

    /**
     * Per-row view cache for MyAdapter, stored as the row view's tag.
     */
    class MyHolder
    {
        TextView tv_rdcinfo;
        TextView tv_rdcname;
        TextView tv_rdctime;
        ImageView im_head;
        RatingBar rb_rate;
        TextView tv_reply;
        TextView tv_resouce_total_score;
        ScrollViewWithListView listView;
        ReplayAdapter adapter;
    }

    //专门用于展示留言部分的回复
    class ReplayAdapter extends BaseAdapter
    {
        /**
         * Loaded from resources in the constructor; getResources needs the fragment to be
         * attached, which is true when holders are created during layout.
         */
        String reply;

        public ReplayAdapter()
        {
            reply = getResources().getString(R.string.reply);
            mDatas = new ArrayList<>();
        }

        /**
         * Replaces the whole reply list and redraws; list must not be null, because addAll would
         * throw.
         */
        public void refresh(List<ReplyList> list)
        {
            mDatas.clear();
            mDatas.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public int getCount()
        {
            return mDatas.size();
        }

        @Override
        public ReplyList getItem(int position)
        {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            ReplayHolder holder;
            // Row views are inflated with the host activity, and their TextView is cached in a
            // ReplayHolder tag.
            if (convertView == null)
            {
                holder = new ReplayHolder();
                convertView = View.inflate(getActivity(), R.layout.item_reply, null);
                holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ReplayHolder) convertView.getTag();
            }

            // Plain-text version first; the styled HTML version of the same text below replaces
            // it.
            holder.tv_content.setText(getItem(position).getPingLunRenNiCheng() + "回复" + getItem
                    (position).getBeiPingLunRenNiCheng() + "：" + getItem(position).getHuiFuNeiRong
                    ());
            // Link objects styled to match the HTML colors; the two nickname links get click
            // handlers that do nothing.
            List<Link> links = new ArrayList<>();
            Link link2 = new Link(getItem(position).getPingLunRenNiCheng());
            link2.setTextColor(Color.parseColor("#48AACD"));
            link2.setHighlightAlpha(.4f);
            link2.setUnderlined(false);
            link2.setOnClickListener(new Link.OnClickListener()
            {


                @Override
                public void onClick(String clickedText)
                {
                }
            });

            Link link1 = new Link("回复");
            link1.setUnderlined(false);
            link1.setTextColor(Color.parseColor("#565656"));

            Link link3 = new Link(getItem(position).getBeiPingLunRenNiCheng());
            link3.setTextColor(Color.parseColor("#48AACD"));
            link3.setHighlightAlpha(.4f);
            link3.setUnderlined(false);
            link3.setOnClickListener(new Link.OnClickListener()
            {


                @Override
                public void onClick(String clickedText)
                {
                }
            });

            // Builds <reply>commenter</reply>回复<reply>target</reply>：content, with both nicknames
            // blue, 回复 grey and the colon and content lighter grey; for example commenter A,
            // target B and text hi render as A回复B：hi.
            StringBuilder sb = new StringBuilder();
            sb.append("<reply>");
            sb.append("<font ");
            sb.append("size=\"5\" ");
            sb.append("color=\"#48AACD" + "\"" + ">" + getItem(position).getPingLunRenNiCheng() +
                    "</font>");
            sb.append("</reply>");
            sb.append("<font ");
            sb.append("size=\"5\" ");
            sb.append("color=\"#565656" + "\"" + ">" + "回复" + "</font>");
            sb.append("<reply>");
            sb.append("<font ");
            sb.append("size=\"5\" ");
            sb.append("color=\"#48AACD" + "\"" + ">" + getItem(position).getBeiPingLunRenNiCheng
                    () + "</font>");
            sb.append("</reply>");
            sb.append("<font ");
            sb.append("size=\"5\" ");
            sb.append("color=\"#888888" + "\"" + ">" + "：" + "</font>");
            sb.append("<font ");
            sb.append("size=\"5\" ");
            sb.append("color=\"#888888" + "\"" + ">" + getItem(position).getHuiFuNeiRong() +
                    "</font>");
            String replyHtml = sb.toString();

            // <reply> is not a standard tag, so Html.fromHtml hands it to ReplyTagHandler, while
            // Html itself handles the font colors.
            holder.tv_content.setText(Html.fromHtml(replyHtml,null, new ReplyTagHandler()));
            // Tapping the reply text does nothing.
            holder.tv_content.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                }
            });


            return convertView;
        }

        /**
         * Reply rows for one comment; created in the constructor and refilled by refresh.
         */
        List<ReplyList> mDatas;
    }

    /**
     * Caches the single TextView of a reply row.
     */
    class ReplayHolder
    {
        TextView tv_content;
    }

}
