package com.talretix.preparationtools.request;

import in.srain.cube.request.DefaultRequestProxy;

/**
 * The request proxy the application hands to cube's RequestManager: cube's default sending on its
 * own executor, results posted back to the main thread.
 */
public class MRequestProxy extends DefaultRequestProxy {

    private static MRequestProxy sInstance;

    public static MRequestProxy getInstance() {
        if (sInstance == null) {
            sInstance = new MRequestProxy();
        }
        return sInstance;
    }
}
