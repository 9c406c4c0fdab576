/*
 * Lists the user's bank cards in a swipeable list and lets a card be deleted after confirmation.
 * Each onResume fetches the list from the server using the current user's id and reads the
 * "BankId" intent extra into mBankId. A successful reply is parsed with fastjson, and its list
 * becomes the adapter's data. A row's delete area opens a confirm dialog and then calls
 * deletBankCart. A successful delete removes that row locally and sets RESULT_OK with the
 * remaining list under "BankList". The adapter marks the row whose id equals mBankId with a
 * visible toggle icon.
 */
package com.talretix.preparationtools.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.HuoQuYongHuYingHangKa;
import com.talretix.preparationtools.entity.HuoQuYongHuYingHangKaInfo;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import in.srain.cube.util.CLog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡列表
 */
public class Activity_BankCartList extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.lv_my_bank_cart)
    ListView lv_my_bank_cart;
    @BindView(R.id.iv_cancle)
    ImageView iv_cancle;
    @BindView(R.id.tv_center)
    TextView tv_center;
    @BindView(R.id.btn_add_bank_cart)
    Button btn_add_bank_cart;

    @OnClick(R.id.iv_cancle)
    public void cancle() {
        finish();
    }

    @OnClick(R.id.btn_add_bank_cart)
    public void addBankCart() {
        startActivity(new Intent(this, Activity_AddBankCart.class));
    }

    MyAdapter adapter;
    /**
     * Data read by every adapter method; each successful fetch replaces it with the parsed reply
     * list.
     */
    private List<HuoQuYongHuYingHangKaInfo> huoQuYongHuYingHangKaInfo;
    private List<HuoQuYongHuYingHangKaInfo> huoQuYongHuYingHangKaInfos;

    DialogHelper dialogHelper;


    /**
     * Card id passed in by the caller; the matching row shows the toggle icon.
     */
    private String mBankId;

    // ========================================== 方法 ==============================================

    private void initParams() {

    }

    @Override
    public void onClick(View view) {
    }


    @Override
    public void initView() {
        initParams();
        dialogHelper = new DialogHelper(this);
        dialogHelper.initProgressDialog("", false);
        // The progress dialog is shown only here, while each fetch dismisses it on success or
        // failure. Later refreshes from onResume therefore run without a visible spinner.
        dialogHelper.showProgress();
        adapter = new MyAdapter(this);
        lv_my_bank_cart.setAdapter(adapter);
    }

    @Override
    public void initUtils() {
    }

    @Override
    public void Control() {
        lv_my_bank_cart.setOnItemClickListener(this);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_bankcart_list);
        ButterKnife.bind(this);
        tv_center.setText("银行卡列表");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches each time the screen resumes, for example after returning from
        // Activity_AddBankCart, so a new card appears. mBankId is read after the request is sent;
        // rows are filled only once the reply replaces the list.
        getBankCartList();
        mBankId = getIntent().getStringExtra("BankId");
    }

    // ========================================== 网络请求 ==============================================

    private void  getBankCartList() {
        RequestParams params = new RequestParams();
        params.put("yongHuId", MyApplication.getInstance().getUser_2().getYongHuId());
        Log.i("url", APPFINAL.huoQuYongHuYingHangKa + "?" + params.toString());
        MyApplication.ahc.post(APPFINAL.huoQuYongHuYingHangKa, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                dialogHelper.dismissProgressDialog();
                try {
                    String code = response.getString("code");
                    if (code.equals("1")) {
                        // Clears the old list object before the field is pointed at the newly
                        // parsed list.
                        if(huoQuYongHuYingHangKaInfo!=null){
                            huoQuYongHuYingHangKaInfo.clear();
                        }       
                        // Parses the whole reply into the entity. If its list is null, getCount
                        // returns 0 and the list shows empty.
                        HuoQuYongHuYingHangKa huoQuYongHuYingHangKa = JSON.parseObject(response.toString(), HuoQuYongHuYingHangKa.class);
                        huoQuYongHuYingHangKaInfo = huoQuYongHuYingHangKa.getList();
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showShortToast("获取失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                dialogHelper.dismissProgressDialog();
            }
        });
    }


    /**
     * 删除银行卡
     */
    public void deletBankCart(final int postion, String id) {
        RequestParams params = new RequestParams();
        params.put("yinHangKaId", id);
        Log.i("url", APPFINAL.shanChuYingHangKa + "?" + params.toString());
        MyApplication.ahc.post(APPFINAL.shanChuYingHangKa, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    String code = response.getString("code");
                    if (code.equals("1")) {
                        // Removal is by the row position captured when the row was filled. The
                        // remaining list is passed back under "BankList" with RESULT_OK, through
                        // the Serializable putExtra overload chosen by the ArrayList cast.
                        if (!huoQuYongHuYingHangKaInfo.isEmpty()) {
                            huoQuYongHuYingHangKaInfo.remove(postion);
                        }
                        setResult(RESULT_OK, new Intent().putExtra("BankList", (ArrayList) huoQuYongHuYingHangKaInfo));
                        adapter.notifyDataSetChanged();
                        ToastUtil.showShortToast("删除成功");
                    } else {
                        ToastUtil.showShortToast("删除失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showShortToast("删除失败");
            }
        });
    }

    /**
     * 对话框
     *
     * @param view
     */
    public void onDelete(View view, final int postion, final String id) {
        // In the confirm dialog, a click on the view with id btn_1 does nothing. A click on any
        // other view triggers the delete with the row's position and card id.
        DialogHelper.showComfirm(Activity_BankCartList.this, "", "确认删除？", "取消", "确认", new DialogHelper.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btn_1:
                        break;
                    default:
                        deletBankCart(postion,id);
                        break;
                }
            }
        });
    }


    // ========================================== 适配器 ==============================================

    public class MyAdapter extends BaseSwipeAdapter {
        private Context mContext;

        public MyAdapter(Context context) {
            this.mContext = context;
        }


        @Override
        public int getSwipeLayoutResourceId(int position) {
            // Each row's SwipeLayout is looked up by this id inside the inflated item layout.
            return R.id.swipe;
        }


        @Override
        public View generateView(final int position, ViewGroup parent) {
            // Only inflates the row; BaseSwipeAdapter then calls fillValues to bind data, so
            // per-row values belong in fillValues.
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_bank_cart, null);
            SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
            return v;
        }

        @Override
        public int getCount() {
            // A null list, before the first successful fetch, yields no rows.
            return huoQuYongHuYingHangKaInfo == null ? 0 : huoQuYongHuYingHangKaInfo.size();
        }

        @Override
        public HuoQuYongHuYingHangKaInfo getItem(int position) {
            return huoQuYongHuYingHangKaInfo.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public void fillValues(final int position, View v) {
            ImageView iv_bank = (ImageView) v.findViewById(R.id.iv_bank);
            TextView tv_bank_type = (TextView) v.findViewById(R.id.tv_bank_type);
            TextView tv_bank_account = (TextView) v.findViewById(R.id.tv_bank_account);
            ImageView ivToggle = (ImageView) v.findViewById(R.id.iv_toggle);
            LinearLayout ll_delete = (LinearLayout) v.findViewById(R.id.ll_delete);
            SwipeLayout swipe = (SwipeLayout) v.findViewById(R.id.swipe);

            tv_bank_type.setText(huoQuYongHuYingHangKaInfo.get(position).getYingHangKaLeiXing());
            tv_bank_account.setText(huoQuYongHuYingHangKaInfo.get(position).getYingHangKaHao());
            ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position and id of the row being filled, and closes the row's swipe
                    // after the dialog is shown.
                    onDelete(v, position, huoQuYongHuYingHangKaInfo.get(position).getId());
                    swipe.close();
                }
            });

            // The icon is hidden first and shown only on an id match. For example, with extra
            // BankId "7", only the row whose id is "7" shows it. A null mBankId matches no row.
            ivToggle.setVisibility(View.GONE);
            CLog.i(TAG, "bankid= " + getItem(position).getId() + ", mBankId=" + mBankId);
            if (getItem(position).getId().equals(mBankId)) {
                ivToggle.setVisibility(View.VISIBLE);
            } else {
                ivToggle.setVisibility(View.GONE);
            }
        }
    }

}
