/*
 * Surface callbacks for the video call. Creating the surface sets the GPU surface type. Each size
 * change passes the new dimensions to the video view and, for an outgoing call that has not
 * started yet, places the video call to peerUsername.
 */
package com.renvirio.android;

import android.view.SurfaceHolder;

import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EMServiceNotReadyException;
import com.renvirio.android.util.MessageHelper;

class VideoSurfaceCallback implements SurfaceHolder.Callback {
	final VideoCallActivity activity;
	
	VideoSurfaceCallback(VideoCallActivity videoCallActivity) {
		this.activity = videoCallActivity;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
	}
	
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		activity.videoView.onWindowResize(width, height, format);
		// callStarter stops later surfaceChanged calls from dialing again. It is set only after
		// makeVideoCall returns, so after a failed attempt a toast is shown and the next size
		// change tries again. Incoming calls never dial here.
		if (!activity.callStarter.isStarted()) {
			if (!activity.incoming) {
				// 拨打视频电话
				try {
					EMChatManager.getInstance().makeVideoCall(activity.peerUsername);
					activity.callStarter.setStarted(true);
				} catch (EMServiceNotReadyException e) {
					MessageHelper.getInstance().showToastRes(R.string.msg_video_failed);
				}
			}
		}
	}
}
