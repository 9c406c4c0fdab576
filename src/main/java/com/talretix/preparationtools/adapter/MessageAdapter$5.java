/*
 * Opens Activity_ShowAdvertis for a pushed message, with its tuiSongUrl attribute as url and
 * tuiSongBiaoTi as title.
 */
package com.talretix.preparationtools.adapter;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.talretix.preparationtools.activity.Activity_ShowAdvertis;
import com.talretix.preparationtools.utils.TextUtil;

class MessageAdapter$5 implements View.OnClickListener
{
  final MessageAdapter adapter;
  final EMMessage message;

  MessageAdapter$5(MessageAdapter adapter, EMMessage message)
  {
    this.adapter = adapter;
    this.message = message;
  }

  public void onClick(View view)
  {
    // Both attributes default to "" when absent, and this check gates the launch, so a message
    // without a URL does nothing on click.
    if (!TextUtil.isEmpty(message.getStringAttribute("tuiSongUrl", "")))
    {
      Intent intent = new Intent(adapter.activity, Activity_ShowAdvertis.class);
      intent.putExtra("url", message.getStringAttribute("tuiSongUrl", ""));
      intent.putExtra("title", message.getStringAttribute("tuiSongBiaoTi", ""));
      adapter.activity.startActivity(intent);
    }
  }
}
