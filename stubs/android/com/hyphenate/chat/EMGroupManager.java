// Stand-in for com.hyphenate.chat.EMGroupManager (Hyphenate chat SDK, replaced in-process): chat groups kept in
// ChatStore. The app server owns groups and their members; the chat side learns members as they open or write to
// a group chat (the first one counts as owner), so join applications go to that owner and a group with no known
// member can't take applications; the group's name comes from the app server, which created the group. The calls
// block like the SDK's and run on the calling thread; none checks the caller's rights (the app server decides those).
package com.hyphenate.chat;

import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.concurrent.CopyOnWriteArrayList;

public class EMGroupManager {

    final CopyOnWriteArrayList<EMGroupChangeListener> listeners = new CopyOnWriteArrayList<>();

    EMGroupManager() {
    }

    /**
     * Groups are read from the store when asked for, so there is nothing to load.
     */
    public void loadAllGroups() {
    }

    /**
     * A listener already added is not added twice.
     */
    public void addGroupChangeListener(EMGroupChangeListener listener) {
        listeners.addIfAbsent(listener);
    }

    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        EMClient client = EMClient.getInstance();
        String[] group = client.store().group(groupId);
        return new EMGroup(group == null ? null : group[0], client.store().isMsgBlocked(groupId, client.getCurrentUser()));
    }

    /**
     * The group as this device knows it (from the chat calls that told of it), or null.
     */
    public EMGroup getGroup(String groupId) {
        EMClient client = EMClient.getInstance();
        String[] group = client.store().group(groupId);
        return group == null ? null : new EMGroup(group[0], client.store().isMsgBlocked(groupId, client.getCurrentUser()));
    }

    public void changeGroupName(String groupId, String newName) throws HyphenateException {
        EMClient.getInstance().store().setGroupName(groupId, newName);
    }

    public void destroyGroup(String groupId) throws HyphenateException {
        EMClient.getInstance().store().destroyGroup(groupId);
    }

    public void removeUserFromGroup(String groupId, String username) throws HyphenateException {
        EMClient.getInstance().store().removeMember(groupId, username);
    }

    /**
     * Removes the user and keeps them out: their messages to the group are refused.
     */
    public void blockUser(String groupId, String username) throws HyphenateException {
        EMClient.getInstance().store().blacklistMember(groupId, username);
    }

    public java.util.List<String> getBlockedUsers(String groupId) throws HyphenateException {
        return EMClient.getInstance().store().blockedMembers(groupId);
    }

    public void blockGroupMessage(String groupId) throws HyphenateException {
        EMClient.getInstance().store().setMsgBlocked(groupId, EMClient.getInstance().getCurrentUser(), true);
    }

    public void unblockGroupMessage(String groupId) throws HyphenateException {
        EMClient.getInstance().store().setMsgBlocked(groupId, EMClient.getInstance().getCurrentUser(), false);
    }

    public void applyJoinToGroup(String groupId, String reason) throws HyphenateException {
        EMClient client = EMClient.getInstance();
        String[] group = client.store().group(groupId);
        if (group == null || group[1] == null) {
            throw new HyphenateException("group " + groupId + " has no owner to apply to");
        }
        client.post(group[1], ChatStore.EVENT_JOIN_REQUEST, client.getCurrentUser(), groupId, group[0], reason);
    }

    /**
     * The name the app server gave the group when it created it (its huoQuYiZuQunXinXi), as the chat server has it
     * from that creation; null when the app server doesn't know the group or can't be reached (on a device's main
     * thread too).
     */
    static String nameOnAppServer(String groupId) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                    com.talretix.easemob.url.APPFINAL.huoQuYiZuQunXinXi + "?qunIds="
                            + java.net.URLEncoder.encode(groupId, "UTF-8")).openConnection();
            try (java.util.Scanner in = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                org.json.JSONArray list = new org.json.JSONObject(in.next()).optJSONArray("list");
                return list != null && list.length() > 0 ? list.getJSONObject(0).optString("mingCheng", null) : null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    public void declineApplication(String username, String groupId, String reason) throws HyphenateException {
        EMClient client = EMClient.getInstance();
        String[] group = client.store().group(groupId);
        client.post(username, ChatStore.EVENT_JOIN_DECLINED, client.getCurrentUser(), groupId,
                group == null ? null : group[0], reason);
    }
}
