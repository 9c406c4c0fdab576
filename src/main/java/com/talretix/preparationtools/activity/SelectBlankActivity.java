/*
 * Fetches the list of banks with their icons from the server and shows one row per bank. Tapping a
 * row returns that bank's name under the "SelectYinHang" extra with RESULT_OK and closes the
 * screen. The progress dialog opened before the request is closed on both success and failure.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.talretix.easemob.url.APPFINAL;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.CommonLvAdapter;
import com.talretix.preparationtools.adapter.CommonLvViewHolder;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.entity.YingHangIconBean;
import com.talretix.preparationtools.interface_.HttpCallBack;
import com.talretix.preparationtools.utils.NetUtils;
import com.talretix.preparationtools.utils.SysooLin;

public class SelectBlankActivity extends BaseToolBarActivity{

	ListView list_yinhang;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_yinhang);
		list_yinhang = (ListView) findViewById(R.id.list_yinhang);
		getDataForNet();
	}

	private void getDataForNet(){
		// Closed again in onOk or onFail, whichever runs.
		showProgressDialog("");

		// The request is posted with no parameters.
		NetUtils.doPost(SelectBlankActivity.this, APPFINAL.URL_HUOQUYINHANGMINGTUBIAOLIST, null, new HttpCallBack() {
			@Override
			public void onOk(String result) {
				SysooLin.i("获取银行名图标>>>"+result);
				YingHangIconBean bean = JSON.parseObject(result, YingHangIconBean.class);
				// A null or empty list sets no adapter, so the list stays blank.
				if(bean.getList()!=null&&bean.getList().size()!=0){
					list_yinhang.setAdapter(new CommonLvAdapter<YingHangIconBean.ListEntity>(SelectBlankActivity.this, bean.getList(), R.layout.item_yinhang) {
						@Override
						public void convert(CommonLvViewHolder holder, final YingHangIconBean.ListEntity bean, int pos) {
							holder.setText(R.id.text_yinhang,bean.getBankName());
							// icon_empty is shown while an icon loads and also when loading fails.
							Glide.with(SelectBlankActivity.this)
									.load(bean.getImgUrl())
									.placeholder(R.drawable.icon_empty)
									.error(R.drawable.icon_empty)
									.into((ImageView) holder.getView(R.id.img_yinhang));
							// Each row's listener holds that row's bean, so the returned name
							// always matches the row tapped.
							holder.setOnClickListener(R.id.ll_line, new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Intent intent = new Intent();
									intent.putExtra("SelectYinHang",bean.getBankName());
									setResult(RESULT_OK,intent);
									finish();
								}
							});
						}
					});
				}
				// Dismissed only after the adapter is set, so the dialog covers the time spent
				// building the list.
				dismissProgressDialog();
			}

			@Override
			public void onFail(String msg, Throwable arg0) {
				dismissProgressDialog();
			}

			@Override
			public void onProgress(int progress, int total) {

			}
		});
	}

	@Override
	protected int getTitleText() {
		return R.string.select_bank;
	}
}
