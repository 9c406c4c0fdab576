/*
 * Lets the user edit one short personal-center value passed in by the caller and returns it as the
 * result. The caller's extras "editorTitle" and "beforePageData" drive initData, which sets the
 * title, input rules and sample text and pre-fills the field. The watcher that initCorl installs
 * then keeps a count of characters left out of 50 in tv_number and trims overflow. Saving returns
 * the text under "editorData" with RESULT_OK, and going back asks first if the text differs from
 * the value passed in. initData must run after ButterKnife.bind because it writes to the bound
 * views.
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
import com.talretix.preparationtools.utils.TextUtil;

/**
 * 描述：教龄、毕业院校、所学专业
 * <p>
 */
public class EditorPersonalCenterActivity extends BaseToolBarActivity {
    /**
     * Page title taken from the intent; its exact value also selects the input mode and sample
     * text in initData.
     */
    private String editorTitle;
    /**
     * Value shown on entry, or null when the caller sends none; null also turns off the
     * unsaved-change prompt in onBackPressed.
     */
    private String beforePageData;
    @BindView(R.id.et_editor_data)
    EditText et_editor_data;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_sample)
    TextView tv_sample;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eidtor_personal_center);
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
        // Only these three exact titles change behavior; any other title keeps the default input
        // type and leaves tv_sample as the layout defines it. For 教龄 the length filter stops input
        // at 2 characters, well below the 50 that the counter allows.
        if ("教龄".equals(editorTitle)) {
            //只能输入数字
            et_editor_data.setInputType(InputType.TYPE_CLASS_NUMBER);
            //长度最多2个字
            et_editor_data.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
            et_editor_data.setHint("最多输入2位数字");
        } else if ("毕业院校".equals(editorTitle)) {
            tv_sample.setText(getResources().getString(R.string.reference_sample_university));
        } else if ("所学专业".equals(editorTitle)) {
            tv_sample.setText(getResources().getString(R.string.reference_sample_profession));
        }

        // The counter shows characters left out of 50, so a pre-filled value of 12 characters
        // shows 38; with no value it shows the full 50.
        if (!TextUtil.isEmpty(beforePageData)) {
            et_editor_data.setText(beforePageData);
            et_editor_data.setSelection(beforePageData.length());
            tv_number.setText(50 - beforePageData.length() + "");
        } else {
            tv_number.setText("50");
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
                // Above 50 characters, the character just before the cursor is deleted. The toast
                // fires only when the length is exactly 51, so a longer paste still loses one
                // character but shows no message.
                if (temp.length() > 50) {
                    if (temp.length() == 51) {
                        showToast("你输入的字数已经超过了限制！");
                    }
                    s.delete(editStart - 1, editEnd);
                    // setText resets the cursor, so the index read before the edit is saved here
                    // and restored afterwards.
                    int tempSelection = editStart;
                    et_editor_data.setText(s);
                    et_editor_data.setSelection(tempSelection);

                }

                tv_number.setText(50 - temp.length() + "");
            }
        });
    }

    @Override
    protected void onRightButtonTextClick(View view) {
        // The result carries whatever the field holds, even if it is empty or unchanged; the
        // caller reads it under "editorData".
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
     * Toolbar settings read by the base class: a back icon on the left, 0 as the right icon, a
     * save label as the right text, and a default title that initData replaces when editorTitle is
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
