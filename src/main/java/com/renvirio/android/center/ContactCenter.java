package com.renvirio.android.center;

import android.content.Context;
import android.text.TextUtils;

import com.easemob.util.HanziToPinyin;
import com.renvirio.android.R;
import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.db.InviteMessageDao;
import com.renvirio.android.db.UserDao;
import com.renvirio.android.domain.InviteMessage;
import com.renvirio.android.domain.User;
import com.renvirio.android.util.TripLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Singleton holding an in-memory contact map keyed by username, backed by UserDao.
 */
public class ContactCenter {

    private static ContactCenter sInstance = null;
    
    private Map<String, User> mUsers = new HashMap<String, User>();
    
    private ContactCenter() {
        super();
    }

    public static synchronized ContactCenter getInstance() {
        if (sInstance == null) {
            sInstance = new ContactCenter();
        }
        return sInstance;
    }
    
    /**
     * 获取所有联系人，内存中为空时从数据库读取
     */
    public Map<String, User> getAllContacts(Context context) {
        // When the map is empty, this returns the database copy without storing it, so callers get
        // a different map from mUsers.
        return mUsers.isEmpty() ? UserDao.get(context) : mUsers;
    }
    
    
    /**
     * 获取邀请信息未读数总和
     */
    public int getUnreadAddressCountTotal(Context context) {
        int unreadAddressCountTotal = 0;
        if (mUsers.isEmpty()) {
            mUsers = getAllContacts(context);
        }
        // The "item_new_friends" entry carries the unread invitation count. Without it the total
        // is 0.
        if (mUsers.containsKey("item_new_friends")) {
            unreadAddressCountTotal = mUsers.get("item_new_friends").getUnreadMsgCount();
        }
        return unreadAddressCountTotal;
    }
    
    /**
     * 删除联系人
     * 
     * @param deleteUserNames
     *            要删除的username
     */
    public void deleteContacts(Context context, List<String> deleteUserNames) {
        for (String deleteUserName : deleteUserNames) {
            mUsers.remove(deleteUserName);
            InviteMessageDao.delete(deleteUserName, context);
        }
    }
    
    
    /**
     * 增加联系人
     * 
     * @param addUserNames
     *            需要保存的username list
     */
    public void addContacts(Context context, List<String> addUserNames) {
        // Only usernames not already known are inserted into the database, but all of them are
        // refreshed in memory with new User objects.
        Map<String, User> allUsers = getAllContacts(context);
        
        Map<String, User> tempUsers = new HashMap<String, User>();
        
        for (String addUserName : addUserNames) {
            User addUser = setUserHead(addUserName);
            
            if (!allUsers.containsKey(addUserName)) {
                UserDao.insert(addUser, context);
            }
            
            tempUsers.put(addUserName, addUser);
        }
        
        mUsers.putAll(tempUsers);
    }
    
    /**
     * 设置hearder属性，方便通讯中对联系人按header分类显示， 以及通过右侧ABCD...快速定位联系人
     * 
     * @param username
     */
    private User setUserHead(String username) {
        // A new User is built from the username alone, so the nick check only matters if the
        // constructor sets a nick.
        User user = new User(username);
        String headerName = null;
        if (!TextUtils.isEmpty(user.getNick())) {
            headerName = user.getNick();
        } else {
            headerName = user.getUsername();
        }
        // The "item_new_friends" entry gets an empty header, so it is kept apart from the lettered
        // groups.
        if (username.equals("item_new_friends")) {
            user.setHeader("");
        } else if (Character.isDigit(headerName.charAt(0))) {
            user.setHeader("#");
        } else {
            // The header is the upper-case first pinyin letter of the first character. For
            // example, a name starting with a Chinese character whose pinyin is "zhang" gets "Z".
            // Anything outside a to z falls back to "#".
            user.setHeader(HanziToPinyin.getInstance().get(headerName.substring(0, 1))
                    .get(0).target.substring(0, 1).toUpperCase());
            char header = user.getHeader().toLowerCase().charAt(0);
            if (header < 'a' || header > 'z') {
                user.setHeader("#");
            }
        }
        return user;
    }
    
    /**
     * 初始化联系人列表
     * 
     */
    public void initContacts(Context context) {
        Map<String, User> userlist = new HashMap<String, User>();
        // 添加"申请与通知"
        User newFriends = new User("item_new_friends");
        String strChat = context.getString(R.string.notify_apply);
        newFriends.setNick(strChat);
        newFriends.setHeader("");
        userlist.put("item_new_friends", newFriends);
        // 添加"群聊"
        User groupUser = new User("item_groups");
        String strGroup = context.getString(R.string.group_chat);
        groupUser.setNick(strGroup);
        groupUser.setHeader("");
        userlist.put("item_groups", groupUser);
        mUsers = userlist;
        UserDao.insert(new ArrayList<User>(userlist.values()), context);
    }
    
    /**
     * 清空联系人列表
     * 
     */
    public void clearContacts() {
        mUsers.clear();
    }
    
    
    /**
     * 保存提示消息
     * 
     * @param msg
     */
    public void saveInviteMsg(Context context, InviteMessage msg) {
        
        InviteMessageDao.insert(msg, context);
        
        // 未读数加1
        if (mUsers.isEmpty()) {
            mUsers = getAllContacts(context);
        }
        if (mUsers.containsKey("item_new_friends")) {
            User user = mUsers.get("item_new_friends");
            
            user.setUnreadMsgCount(user.getUnreadMsgCount() + 1);
        }
    }
    
    
    /**
     * 收到好友请求
     */
    public void inviteContact(Context context, String from, String reason) {
        List<InviteMessage> messages = InviteMessageDao.get(RenvirioApplication.mContext);
        
        // Earlier person-to-person invitations from the same sender are removed first, so each
        // sender keeps at most one.
        for (InviteMessage inviteMessage : messages) {
            if (inviteMessage.getGroupId() == null && inviteMessage.getFrom().equals(from)) {
                InviteMessageDao.delete(from, RenvirioApplication.mContext);
            }
        }
        // 生成新的Invitation
        InviteMessage msg = new InviteMessage();
        msg.setFrom(from);
        msg.setTime(System.currentTimeMillis());
        msg.setReason(reason);
        TripLog.debug(from + "请求加你为好友,reason: " + reason);
        // 设置相应status
        
        
        msg.setStatus(InviteMessage.InviteMesageStatus.BEINVITEED);
        saveInviteMsg(RenvirioApplication.mContext, msg);
        
    }
    
    
    /**
     * 对方同意了好友请求
     */
    public void agreeContact(Context mContext, String username) {
        List<InviteMessage> messages = InviteMessageDao.get(RenvirioApplication.mContext);
        // Any stored message from this user, whatever its status, means no agreement message is
        // saved and the unread count is not raised.
        for (InviteMessage inviteMessage : messages) {
            if (inviteMessage.getFrom().equals(username)) {
                return;
            }
        }
        InviteMessage msg = new InviteMessage();
        msg.setFrom(username);
        msg.setTime(System.currentTimeMillis());
        
        TripLog.debug(username + "同意了你的好友请求");
        
        
        msg.setStatus(InviteMessage.InviteMesageStatus.BEAGREED);
        saveInviteMsg(RenvirioApplication.mContext, msg);
        
        
    }
    
    public void deleteMessage(Context context, String username) {
        InviteMessageDao.delete(username, context);
    }
}
