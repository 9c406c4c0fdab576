/*
 * Searches groups by the text typed into the search box and lists the matches; tapping a row opens
 * the group's join screen. The keyboard's search action calls getDataForNet, which posts the user
 * id and the query and, on a code of "1", replaces list_find and refreshes the adapter. list_find
 * is the state shared by the network callback, MyAdapter and the item click listener, so the rows
 * and the clicked GroupInfo come from the same list. A progress dialog prepared in initView is
 * shown for each request and dismissed in both callbacks.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.GroupInfo;
import com.talretix.preparationtools.entity.HuoQuQunLieBiaoResult2;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.ToastUtil;
import com.talretix.preparationtools.view.roundedimageview.RoundedImageView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;

import in.srain.cube.util.CLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class Activity_FindGroup extends BaseActivity {

    RelativeLayout rl_back;

    TextView tv_find_and_findResutl;

    TextView tv_cancel_find;

    EditText et_search_content;

    ListView lv_folder;

    //查询到的信息
    private List<GroupInfo> list_find = new ArrayList<>();

    private MyAdapter mAdapter;

    /**
     * Last submitted search text, set by the editor listener just before getDataForNet reads it
     * for the request.
     */
    private String qunHao;

    private DialogHelper dialogHelper = new DialogHelper(this);

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_findgroup);
    }

    @Override
    public void initView() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        tv_find_and_findResutl = (TextView) findViewById(R.id.tv_find_and_findResutl);
        tv_cancel_find = (TextView) findViewById(R.id.tv_cancel_find);
        et_search_content = (EditText) findViewById(R.id.et_search_content);
        lv_folder = (ListView) findViewById(R.id.lv_folder);
        mAdapter = new MyAdapter();
        lv_folder.setAdapter(mAdapter);
        lv_folder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes list_find directly, the same way MyAdapter.getItem does;
                // the GroupInfo goes to the join screen as a Serializable extra under the key
                // "GroupInfo".
                startActivity(new Intent(Activity_FindGroup.this, _JoinGroupDetailActivity.class).putExtra("GroupInfo", (Serializable) list_find.get(position)));
            }
        });
        // Prepared once here, so getDataForNet only has to show it and the callbacks only dismiss
        // it.
        dialogHelper.initProgressDialog("", false);
    }

    @Override
    public void initUtils() {

    }

    @Override
    public void Control() {
        rl_back.setOnClickListener(this);
        et_search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; other editor actions fall
                // through to return false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    qunHao = et_search_content.getText().toString();
                    // The text is not trimmed, so input of only spaces still counts as a query;
                    // only a truly empty field shows the prompt toast.
                    if (!qunHao.isEmpty()) {
                        getDataForNet();
                    } else {
                        ToastUtil.showShortToast("请输入搜索内容");
                        return false;
                    }
                }
                // Returning false in every path leaves the event unconsumed, so the keyboard's
                // default handling still runs.
                return false;
            }
        });
    }

    //获取网络数据
    private void getDataForNet() {
        dialogHelper.showProgress();
        RequestParams params = new RequestParams();
        // The server receives the logged-in user's id together with the query as qunHao.
        params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        params.put("qunHao", qunHao);

        CLog.i(TAG, APPFINAL.souSuoQun + "?" + params.toString());
        MyApplication.ahc.post(APPFINAL.souSuoQun, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                dialogHelper.dismissProgressDialog();
                HuoQuQunLieBiaoResult2 huoQuQunLieBiaoResult2 = JSON.parseObject(response.toString(), HuoQuQunLieBiaoResult2.class);
                // The server signals success with the string code "1"; with any other code the
                // current list is left as it was and only the server message is shown.
                if (huoQuQunLieBiaoResult2.getCode().equals("1")) {
                    //数据成功
                    list_find.clear();
                    // Results replace the old list rather than extend it, so a successful search
                    // with no matches clears the screen.
                    list_find.addAll(huoQuQunLieBiaoResult2.getList());
                    mAdapter.notifyDataSetChanged();
                } else {
                    //失败
                    ToastUtil.showShortToast(huoQuQunLieBiaoResult2.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // Network and HTTP errors end here, and the list keeps its previous content.
                dialogHelper.dismissProgressDialog();
                ToastUtil.showShortToast("请检查网络");
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                // Only the back area is handled; the keyboard is closed before the activity
                // finishes.
                closekey();
                finish();
                break;
        }
    }


    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list_find.size();
        }

        @Override
        public GroupInfo getItem(int position) {
            return list_find.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            // A row is inflated only when no recycled view is offered; its child views are cached
            // in a ViewHolder tag so reuse skips findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                view = View.inflate(Activity_FindGroup.this, R.layout.item_findgroup, null);
                holder.civ_icon_circle = (RoundedImageView) view.findViewById(R.id.civ_icon_circle);
                holder.tv_group_name = (TextView) view.findViewById(R.id.tv_group_name);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            holder.tv_group_name.setText(getItem(position).getMingCheng());
            // Picasso cancels any earlier load into the same ImageView, so a recycled row ends up
            // with this position's avatar; default_avatar shows while loading and on failure.
            Picasso.get().load(getItem(position).getTouXiang())
                    .placeholder(R.drawable.default_avatar)
                    .error(R.drawable.default_avatar).into(holder.civ_icon_circle);
            return view;
        }

    }

    /**
     * Static, so it holds no reference to the activity; it only caches the two views of one row.
     */
    public static class ViewHolder {
        RoundedImageView civ_icon_circle;
        TextView tv_group_name;
    }

}
