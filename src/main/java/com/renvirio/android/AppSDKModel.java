/*
 * Supplies fixed settings to the chat SDK's default model: no SDK roster, debug mode on, and the
 * app's package name as its process name.
 */
package com.renvirio.android;

import android.content.Context;

import com.easemob.applib.model.DefaultHXSDKModel;

public class AppSDKModel extends DefaultHXSDKModel {
	
	public AppSDKModel(Context context){
		super(context);
	}
	
	@Override
	public boolean getUseHXRoster(){
		return false;
	}
	  
	@Override
	public boolean isDebugMode() {
		return true;
	}
	
	@Override
	public String getAppProcessName() {
		return context.getPackageName();
	}
}
