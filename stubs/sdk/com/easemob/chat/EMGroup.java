// Stand-in for the Easemob chat SDK 2.x com.easemob.chat.EMGroup.
package com.easemob.chat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat group: id, name (its nick), description, owner, members, whether it is public, whether
 * members may invite, and whether the logged-in user blocked its messages.
 */
public class EMGroup extends EMContact {

    String description;
    String owner;
    final List<String> members = new ArrayList<String>();
    boolean isPublic;
    boolean allowInvites;
    boolean msgBlocked;

    EMGroup(String groupId, String groupName) {
        super(groupId, groupName);
    }

    public String getGroupId() {
        return username;
    }

    public String getGroupName() {
        return nick;
    }

    public String getOwner() {
        return owner;
    }

    /** The members, owner first. */
    public List<String> getMembers() {
        return new ArrayList<String>(members);
    }

    public int getAffiliationsCount() {
        return members.size();
    }

    public boolean isAllowInvites() {
        return allowInvites;
    }

    public boolean getMsgBlocked() {
        return msgBlocked;
    }

    /** A copy of the group as one user sees it: blocked or not by that user. */
    synchronized EMGroup copy(boolean blocked) {
        EMGroup group = new EMGroup(username, nick);
        group.description = description;
        group.owner = owner;
        group.members.addAll(members);
        group.isPublic = isPublic;
        group.allowInvites = allowInvites;
        group.msgBlocked = blocked;
        return group;
    }

    JSONObject toJson() throws JSONException {
        return new JSONObject().put("id", username).put("name", nick).put("description", description)
                .put("owner", owner).put("members", new JSONArray(members)).put("public", isPublic)
                .put("allowInvites", allowInvites).put("msgBlocked", msgBlocked);
    }

    static EMGroup fromJson(JSONObject json) throws JSONException {
        EMGroup group = new EMGroup(json.getString("id"), json.optString("name", null));
        group.description = json.optString("description", null);
        group.owner = json.optString("owner", null);
        JSONArray members = json.getJSONArray("members");
        for (int i = 0; i < members.length(); i++) {
            group.members.add(members.getString(i));
        }
        group.isPublic = json.optBoolean("public");
        group.allowInvites = json.optBoolean("allowInvites");
        group.msgBlocked = json.optBoolean("msgBlocked");
        return group;
    }
}
