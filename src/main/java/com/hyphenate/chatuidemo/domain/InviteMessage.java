package com.hyphenate.chatuidemo.domain;

import java.io.Serializable;

/**
 * A friend request or group join application kept on the device (InviteMessgeDao). For group applications
 * from is the applicant (or, for a declined application, the group member who declined it).
 */
public class InviteMessage implements Serializable {

    private int id;
    private String from;
    private long time;
    private String reason;
    private InviteMessageStatus status;
    private String groupId;
    private String groupName;

    /**
     * Stored by ordinal: keep the order.
     */
    public enum InviteMessageStatus {
        /** 对方请求加你为好友 */
        BEINVITEED,
        /** 你的申请被拒绝 */
        BEREFUSED,
        /** 对方同意了你的请求 */
        BEAGREED,
        /** 有人申请加入你的群 */
        BEAPPLYED,
        /** 你同意了 */
        AGREED,
        /** 你拒绝了 */
        REFUSED,
        /** 群邀请 */
        GROUPINVITATION
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public InviteMessageStatus getStatus() {
        return status;
    }

    public void setStatus(InviteMessageStatus status) {
        this.status = status;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
