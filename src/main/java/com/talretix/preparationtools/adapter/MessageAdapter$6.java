/*
 * Sends a click on a resource message to one of three destinations. A sent message opens
 * MyResourceDetails_New with the captured title, type, resourceId and resource, plus from set to
 * 1. A received message with a tongZhiLeiXing attribute is routed by that value. Any other
 * received message either asks the adapter to fetch the resource or opens Chat_ResourceFileReview.
 * The adapter's requesting flag is state shared across clicks that holds back repeat fetches.
 */
package com.talretix.preparationtools.adapter;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.easemob.util.DateUtils;
import com.talretix.preparationtools.activity.Activity_BidingDetail;
import com.talretix.preparationtools.activity.Activity_ResourceDetail_New;
import com.talretix.preparationtools.activity.Chat_ResourceFileReview;
import com.talretix.preparationtools.activity.MyResourceDetails_New;
import com.talretix.preparationtools.entity.MyResc;
import com.talretix.preparationtools.utils.DateTimeFormatUtil;

import java.util.Date;

class MessageAdapter$6 implements View.OnClickListener
{
  final MessageAdapter adapter;
  final EMMessage message;
  final String title;
  final String type;
  final String resourceId;
  final MyResc resource;
  final String tag;

  MessageAdapter$6(MessageAdapter adapter, EMMessage message, String title, String type, String resourceId, MyResc resource, String tag)
  {
    this.adapter = adapter;
    this.message = message;
    this.title = title;
    this.type = type;
    this.resourceId = resourceId;
    this.resource = resource;
    this.tag = tag;
  }

  public void onClick(View view)
  {
    // Direction is checked first, so a sent message never reaches the tongZhiLeiXing routing, even
    // if it carries that attribute.
    if (message.direct == EMMessage.Direct.SEND)
    {
      adapter.activity.startActivity(new Intent(adapter.activity, MyResourceDetails_New.class).putExtra("title", title).putExtra("type", type).putExtra("resourceId", resourceId).putExtra("from", 1).putExtra("myResces", resource));
    }
    else if (message.getStringAttribute("tongZhiLeiXing", null) != null)
    {
      if (message.getStringAttribute("tongZhiLeiXing", null).equals("1"))
      {
        // These Activity_BidingDetail intents carry xid and a flag but, unlike those in
        // MessageAdapter$4, no leiXing extra.
        adapter.activity.startActivity(new Intent(adapter.activity, Activity_BidingDetail.class).putExtra("xid", message.getStringAttribute("id", null)).putExtra("isxushang", true));
      }
      else if (message.getStringAttribute("tongZhiLeiXing", null).equals("2"))
      {
        adapter.activity.startActivity(new Intent(adapter.activity, Activity_BidingDetail.class).putExtra("xid", message.getStringAttribute("id", null)).putExtra("isxs", true));
      }
      else if (message.getStringAttribute("tongZhiLeiXing", null).equals("3"))
      {
        adapter.activity.startActivity(new Intent(adapter.activity, Activity_ResourceDetail_New.class).putExtra("rid", message.getStringAttribute("id", null)));
      }
      else if (message.getStringAttribute("tongZhiLeiXing", null).equals("4"))
      {
        // In this branch the MyResc is built from the message's own attributes rather than the
        // captured fields. shiJuanDaTiZhuangTai must be numeric text, because Integer.parseInt
        // throws on null or non-numeric input.
        MyResc ownResource = new MyResc();
        ownResource.setWoDeZiYuanId(message.getStringAttribute("id", null));
        ownResource.setZiYuanBiaoTi(message.getStringAttribute("ziYuanBiaoTi", null));
        ownResource.setZiYuanLeiXing(4);
        ownResource.setShiJuanDaTiZhuangTai(Integer.parseInt(message.getStringAttribute("shiJuanDaTiZhuangTai", null)));
        Intent intent = new Intent(adapter.context, MyResourceDetails_New.class);
        // Prefixing "" turns each value into a String, so a null title or id arrives as the text
        // "null".
        intent.putExtra("title", "" + ownResource.getZiYuanBiaoTi());
        intent.putExtra("type", "" + ownResource.getZiYuanLeiXing());
        intent.putExtra("resourceId", "" + ownResource.getWoDeZiYuanId());
        intent.putExtra("myResces", ownResource);
        adapter.context.startActivity(intent);
      }
    }
    else
    {
      // senderName stays "" unless userInfos has an entry for the sender, in which case that
      // entry's getNiCheng value is used.
      String senderName = "";
      if ((adapter.userInfos != null) && (adapter.userInfos.get(message.getFrom()) != null))
        senderName = adapter.userInfos.get(message.getFrom()).getNiCheng();
      // The fetch path needs type to parse to 4 and a non-null tag, so type must be numeric here.
      // For example, type "4" with a tag fetches, while type "2" or a null tag opens the review
      // screen.
      if ((type != null) && (Integer.parseInt(type) == 4) && (tag != null))
      {
        // only one resource request at a time
        if (!adapter.requesting)
        {
          // The flag is raised before requestResource is called, so a quick second click cannot
          // start another request.
          adapter.requesting = true;
          adapter.requestResource(resource.getWoDeZiYuanId(), resource);
        }
      }
      else
      {
        // The review screen takes its title, type and id from message attributes, but myResces is
        // the captured resource.
        adapter.activity.startActivity(new Intent(adapter.activity, Chat_ResourceFileReview.class).putExtra("title", message.getStringAttribute("ziYuanBiaoTi", null)).putExtra("type", message.getStringAttribute("ziYuanLeiXing", null)).putExtra("time", DateUtils.getTimestampString(new Date(message.getMsgTime()))).putExtra("time", DateTimeFormatUtil.format(message.getMsgTime())).putExtra("resourceId", message.getStringAttribute("woDeZiYuanId", null)).putExtra("sender", senderName).putExtra("myResces", resource));
      }
    }
  }
}
