/*
 * Grade picker that returns the tapped grade to the screen that opened it. initView fills a fixed
 * list of twelve grade labels and binds it to the list view through the adapter, and initListener
 * then attaches the back and item handlers. A tap returns the label under "grade" and its
 * one-based index under "nj". The back view finishes without setting a result.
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

public class Activity_SelectGrad extends BaseActivity implements AdapterView.OnItemClickListener {
   private RelativeLayout rlBack;
   private ListView listView;
   private Activity_SelectGrad$MyAdapter adapter;
   List<String> grades;

   @Override
   public void onClick(View view) {
      switch (view.getId()) {
         // Only the back view's id finishes the activity; any other id does nothing.
         case 2131690376:
            finish();
         default:
      }
   }

   @Override
   public void initView() {
      // The list order sets the index sent back, so inserting or reordering labels changes the nj
      // value callers receive.
      this.grades = new ArrayList();
      this.grades.add("一年级");
      this.grades.add("二年级");
      this.grades.add("三年级");
      this.grades.add("四年级");
      this.grades.add("五年级");
      this.grades.add("六年级");
      this.grades.add("七年级");
      this.grades.add("八年级");
      this.grades.add("九年级");
      this.grades.add("高一");
      this.grades.add("高二");
      this.grades.add("高三");
      this.rlBack = ((RelativeLayout)findViewById(2131690376));
      this.listView = ((ListView)findViewById(2131690377));
      this.adapter = new Activity_SelectGrad$MyAdapter(this);
      this.listView.setAdapter(this.adapter);
   }

   @Override
   public void initListener() {
      this.rlBack.setOnClickListener(this);
      this.listView.setOnItemClickListener(this);
   }

   @Override
   public void initLayout() {
      setContentView(2130903183);
   }

   /**
    * Makes an image inside the tapped row visible, puts the result extras into the intent and
    * closes the screen.
    */
   @Override
   public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
      ((ImageView)itemView.findViewById(2131691226)).setVisibility(View.VISIBLE);
      Intent intent = new Intent(this, Activity_Filter.class);
      intent.putExtra("grade", (String)this.grades.get(position));
      // nj is the position plus one, as a string; for example position 9, 高一, gives "10".
      intent.putExtra("nj", position + 1 + "");
      // RESULT_OK, so the caller receives these extras.
      setResult(RESULT_OK, intent);
      finish();
   }
}
