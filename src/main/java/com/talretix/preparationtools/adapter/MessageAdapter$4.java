/*
 * Routes a click on a message by its tongZhiLeiXing attribute. "1" and "2" open
 * Activity_BidingDetail with the id attribute as xid, leiXing 8 and one of two boolean flags. "3"
 * opens Activity_ResourceDetail_New. "4" builds a MyResc from the captured title, status and
 * resourceId and opens MyResourceDetails_New. A missing attribute or any other value does nothing.
 */
package com.talretix.preparationtools.adapter;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.talretix.preparationtools.activity.Activity_BidingDetail;
import com.talretix.preparationtools.activity.Activity_ResourceDetail_New;
import com.talretix.preparationtools.activity.MyResourceDetails_New;
import com.talretix.preparationtools.entity.MyResc;

class MessageAdapter$4
  implements View.OnClickListener
{
  final MessageAdapter adapter;
  final EMMessage message;
  final String title;
  final String status;
  final String resourceId;

  MessageAdapter$4(MessageAdapter adapter, EMMessage message, String title, String status, String resourceId)
  {
    this.adapter = adapter;
    this.message = message;
    this.title = title;
    this.status = status;
    this.resourceId = resourceId;
  }

  public void onClick(View view)
  {
    // Returning on null keeps the equals calls below from throwing.
    if (message.getStringAttribute("tongZhiLeiXing", null) == null)
      return;
    if (message.getStringAttribute("tongZhiLeiXing", null).equals("1"))
    {
      adapter.activity.startActivity(new Intent(adapter.activity, Activity_BidingDetail.class).putExtra("xid", message.getStringAttribute("id", null)).putExtra("leiXing", 8).putExtra("isxushang", true));
    }
    else if (message.getStringAttribute("tongZhiLeiXing", null).equals("2"))
    {
      adapter.activity.startActivity(new Intent(adapter.activity, Activity_BidingDetail.class).putExtra("xid", message.getStringAttribute("id", null)).putExtra("leiXing", 8).putExtra("isxs", true));
    }
    else if (message.getStringAttribute("tongZhiLeiXing", null).equals("3"))
    {
      adapter.activity.startActivity(new Intent(adapter.activity, Activity_ResourceDetail_New.class).putExtra("rid", message.getStringAttribute("id", null)));
    }
    else if (message.getStringAttribute("tongZhiLeiXing", null).equals("4"))
    {
      // This branch builds and starts its intent through adapter.context, while the others use
      // adapter.activity.
      Intent intent = new Intent(adapter.context, MyResourceDetails_New.class);
      MyResc ownResource = new MyResc();
      ownResource.setZiYuanLeiXing(4);
      // A null title becomes "" here and in the title extra, so this branch never sends a null
      // title.
      ownResource.setZiYuanBiaoTi(title == null ? "" : title);
      // When present, status must be numeric: a value such as "a" makes Integer.parseInt throw
      // NumberFormatException before the activity starts.
      if (status != null)
        ownResource.setShiJuanDaTiZhuangTai(Integer.parseInt(status));
      if (resourceId != null)
        ownResource.setWoDeZiYuanId(resourceId);
      intent.putExtra("title", title == null ? "" : "" + title);
      intent.putExtra("type", "4");
      // When resourceId is null, the extra is left out rather than sent as null.
      if (resourceId != null)
        intent.putExtra("resourceId", "" + resourceId);
      intent.putExtra("myResces", ownResource);
      adapter.context.startActivity(intent);
    }
  }
}
