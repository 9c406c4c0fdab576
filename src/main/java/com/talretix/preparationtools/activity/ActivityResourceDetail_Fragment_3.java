/*
 * Shows the users who praised one resource as a paged grid, with pull-to-refresh and load-more.
 * The resource id arrives through the fragment arguments. onActivityCreated builds the model, the
 * list and the adapter, then fetches page 0. Each response is appended to praiseLists, which
 * GridAdapter reads directly. isLastPage is set when a page returns fewer than 20 entries and
 * cleared on refresh, and it stops further load-more requests.
 */
package com.talretix.preparationtools.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.entity.GetPariseResult;
import com.talretix.preparationtools.entity.PraiseList;
import com.talretix.preparationtools.model.datamodel.PreparationModel2;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;
import com.talretix.preparationtools.utils.URLHelper;
import com.talretix.preparationtools.view.pullrefreh.PullToRefreshLayout;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源详情点赞界面
 */
public class ActivityResourceDetail_Fragment_3 extends Fragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    /**
     * Set once a page returns fewer than 20 entries, after which onLoadMore only closes the footer
     * instead of requesting. Each refresh clears it.
     */
    boolean isLastPage;

    public ActivityResourceDetail_Fragment_3() {
    }

    private static final String ARG_PARAM1 = "rid";
    private static final String ARG_PARAM2 = "param2";
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private View mRootView;
    private String resId;
    private GridAdapter grideAdapter;
    private List<PraiseList> praiseLists;
    private String mParam2;
    PreparationModel2 model;
    PullToRefreshLayout mPullToRefreshLayout;
    private OnFragment3InteractionListener mListener;

    /**
     * Packs the resource id under "rid", which onCreate reads back into resId. Without arguments,
     * resId stays null and is still passed to the request.
     */
    public static ActivityResourceDetail_Fragment_3 newInstance(String resId, String param2) {
        ActivityResourceDetail_Fragment_3 fragment = new ActivityResourceDetail_Fragment_3();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, resId);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the analytics page period, keyed by the class name,
        // covers only the time the fragment is resumed.
        MobclickAgent.onPageStart(ActivityResourceDetail_Fragment_3.this.getClass().getName());
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActivityResourceDetail_Fragment_3.this.getClass().getName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            resId = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        mRootView = inflater.inflate(R.layout.fragment_resourcedetail_3, container, false);
        // Binding must come before the listener calls below, since gridView and progressBar are
        // null until ButterKnife fills them.
        ButterKnife.bind(ActivityResourceDetail_Fragment_3.this, mRootView);
        gridView.setOnScrollListener(this);
        gridView.setOnItemClickListener(this);
        mPullToRefreshLayout = mRootView.findViewById(R.id.refresh_view);
        mPullToRefreshLayout.setOnRefreshListener(new MyListener());
        return mRootView;
    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragment3Interaction(uri);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The 20 passed here is the same count that onRequestSuccess and onLoadMore use to detect
        // the last page and to compute the next page index.
        model = new PreparationModel2(20);
        praiseLists = new ArrayList<>();
        grideAdapter = new GridAdapter(ActivityResourceDetail_Fragment_3.this.getActivity());
        gridView.setAdapter(grideAdapter);
        // Either request callback hides the spinner again.
        progressBar.setVisibility(View.VISIBLE);
        getResourcePraise(0);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement OnFragment3InteractionListener. Any other host
            // fails here with a rethrown ClassCastException that names the activity.
            mListener = (OnFragment3InteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that onButtonPressed stops forwarding once the fragment leaves its activity.
        mListener = null;
    }

    public interface OnFragment3InteractionListener {
        public void onFragment3Interaction(Uri uri);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Same reset as a pull-down: it clears the last-page flag and the loaded entries, then
     * refetches from page 0. praiseLists and model exist only after onActivityCreated, so this
     * must not be called earlier.
     */
    public void refresh() {
        isLastPage = false;
        praiseLists.clear();
        getResourcePraise(0);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Requests one page of praise entries for resId, where i is the page index handed to the model
     * and 0 is the first load. Results are appended, so a caller that wants a fresh list must
     * clear praiseLists first.
     */
    private void getResourcePraise(int i) {
        model.getResourcePraise(resId, i, new MCacheRequest<BaseEntity<PraiseList>>() {
            @Override
            public void onRequestFail(FailData failData) {
                super.onRequestFail(failData);
                progressBar.setVisibility(View.GONE);
                // On failure both indicators are closed with status 1, whether a refresh or a
                // load-more started the request. The success path passes 0.
                mPullToRefreshLayout.refreshFinish(1);
                mPullToRefreshLayout.loadmoreFinish(1);
            }

            @Override
            public BaseEntity processOriginDataFromServer(JsonData jsonData) {
                // The raw JSON is mapped to GetPariseResult so that onRequestSuccess can cast the
                // BaseEntity back to it.
                return JSON.parseObject(jsonData.toString(), GetPariseResult.class);
            }


            public void onRequestSuccess(BaseEntity e) {
                progressBar.setVisibility(View.GONE);
                // Only a code of "1" adds data. Any other code leaves the list untouched but still
                // closes the indicators below.
                if (e.getCode().equals("1")) {
                    GetPariseResult getPariseResult = (GetPariseResult) e;
                    // A short page marks the end of the data. For example, 13 entries set
                    // isLastPage, while a full 20 leave it false so the next pull-up fetches
                    // again.
                    if (getPariseResult.getList().size() < 20) {
                        isLastPage = true;
                    }
                    praiseLists.addAll(getPariseResult.getList());
                    grideAdapter.notifyDataSetChanged();
                }
                // The Handler binds to the looper of the thread running this callback. It closes
                // both indicators 2000 ms later, so the refresh animation stays visible for that
                // time even when data returns quickly.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        mPullToRefreshLayout.refreshFinish(0);
                        mPullToRefreshLayout.loadmoreFinish(0);
                    }
                }.sendEmptyMessageDelayed(0, 2000);
            }
        });
    }

    /**
     * Reads the fragment's praiseLists directly rather than a copy, so its count and items follow
     * that list as it is cleared and appended.
     */
    public class GridAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private Context mContext;
        LinearLayout.LayoutParams params;

        public GridAdapter(Context context) {
            this.mContext = context;
            mInflater = LayoutInflater.from(mContext);
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
        }

        @Override
        public int getCount() {
            return praiseLists.size();
        }

        @Override
        public PraiseList getItem(int i) {
            return praiseLists.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            ViewHolder holder = null;
            // Recycled rows carry their ViewHolder in the tag, so findViewById runs only when a
            // row is first inflated.
            if (view == null) {
                view = mInflater.inflate(R.layout.item_resdetail_gridview, null);
                holder = new ViewHolder();
                holder.mIcon = view.findViewById(R.id.grid_icon);
                holder.mName = view.findViewById(R.id.grid_name);
                holder.tv_time = view.findViewById(R.id.tv_time);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.mName.setText(praiseLists.get(position).getNiCheng());
            holder.tv_time.setText(DateTimeFormatUtil.getDefault(praiseLists.get(position).getZanShiJian()));
            // The avatar address goes through URLHelper.encodedURL before loading. default_avatar
            // shows while the image loads and when the load fails.
            Picasso.get().load(URLHelper.encodedURL(praiseLists.get(position).getTouXiang()))
                    .error(R.drawable.default_avatar)
                    .placeholder(R.drawable.default_avatar)
                    .into(holder.mIcon);
            // A new listener is set on every bind so that a recycled row opens the entry for its
            // current position, not the one it showed before.
            holder.mIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens Activity_AddFriendDetail, passing the entry's getYongHuId value under
                    // the "haoyouId" extra.
                    startActivity(new Intent(getActivity(), Activity_AddFriendDetail.class)
                            .putExtra("haoyouId", getItem(position).getYongHuId()));
                }
            });
            return view;
        }
    }

    /**
     * Static, so cached rows hold no reference to the fragment instance.
     */
    static class ViewHolder {
        protected ImageView mIcon;
        protected TextView mName;
        protected TextView tv_time;
    }


    public class MyListener implements PullToRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Pull-down refresh, with the same reset as refresh().
            isLastPage = false;
            praiseLists.clear();
            getResourcePraise(0);
        }

        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            if (isLastPage) {
                // When the last page is already loaded, no request is made and the footer is
                // closed with status 0 on the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshLayout.loadmoreFinish(0);
                    }
                });
            } else {
                // The next page index is derived from the loaded count. For example, 40 entries
                // give 40 / 20 + 1 = 3, and 20 entries give 2.
                getResourcePraise(praiseLists.size() / 20 + 1);
            }


        }
    }
}
