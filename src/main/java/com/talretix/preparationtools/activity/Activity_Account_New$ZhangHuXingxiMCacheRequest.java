/*
 * Handles the account-info request for Activity_Account_New, turning the JSON response into an
 * AccountResult and showing its first record's amounts. parseResponse delegates to
 * parseAccountInfo, and onSuccess casts its argument to BaseEntity to match that return type
 * before calling showAccountInfo. Both the success and failure paths dismiss the loading dialog
 * that initView shows. Because the activity reuses one instance of this class for every load, each
 * response overwrites the figures from the previous one.
 */
package com.talretix.preparationtools.activity;

import com.alibaba.fastjson.JSON;
import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.entity.AccountInfo;
import com.talretix.preparationtools.entity.AccountResult;
import com.talretix.preparationtools.entity.BaseEntity;
import com.talretix.preparationtools.request.MCacheRequest;
import com.talretix.preparationtools.utils.SuperToastManager;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;

import java.text.DecimalFormat;

final class Activity_Account_New$ZhangHuXingxiMCacheRequest extends MCacheRequest {
   final Activity_Account_New activity;

   Activity_Account_New$ZhangHuXingxiMCacheRequest(Activity_Account_New activity) {
      this.activity = activity;
   }

   @Override
   public void onSuccess(Object data) {
      this.showAccountInfo((BaseEntity)data);
   }

   @Override
   public Object parseResponse(JsonData data) {
      return this.parseAccountInfo(data);
   }

   /**
    * Runs the superclass failure handling first, then closes the dialog so the screen is not left
    * behind a spinner when the request fails.
    */
   @Override
   public void onFail(FailData data) {
      super.onFail(data);
      this.activity.dialog.dismiss();
   }

   /**
    * Parses the whole response text in one step into AccountResult, which the return type treats
    * as a BaseEntity holding AccountInfo items.
    */
   public BaseEntity<AccountInfo> parseAccountInfo(JsonData data) {
      return JSON.parseObject(data.toString(), AccountResult.class);
   }

   /**
    * Dismisses the dialog before checking the code, so it closes on success and on error responses
    * alike.
    */
   public void showAccountInfo(BaseEntity<AccountInfo> entity) {
      this.activity.dialog.dismiss();
      // Code "1" means success; any other code shows the response message as a toast and leaves
      // the views unchanged. On success the list must hold at least one element, because only
      // element 0 is read.
      if(entity.getCode().equals("1")) {
         // The pattern 0.00 always prints two decimals, so 12.5 becomes "12.50" and 3 becomes
         // "3.00".
         DecimalFormat format = new DecimalFormat("0.00");
         this.activity.tvMoneyTotal.setText("" + format.format(((AccountInfo)entity.getList().get(0)).getZongShouRu()));
         this.activity.tvMoneyMonth.setText(format.format(((AccountInfo)entity.getList().get(0)).getBenYueShouRu()));
         this.activity.tvMoneyWeek.setText(format.format(((AccountInfo)entity.getList().get(0)).getBenZhouShouRu()));
         // Total and available balances arrive as strings, and Float.parseFloat throws on
         // non-numeric text. With "12.5" and "10" the line reads ￥12.50(10.00).
         this.activity.tvMoneyLeft.setText("￥"
               + format.format(Float.parseFloat(((AccountInfo)entity.getList().get(0)).getZongYuE()))
               + "("
               + format.format(Float.parseFloat(((AccountInfo)entity.getList().get(0)).getKeYongYuE())) + ")");
         // The unformatted strings are also stored on the getUser_2 user object held by
         // MyApplication, so the formatting above does not change the stored values.
         MyApplication.getInstance().getUser_2().setZongYuE(((AccountInfo)entity.getList().get(0)).getZongYuE());
         MyApplication.getInstance().getUser_2().setKeYongYuE(((AccountInfo)entity.getList().get(0)).getKeYongYuE());
      } else {
         SuperToastManager.makeText(this.activity, entity.getMessage()).show();
      }
   }
}
