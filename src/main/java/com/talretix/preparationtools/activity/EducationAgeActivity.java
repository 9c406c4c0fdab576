/*
 * Edits a teaching-age value of at most two digits and returns it to the caller. initData limits
 * the field to numeric input with a 2-character length filter and pre-fills any "beforePageData"
 * extra. The watcher from initCorl removes a third character if one gets through. Saving returns
 * the text under "editorData" with RESULT_OK, and back asks for confirmation whenever the text
 * differs from the starting value. The toolbar title comes from getTitleText, not from an intent
 * extra.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.TextUtil;

/**
 * 教龄编辑
 */
public class EducationAgeActivity extends BaseToolBarActivity {


    private String editorTitle;
    /**
     * Starting value from the intent; null counts as empty when checking for unsaved changes.
     */
    private String beforePageData;

    @BindView(R.id.et_editor_data)
    EditText et_editor_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_age);
        ButterKnife.bind(this);
        initData();
        initCorl();
    }

    private void initData() {

        beforePageData = getIntent().getStringExtra("beforePageData");
        // The number keyboard plus LengthFilter(2) cut input at two characters, so pasting 123
        // into an empty field keeps 12.
        et_editor_data.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_editor_data.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        if (!TextUtil.isEmpty(beforePageData)) {
            et_editor_data.setText(beforePageData);
            // The cursor goes after the pre-filled text so that typing appends.
            et_editor_data.setSelection(beforePageData.length());
        }
    }

    private void initCorl() {
        et_editor_data.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本
            private int editStart;//光标开始位置
            private int editEnd;//光标结束位置

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                /** 得到光标开始和结束位置 ,超过最大数后记录刚超出的数字索引进行控制 */
                editStart = et_editor_data.getSelectionStart();
                editEnd = et_editor_data.getSelectionEnd();
                // Backup limit that matches the filter. At 3 characters, the one before the cursor
                // is removed and a toast is shown; above 3, one character is still removed but no
                // toast appears.
                if (temp.length() > 2) {
                    if (temp.length() == 3) {
                        showToast("你输入的字数已经超过了限制！");
                    }
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    et_editor_data.setText(s);
                    et_editor_data.setSelection(tempSelection);

                }


            }
        });
    }

    @Override
    protected void onRightButtonTextClick(View view) {
        Intent mIntent = new Intent();
        mIntent.putExtra("editorData", et_editor_data.getText().toString());
        // 设置结果，并进行传送
        this.setResult(RESULT_OK, mIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        //内容有改动时，返回前先确认
        if (!(beforePageData == null ? "" : beforePageData).equals(et_editor_data.getText().toString())) {
            // A click on btn_1 does nothing; any other button finishes without setting a result.
            DialogHelper.showComfirm(this, "提示", "您尚未进行保存，是否返回上一页？", "取消", "确定", new DialogHelper.OnClickListener() {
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

    /**
     * Fixed title from resources, since this page reads no title extra.
     */
    @Override
    protected int getTitleText() {
        return R.string.jiaolin;
    }
}
