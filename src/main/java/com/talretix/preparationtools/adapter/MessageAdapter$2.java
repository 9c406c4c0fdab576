/*
 * Opens Activity_AddFriendDetail for the sender of the message at this row, passing the sender id
 * as the haoyouId extra.
 */
package com.talretix.preparationtools.adapter;

import android.content.Intent;
import android.view.View;

import com.talretix.preparationtools.activity.Activity_AddFriendDetail;
import com.talretix.preparationtools.model.Constants;

class MessageAdapter$2 implements View.OnClickListener
{
  final MessageAdapter adapter;
  final int position;

  MessageAdapter$2(MessageAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  public void onClick(View view)
  {
    // The message is fetched again through getMessage2 on each click. Nothing happens when the
    // sender equals Constants.userId or the fixed id "123456789".
    if ((!adapter.getMessage2(position).getFrom().equals(Constants.userId)) && (!adapter.getMessage2(position).getFrom().equals("123456789")))
    {
      adapter.activity.startActivity(new Intent(adapter.activity, Activity_AddFriendDetail.class).putExtra("haoyouId", adapter.getMessage2(position).getFrom()));
    }
  }
}
