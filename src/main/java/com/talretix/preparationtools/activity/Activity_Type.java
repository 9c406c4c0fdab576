/*
 * Resource-type picker that sets its own title text and returns the tapped type to the screen that
 * opened it. initView builds six fixed type labels, with 全部 first, and binds them to the list;
 * initListener then attaches the back and item handlers. A tap returns the label under "type" and
 * its one-based index under "typeposition". The back view finishes without setting a result.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Activity_Type extends BaseActivity implements AdapterView.OnItemClickListener {
   private TextView tvTitle;
   private RelativeLayout rlBack;
   private ListView listView;
   List<String> types;
   private Activity_Type$MyAdapter adapter;

   @Override
   public void onClick(View view) {
      switch (view.getId()) {
         // Only the back view's id finishes the activity; other ids are ignored.
         case 2131690383:
            finish();
         default:
      }
   }

   @Override
   public void initView() {
      this.types = new ArrayList();

      // Position 0 is 全部, so choosing it returns typeposition "1", and 视频 at position 5 returns
      // "6".
      this.types.add("全部");
      this.types.add("学习单");
      this.types.add("试题");
      this.types.add("试卷");
      this.types.add("教案");
      this.types.add("视频");

      this.tvTitle = ((TextView)findViewById(2131690384));
      this.tvTitle.setText("类型");
      // rlBack must be found here, because initListener attaches the click handler to it
      // afterwards.
      this.rlBack = ((RelativeLayout)findViewById(2131690383));
      this.listView = ((ListView)findViewById(2131690385));
      this.adapter = new Activity_Type$MyAdapter(this);
      this.listView.setAdapter(this.adapter);
   }

   @Override
   public void initListener() {
      this.rlBack.setOnClickListener(this);
      this.listView.setOnItemClickListener(this);
   }

   @Override
   public void initLayout() {
      setContentView(2130903186);
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
      ((ImageView)itemView.findViewById(2131691226)).setVisibility(View.VISIBLE);
      Intent intent = new Intent();
      intent.putExtra("type", (String)this.types.get(position));
      // The index is sent as one-based text: position plus one, turned into a string.
      intent.putExtra("typeposition", position + 1 + "");
      // RESULT_OK, so the caller receives these extras.
      setResult(RESULT_OK, intent);
      finish();
   }
}
