/*
 * Lets the user set three hide flags (daAnHind, zuoDaHind, piGaiHind) with checkboxes, starting
 * from values passed in the launching intent, and returns all three in the result. The third row
 * is shown only when the ISPIGAI extra is true. Each checkbox change goes through onCheckedChanged
 * into its boolean field. Both the back row and the right button copy those fields into a
 * RESULT_OK intent under the same keys they were read from.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.DialogHelper;
import com.talretix.preparationtools.utils.SysooLin;

/**
 * 选择显示隐藏内容的界面
 */
public class Activity_Select_Hind extends BaseActivity implements CompoundButton.OnCheckedChangeListener{
    RelativeLayout rl_1,rl_2;
    RelativeLayout rl_back;
    CheckBox ck_1,ck_2;
    TextView btn_center,btn_right;
    boolean daAnHind = false;
    boolean zuoDaHind = false;
    DialogHelper dialogHelper;
    String woDeZiYuanId ;
    //是否是批改界面？
    private boolean ISPIGAI;

    CheckBox ck_3;
    boolean piGaiHind = false;
    RelativeLayout rl_3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_select_hind);
    }

    @Override
    public void initView() {
        rl_1 = (RelativeLayout) findViewById(R.id.rl_1);
        rl_2 = (RelativeLayout) findViewById(R.id.rl_2);
        rl_3 =(RelativeLayout) findViewById(R.id.rl_3);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        ck_1 = (CheckBox) findViewById(R.id.ck_1);
        ck_2 = (CheckBox) findViewById(R.id.ck_2);
        ck_3 = (CheckBox) findViewById(R.id.ck_3);
        btn_center = (TextView) findViewById(R.id.btn_center);
        btn_right = (TextView) findViewById(R.id.btn_right);
        initData();
    }

    /**
     * The flags are read from the intent before the checkboxes are set, so the fields hold the
     * passed values whether or not setChecked fires a listener.
     */
    private void initData() {
        ISPIGAI = getIntent().getBooleanExtra("ISPIGAI",false);
        if(ISPIGAI){
            // rl_3 is made visible only here; it stays as the layout declares it when ISPIGAI is
            // false.
            rl_3.setVisibility(View.VISIBLE);
        }
        btn_center.setText(getResources().getString(R.string.clear_select));
        btn_right.setText(getResources().getString(R.string.sure));
        dialogHelper = new DialogHelper(this);

        daAnHind = getIntent().getBooleanExtra("daAnHind",false);
        zuoDaHind = getIntent().getBooleanExtra("zuoDaHind",false);
        piGaiHind = getIntent().getBooleanExtra("piGaiHind",false);
        if (daAnHind){
            ck_1.setChecked(true);
        }
        if (zuoDaHind){
            ck_2.setChecked(true);
        }
        if (piGaiHind){
            ck_3.setChecked(true);
        }
    }

    @Override
    public void Control() {
        rl_1.setOnClickListener(this);
        rl_2.setOnClickListener(this);
        rl_3.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        ck_1.setOnCheckedChangeListener(this);
        ck_2.setOnCheckedChangeListener(this);
        ck_3.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // A tap on a row can only check its box, never clear it; clearing needs a tap on the
            // checkbox itself, which updates the field through onCheckedChanged.
            case R.id.rl_1:
                if (!ck_1.isChecked()){
                    ck_1.setChecked(true);
                }
                SysooLin.i("daAnHind = "+daAnHind);
                break;
            case R.id.rl_2:
                if (!ck_2.isChecked()){
                    ck_2.setChecked(true);
                }
                SysooLin.i("zuoDaHind = "+zuoDaHind);
                break;
            case R.id.rl_3:
                if (!ck_3.isChecked()){
                    ck_3.setChecked(true);
                }
                SysooLin.i("pigaiHind = "+piGaiHind);
                break;
            // The back row also returns RESULT_OK with the current flags, so changes made before
            // leaving are still reported, the same as with the right button.
            case R.id.rl_back:
                Intent intent = new Intent();
                intent.putExtra("daAnHind",daAnHind);
                intent.putExtra("zuoDaHind",zuoDaHind);
                intent.putExtra("piGaiHind",piGaiHind);
                SysooLin.i("daAnHind = "+daAnHind+",zuoDaHind = "+zuoDaHind+",piGaiHind = "+piGaiHind);
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.btn_right:


                Intent intent1 = new Intent();
                intent1.putExtra("daAnHind",daAnHind);
                intent1.putExtra("zuoDaHind",zuoDaHind);
                intent1.putExtra("piGaiHind",piGaiHind);
                SysooLin.i("daAnHind = "+daAnHind+",zuoDaHind = "+zuoDaHind+",piGaiHind = "+piGaiHind);
                setResult(RESULT_OK,intent1);
                finish();
                break;
        }
    }

    @Override
    public void initUtils() {

    }

    /**
     * Tells the boxes apart by view id and copies the new state into the matching flag, which is
     * what the result intents read.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
       if(buttonView.getId() == R.id.ck_1){
            daAnHind = isChecked;
        }else if(buttonView.getId() == R.id.ck_2){
            zuoDaHind = isChecked;
        }else if(buttonView.getId() == R.id.ck_3){
           piGaiHind = isChecked;
       }
        SysooLin.i("daAnHind = "+daAnHind+",zuoDaHind = "+zuoDaHind+",piGaiHind = "+piGaiHind);
    }
}
