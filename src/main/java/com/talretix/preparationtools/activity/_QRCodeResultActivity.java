/*
 * Shows the text passed in the "result" intent extra in a single TextView, under a toolbar titled
 * with the qrcode_result string.
 */
package com.talretix.preparationtools.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alexvasilkov.android.commons.utils.Views;
import com.talretix.preparationtools.R;
import com.talretix.preparationtools.base.BaseToolBarActivity;

public class _QRCodeResultActivity extends BaseToolBarActivity {
	private TextView result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qrcode_result);
		result = Views.find(this, R.id.qrcode_result);
		// The text is set once at creation and is not updated afterwards.
		result.setText(getIntent().getStringExtra("result"));
	}

	@Override
	protected int getTitleText() {
		return R.string.qrcode_result;
	}
}
