/*
 * Opens Activity_ResourceDetail_New with the message's shiChangZiYuanId attribute as the rid
 * extra. When the attribute is absent, rid is null.
 */
package com.talretix.preparationtools.adapter;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.talretix.preparationtools.activity.Activity_ResourceDetail_New;

class MessageAdapter$3 implements View.OnClickListener
{
  final MessageAdapter adapter;
  final EMMessage message;

  MessageAdapter$3(MessageAdapter adapter, EMMessage message)
  {
    this.adapter = adapter;
    this.message = message;
  }

  public void onClick(View view)
  {
    adapter.activity.startActivity(new Intent(adapter.activity, Activity_ResourceDetail_New.class).putExtra("rid", message.getStringAttribute("shiChangZiYuanId", null)));
  }
}
