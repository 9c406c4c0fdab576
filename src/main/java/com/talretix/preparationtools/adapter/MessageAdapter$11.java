/*
 * Refreshes a chat row after a message's state changes. For a video message it hides the progress
 * text, and on FAIL it shows a short toast built from two string resources. In every case it ends
 * with notifyDataSetChanged so the list redraws from current data.
 */
package com.talretix.preparationtools.adapter;

import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.talretix.preparationtools.utils.SuperToastManager;

class MessageAdapter$11
  implements Runnable
{
  final MessageAdapter adapter;
  final EMMessage message;
  final MessageAdapter.ViewHolder holder;

  MessageAdapter$11(MessageAdapter adapter, EMMessage message, MessageAdapter.ViewHolder holder)
  {
    this.adapter = adapter;
    this.message = message;
    this.holder = holder;
  }

  public void run()
  {
    if (message.getType() == EMMessage.Type.VIDEO)
      holder.progressText.setVisibility(View.GONE);
    if ((message.status != EMMessage.Status.SUCCESS) && (message.status == EMMessage.Status.FAIL))
      SuperToastManager.makeText(adapter.activity, adapter.activity.getString(2131231446) + adapter.activity.getString(2131230991), Toast.LENGTH_SHORT).show();
    // Called last, so the redraw sees the visibility change made above.
    adapter.notifyDataSetChanged();
  }
}
