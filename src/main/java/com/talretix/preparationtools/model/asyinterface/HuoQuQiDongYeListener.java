package com.talretix.preparationtools.model.asyinterface;

import org.json.JSONObject;

/**
 * Answer of the splash (start page) picture request.
 */
public interface HuoQuQiDongYeListener {
	void huoQuQiDongYeSuccess(JSONObject obj);

	void huoQuQiDongYeFail(JSONObject obj);
}
