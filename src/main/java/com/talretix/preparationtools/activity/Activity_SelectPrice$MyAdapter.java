/*
 * Adapter that shows the prices list of Activity_SelectPrice as one text row per range string,
 * reading the activity's field directly.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class Activity_SelectPrice$MyAdapter extends BaseAdapter {
   final Activity_SelectPrice activity;

   Activity_SelectPrice$MyAdapter(Activity_SelectPrice activity) {
      this.activity = activity;
   }

   @Override
   public int getCount() {
      int count;
      // A null list yields zero rows, so binding before initView fills it is harmless.
      if(this.activity.prices == null) {
         count = 0;
      } else {
         count = this.activity.prices.size();
      }

      return count;
   }

   @Override
   public Object getItem(int position) {
      return this.activity.prices.get(position);
   }

   @Override
   public long getItemId(int position) {
      return (long)position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      // Every call inflates a fresh row and ignores convertView; it uses the same row layout id
      // and text id as the grade and type adapters.
      View itemView = View.inflate(this.activity.getApplicationContext(), 2130903458, (ViewGroup)null);
      ((TextView)itemView.findViewById(2131689911)).setText((CharSequence)this.activity.prices.get(position));
      return itemView;
   }
}
