package com.talretix.preparationtools.model.asyinterface;

import org.json.JSONObject;

/**
 * Answer of the request for who sent a test paper.
 */
public interface HuoQuShiJuanFaSongRen {
	void huoQuShiJuanFaSongRenSuccess(JSONObject obj);

	void huoQuShiJuanFaSongRenFail(JSONObject obj);
}
