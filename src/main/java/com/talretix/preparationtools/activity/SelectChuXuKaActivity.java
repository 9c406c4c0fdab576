/*
 * Lists the current user's saved bank cards, fetched by user id, in rows that slide open to show a
 * delete button. Tapping a row returns the card's details with type 2. A delete can return type 1
 * when the removed card is the one the caller marked as selected, or type 0 when no cards remain.
 * The bind button opens BangDingYinHangActivity with request code 85, and a RESULT_OK reply
 * reloads the list. mylist is shared by the adapter, the row click and the delete flow.
 */
package com.talretix.preparationtools.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.entity.ChuXuKaListBean;
import com.talretix.preparationtools.utils.SysooLin;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择储蓄卡
 */
public class SelectChuXuKaActivity extends BaseToolBarActivity implements View.OnClickListener {

    private ListView listview;
    private ChuXuKaListBean chuXuKaListBean;
    /**
     * Stays null until the first successful load; the adapter reports zero rows until then.
     */
    private List<ChuXuKaListBean.ChuXuKaBean> mylist;
    /**
     * Reused to carry whichever result was set last.
     */
    private Intent intent;
    private MyAdapter adapter;
    /**
     * Id of the card the caller treats as selected; it is compared with a deleted card's id.
     */
    private String yongHuYinHangKaId = "";
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectchuxuka);

        // Becomes null when the caller passes no id; TextUtils.isEmpty in the delete flow handles
        // that case.
        yongHuYinHangKaId = getIntent().getStringExtra("yongHuYinHangKaId");
        findViewById(R.id.btn_bangding).setOnClickListener(this);
        listview = (ListView) findViewById(R.id.listview);
        adapter = new MyAdapter();
        listview.setAdapter(adapter);
        listview.setOnItemClickListener((parent, view, position, id) -> {
            intent = new Intent();
            intent.putExtra("type", 2);
            intent.putExtra("yongHuYinHangKaId", mylist.get(position).getYongHuYinHangKaId());
            intent.putExtra("yinHangKaHuMing", mylist.get(position).getYinHangKaHuMing());
            // The key reads as a card name, but it carries the card-type value shown in the row
            // title.
            intent.putExtra("yinHangKaMingCheng", mylist.get(position).getYinHangKaLeiXing());
            intent.putExtra("yinHangKaHao", mylist.get(position).getYinHangKaHao());
            intent.putExtra("kaiHuZhiHangMingCheng", mylist.get(position).getKaiHuZhiHangMingCheng());
            intent.putExtra("shenFenZhengHaoMa", mylist.get(position).getShenFenZhengHaoMa());
            setResult(RESULT_OK, intent);
            finish();
        });
        getNetData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Finishing returns whatever result a delete set, or RESULT_CANCELED if none was set.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    private void getNetData() {
        showProgressDialog("");
        RequestParams params = new RequestParams();
        // The user id comes from the logged-in user held by the application singleton.
        params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        SysooLin.i(">>> 用户银行卡列表  " + APPFINAL.getBankList + "?yongHuId=" + MyApplication.getInstance().getUser_2().getYongHuId());
        MyApplication.ahc.post(APPFINAL.getBankList, params,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        dismissProgressDialog();
                        chuXuKaListBean = JSON.parseObject(response.toString(), ChuXuKaListBean.class);
                        // Only code "1" counts as success; the list is refreshed only when it is
                        // non-empty.
                        if (chuXuKaListBean.getCode().equals("1")) {
                            mylist = chuXuKaListBean.getList();
                            if (mylist != null && mylist.size() > 0) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        dismissProgressDialog();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_bangding) {
            // Request code 85 must match the check in onActivityResult.
            startActivityForResult(new Intent(SelectChuXuKaActivity.this, BangDingYinHangActivity.class), 85);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads so that a newly bound card appears.
        if (requestCode == 85 && resultCode == RESULT_OK) {
            getNetData();
        }
    }

    /**
     * BaseSwipeAdapter calls generateView to inflate a row and fillValues to bind it, and
     * getSwipeLayoutResourceId tells it which child is the SwipeLayout.
     */
    class MyAdapter extends BaseSwipeAdapter {

        @Override
        public View generateView(int position, ViewGroup parent) {
            View convertView = View.inflate(SelectChuXuKaActivity.this, R.layout.item_bank, null);
            return convertView;
        }

        @Override
        public int getCount() {
            // Returning zero while mylist is null keeps the list empty before data arrives.
            return mylist == null ? 0 : mylist.size();
        }

        @Override
        public ChuXuKaListBean.ChuXuKaBean getItem(int position) {
            return mylist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public void fillValues(final int position, View convertView) {
            /**
             * 从原始数据集合里取出该item数据
             */
            TextView item_bank_name = (TextView) convertView.findViewById(R.id.item_bank_name);
            ImageView item_bank_img = (ImageView) convertView.findViewById(R.id.item_bank_img);
            TextView item_bank_num = (TextView) convertView.findViewById(R.id.item_bank_num);
            LinearLayout ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
            ChuXuKaListBean.ChuXuKaBean bean = mylist.get(position);
            item_bank_name.setText(bean.getYinHangKaLeiXing());
            // Masks all but the last four characters; "6222020200001234" becomes "**** **** ****
            // 1234". The card number needs at least four characters for substring to succeed.
            item_bank_num.setText("**** **** **** " + bean.getYinHangKaHao().substring(bean.getYinHangKaHao().length() - 4, bean.getYinHangKaHao().length()));
            Glide.with(SelectChuXuKaActivity.this).load(bean.getYinHangKaTuBiaoUrl()).placeholder(R.drawable.icon_empty).error(R.drawable.icon_empty).into(item_bank_img);

            // The listener holds this row's position, which deleteCart uses to find the card.
            ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteCart(position);
                }
            });
        }

        @Override
        public int getSwipeLayoutResourceId(int position) {
            return R.id.swipe;
        }
    }

    // 删除储蓄卡
    private void deleteCart(final int position) {
        // Asks for confirmation first; only the positive button sends the delete request.
        AlertDialog.Builder builder = new AlertDialog.Builder(SelectChuXuKaActivity.this);
        builder.setMessage("是否要删除该银行卡?");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        showProgressDialog("");
                        RequestParams params = new RequestParams();
                        // The card's yongHuYinHangKaId is sent under the parameter name
                        // "yinHangKaId".
                        params.put("yinHangKaId", mylist.get(position).getYongHuYinHangKaId());
                        MyApplication.ahc.post(APPFINAL.deleteBank, params,
                                new JsonHttpResponseHandler() {

                                    @Override
                                    public void onSuccess(int statusCode,
                                                          Header[] headers,
                                                          JSONObject response) {
                                        super.onSuccess(statusCode, headers, response);
                                        dismissProgressDialog();
                                        try {
                                            JSONObject ob = new JSONObject(response.toString());
                                            // optString returns "" for a missing field, so a reply
                                            // without code is treated as a failure and a missing
                                            // message shows an empty toast.
                                            String code = ob.optString("code");
                                            String message = ob.optString("message");
                                            showToast(message);
                                            if (code.equals("1")) {
                                                if (!TextUtils.isEmpty(yongHuYinHangKaId)) {// 有选中银行卡
                                                    // 删除的是选中的银行卡时返回 type = 1
                                                    if (yongHuYinHangKaId.equals(mylist.get(position).getYongHuYinHangKaId())) {
                                                        intent = new Intent();
                                                        intent.putExtra("type", 1);
                                                        setResult(RESULT_OK, intent);
                                                    }
                                                }
                                                // The card is removed only after its id has been
                                                // compared, because the comparison reads mylist at
                                                // this position.
                                                mylist.remove(position);
                                                adapter.notifyDataSetChanged();
                                                // Open swipe rows are closed because the positions
                                                // after the removed row have shifted.
                                                adapter.closeAllItems();
                                                // When the last card was also the selected one, type
                                                // 1 is set first and then replaced by type 0,
                                                // because setResult keeps only the latest value.
                                                if (mylist.size() == 0) {
                                                    intent = new Intent();
                                                    intent.putExtra("type", 0);
                                                    setResult(RESULT_OK, intent);
                                                }
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailure(
                                            int statusCode,
                                            Header[] headers,
                                            Throwable throwable,
                                            JSONObject errorResponse) {
                                        super.onFailure(statusCode, headers, throwable, errorResponse);
                                        dismissProgressDialog();
                                        showToast("删除失败");
                                    }

                                });
                    }
                });
        // A null listener just dismisses the dialog.
        builder.setNegativeButton("取消", null);
        alertDialog = builder.show();
    }

    @Override
    protected int getTitleText() {
        return R.string.select_chuxuka;
    }
}
