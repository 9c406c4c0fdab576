/*
 * Shows a balance handed over by the caller and sends the user on to one of two follow-up screens.
 * onCreate reads the string extras "zongJinE" and "keYongJinE", shows the first in tv_zongJinE and
 * keeps both for onClick. The top-up button opens ChongZhiActivity for a result, and
 * onActivityResult closes this screen once that result is RESULT_OK. The withdraw button passes
 * both values to MeTiXianActivity and closes this screen straight away.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.base.BaseToolBarActivity;

public class BalanceActivity extends BaseToolBarActivity implements View.OnClickListener {
    private Intent intent;


    private TextView tv_zongJinE;
    private String zongJinE;
    private String keYongYuE;
    /**
     * Request code used by both startActivityForResult and onActivityResult; the two must match,
     * or a successful top-up will not close this screen.
     */
    private static final int code = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);


        findViewById(R.id.btn_chongzhi).setOnClickListener(this);
        findViewById(R.id.btn_tixian).setOnClickListener(this);

        tv_zongJinE = (TextView) findViewById(R.id.tv_zongJinE);

        zongJinE = getIntent().getStringExtra("zongJinE");
        keYongYuE = getIntent().getStringExtra("keYongJinE");

        // If the caller left out the extra, zongJinE is null and the TextView shows empty text.
        tv_zongJinE.setText(zongJinE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled top-up, meaning any result other than RESULT_OK, leaves this screen open
        // with the balance it started with.
        if (requestCode == code && resultCode == RESULT_OK) {
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_chongzhi:

                intent = new Intent(BalanceActivity.this, ChongZhiActivity.class);
                startActivityForResult(intent, code);

                break;
            case R.id.btn_tixian:

                intent = new Intent(BalanceActivity.this, MeTiXianActivity.class);
                intent.putExtra("zongJinE", zongJinE);
                intent.putExtra("keYongYuE", keYongYuE);
                startActivity(intent);
                // Because this screen finishes right after the start, pressing back on the
                // withdraw screen skips it.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getTitleText() {
        return R.string.talretix_wallet;
    }
}
