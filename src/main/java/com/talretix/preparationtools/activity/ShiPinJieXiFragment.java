/*
 * Shows the explanation videos for one question as a numbered list, and opens a player screen when
 * a row's play icon is tapped. The caller passes a video name and a video URL; either may hold
 * several comma-joined values. They are kept in fields and carried across recreation by
 * onSaveInstanceState and onCreate. When the view is created, findViews turns the two strings into
 * ShiTiVideoBean rows and binds them through the inner adapter. That adapter is wrapped in an
 * EmptyWrapper, so a placeholder layout appears when there are no rows. The fields must be set
 * before onCreateView runs, because that is the only place they are read.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.entity.ShiTiVideoBean;
import com.talretix.preparationtools.fragment.BaseFragment;
import com.talretix.preparationtools.view.xrecyclerview.CommonRyAdapter;
import com.talretix.preparationtools.view.xrecyclerview.CommonRyViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

public class ShiPinJieXiFragment extends BaseFragment {



    private View view;

    private EmptyWrapper mAlbumEmptyAdapter;
    private RecyclerView rv_player_list;
    /**
     * The same list object is handed to the adapter, so refilling it in findViews changes what the
     * adapter shows without building a new list.
     */
    private List<ShiTiVideoBean> shiTiVideoList = new ArrayList<>();
    private ShiTiVideoAdapterA mShiTiVideoAdapter;
    /**
     * 当外界需要创建这个实例时，一般情况会给当前fragment传递一些参数
     * 这样在内部就可以使用这些参数了
     *
     * @return fragment实例
     */
    public static ShiPinJieXiFragment newInstance(String videoName, String videoUrl) {
        // Both values are kept only in fields, not in the arguments Bundle. A fragment the system
        // recreates on its own gets them back from its saved instance state.
        ShiPinJieXiFragment fragment = new ShiPinJieXiFragment();

        fragment.setVideoName(videoName);
        fragment.setVideoUrl(videoUrl);

        return fragment;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    /**
     * These are read only in findViews. An empty or null videoUrl leaves the list empty, whatever
     * videoName holds.
     */
    private String videoName,videoUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The current field value is passed as the default, so a missing key keeps whatever the
        // setters stored.
        if (savedInstanceState != null) {
            videoName = savedInstanceState.getString("videoName", videoName);
            videoUrl = savedInstanceState.getString("videoUrl", videoUrl);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("videoName", videoName);
        outState.putString("videoUrl", videoUrl);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null parent means the layout_* attributes on the layout's root are not
        // applied against the container.
        view = View.inflate(getActivity(),R.layout.fragment_shipinjiexi,null);

        // findViews does all the work here: it builds the rows, the adapter and the click
        // handling. init and initCtrol have empty bodies.
        findViews(view);
        init();
        initCtrol();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private void findViews(View view) {
        rv_player_list = view.findViewById(R.id.rv_player_list);
        // Cleared first so that a second onCreateView on the same instance does not append the
        // same rows again.
        shiTiVideoList.clear();
        if (!TextUtils.isEmpty(videoUrl)){
            String videoUrls[] = {};
            String videoNames[] = {};
            // Both strings are split on "," and paired by index. The loop stops at the shorter of
            // the two, so a name without a URL at the same index is dropped. For example, "a,b" with "u1,u2"
            // gives the rows (a,u1) and (b,u2). A name containing a comma would shift every later
            // pair.
            if (videoUrl.contains(",")){
                videoUrls = videoUrl.split(",");
                videoNames = this.videoName.split(",");
                for (int i=0;i<Math.min(videoNames.length, videoUrls.length);i++){
                    ShiTiVideoBean shiTiVideoBean = new ShiTiVideoBean(videoNames[i],videoUrls[i]);
                    shiTiVideoList.add(shiTiVideoBean);
                }
            }else {
                // With no comma in the URL there is exactly one row, and the whole name is kept
                // even if it contains commas.
                ShiTiVideoBean shiTiVideoBean = new ShiTiVideoBean(this.videoName,videoUrl);
                shiTiVideoList.add(shiTiVideoBean);
            }
        }
        mShiTiVideoAdapter = new ShiTiVideoAdapterA(getContext(),R.layout.item_shipinjiexi_video,shiTiVideoList);
        // The tapped bean's URL and name are passed to the player screen as the extras "url" and
        // "biaoti".
        mShiTiVideoAdapter.setmyOnItemClcik(b -> {
            Intent intent = new Intent(getContext(), Activity_ShowVideoV2.class);
            intent.putExtra("url",b.getUrl());
            intent.putExtra("biaoti",b.getName());
            startActivity(intent);
        });
        // When shiTiVideoList has no rows, for example because videoUrl was empty, the wrapper
        // shows include_shipinjiexi__empty instead of the list.
        mAlbumEmptyAdapter = new EmptyWrapper(mShiTiVideoAdapter);
        mAlbumEmptyAdapter.setEmptyView(R.layout.include_shipinjiexi__empty);
        rv_player_list.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        rv_player_list.setAdapter(mAlbumEmptyAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void init() {

    }

    private void initCtrol() {

    }
    /**
     * Binds each ShiTiVideoBean to item_shipinjiexi_video and reports taps on the play icon
     * through OnItemClcik. As a non-static inner class, it holds a reference to the fragment.
     */
    public class ShiTiVideoAdapterA extends  CommonRyAdapter<ShiTiVideoBean> {

        public ShiTiVideoAdapterA(Context context, int layoutId, List<ShiTiVideoBean> datas) {
            super(context, datas, layoutId);

        }

        @Override
        public void convert(CommonRyViewHolder holder, final ShiTiVideoBean item, final int position) {
            TextView tvNumber = (TextView) holder.getView(R.id.tv_number);
            TextView tvName = (TextView) holder.getView(R.id.tv_name);
            ImageView ivPlay = (ImageView) holder.getView(R.id.iv_play);
            // Rows are numbered from 1: position 0 shows "1", and position 2 shows "3".
            tvNumber.setText(String.valueOf(position + 1));
            tvName.setText(item.getName());

            // Only the play icon triggers the callback, not the whole row. The null check lets the
            // adapter work before a listener is set.
            ivPlay.setOnClickListener(v -> {
                if (myOnItemClcik!=null){
                    myOnItemClcik.onmyOnItemClcik(item);
                }
            });
        }

        private OnItemClcik myOnItemClcik;

        public void setmyOnItemClcik(OnItemClcik myOnItemClcik) {
            this.myOnItemClcik = myOnItemClcik;
        }

    }


    /**
     * Callback through which the adapter hands the tapped bean back to the fragment, which then
     * starts the player.
     */
    public interface OnItemClcik {
        void onmyOnItemClcik(ShiTiVideoBean shiTiVideoBean);
    }
}
