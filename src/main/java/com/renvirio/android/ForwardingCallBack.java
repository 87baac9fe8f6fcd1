package com.renvirio.android;

import com.easemob.EMCallBack;

/**
 * Wraps an optional callback. A null callback is allowed, and success, errors and progress are
 * forwarded only when one is set.
 */
class ForwardingCallBack implements EMCallBack {
	final ChatSdkHelper chatSdkHelper;
	
	private final EMCallBack callback;

	ForwardingCallBack(ChatSdkHelper chatSdkHelper, EMCallBack callback) {
		this.chatSdkHelper = chatSdkHelper;
		this.callback = callback;
	}

	@Override
	public void onSuccess() {
		// The contact map is cleared before forwarding, so the wrapped callback already sees it
		// reset.
		chatSdkHelper.setContactMap(null);
		if (this.callback != null) {
			this.callback.onSuccess();
		}
	}

	@Override
	public void onError(int code, String message) {
		if (this.callback != null) {
			this.callback.onError(code, message);
		}
	}

	@Override
	public void onProgress(int progress, String status) {
		if (this.callback != null) {
			this.callback.onProgress(progress, status);
		}
	}
}
