/*
 * Opens ShowBigImageActivity when an image message is clicked. If the file at filePath exists, it
 * passes a local file URI; otherwise it passes the body's secret and the remote path. For a
 * received, not yet acknowledged, non-group message it also sends a read acknowledgement before
 * starting the activity.
 */
package com.talretix.preparationtools.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.talretix.preparationtools.activity.ShowBigImageActivity;

import java.io.File;

class MessageAdapter$12 implements View.OnClickListener
{
  final MessageAdapter adapter;
  final String filePath;
  final EMMessage message;
  final String remotePath;

  MessageAdapter$12(MessageAdapter adapter, String filePath, EMMessage message, String remotePath)
  {
    this.adapter = adapter;
    this.filePath = filePath;
    this.message = message;
    this.remotePath = remotePath;
  }

  public void onClick(View view)
  {
    System.err.println("image view on click");
    Intent intent = new Intent(adapter.activity, ShowBigImageActivity.class);
    File file = new File(filePath);
    if (file.exists())
    {
      Uri uri = Uri.fromFile(file);
      intent.putExtra("uri", uri);
      System.err.println("here need to check why download everytime");
    }
    else
    {
      ImageMessageBody imageBody = (ImageMessageBody)message.getBody();
      intent.putExtra("secret", imageBody.getSecret());
      intent.putExtra("remotepath", remotePath);
    }
    // Group chats are left out of read acks. isAcked is set only after ackMessageRead returns, so
    // a failed ack leaves the flag false and the next click tries again.
    if ((message != null) && (message.direct == EMMessage.Direct.RECEIVE) && (!message.isAcked) && (message.getChatType() != EMMessage.ChatType.GroupChat))
    {
      try
      {
        EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
        message.isAcked = true;
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    // The viewer starts whether or not the ack succeeded, because the exception is caught and only
    // printed.
    adapter.activity.startActivity(intent);
  }
}
