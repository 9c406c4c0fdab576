package com.talretix.preparationtools.view.gestureview;

/**
 * Event handler class that MyApplication registers with the Events bus at start-up. The image
 * viewer loads the pictures it is given directly and posts no events, so there are no handlers
 * in it.
 */
public class FlickrApi {

    private FlickrApi() {
    }
}
