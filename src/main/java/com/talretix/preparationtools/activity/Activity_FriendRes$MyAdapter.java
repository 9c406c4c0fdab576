/*
 * List adapter for Activity_FriendRes that reads the activity's dynamics field directly instead of
 * keeping its own copy, so it shows whatever list that field currently points to. Each row shows
 * the resource title, plus the month and day cut from the creation-time string. Rows are recycled
 * through a holder stored as the view's tag, so the child lookups happen only when a row is first
 * inflated.
 */
package com.talretix.preparationtools.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.preparationtools.entity.PeopleDynamic;

class Activity_FriendRes$MyAdapter extends BaseAdapter {
   final Activity_FriendRes activity;

   Activity_FriendRes$MyAdapter(Activity_FriendRes activity) {
      this.activity = activity;
   }

   /**
    * A null list counts as empty, which lets the ListView be bound in initView before loadDynamics
    * creates the list.
    */
   @Override
   public int getCount() {
      return this.activity.dynamics == null?0:this.activity.dynamics.size();
   }

   @Override
   public Object getItem(int position) {
      // Has no bounds or null check, so positions must stay below getCount.
      return this.activity.dynamics.get(position);
   }

   @Override
   public long getItemId(int position) {
      return (long)position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      Activity_FriendRes$MyHolder holder;
      // On first use of a row this inflates the layout, looks up its five child views once and
      // keeps them in a holder on the tag; later calls reuse the holder, though every field is
      // still rewritten for the new position.
      if(convertView == null) {
         holder = new Activity_FriendRes$MyHolder(this.activity);
         convertView = View.inflate(this.activity.getApplicationContext(), 2130903409, (ViewGroup)null);
         holder.ivIcon = (ImageView)convertView.findViewById(2131691130);
         holder.tvTitle = (TextView)convertView.findViewById(2131691131);
         holder.tvTime = (TextView)convertView.findViewById(2131691129);
         holder.tvDay = (TextView)convertView.findViewById(2131691127);
         holder.tvMonth = (TextView)convertView.findViewById(2131691128);
         convertView.setTag(holder);
      } else {
         holder = (Activity_FriendRes$MyHolder)convertView.getTag();
      }

      holder.tvTitle.setText(((PeopleDynamic)this.activity.dynamics.get(position)).getZiYuanBiaoTi());
      // Prints the raw creation time to standard output each time a row is bound.
      System.out.println("zuo--day-" + ((PeopleDynamic)this.activity.dynamics.get(position)).getChuangJianShiJian());
      // The creation time must have at least 10 characters, or subSequence throws. Characters 5 to
      // 7 go to the month view and 8 to 10 to the day view. For a value shaped "yyyy-MM-dd", 5 to
      // 7 is "MM".
      holder.tvMonth.setText(((PeopleDynamic)this.activity.dynamics.get(position)).getChuangJianShiJian().subSequence(5, 7));
      holder.tvDay.setText(((PeopleDynamic)this.activity.dynamics.get(position)).getChuangJianShiJian().subSequence(8, 10));
      return convertView;
   }
}
