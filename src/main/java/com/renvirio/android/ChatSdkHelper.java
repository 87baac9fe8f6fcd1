/*
 * Adapts the chat SDK helper to this app. It supplies the app's own model, notifier and
 * notification provider, and in initListener it adds an incoming-call receiver plus global event
 * and chat-room listeners. On a login conflict or a removed account it starts MainActivity with a
 * boolean extra naming the case. Logout first tries to end any call, then runs the base logout
 * with the caller's callback wrapped. It also keeps a list of open activities, newest first.
 */
package com.renvirio.android;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.applib.controller.HXSDKHelper;
import com.easemob.applib.model.HXNotifier;
import com.easemob.applib.model.HXSDKModel;
import com.easemob.chat.EMChatManager;
import com.renvirio.android.domain.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatSdkHelper extends HXSDKHelper {

    private CallReceiver callReceiver;
    protected EMEventListener eventListener = null;

    /**
     * addActivity inserts at index 0 and skips an activity already present, so through that method
     * each activity appears at most once.
     */
    List<Activity> activities = new ArrayList<Activity>();
	private Map<String, User> contacts;

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(0, activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }
    
    @Override
    public HXSDKModel getModel() {
        return getDemoModel();
    }

    /**
     * 初始化易聊的各种选项
     */
    @Override
    protected void initHXOptions() {
        super.initHXOptions();
    	// Applies the model's chatroom-owner-leave setting after the base options have been set
    	// up.
    	EMChatManager.getInstance().getChatOptions().allowChatroomOwnerLeave(getDemoModel().isChatroomOwnerLeaveAllowed());
    }

    @Override
    protected void initListener() {
        super.initListener();
        IntentFilter callFilter = new IntentFilter(EMChatManager.getInstance().getIncomingCallBroadcastAction());
        // The receiver is created once and reused on later calls; the filter matches the SDK's
        // incoming-call broadcast action.
        if (callReceiver == null) {
            callReceiver = new CallReceiver();
        }

        appContext.registerReceiver(callReceiver, callFilter);
        
        // Runs after the call receiver is registered.
        registerListeners();
    }

    /**
     * 全局事件监听
     */
	protected void registerListeners() {
	    // Each call builds a new event listener and keeps it in eventListener before registering
	    // it with the chat manager.
	    eventListener = new ChatEventListener(this);
	    
	    EMChatManager.getInstance().registerEventListener(eventListener);
	    EMChatManager.getInstance().addChatRoomChangeListener(new ChatRoomListener(this));
	}

    @Override
    protected HXNotifier.HXNotificationInfoProvider getNotificationListener() {

        return new NotificationInfoProvider(this);
    }

	@Override
	protected void onConnectionConflict() {
		Intent intent = new Intent(appContext, MainActivity.class);
		// FLAG_ACTIVITY_NEW_TASK is required because the activity is started from appContext
		// rather than from an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The conflict extra marks this case; onCurrentAccountRemoved sends account_removed
		// instead.
		intent.putExtra("conflict", true);
		appContext.startActivity(intent);
	}

	@Override
	protected void onCurrentAccountRemoved() {
		Intent intent = new Intent(appContext, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("account_removed", true);
		appContext.startActivity(intent);
	}
	
	@Override
    protected HXSDKModel createModel() {
        return new AppSDKModel(appContext);
    }

    @Override
    public HXNotifier createNotifier(){
        return new MessageNotifier(this);
    }

    public void setContactMap(Map<String, User> maps){
    	contacts = maps;
    }

    public AppSDKModel getDemoModel() {
        // The model is always the AppSDKModel built by createModel, so the cast holds.
        return (AppSDKModel) hxModel;
    }

	@Override
	public void logout(final EMCallBack callback) {
	    // Any active call is ended before logging out; because endCallQuietly swallows its errors,
	    // the base logout still runs.
	    endCallQuietly();
	    super.logout(new ForwardingCallBack(this, callback));
	}
	
    /**
     * Exceptions from endCall are printed and not rethrown.
     */
    void endCallQuietly() {
        try {
            // 结束通话
            EMChatManager.getInstance().endCall();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
