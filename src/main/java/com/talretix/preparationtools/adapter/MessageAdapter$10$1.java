/*
 * Runs on the UI thread once per timer tick to mirror an EMMessage's progress in one row. Each
 * tick shows the progress bar and the percentage text, for example "40%" for progress 40. On
 * SUCCESS it hides both as INVISIBLE, which keeps their layout space. On FAIL it also shows the
 * fail image and a short toast built from two string resources.
 */
package com.talretix.preparationtools.adapter;

import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.talretix.preparationtools.utils.SuperToastManager;

class MessageAdapter$10$1
  implements Runnable
{
  final MessageAdapter$10 task;

  MessageAdapter$10$1(MessageAdapter$10 task)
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
      task.holder.progressBar.setVisibility(View.INVISIBLE);
      task.holder.progressText.setVisibility(View.INVISIBLE);
      // Cancelling the shared Timer stops further ticks. For any other status the timer keeps
      // firing and the views stay visible.
      task.timer.cancel();
    }
    else if (task.message.status == EMMessage.Status.FAIL)
    {
      task.holder.progressBar.setVisibility(View.INVISIBLE);
      task.holder.progressText.setVisibility(View.INVISIBLE);
      task.holder.failImage.setVisibility(View.VISIBLE);
      SuperToastManager.makeText(task.adapter.activity, task.adapter.activity.getString(2131231446) + task.adapter.activity.getString(2131230991), Toast.LENGTH_SHORT).show();
      task.timer.cancel();
    }
  }
}
