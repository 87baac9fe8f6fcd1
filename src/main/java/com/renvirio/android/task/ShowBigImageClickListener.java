/*
 * Handles clicks on an ImageLoadTask's image by opening ShowBigImage, with either a file Uri under
 * "uri" or a path under "remotepath". Before starting the activity, it marks a received,
 * unacknowledged message as read with the chat manager. Nothing happens when the holder's
 * localPath is null.
 */
package com.renvirio.android.task;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage.Direct;
import com.renvirio.android.ShowBigImage;

import java.io.File;

class ShowBigImageClickListener implements View.OnClickListener {
    final ImageLoadTask holder;

    ShowBigImageClickListener(ImageLoadTask holder) {
        this.holder = holder;
    }
    
    @Override
    public void onClick(View v) {
        if (holder.localPath != null) {
    		Intent intent = new Intent(holder.activity, ShowBigImage.class);
    		File file = new File(holder.remoteUrl);
    		// When the file named by remoteUrl exists, it is passed as a Uri. Otherwise the viewer
    		// gets thumbnailPath as its "remotepath" extra.
    		if (file.exists()) {
    			Uri uri = Uri.fromFile(file);
    			intent.putExtra("uri", uri);
    		} else {
    			// The local full size pic does not exist yet.
    			intent.putExtra("remotepath", holder.thumbnailPath);
    		}
    		if (holder.message != null) {
    			holder.message.getChatType();
    		}
    			
    		if ((holder.message != null && holder.message.direct == Direct.RECEIVE)
    				&& !holder.message.isAcked) {
    			// isAcked is set before the ack call, so a failed ack is not retried on later
    			// clicks.
    			holder.message.isAcked = true;
    			// 告知对方已读图片
    			try {
    				EMChatManager.getInstance().ackMessageRead(holder.message.getFrom(),
    				        holder.message.getMsgId());
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
    		}
    		holder.activity.startActivity(intent);
    	}

    }
}
