package com.talretix.preparationtools.model.asyinterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer of a JSON request; success may throw JSONException while reading the answer.
 */
public interface HttpResponse {
	void success(JSONObject json) throws JSONException;

	void fail(JSONObject json);
}
