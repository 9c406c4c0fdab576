/*
 * Timer task that, on each tick of the Timer it holds, posts MessageAdapter$8$1 to the activity's
 * UI thread so that views are touched only there. That runnable cancels this same Timer once the
 * message finishes.
 */
package com.talretix.preparationtools.adapter;

import com.easemob.chat.EMMessage;

import java.util.Timer;
import java.util.TimerTask;

class MessageAdapter$8 extends TimerTask
{
  final MessageAdapter adapter;
  final MessageAdapter.ViewHolder holder;
  final EMMessage message;
  final Timer timer;

  MessageAdapter$8(MessageAdapter adapter, MessageAdapter.ViewHolder holder, EMMessage message, Timer timer)
  {
    this.adapter = adapter;
    this.holder = holder;
    this.message = message;
    this.timer = timer;
  }

  public void run()
  {
    adapter.activity.runOnUiThread(new MessageAdapter$8$1(this));
  }
}
