/*
 * Shows three selectable rows and checks the one whose index (0, 1 or 2) arrives in the
 * "select_pinlv" extra. Tapping a row checks its icon, returns that index under the same extra key
 * with RESULT_OK, and closes the screen. The back key closes it without setting a result, so the
 * caller receives the default cancelled result.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.base.BaseToolBarActivity;

public class PaikeSetPinLvActivity extends BaseToolBarActivity {
    @BindView(R.id.rl_meizhou_check)
    RelativeLayout rlMeizhouCheck;
    @BindView(R.id.rl_meidanzhou_check)
    RelativeLayout rlMeidanzhouCheck;
    @BindView(R.id.rl_meishuangzhou_check)
    RelativeLayout rlMeishuangzhouCheck;
    @BindView(R.id.iv_meizhou)
    ImageView ivMeizhou;
    @BindView(R.id.iv_danzhou)
    ImageView ivDanzhou;
    @BindView(R.id.iv_shuangzhou)
    ImageView ivShuangzhou;

    /**
     * Drawable ids swapped onto the three ImageViews so that exactly one of them shows as checked.
     */
    private static final int CHECK_IMAGE = R.drawable.icon_checked_circle;
    private static final int UNCHECK_IMAGE = R.drawable.icon_unchecked_circle;

    @Override
    protected int getTitleText() {
        return R.string.kebiao_set_pinlv_tv;

    }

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paike_set_pinlv_layout);
        // Binding has to follow setContentView, because the bound views are looked up in the
        // window's view tree.
        ButterKnife.bind(this);

        // A missing extra falls back to 0, so the first row starts checked.
        int resultCode = getIntent().getIntExtra("select_pinlv", 0);//获取上个界面传过来的参数
        setImageCheck(resultCode);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick({R.id.rl_meizhou_check, R.id.rl_meidanzhou_check, R.id.rl_meishuangzhou_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_meizhou_check:
                setSeletImageForSesult(0);
                break;
            case R.id.rl_meidanzhou_check:
                setSeletImageForSesult(1);
                break;
            case R.id.rl_meishuangzhou_check:
                setSeletImageForSesult(2);
                break;
            default:
                break;
        }
    }

    /**
     * Icons are updated before the result is set, but finish() follows at once, so the new check
     * mark is visible only briefly. The caller reads the index from the "select_pinlv" extra.
     */
    public void setSeletImageForSesult(int select) {
        setImageCheck(select);
        Intent intent = new Intent();
        intent.putExtra("select_pinlv", select);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Any value other than 0 or 1 lands in the last branch, so 2, -1 or 7 all check the third
     * icon.
     */
    private void setImageCheck(int select) {
        if (select == 0) {
            ivMeizhou.setImageResource(CHECK_IMAGE);
            ivDanzhou.setImageResource(UNCHECK_IMAGE);
            ivShuangzhou.setImageResource(UNCHECK_IMAGE);
        } else if (select == 1) {
            ivMeizhou.setImageResource(UNCHECK_IMAGE);
            ivDanzhou.setImageResource(CHECK_IMAGE);
            ivShuangzhou.setImageResource(UNCHECK_IMAGE);
        } else {
            ivMeizhou.setImageResource(UNCHECK_IMAGE);
            ivDanzhou.setImageResource(UNCHECK_IMAGE);
            ivShuangzhou.setImageResource(CHECK_IMAGE);
        }
    }
}
