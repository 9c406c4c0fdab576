package com.talretix.preparationtools.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the query string of a URL.
 */
public class CRequest {

    /**
     * The parameters after "?" as a map: "x://a?shiJuanId=7&b=2" gives {shiJuanId=7, b=2}. A URL
     * without "?" gives an empty map; a parameter without "=" is skipped.
     */
    public static Map<String, String> URLRequest(String URL) {
        Map<String, String> mapRequest = new HashMap<String, String>();
        String strUrlParam = truncateUrlPage(URL);
        if (strUrlParam == null) {
            return mapRequest;
        }
        for (String strSplit : strUrlParam.split("[&]")) {
            String[] arrSplitEqual = strSplit.split("[=]", 2);
            if (arrSplitEqual.length > 1) {
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
            }
        }
        return mapRequest;
    }

    private static String truncateUrlPage(String strURL) {
        String strAllParam = null;
        String[] arrSplit = strURL.trim().split("[?]", 2);
        if (arrSplit.length > 1) {
            strAllParam = arrSplit[1];
        }
        return strAllParam;
    }
}
