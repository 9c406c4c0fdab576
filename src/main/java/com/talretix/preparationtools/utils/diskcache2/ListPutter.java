/*
 * Appends a non-empty URL to the given list unless the list already holds it, keeping entries
 * unique.
 */
package com.talretix.preparationtools.utils.diskcache2;

import android.text.TextUtils;

import com.talretix.preparationtools.utils.ListUtil;

import java.util.List;

public class ListPutter {
	public static void put(String url, List<String> urls) {
		if (TextUtils.isEmpty(url) || ListUtil.isEmpty(urls)) {
			return;
		} else {
			if (!urls.contains(url)) {
				urls.add(url);
			}
		}
	}
}
