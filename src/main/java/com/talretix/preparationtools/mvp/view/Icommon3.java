package com.talretix.preparationtools.mvp.view;

import com.talretix.preparationtools.entity.MyResc;

import org.json.JSONObject;

/**
 * Detail of a resource sent in a chat message, loaded for the message list.
 */
public interface Icommon3 {
    void onResourceLoaded(JSONObject response, MyResc myResces);

    void onRequestFailed(JSONObject response);
}
