/*
 * Decoded room-list response: a status code, a message and a data object whose roomList gives each
 * room's name, two room IDs, organization ID and untyped remark and uses values.
 */
package com.talretix.preparationtools.entity;

import java.util.List;

public class RoomListBean {

    public int code;
    public String msg;
    public DataBean data;


    public static class DataBean {

        public List<RoomListBean1> roomList;


        public static class RoomListBean1 {

            public String roomName;
            public String roomIdErp;
            public String roomIdWd;
            public String organizationId;
            public Object remark;
            public Object uses;

        }
    }
}
