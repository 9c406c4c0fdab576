/*
 * Displays an email or phone value passed in by the launching Intent and opens a screen to change
 * it. initView sets the layout, binds the views and calls initData, which reads an int mode and
 * the current value from the Intent. Control then wires the change button and the back area to
 * onClick. onClick starts the email or phone change screen for a result, and onActivityResult
 * copies the returned value into the labels, so type and the two request codes tie all three steps
 * together.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.TextUtil;

public class Activity_isChangeMailOrPhone extends BaseActivity {


    @BindView(R.id.tv_bind_phoneormail)
    TextView tv_bind_phoneormail;
    @BindView(R.id.tv_phone_or_mail)
    TextView tv_phone_or_mail;
    @BindView(R.id.btn_change_phoneormail)
    Button btn_change_phoneormail;
    @BindView(R.id.rl_left)
    RelativeLayout rl_left;
    @BindView(R.id.tv_center)
    TextView tv_center;

    /**
     * Mode read from the "phoneOrMail" extra: 4 selects the email wording and change screen, 5 the
     * phone ones; any other value leaves the layout's own text and makes the change button do
     * nothing.
     */
    int type = 0;
    private String phoneOrMail = null;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult; they
     * must stay distinct (22 vs 23) or a phone result would be read as an email one.
     */
    int  PHONE_REQUEST = 22;
    int  MAIL_REQUEST = 23;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initUtils() {

    }

    /**
     * Left empty; the layout is set in initView instead, right before binding.
     */
    @Override
    public void setContentView() {


    }
    @Override
    public void initView() {
        // The layout must be inflated before ButterKnife.bind looks up the annotated views in it,
        // and initData then writes into those views.
        setContentView(R.layout.activity_ischangemaiorphone);
        ButterKnife.bind(this);
        initData();

    }
    private void initData() {
        // -1 is the default when the extra is missing, which skips both label branches below.
        type = getIntent().getIntExtra("phoneOrMail",-1);
        phoneOrMail = getIntent().getStringExtra("data");
       if(type!=-1){
           if(type==4) {
               tv_bind_phoneormail.setText(getResources().getString(R.string.bindmail));
               btn_change_phoneormail.setText(getResources().getString(R.string.changemail));
           }
           else if(type == 5){
               tv_bind_phoneormail.setText(getResources().getString(R.string.bindphone));
               btn_change_phoneormail.setText(getResources().getString(R.string.changephone));
           }
       }
       // A null or empty value keeps whatever text the layout already shows.
       if(!TextUtil.isEmpty(phoneOrMail)){
           tv_phone_or_mail.setText(phoneOrMail);
       }

    }

    @Override
    public void Control() {
        // Relies on initView having bound these fields; called earlier they would still be null.
        btn_change_phoneormail.setOnClickListener(this);
        rl_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.btn_change_phoneormail) {
            if(type==4){
                Intent intent = new Intent(this, Activity_Change_Email.class);
                startActivityForResult(intent,MAIL_REQUEST);
            }else if(type==5){
                Intent intent = new Intent(this, Activity_Change_Phone.class);
                startActivityForResult(intent,PHONE_REQUEST);
            }
        }else if(v.getId()==R.id.rl_left){
             finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: any returned Intent with a non-empty "NewEmail" or "NewPhone"
        // extra updates the screen, e.g. request 23 with NewEmail set switches the label to the
        // email wording and shows the new value, while a return with no Intent changes nothing.
        if(data!=null){
            if(requestCode == MAIL_REQUEST){
                if(!TextUtil.isEmpty(data.getStringExtra("NewEmail"))){
                    tv_bind_phoneormail.setText(getResources().getString(R.string.bindmail));
                    tv_phone_or_mail.setText(data.getStringExtra("NewEmail"));
                }
            } else if (requestCode ==  PHONE_REQUEST) {
                if(!TextUtil.isEmpty(data.getStringExtra("NewPhone"))){
                    tv_bind_phoneormail.setText(getResources().getString(R.string.bindphone));
                    tv_phone_or_mail.setText(data.getStringExtra("NewPhone"));

                }
            }
        }
    }
}
