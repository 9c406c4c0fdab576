package com.talretix.preparationtools.utils.diskcache2;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.talretix.preparationtools.application.MyApplication;

/**
 * The app's one Volley request queue, made when this class is first used.
 */
public class VolleyRequestQueueManager {

    public static RequestQueue mRequestQueue = Volley.newRequestQueue(MyApplication.getInstance());
}
