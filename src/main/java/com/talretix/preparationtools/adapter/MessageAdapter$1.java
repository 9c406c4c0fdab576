/*
 * Lets the user confirm an action on one chat message by opening the AlertDialog activity for a
 * result. The intent carries a message text, a title, a cancel flag and the row position, so the
 * result can be tied to the row this listener was built for. The request code is picked from the
 * message type.
 */
package com.talretix.preparationtools.adapter;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.talretix.preparationtools.activity.AlertDialog;

class MessageAdapter$1 implements View.OnClickListener
{
  final MessageAdapter adapter;
  final int position;
  final EMMessage message;

  MessageAdapter$1(MessageAdapter adapter, int position, EMMessage message)
  {
    this.adapter = adapter;
    this.position = position;
    this.message = message;
  }

  public void onClick(View view)
  {
    Intent intent = new Intent(adapter.activity, AlertDialog.class);
    intent.putExtra("msg", adapter.activity.getString(2131230987));
    intent.putExtra("title", adapter.activity.getString(2131231416));
    intent.putExtra("cancel", true);
    // The position is fixed when the listener is constructed, so a listener reused after the list
    // shifts would report its old row.
    intent.putExtra("position", position);
    // the request code tells the activity which kind of message to act on
    if (message.getType() == EMMessage.Type.TXT) {
      adapter.activity.startActivityForResult(intent, 5);
    } else if (message.getType() == EMMessage.Type.VOICE) {
      adapter.activity.startActivityForResult(intent, 6);
    } else if (message.getType() == EMMessage.Type.IMAGE) {
      adapter.activity.startActivityForResult(intent, 7);
    } else if (message.getType() == EMMessage.Type.LOCATION) {
      adapter.activity.startActivityForResult(intent, 8);
    } else if (message.getType() == EMMessage.Type.FILE) {
      adapter.activity.startActivityForResult(intent, 10);
    } else if (message.getType() == EMMessage.Type.VIDEO) {
      // A type outside these six starts no dialog, so the click then does nothing.
      adapter.activity.startActivityForResult(intent, 14);
    }
  }
}
