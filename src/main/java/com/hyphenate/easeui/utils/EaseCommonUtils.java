package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers the chat lists and rows share.
 */
public class EaseCommonUtils {

    /**
     * The message's extension attributes beyond the flat string ones travel as one JSON object in this attribute.
     */
    private static final String EXT_ATTRIBUTE = "ext";

    /**
     * The text a conversation list shows for a message: its text body, or "" without one.
     */
    public static String getMessageDigest(EMMessage message, Context context) {
        if (message.getBody() instanceof EMTextMessageBody) {
            return ((EMTextMessageBody) message.getBody()).getMessage();
        }
        return "";
    }

    /**
     * The value under key in the message's JSON extension ("ext" attribute), or "" when the extension or the key
     * is missing.
     */
    public static String getValueFromKey(String key, EMMessage message) {
        String ext = message.getStringAttribute(EXT_ATTRIBUTE, null);
        if (ext == null) {
            return "";
        }
        try {
            return new JSONObject(ext).optString(key, "");
        } catch (JSONException e) {
            return "";
        }
    }
}
