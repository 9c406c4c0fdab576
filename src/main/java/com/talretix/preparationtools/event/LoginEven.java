package com.talretix.preparationtools.event;

import java.util.Map;

/**
 * Posted when a WeChat sign-in answers. The user data it brings (sent on as the third-party login
 * or bind parameters) is kept in the static map, which the poster fills before posting; it is null
 * until then.
 */
public class LoginEven {
	public static Map<String, String> map;

	public static Map<String, String> getMap() {
		return map;
	}
}
