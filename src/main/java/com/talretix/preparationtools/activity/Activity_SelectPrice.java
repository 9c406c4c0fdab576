/*
 * Price-range picker that returns the tapped range to the screen that opened it. initView builds
 * five fixed range labels and binds them to the list, and initListener attaches the back and item
 * handlers. A tap returns the label under "price" and its zero-based index under "jg". The back
 * view finishes without setting a result.
 */
package com.talretix.preparationtools.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class Activity_SelectPrice extends BaseActivity implements AdapterView.OnItemClickListener {
   private RelativeLayout rlBack;
   List<String> prices;
   private Activity_SelectPrice$MyAdapter adapter;
   private ListView listView;

   @Override
   public void onClick(View view) {
      switch (view.getId()) {
         // Only the back view's id finishes the activity; any other id is ignored.
         case 2131690378:
            finish();
         default:
      }
   }

   @Override
   public void initView() {
      // The position in this list becomes the returned jg, so the order of the ranges matters to
      // callers.
      this.prices = new ArrayList();
      this.prices.add("0-50");
      this.prices.add("50-100");
      this.prices.add("100-200");
      this.prices.add("200-500");
      this.prices.add("500-1000");
      this.rlBack = ((RelativeLayout)findViewById(2131690378));
      this.listView = ((ListView)findViewById(2131690379));
      this.adapter = new Activity_SelectPrice$MyAdapter(this);
      this.listView.setAdapter(this.adapter);
   }

   @Override
   public void initListener() {
      this.rlBack.setOnClickListener(this);
      this.listView.setOnItemClickListener(this);
   }

   @Override
   public void initLayout() {
      setContentView(2130903184);
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
      ((ImageView)itemView.findViewById(2131691226)).setVisibility(View.VISIBLE);
      Intent intent = new Intent();
      intent.putExtra("price", (String)this.prices.get(position));
      // Unlike the grade and type pickers, this index is zero-based; for example "100-200" at
      // position 2 gives "2".
      intent.putExtra("jg", position + "");
      // RESULT_OK, so the caller receives these extras.
      setResult(RESULT_OK, intent);
      finish();
   }
}
