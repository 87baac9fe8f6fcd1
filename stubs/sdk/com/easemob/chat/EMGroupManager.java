// Stand-in for the Easemob chat SDK 2.x com.easemob.chat.EMGroupManager.
package com.easemob.chat;

import com.easemob.EMError;
import com.easemob.EMGroupChangeListener;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Chat groups. The chat server's side is kept here in memory, for every user: each group with its
 * name, description, owner and members, and who blocked its messages. The SDK's calls change it
 * first (on the caller's thread) and then the logged-in user's copy in the chat store (EMChatDB),
 * which getAllGroups and getGroup read; getGroupsFromServer brings the store in line with the
 * server. The app's server reaches the chat server as its REST calls would: serverSaveGroup and
 * serverDeleteGroup (a travel group made, joined, left or dissolved there), and the logged-in
 * user's copy follows at once, as the SDK learns it from its server. The owner alone adds and
 * removes members and deletes the group, and can't exit it; other members invite only where the
 * group allows it. The change listeners are never called.
 */
public class EMGroupManager {

    private static final EMGroupManager instance = new EMGroupManager();

    /** The loaded groups, by id. */
    private final Map<String, EMGroup> loaded = new LinkedHashMap<String, EMGroup>();
    private final List<EMGroupChangeListener> listeners = new CopyOnWriteArrayList<EMGroupChangeListener>();
    private long lastId;

    /** The chat server's groups, by id, and its "user|group" pairs of blocked groups. */
    private final Map<String, EMGroup> server = new LinkedHashMap<String, EMGroup>();
    private final Set<String> blocks = new HashSet<String>();

    public static EMGroupManager getInstance() {
        return instance;
    }

    synchronized void reset() {
        loaded.clear();
    }

    /** Loads every group of the chat store. */
    public synchronized void loadAllGroups() {
        loaded.clear();
        EMChatDB db = EMChatDB.getInstance();
        synchronized (db) {
            loaded.putAll(db.groups);
        }
    }

    /** The loaded groups. */
    public synchronized List<EMGroup> getAllGroups() {
        return new ArrayList<EMGroup>(loaded.values());
    }

    /** A loaded group, or null. */
    public synchronized EMGroup getGroup(String groupId) {
        return loaded.get(groupId);
    }

    /** The user's groups as the server holds them; the chat store and the loaded groups follow. */
    public List<EMGroup> getGroupsFromServer() throws EaseMobException {
        String user = checkLoggedIn();
        List<String> ids = new ArrayList<String>();
        synchronized (server) {
            ids.addAll(server.keySet());
        }
        synchronized (EMChatDB.getInstance()) {
            ids.addAll(EMChatDB.getInstance().groups.keySet());
        }
        for (String id : ids) {
            pull(id, user);
        }
        loadAllGroups();
        return getAllGroups();
    }

    public EMGroup getGroupFromServer(String groupId) throws EaseMobException {
        String user = checkLoggedIn();
        synchronized (server) {
            return serverGroup(groupId).copy(blocks.contains(user + "|" + groupId));
        }
    }

    /** Keeps a group as loaded and stores it. */
    public void createOrUpdateLocalGroup(EMGroup group) {
        synchronized (this) {
            loaded.put(group.getGroupId(), group);
        }
        store(group);
    }

    public EMGroup createPublicGroup(String groupName, String desc, String[] members, boolean allowInvites)
            throws EaseMobException {
        return createGroup(groupName, desc, members, true, allowInvites);
    }

    public EMGroup createPrivateGroup(String groupName, String desc, String[] members, boolean allowInvites)
            throws EaseMobException {
        return createGroup(groupName, desc, members, false, allowInvites);
    }

    private EMGroup createGroup(String groupName, String desc, String[] members, boolean isPublic,
                                boolean allowInvites) throws EaseMobException {
        String owner = checkLoggedIn();
        if (groupName == null || groupName.length() == 0) {
            throw new EaseMobException(EMError.GENERAL_ERROR, "a group needs a name");
        }
        EMGroup group;
        synchronized (this) {
            // Group ids come from the clock, kept rising so that two groups made in the same
            // millisecond still differ (lastId 5000 and a clock reading 5000 give 5001); the SDK
            // instead takes the id that the chat server answers.
            lastId = Math.max(lastId + 1, System.currentTimeMillis());
            group = new EMGroup(String.valueOf(lastId), groupName);
        }
        group.description = desc;
        group.owner = owner;
        group.isPublic = isPublic;
        group.allowInvites = allowInvites;
        group.members.add(owner);
        addMembers(group, members);
        synchronized (server) {
            server.put(group.getGroupId(), group);
        }
        return pull(group.getGroupId(), owner);
    }

    /** The owner adds members. */
    public void addUsersToGroup(String groupId, String[] newMembers) throws EaseMobException {
        String user = checkLoggedIn();
        synchronized (server) {
            addMembers(ownedGroup(groupId, user), newMembers);
        }
        pull(groupId, user);
    }

    /** A member invites users, where the group lets members invite (the owner always may). */
    public void inviteUser(String groupId, String[] beInvitedUsernames, String reason) throws EaseMobException {
        String user = checkLoggedIn();
        synchronized (server) {
            EMGroup group = serverGroup(groupId);
            if (!group.allowInvites && !user.equals(group.owner)) {
                throw new EaseMobException(EMError.GENERAL_ERROR, "group " + groupId + " lets only its owner invite");
            }
            addMembers(group, beInvitedUsernames);
        }
        pull(groupId, user);
    }

    public void removeUserFromGroup(String groupId, String username) throws EaseMobException {
        String user = checkLoggedIn();
        synchronized (server) {
            EMGroup group = ownedGroup(groupId, user);
            if (username.equals(group.owner)) {
                throw new EaseMobException(EMError.GENERAL_ERROR, "the owner can't be removed");
            }
            synchronized (group) {
                group.members.remove(username);
            }
        }
        pull(groupId, user);
    }

    /** A member leaves the group; it is no longer among the user's groups. */
    public void exitFromGroup(String groupId) throws EaseMobException {
        String user = checkLoggedIn();
        synchronized (server) {
            EMGroup group = serverGroup(groupId);
            if (user.equals(group.owner)) {
                throw new EaseMobException(EMError.GENERAL_ERROR, "the owner can't exit, only delete the group");
            }
            synchronized (group) {
                group.members.remove(user);
            }
        }
        pull(groupId, user);
    }

    /** The owner deletes the group. */
    public void exitAndDeleteGroup(String groupId) throws EaseMobException {
        String user = checkLoggedIn();
        synchronized (server) {
            ownedGroup(groupId, user);
            server.remove(groupId);
        }
        pull(groupId, user);
    }

    /** No messages of the group are received any more. */
    public void blockGroupMessage(String groupId) throws EaseMobException {
        setBlocked(groupId, true);
    }

    public void unblockGroupMessage(String groupId) throws EaseMobException {
        setBlocked(groupId, false);
    }

    private void setBlocked(String groupId, boolean blocked) throws EaseMobException {
        String user = checkLoggedIn();
        synchronized (server) {
            serverGroup(groupId);
            if (blocked) {
                blocks.add(user + "|" + groupId);
            } else {
                blocks.remove(user + "|" + groupId);
            }
        }
        pull(groupId, user);
    }

    /**
     * From the app's server (its REST call to the chat server): the group is made, or its name,
     * description, owner (a user name, or "" for none) or members changed. The logged-in user's
     * copy follows.
     */
    public void serverSaveGroup(String groupId, String groupName, String desc, String owner, List<String> members) {
        EMGroup group = new EMGroup(groupId, groupName);
        group.description = desc;
        group.owner = owner;
        group.isPublic = true;
        group.members.addAll(members);
        synchronized (server) {
            server.put(groupId, group);
        }
        pullForCurrentUser(groupId);
    }

    /** From the app's server: the group is dissolved. */
    public void serverDeleteGroup(String groupId) {
        synchronized (server) {
            server.remove(groupId);
        }
        pullForCurrentUser(groupId);
    }

    /** A fresh chat server, with no groups (the app's server replacement starts it with its own). */
    public void resetServer() {
        synchronized (server) {
            server.clear();
            blocks.clear();
        }
    }

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        listeners.add(listener);
    }

    public void removeGroupChangeListener(EMGroupChangeListener listener) {
        listeners.remove(listener);
    }

    private static String checkLoggedIn() throws EaseMobException {
        if (!EMChatManager.getInstance().isLoggedIn()) {
            throw new EaseMobException(EMError.GENERAL_ERROR, "not logged in");
        }
        return EMChatManager.getInstance().getCurrentUser();
    }

    /** The server's group; the caller holds the server's lock. */
    private EMGroup serverGroup(String groupId) throws EaseMobException {
        EMGroup group = server.get(groupId);
        if (group == null) {
            throw new EaseMobException(EMError.GENERAL_ERROR, "no group " + groupId);
        }
        return group;
    }

    private EMGroup ownedGroup(String groupId, String user) throws EaseMobException {
        EMGroup group = serverGroup(groupId);
        if (!user.equals(group.owner)) {
            throw new EaseMobException(EMError.GENERAL_ERROR, "only the owner of group " + groupId + " may do this");
        }
        return group;
    }

    private static void addMembers(EMGroup group, String[] users) {
        if (users == null) {
            return;
        }
        synchronized (group) {
            for (String user : users) {
                if (user != null && !group.members.contains(user)) {
                    group.members.add(user);
                }
            }
        }
    }

    private void pullForCurrentUser(String groupId) {
        if (EMChatManager.getInstance().isLoggedIn()) {
            pull(groupId, EMChatManager.getInstance().getCurrentUser());
        }
    }

    /**
     * Brings the user's copy of a group in line with the server: kept (and loaded) while the user
     * is a member, forgotten otherwise. Answers the copy, or null.
     */
    private EMGroup pull(String groupId, String user) {
        EMGroup copy = null;
        synchronized (server) {
            EMGroup group = server.get(groupId);
            if (group != null && group.members.contains(user)) {
                copy = group.copy(blocks.contains(user + "|" + groupId));
            }
        }
        if (copy != null) {
            createOrUpdateLocalGroup(copy);
        } else {
            forget(groupId);
        }
        return copy;
    }

    private static void store(EMGroup group) {
        EMChatDB db = EMChatDB.getInstance();
        synchronized (db) {
            db.groups.put(group.getGroupId(), group);
            db.save();
        }
    }

    private void forget(String groupId) {
        synchronized (this) {
            loaded.remove(groupId);
        }
        EMChatDB db = EMChatDB.getInstance();
        synchronized (db) {
            db.groups.remove(groupId);
            db.save();
        }
    }
}
