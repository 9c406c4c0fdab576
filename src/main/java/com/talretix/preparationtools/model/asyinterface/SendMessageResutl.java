package com.talretix.preparationtools.model.asyinterface;

import org.json.JSONObject;

/**
 * Answer of sending a resource as a message.
 */
public interface SendMessageResutl {
	void sendMessageSuccess(JSONObject obj);

	void sendMessageSFail(JSONObject obj);
}
