/*
 * Shows the user's incoming friend requests in a paged list with pull-to-refresh, where rows can
 * be deleted or opened. Every resume and every pull clears the list and asks for page 1; stopping
 * a scroll at the bottom asks for the next page through loadData, which the loading and noMore
 * flags guard. One shared response handler appends each page and clears loading, and on failure it
 * steps the page number back. Deletions come from a confirm dialog or a WatchListener callback;
 * each sends its own request, and that request's handler removes the row on success. The screen
 * also closes on a matching FinishEvent or a WatchListener update.
 */
package com.talretix.preparationtools.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.NewFriendsMsgAdapter_;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.entity.NewFriendInfos;
import com.talretix.preparationtools.entity.NewHuoQuYongHuXiangQingResult;
import com.talretix.preparationtools.event.FinishEvent;
import com.talretix.preparationtools.mvp.presenters.WatchListener;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.SysooLin;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import de.greenrobot.event.EventBus;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 新朋友
 */

public class Activity_NewFriend extends BaseToolBarActivity implements NewFriendsMsgAdapter_.OnDeleteClickListener,
        AdapterView.OnItemClickListener, WatchListener.UpdateWatchListener {
    private static final int REFRESH_NEWFRIEND_AND_APPLY=32;

    SwipeRefreshLayout rfl_new_friend;
    /**
     * 1-based page number sent as dangQianYeMa, with meiYeShuLiang (10) rows asked for per page.
     */
    int dangQianYeMa = 1;
    int meiYeShuLiang = 10;
    /**
     * loading blocks a second page request while one is pending; noMore is set once a page comes
     * back empty and is reset by each reload.
     */
    boolean loading;
    boolean noMore;
    ListView lv_apply_group;
    List<NewFriendInfos> mInfos = new ArrayList<>();
    private NewFriendsMsgAdapter_ mAdapter;
    private Dialog deleteConfirm;
    /**
     * Reused for every page request, so every list response goes through this one instance.
     */
    NewHaoYouJsonHttpResponseHandler newHaoYouHandler;
    DeleteItemHandler deleteItemHandler;
    private ViewHolder mViews;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_group);
        newHaoYouHandler = new NewHaoYouJsonHttpResponseHandler(this);
        deleteItemHandler = new DeleteItemHandler(this);
        // Subscribes to WatchListener callbacks (update and updateCount); removed in onDestroy.
        WatchListener.getInstance().addListener(this);
        mViews = new ViewHolder(this);
        lv_apply_group = (ListView) findViewById(R.id.lv_apply_group);
        lv_apply_group.setOnItemClickListener(this);
        rfl_new_friend = (SwipeRefreshLayout) findViewById(R.id.rfl_new_friend);
        // Enables onEvent(FinishEvent); unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * On every resume the adapter is rebuilt, the list is emptied and the first page is
     * requested again. For example, returning from the verify screen reloads the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mAdapter = new NewFriendsMsgAdapter_(this, mInfos);
        lv_apply_group.setAdapter(mAdapter);
        mInfos.clear();
        dangQianYeMa = 1;
        noMore = false;
        getNewFriendList();
        initCrol();
    }

    private void initCrol() {
        lv_apply_group.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Asks for more only when scrolling has stopped with the last row visible; for
                // example, with 10 rows loaded, stopping with row index 9 on screen requests page
                // 2.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                        loadData();
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        rfl_new_friend.setColorSchemeResources(
                R.color.google_blue,
                R.color.google_green,
                R.color.google_red,
                R.color.google_yellow);
        rfl_new_friend.setSize(SwipeRefreshLayout.DEFAULT);
        // Scales the spinner in and stops it 150 pixels down.
        rfl_new_friend.setProgressViewEndTarget(true, 150);

        // Pull-to-refresh empties the list and re-requests the first page; the handler's
        // onSuccess stops the spinner.
        rfl_new_friend.setOnRefreshListener(() -> {
            mInfos.clear();
            dangQianYeMa = 1;
            noMore = false;
            getNewFriendList();
        });
    }

    private void loadData() {
        // Skips while a request is pending or after an empty page; otherwise it raises the page
        // number before requesting it, which is why onFailure steps it back.
        if (loading || noMore) {
            return;
        }
        dangQianYeMa++;
        getNewFriendList();

    }
    /**
     * 获取新的好友列表
     */
    private void getNewFriendList() {
        // Set before posting and cleared in both handler callbacks.
        loading = true;
        RequestParams params = new RequestParams();
        // Sends the current user's name with the page number and the page size.
        params.put("yongHuMing", MyApplication.getInstance().getUser_2().getYongHuMing());
        params.put("dangQianYeMa", dangQianYeMa);
        params.put("meiYeShuLiang", meiYeShuLiang);
        SysooLin.i(APPFINAL.xinDePengYouLieBiaoByZhongXinKuServer + "?" + params.toString());
        MyApplication.ahc.post(APPFINAL.xinDePengYouLieBiaoByZhongXinKuServer, params, newHaoYouHandler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a confirm dialog that is still showing so it does not outlive the window, then
        // drops both subscriptions.
        if (deleteConfirm != null && deleteConfirm.isShowing()) {
            deleteConfirm.dismiss();
            deleteConfirm = null;
        }
        WatchListener.getInstance().removeListener(this);
        EventBus.getDefault().unregister(this);
    }

    private static final class ViewHolder {

        public ViewHolder(Activity_NewFriend activity) {

        }

        private TextView tv_empty;
        private ListView lv_apply_group;

    }

    private class NewHaoYouJsonHttpResponseHandler extends JsonHttpResponseHandler {
        SoftReference<Activity_NewFriend> main;
        final String deleteFailedText = getResources().getString(R.string.Delete_failed);

        public NewHaoYouJsonHttpResponseHandler(Activity_NewFriend activity) {
            // Holds the activity through a SoftReference, although the callbacks read the outer
            // activity's fields directly.
            main = new SoftReference<Activity_NewFriend>(activity);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            // Parses the body with fastjson; an empty data list adds nothing and marks the end of
            // paging.
            NewHuoQuYongHuXiangQingResult newHuoQuYongHuXiangQingResult =
                    JSON.parseObject(response.toString(), NewHuoQuYongHuXiangQingResult.class);
            List<NewFriendInfos> infos = newHuoQuYongHuXiangQingResult.getData();
            loading = false;
            if (infos.size() > 0) {
                mInfos.addAll(infos);
            } else {
                noMore = true;
            }
            rfl_new_friend.setRefreshing(false);//传递给事件关闭
            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            loading = false;
            // Undoes the increment from loadData so the same page is asked for again. For example,
            // a failed page 3 leaves dangQianYeMa at 2, and the next scroll to the bottom requests
            // 3 again; page 1 is left at 1.
            if (dangQianYeMa > 1) {
                dangQianYeMa--;
            }
            rfl_new_friend.setRefreshing(false);
            showToast("加载失败");
        }
    }

    public void onEvent(FinishEvent event) {
        // Finishes only when the event names this class by its simple name.
        if (Activity_NewFriend.class.getSimpleName().equals(event.mFinishActivityName)) {
            finish();
        }
    }


    /**
     * Row index of the most recent delete request; each DeleteItemHandler removes its own row
     * when the server answers.
     */
    int delPosition;

    @Override
    public void onDelete(View v, final int pos) {
        // Shows a confirm dialog; a click on btn_1 does nothing, and a click on any other button
        // deletes the row at pos.
        deleteConfirm = DialogHelper.showComfirm(Activity_NewFriend.this, "", "确定删除", "取消", "确认", new DialogHelper.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.btn_1:
                                break;
                            default:
                                deleteItem(pos);
                                break;
                        }
                    }
                });

    }

    @Override
    public void update() {
        // A WatchListener update closes this screen.
        finish();
    }

    @Override
    public void updateCount(int count) {
        // Treats the count argument as a row index and deletes that row.
        deleteItem(count);
    }


    public void deleteItem(final int pos) {
        delPosition = pos;
        // Each request gets its own handler holding the row object, so its reply removes that
        // entry by object rather than by index.
        DeleteItemHandler handler = new DeleteItemHandler(this);
        handler.delItem = mInfos.get(pos);

        RequestParams params = new RequestParams();
        params.put("yongHuMing", MyApplication.getInstance().getUser_2().getYongHuMing());
        // The request id is sent as a string.
        params.put("liaoTianHaoYouShenQingId", mInfos.get(pos).getLiaoTianHaoYouShenQingId() + "");
        MyApplication.ahc.post(APPFINAL.shanChuHaoYouShenQingByZhongXinKuServer, params, handler);

    }

    private class DeleteItemHandler extends JsonHttpResponseHandler {
        SoftReference<Activity_NewFriend> main;
        NewFriendInfos delItem;

        public DeleteItemHandler(Activity_NewFriend activity) {
            main = new SoftReference<Activity_NewFriend>(activity);

        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            super.onSuccess(statusCode, headers, response);
            // A reply code of 0 removes the row; any other code shows a toast and only redraws the
            // list.
            if (response.optInt("code") == 0) {
                mInfos.remove(delItem);
                mAdapter.notifyDataSetChanged();
            } else {
                showToast("删除失败");
                mAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
            super.onFailure(statusCode, headers, throwable, errorResponse);
            showToast("删除失败");
        }
    }


    @Override
    public void onAvaterClick(View v, int pos) {
        // Opens the detail screen, passing the row's user name as haoyouId.
        startActivity(new Intent(this, Activity_AddFriendDetail.class).putExtra("haoyouId", mAdapter.getItem(pos).getYongHuMing()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    protected int getRightText() {
        return 0;
    }

    @Override
    protected int getTitleText() {
        return R.string.new_friend;
    }


    @Override
    protected int getRightIcon() {
        return 0;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Rows whose flag is 0 open the verify screen for a result with request code 100, passing
        // the position as a string and the row as msg; coming back from it triggers onResume,
        // which reloads the list.
        if (mAdapter.getItem(position).getHaoYouBiaoZhi() == 0) {
            startActivityForResult(new Intent(this, Activity_FriendVerify_Detail.class).putExtra("position",
                    position + "").putExtra("msg", mAdapter.getItem(position)), 100);
        } else {
            mAdapter.getItem(position).getHaoYouBiaoZhi();
        }
    }
}
