/*
 * Edits a class attendance title of at most 20 characters. initData prefills it from the
 * "editorTitle" extra, and a counter shows how many characters remain. A text watcher trims input
 * beyond the limit. The toolbar's right text returns the current text as "editorData" with
 * RESULT_OK. Pressing back compares the text with the original title and asks for confirmation
 * before leaving when they differ.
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

public class EditClassAttendanceTitleActivity extends BaseToolBarActivity {

    /**
     * Both views are filled by ButterKnife.bind in onCreate and are null before then.
     */
    @BindView(R.id.et_editor_data)
    EditText et_editor_data;
    @BindView(R.id.tv_number)
    TextView tv_number;
    /**
     * The original title, kept so onBackPressed can tell whether the text was changed.
     */
    private String editorTitle;


    @Override
    protected int getLeftIcon() {
        return R.drawable.icon_back_2;
    }

    @Override
    protected int getLeftText() {
        return 0;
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
        return R.string.edit_title;
    }

    @Override
    protected void onRightButtonTextClick(View button) {
        // Hides the keyboard before finishing. The text is returned even when it is empty.
        KeyBoardUtils.closeKeybord(et_editor_data, EditClassAttendanceTitleActivity.this);
        Intent intent = new Intent();
        intent.putExtra("editorData", et_editor_data.getText().toString());
        setResult(RESULT_OK, intent);
        finish();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editclassattendancetitleactivity);
        // Binding must come after setContentView and before initData, which writes to the bound
        // views.
        ButterKnife.bind(this);
        initData();
        initCrol();
    }

    private void initData() {
        editorTitle = getIntent().getStringExtra("editorTitle");
        if(!TextUtil.isEmpty(editorTitle)){
            et_editor_data.setText(editorTitle);
            et_editor_data.setSelection(editorTitle.length());
            // The remaining count for title "abc" is 20 - 3 = 17. The watcher is added later in
            // initCrol, so this prefill is not trimmed, and a longer title shows a negative count.
            tv_number.setText(""+(20-editorTitle.length()));
        }else{
            tv_number.setText("20");
        }
    }

    private void initCrol() {
        et_editor_data.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本
            private int editStart;//光标开始位置
            private int editEnd;//光标结束位置
            private final int charMaxNum = 20;//最大数字

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                //光标
                editStart = et_editor_data.getSelectionStart();
                editEnd = et_editor_data.getSelectionEnd();
                // Past 20 characters, the character just before the cursor is removed. For
                // example, typing at the end of a 20-character text puts the cursor at 21 and
                // deletes range 20..21. The toast appears only at exactly 21 characters.
                if (temp.length() > charMaxNum) {
                    if(temp.length()==charMaxNum+1){
                        showToast("你输入的字数已经超过了限制！");
                    }
                    s.delete(editStart-1, editEnd);
                    int tempSelection = editStart;
                    // setText moves the cursor, so the saved start position is applied again
                    // afterwards.
                    et_editor_data.setText(s);
                    et_editor_data.setSelection(tempSelection);
                }
                // Updates the remaining count shown next to the field.
                tv_number.setText(""+(charMaxNum-temp.length()));
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Leaves at once when the text is unchanged (empty when no title was passed in). Otherwise
        // it asks first, and any button other than btn_1 finishes.
        if((editorTitle==null ? "" : editorTitle).equals(et_editor_data.getText().toString())){
            finish();
        }else {
            DialogHelper.showComfirm(this, "提示", "您尚未进行保存，是否返回上一页？", "取消", "确定", new DialogHelper.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view.getId() != R.id.btn_1) {
                        finish();
                    }
                }
            });
        }
    }
}
