/*
 * Opens ShowVideoActivity when a video message is clicked, passing the body's local URL, secret
 * and remote URL all at once. For received, unacknowledged, non-group messages it also sends a
 * read acknowledgement before the activity starts.
 */
package com.talretix.preparationtools.adapter;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.VideoMessageBody;
import com.talretix.preparationtools.activity.ShowVideoActivity;

class MessageAdapter$13
  implements View.OnClickListener
{
  final MessageAdapter adapter;
  final EMMessage message;

  MessageAdapter$13(MessageAdapter adapter, EMMessage message)
  {
    this.adapter = adapter;
    this.message = message;
  }

  public void onClick(View view)
  {
    VideoMessageBody videoBody = (VideoMessageBody)message.getBody();
    System.err.println("video view is on click");
    Intent intent = new Intent(adapter.activity, ShowVideoActivity.class);
    intent.putExtra("localpath", videoBody.getLocalUrl());
    intent.putExtra("secret", videoBody.getSecret());
    intent.putExtra("remotepath", videoBody.getRemoteUrl());
    if ((message != null) && (message.direct == EMMessage.Direct.RECEIVE) && (!message.isAcked) && (message.getChatType() != EMMessage.ChatType.GroupChat))
    {
      try
      {
        // The flag is set before the ack call, so if ackMessageRead throws, the message still
        // counts as acked and a later click does not send the ack again.
        message.isAcked = true;
        EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    // The activity starts even when the ack throws, since the exception is only printed.
    adapter.activity.startActivity(intent);
  }
}
