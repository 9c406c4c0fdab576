/*
 * Runs on the UI thread for each timer tick to show a message's progress as a bar and a percentage
 * text. On SUCCESS or FAIL it hides both as GONE and cancels the timer. On FAIL it also reveals
 * the fail image and shows a toast with LENGTH_LONG, where the similar runnables in this package
 * use LENGTH_SHORT.
 */
package com.talretix.preparationtools.adapter;

import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.talretix.preparationtools.utils.SuperToastManager;

class MessageAdapter$8$1
  implements Runnable
{
  final MessageAdapter$8 task;

  MessageAdapter$8$1(MessageAdapter$8 task)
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
      // Cancelling here stops the Timer that MessageAdapter$8 runs on, so no further ticks arrive.
      task.timer.cancel();
    }
    else if (task.message.status == EMMessage.Status.FAIL)
    {
      task.holder.progressBar.setVisibility(View.GONE);
      task.holder.progressText.setVisibility(View.GONE);
      task.holder.failImage.setVisibility(View.VISIBLE);
      SuperToastManager.makeText(task.adapter.activity, task.adapter.activity.getString(2131231446) + task.adapter.activity.getString(2131230991), Toast.LENGTH_LONG).show();
      task.timer.cancel();
    }
  }
}
