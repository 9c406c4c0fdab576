/*
 * Edits a group name: it shows an optional title from the intent and prefills the field with the
 * qunMingCheng extra. Input is capped at 30 characters with emoji filtered out. save refuses empty
 * text with a toast; otherwise it returns the text as "data" with RESULT_OK and finishes.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.FilterUtil;
import com.talretix.preparationtools.utils.TextUtil;
import com.talretix.preparationtools.utils.ToastUtil;

/**
 * 编辑界面
 *
 */
public class EditActivity extends com.hyphenate.chatuidemo.ui.BaseActivity {
	private EditText editText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit);
		editText = (EditText) this.findViewById(R.id.edittext);
		String title = getIntent().getStringExtra("title");
		getIntent().getStringExtra("data");
		getIntent().getStringExtra("qunHao");
		getIntent().getStringExtra("qunJianJie");
		String qunMingCheng = getIntent().getStringExtra("qunMingCheng");
		// Filters apply to typed input and to the setText below.
		editText.setFilters(new InputFilter[]{FilterUtil.FILTER_EMOJI, new InputFilter.LengthFilter(30)});
		if (title != null) {
			((TextView) this.findViewById(R.id.tv_title)).setText(title);
		}
		if (qunMingCheng != null) {
			editText.setText(qunMingCheng);
		}

		// Puts the cursor after the prefilled text.
		editText.setSelection(editText.length());
	}

	public void save(View v) {
		// Rejects only empty text, as judged by TextUtil.isEmpty.
		if (TextUtil.isEmpty(editText.getText().toString())) {
			ToastUtil.showShortToast("请输入群名称");
			return;
		}

		Intent intent = new Intent();

		setResult(RESULT_OK,intent.putExtra("data", editText.getText().toString()));
		finish();

	}
}
