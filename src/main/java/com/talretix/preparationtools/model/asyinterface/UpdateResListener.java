package com.talretix.preparationtools.model.asyinterface;

import org.json.JSONObject;

/**
 * Answer of updating one of my resources from the market.
 */
public interface UpdateResListener {
	void updateSuccess(JSONObject obj);

	void updateFail(JSONObject obj);
}
