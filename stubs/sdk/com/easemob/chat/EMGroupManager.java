// Stand-in for the Easemob chat SDK 2.x com.easemob.chat.EMGroupManager.
package com.easemob.chat;

import com.easemob.EMError;
import com.easemob.EMGroupChangeListener;
import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Chat groups of the logged-in user. No server holds them: a group exists in the chat store
 * (EMChatDB) of the user who created it or was added to it on this device, and "from server" reads
 * that store. Creating, adding, inviting, removing, exiting, deleting and blocking change it at once
 * (on the caller's thread) and are saved. The owner alone adds and removes members and deletes the
 * group, and can't exit it; other members invite only where the group allows it. Group events caused
 * by others need a server, so the change listeners are never called here.
 */
public class EMGroupManager {

    private static final EMGroupManager instance = new EMGroupManager();

    /** The loaded groups, by id. */
    private final Map<String, EMGroup> loaded = new LinkedHashMap<String, EMGroup>();
    private final List<EMGroupChangeListener> listeners = new CopyOnWriteArrayList<EMGroupChangeListener>();
    private long lastId;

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

    /** The user's groups as the chat store holds them; they are loaded too. */
    public List<EMGroup> getGroupsFromServer() throws EaseMobException {
        checkLoggedIn();
        loadAllGroups();
        return getAllGroups();
    }

    public EMGroup getGroupFromServer(String groupId) throws EaseMobException {
        checkLoggedIn();
        synchronized (EMChatDB.getInstance()) {
            EMGroup group = EMChatDB.getInstance().groups.get(groupId);
            if (group == null) {
                throw new EaseMobException(EMError.GENERAL_ERROR, "no group " + groupId);
            }
            return group;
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
            lastId = Math.max(lastId + 1, System.currentTimeMillis());
            group = new EMGroup(String.valueOf(lastId), groupName);
        }
        group.description = desc;
        group.owner = owner;
        group.isPublic = isPublic;
        group.allowInvites = allowInvites;
        group.members.add(owner);
        addMembers(group, members);
        createOrUpdateLocalGroup(group);
        return group;
    }

    /** The owner adds members. */
    public void addUsersToGroup(String groupId, String[] newMembers) throws EaseMobException {
        EMGroup group = ownedGroup(groupId);
        addMembers(group, newMembers);
        store(group);
    }

    /** A member invites users, where the group lets members invite (the owner always may). */
    public void inviteUser(String groupId, String[] beInvitedUsernames, String reason) throws EaseMobException {
        String user = checkLoggedIn();
        EMGroup group = localGroup(groupId);
        if (!group.allowInvites && !user.equals(group.owner)) {
            throw new EaseMobException(EMError.GENERAL_ERROR, "group " + groupId + " lets only its owner invite");
        }
        addMembers(group, beInvitedUsernames);
        store(group);
    }

    public void removeUserFromGroup(String groupId, String username) throws EaseMobException {
        EMGroup group = ownedGroup(groupId);
        if (username.equals(group.owner)) {
            throw new EaseMobException(EMError.GENERAL_ERROR, "the owner can't be removed");
        }
        synchronized (group) {
            group.members.remove(username);
        }
        store(group);
    }

    /** A member leaves the group; it is no longer among the user's groups. */
    public void exitFromGroup(String groupId) throws EaseMobException {
        String user = checkLoggedIn();
        EMGroup group = localGroup(groupId);
        if (user.equals(group.owner)) {
            throw new EaseMobException(EMError.GENERAL_ERROR, "the owner can't exit, only delete the group");
        }
        synchronized (group) {
            group.members.remove(user);
        }
        forget(groupId);
    }

    /** The owner deletes the group. */
    public void exitAndDeleteGroup(String groupId) throws EaseMobException {
        ownedGroup(groupId);
        forget(groupId);
    }

    /** No messages of the group are received any more. */
    public void blockGroupMessage(String groupId) throws EaseMobException {
        checkLoggedIn();
        EMGroup group = localGroup(groupId);
        group.msgBlocked = true;
        store(group);
    }

    public void unblockGroupMessage(String groupId) throws EaseMobException {
        checkLoggedIn();
        EMGroup group = localGroup(groupId);
        group.msgBlocked = false;
        store(group);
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

    private EMGroup localGroup(String groupId) throws EaseMobException {
        EMGroup group = getGroup(groupId);
        if (group == null) {
            synchronized (EMChatDB.getInstance()) {
                group = EMChatDB.getInstance().groups.get(groupId);
            }
        }
        if (group == null) {
            throw new EaseMobException(EMError.GENERAL_ERROR, "no group " + groupId);
        }
        return group;
    }

    private EMGroup ownedGroup(String groupId) throws EaseMobException {
        String user = checkLoggedIn();
        EMGroup group = localGroup(groupId);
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
