// Stand-in for the Easemob chat SDK 2.x com.easemob.chat.EMChatDB (its local message database).
package com.easemob.chat;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The chat store of the logged-in user: every conversation with all its messages, the groups and
 * the blacklist, kept in memory and written after each change to one JSON file under the app's
 * files dir (files/easemob/USER.json), so they outlast a restart. The managers load from it:
 * EMChatManager.loadAllConversations and EMGroupManager.loadAllGroups.
 */
public class EMChatDB {

    private static final EMChatDB instance = new EMChatDB();

    private File file;
    final Map<String, EMConversation> conversations = new LinkedHashMap<String, EMConversation>();
    final Map<String, EMGroup> groups = new LinkedHashMap<String, EMGroup>();
    final Set<String> blacklist = new LinkedHashSet<String>();

    public static EMChatDB getInstance() {
        return instance;
    }

    /** Records whether the read receipt of a stored message went out. */
    public void updateMessageAck(String msgId, boolean acked) {
        for (EMConversation conversation : conversations()) {
            EMMessage message = conversation.find(msgId);
            if (message != null) {
                message.isAcked = acked;
                save();
                return;
            }
        }
    }

    /** Opens the store of a user, reading what an earlier run saved. */
    synchronized void open(Context context, String user) {
        close();
        File dir = new File(context.getFilesDir(), "easemob");
        dir.mkdirs();
        file = new File(dir, user.replaceAll("[^A-Za-z0-9_.-]", "_") + ".json");
        if (!file.exists()) {
            return;
        }
        try {
            JSONObject json = new JSONObject(read(file));
            JSONArray array = json.getJSONArray("conversations");
            for (int i = 0; i < array.length(); i++) {
                EMConversation conversation = EMConversation.fromJson(array.getJSONObject(i));
                conversations.put(conversation.getUserName(), conversation);
            }
            array = json.getJSONArray("groups");
            for (int i = 0; i < array.length(); i++) {
                EMGroup group = EMGroup.fromJson(array.getJSONObject(i));
                groups.put(group.getGroupId(), group);
            }
            array = json.getJSONArray("blacklist");
            for (int i = 0; i < array.length(); i++) {
                blacklist.add(array.getString(i));
            }
        } catch (JSONException e) {
            throw new IllegalStateException("unreadable chat store " + file, e);
        } catch (IOException e) {
            throw new IllegalStateException("unreadable chat store " + file, e);
        }
    }

    /** Forgets the store in memory (logout); the file stays. */
    synchronized void close() {
        file = null;
        conversations.clear();
        groups.clear();
        blacklist.clear();
    }

    synchronized boolean isOpen() {
        return file != null;
    }

    synchronized List<EMConversation> conversations() {
        return new ArrayList<EMConversation>(conversations.values());
    }

    synchronized EMConversation conversation(String username) {
        return conversations.get(username);
    }

    /** Keeps a conversation that got its first message, and saves. */
    void addConversation(EMConversation conversation) {
        synchronized (this) {
            if (!conversations.containsKey(conversation.getUserName())) {
                conversations.put(conversation.getUserName(), conversation);
            }
        }
        save();
    }

    synchronized void removeConversation(String username) {
        conversations.remove(username);
        save();
    }

    /** Writes the whole store; a no-op while no user is logged in. */
    synchronized void save() {
        if (file == null) {
            return;
        }
        try {
            JSONArray conversationArray = new JSONArray();
            for (EMConversation conversation : conversations.values()) {
                conversationArray.put(conversation.toJson());
            }
            JSONArray groupArray = new JSONArray();
            for (EMGroup group : groups.values()) {
                groupArray.put(group.toJson());
            }
            String text = new JSONObject().put("conversations", conversationArray).put("groups", groupArray)
                    .put("blacklist", new JSONArray(blacklist)).toString();
            File tmp = new File(file.getPath() + ".tmp");
            OutputStream out = new FileOutputStream(tmp);
            try {
                out.write(text.getBytes("UTF-8"));
            } finally {
                out.close();
            }
            if (!tmp.renameTo(file)) {
                throw new IOException("can't replace " + file);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        } catch (IOException e) {
            throw new IllegalStateException("can't write the chat store " + file, e);
        }
    }

    private static String read(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return new String(data, 0, off, "UTF-8");
        } finally {
            in.close();
        }
    }
}
