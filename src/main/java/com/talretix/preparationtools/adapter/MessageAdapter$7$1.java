/*
 * Runs on the UI thread for each timer tick of a progress poll. It shows the progress bar and a
 * percentage text, such as "75%" for progress 75. Once the message reaches SUCCESS or FAIL, it
 * hides both as GONE, freeing their layout space, and cancels the timer so ticks stop. FAIL also
 * shows the fail image and a short toast.
 */
package com.talretix.preparationtools.adapter;

import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.talretix.preparationtools.utils.SuperToastManager;

class MessageAdapter$7$1
  implements Runnable
{
  final MessageAdapter$7 task;

  MessageAdapter$7$1(MessageAdapter$7 task)
  {
    this.task = task;
  }

  public void run()
  {
    task.holder.progressBar.setVisibility(View.VISIBLE);
    task.holder.progressText.setVisibility(View.VISIBLE);
    task.holder.progressText.setText(task.message.progress + "%");
    if (task.message.status == EMMessage.Status.SUCCESS)
    {
      task.holder.progressBar.setVisibility(View.GONE);
      task.holder.progressText.setVisibility(View.GONE);
      // Without this cancel, the Timer would keep posting runnables after the message has
      // finished.
      task.timer.cancel();
    }
    else if (task.message.status == EMMessage.Status.FAIL)
    {
      task.holder.progressBar.setVisibility(View.GONE);
      task.holder.progressText.setVisibility(View.GONE);
      task.holder.failImage.setVisibility(View.VISIBLE);
      SuperToastManager.makeText(task.adapter.activity, task.adapter.activity.getString(2131231446) + task.adapter.activity.getString(2131230991), Toast.LENGTH_SHORT).show();
      task.timer.cancel();
    }
  }
}
