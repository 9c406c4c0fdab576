/*
 * Handles an incoming link by reading the "shiJuanId" query value from the intent's data string.
 * If getUser_2 returns a user, it opens MyResourceDetails_New with type "4" and a MyResc that
 * carries that id; otherwise it opens LoginActivity. It then finishes in either case, so it never
 * stays on the back stack.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.os.Bundle;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.base.BaseToolBarActivity;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.utils.CRequest;

import java.util.Map;

public class Activity_Broserables extends BaseToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__broserables);


        Intent intent = getIntent();
        String scheme = intent.getDataString();
        if (MyApplication.getInstance().getUser_2()!=null){



            // The data string is parsed into key/value pairs; if the key is absent, the id is null
            // and is passed on as null.
            Map<String, String> stringStringMap = CRequest.URLRequest(scheme);
            String id = stringStringMap.get("shiJuanId");

            MyResc myResc=new MyResc();
            myResc.setWoDeZiYuanId(id);

            Intent intent1=new Intent(Activity_Broserables.this,MyResourceDetails_New.class);
            intent1.putExtra("type","4");
            intent1.putExtra("myResces",myResc);
            startActivity(intent1);

        }else {
            Intent intent1=new Intent(Activity_Broserables.this,LoginActivity.class);
            startActivity(intent1);
        }
        // Finishing after startActivity closes this screen once it has redirected.
        finish();
    }
}
