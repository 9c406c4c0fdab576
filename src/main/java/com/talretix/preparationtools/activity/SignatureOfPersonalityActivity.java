/*
 * Edits one short text value given by the caller and hands it back as the "editorData" result.
 * onCreate binds the views and runs initData, which sets the title, input rules and sample text by
 * title and fills in the starting text. It then runs initCorl, which caps the text at 20
 * characters and shows the remaining count. Saving closes the keyboard and returns RESULT_OK; back
 * asks before leaving only when changed starting text would be lost.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.KeyBoardUtils;
import com.talretix.preparationtools.utils.TextUtil;

/**
 * 个性签名
 */

public class SignatureOfPersonalityActivity extends BaseToolBarActivity {
    @BindView(R.id.et_editor_data)
    EditText et_editor_data;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_sample)
    TextView tv_sample;

    private String editorTitle;//标题
    /**
     * Null when the caller passes no such extra; onBackPressed then finishes without asking, even
     * if the text was edited.
     */
    private String beforePageData;//上一页传入的内容

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature_of_personality);
        ButterKnife.bind(this);
        // initData fills the field before initCorl attaches the watcher, so the starting text is
        // not run through the length check or the toast.
        initData();
        initCorl();
    }

    //初始化数据
    private void initData() {
        editorTitle = getIntent().getStringExtra("editorTitle");
        beforePageData = getIntent().getStringExtra("beforePageData");
        //设置标题
        if (!TextUtil.isEmpty(editorTitle)) {
            setTitleText(editorTitle);
        }
        // Titles are compared as exact strings; any other title keeps the layout's input type,
        // hint and sample text.
        if ("教龄".equals(editorTitle)) {
            et_editor_data.setInputType(InputType.TYPE_CLASS_NUMBER);
            // LengthFilter(2) with number input allows at most two digits, e.g. 99; the counter
            // still counts against 20.
            et_editor_data.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
            et_editor_data.setHint("最多输入2位数字");
        } else if ("毕业院校".equals(editorTitle)) {
            tv_sample.setText(getResources().getString(R.string.reference_sample_university));
        } else if ("所学专业".equals(editorTitle)) {
            tv_sample.setText(getResources().getString(R.string.reference_sample_profession));
        }
        if (!TextUtil.isEmpty(beforePageData)) {
            et_editor_data.setText(beforePageData);
            et_editor_data.setSelection(beforePageData.length());
            // The remaining count is 20 minus the length, e.g. a 5-character starting text shows
            // "15".
            tv_number.setText(20 - beforePageData.length() + "");
        }
    }

    private void initCorl() {
        et_editor_data.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听的文本
            private int editStart;//光标开始位置
            private int editEnd;//光标结束位置

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                editStart = et_editor_data.getSelectionStart();
                editEnd = et_editor_data.getSelectionEnd();
                // 判断是否超出限制
                if (temp.length() > 20) {
                    if (temp.length() == 21) {
                        showToast("你输入的字数已经超过了限制！");
                    }
                    // Deletes from one before the selection start to the selection end; e.g. a
                    // 21st character typed at the end with the cursor at 21 gives delete(20, 21).
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    et_editor_data.setText(s);
                    et_editor_data.setSelection(tempSelection);
                }
                tv_number.setText(20 - temp.length() + "");
            }
        });
    }

    @Override
    protected int getTitleText() {
        return R.string.signature_of_personality;
    }

    @Override
    protected int getLeftIcon() {
        return R.drawable.icon_back_2;
    }

    @Override
    protected int getRightIcon() {
        return 0;
    }

    @Override
    protected int getRightText() {
        return R.string.save;
    }

    @Override
    protected void onRightButtonTextClick(View view) {
        KeyBoardUtils.closeKeybord(et_editor_data, SignatureOfPersonalityActivity.this);
        Intent it = new Intent();
        // Returns the current text under "editorData" with RESULT_OK, whether or not it changed.
        it.putExtra("editorData", et_editor_data.getText().toString());
        setResult(RESULT_OK, it);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Confirmation is asked only when starting text was given and the field now differs; a
        // click on btn_1 keeps the page open and any other button finishes it.
        if (beforePageData != null && !beforePageData.equals(et_editor_data.getText().toString())) {
            DialogHelper.showComfirm(SignatureOfPersonalityActivity.this, "提示", "您尚未进行保存，是否返回上一页？",
                    "取消", "确定", new DialogHelper.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.btn_1:
                                    break;
                                default:
                                    finish();
                                    break;
                            }
                        }
                    });
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
