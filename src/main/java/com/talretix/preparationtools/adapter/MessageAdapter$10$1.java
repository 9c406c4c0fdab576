package com.talretix.preparationtools.adapter;

import com.easemob.chat.EMMessage;
import com.talretix.preparationtools.utils.SuperToastManager;

class MessageAdapter$10$1
  implements Runnable
{
  final MessageAdapter$10 task;

  MessageAdapter$10$1(MessageAdapter$10 param10)
  {
    task = param10;
  }

  /**
   * Runs on the UI thread on each timer tick and shows the current percentage. On SUCCESS or FAIL
   * it hides the progress views with INVISIBLE, which keeps their space, and cancels the timer.
   * Any other status keeps polling.
   */
  public void run()
  {
    task.holder.progressBar.setVisibility(0);
    task.holder.progressText.setVisibility(0);
    task.holder.progressText.setText(task.message.progress + "%");
    if (task.message.status == EMMessage.Status.SUCCESS)
    {
      task.holder.progressBar.setVisibility(4);
      task.holder.progressText.setVisibility(4);
      task.timer.cancel();
    }
    else if (task.message.status == EMMessage.Status.FAIL)
    {
      task.holder.progressBar.setVisibility(4);
      task.holder.progressText.setVisibility(4);
      task.holder.failImage.setVisibility(0);
      SuperToastManager.makeText(task.adapter.activity, task.adapter.activity.getString(2131231446) + task.adapter.activity.getString(2131230991), 0).show();
      task.timer.cancel();
    }
  }
}
