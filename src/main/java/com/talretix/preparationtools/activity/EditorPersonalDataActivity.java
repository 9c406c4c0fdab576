/*
 * Edits a longer free-text profile value of up to 200 characters and returns it to the caller.
 * initData uses the caller's extras "editorTitle" and "beforePageData" to set the title and
 * pre-fill the field. The watcher from initCorl then updates the remaining count in tv_num_word
 * and trims overflow. Saving closes the keyboard and returns the text under "editorData" with
 * RESULT_OK, while back asks for confirmation if the text differs from the value passed in.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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
 * 描述：个人资料
 * <p>
 */
public class EditorPersonalDataActivity extends BaseToolBarActivity {
    private String editorTitle;
    /**
     * Null when the caller passes nothing; tv_num_word then keeps its layout text until the first
     * edit, and back never prompts.
     */
    private String beforePageData;
    @BindView(R.id.et_editor_data)
    EditText et_editor_data;
    @BindView(R.id.tv_num_word)
    TextView tv_num_word;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_personal_data);
        ButterKnife.bind(this);
        initData();
        initCorl();
    }

    private void initData() {
        editorTitle = getIntent().getStringExtra("editorTitle");
        beforePageData = getIntent().getStringExtra("beforePageData");

        if (!TextUtil.isEmpty(editorTitle)) {
            setTitleText(editorTitle);
        }

        if (!TextUtil.isEmpty(beforePageData)) {
            et_editor_data.setText(beforePageData);
            et_editor_data.setSelection(beforePageData.length());
            // Remaining characters out of 200, so a 150-character value shows 50.
            tv_num_word.setText(200 - beforePageData.length() + "");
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

                // The count is written before the overflow check, so it comes from temp's length
                // before any trimming below.
                tv_num_word.setText(200 - temp.length() + "");
                // Above 200 characters, the character just before the cursor is removed. The toast
                // appears only at exactly 201, so a larger paste loses one character without a
                // message.
                if (temp.length() > 200) {
                    if (temp.length() == 201) {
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
        // The keyboard is closed before finishing so it does not stay open over the previous page.
        KeyBoardUtils.closeKeybord(et_editor_data, this);
        Intent mIntent = new Intent();
        mIntent.putExtra("editorData", et_editor_data.getText().toString());
        // 设置结果，并进行传送
        this.setResult(RESULT_OK, mIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        //内容有改动时，返回前先确认
        if (beforePageData != null && !beforePageData.equals(et_editor_data.getText().toString())) {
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

    /**
     * Toolbar settings for the base class; initData replaces the default title when editorTitle is
     * non-empty.
     */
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
    protected int getTitleText() {
        return R.string.app_name;
    }
}
