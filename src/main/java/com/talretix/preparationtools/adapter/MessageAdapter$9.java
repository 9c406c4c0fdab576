/*
 * Handles a click on a file message. If the file at filePath exists, it opens it through
 * FileUtils.openFile; otherwise it starts ShowNormalFileActivity with the file body as msgbody.
 * After either path, a received, unacknowledged message gets a read acknowledgement.
 */
package com.talretix.preparationtools.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.FileUtils;
import com.talretix.preparationtools.activity.ShowNormalFileActivity;

import java.io.File;

class MessageAdapter$9 implements View.OnClickListener
{
  final MessageAdapter adapter;
  final String filePath;
  final NormalFileMessageBody body;
  final EMMessage message;

  MessageAdapter$9(MessageAdapter adapter, String filePath, NormalFileMessageBody body, EMMessage message)
  {
    this.adapter = adapter;
    this.filePath = filePath;
    this.body = body;
    this.message = message;
  }

  public void onClick(View view)
  {
    File file = new File(filePath);
    if ((file != null) && (file.exists()))
      FileUtils.openFile(file, (Activity)adapter.context);
    else
      adapter.context.startActivity(new Intent(adapter.context, ShowNormalFileActivity.class).putExtra("msgbody", body));
    // Unlike the image and video handlers, this one does not skip group chat messages. isAcked is
    // set only after ackMessageRead succeeds, so a failed ack is retried on the next click.
    if ((message.direct == EMMessage.Direct.RECEIVE) && (!message.isAcked))
    {
      try
      {
        EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
        message.isAcked = true;
      }
      catch (EaseMobException e)
      {
        e.printStackTrace();
      }
    }
  }
}
