/*
 * Plays a chat voice message when its bubble is tapped, swapping the bubble icon for an animation
 * while the audio runs. The static isPlaying and currentPlayer fields are shared by every
 * instance, so a tap first stops any other message that is playing, and tapping the message that
 * is already playing only stops it. The hosting ChatActivity's playMsgId records which message is
 * playing; stop clears it and redraws the list through the adapter. Playing a received message
 * also marks it read.
 */
package com.renvirio.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.easemob.chat.EMChatDB;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.VoiceMessageBody;
import com.renvirio.android.ChatActivity;
import com.renvirio.android.R;
import com.renvirio.android.util.MessageHelper;

import java.io.File;

public class VoicePlayClickListener implements View.OnClickListener {
    
	EMMessage message;
	VoiceMessageBody voiceBody;
	ImageView voiceIcon;
	private EMMessage.ChatType chatType;

	/**
	 * Shared across all instances; set in play once the player starts and cleared in stop.
	 */
	public static boolean         isPlaying = false;
	public static VoicePlayClickListener currentPlayer = null;
	private AnimationDrawable animation = null;
	
	BaseAdapter adapter;
	Activity activity;
	ImageView iv_read_status;
	
	MediaPlayer mediaPlayer = null;
	

	
	public VoicePlayClickListener(EMMessage message, ImageView v, ImageView iv_read_status, BaseAdapter adapter, Activity activity, String userId) {
		this.message = message;
		voiceBody = (VoiceMessageBody) message.getBody();
		this.iv_read_status = iv_read_status;
		this.adapter = adapter;
		voiceIcon = v;
		this.activity = activity;
		chatType = message.getChatType();
	}
	
	/**
	 * Restores the still icon for the message's direction, releases the player, returns the audio
	 * mode to normal and notifies the adapter so the rows redraw without a playing state.
	 */
	public void stop(){
	    animation.stop();
        if(message.direct == EMMessage.Direct.RECEIVE){
            voiceIcon.setImageResource(R.drawable.voice_from_icon);
        }else{
            voiceIcon.setImageResource(R.drawable.voice_to_icon);
        }
        if(mediaPlayer!=null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).setMode(AudioManager.MODE_NORMAL);
        isPlaying = false;
        ((ChatActivity) activity).playMsgId = null;
        adapter.notifyDataSetChanged();
	}
	
	public void play(String filePath){

		File file = new File(filePath);
		// A missing file means nothing is played and no shared state changes.
		if(!file.exists()){
			return;
		}
		((ChatActivity) activity).playMsgId = message.getMsgId();
		final AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		mediaPlayer = new MediaPlayer();
		
		// With the speaker option on, audio goes to the loudspeaker on the ring stream. Otherwise
		// the phone is put in call mode with the speakerphone off and plays on the voice call
		// stream.
		if (EMChatManager.getInstance().getChatOptions().getUseSpeaker()) {
		    audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
		}else{
	        audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
		}
		
		try {
			mediaPlayer.setDataSource(filePath);
			// prepare runs synchronously, so playback can start right after it; if any step
			// throws, the rest of this block is skipped.
			mediaPlayer.prepare();
			mediaPlayer.setOnCompletionListener(new VoicePlayerCompletionListener(this));
			isPlaying = true;
			currentPlayer = this;
			mediaPlayer.start();
			startAnimation();

			// 如果是接收的消息
			if (message.direct == EMMessage.Direct.RECEIVE) {
				try {
					// isAcked is set before the indicator is hidden and the ack is sent, and is
					// set back to false if any of that throws, so a later play can try again.
					if (!message.isAcked) {
					    message.isAcked = true;
						// 告知对方已读这条消息
					    if(iv_read_status!=null && iv_read_status.getVisibility() == View.VISIBLE){
					        iv_read_status.setVisibility(View.INVISIBLE);
					        EMChatDB.getInstance().updateMessageAck(message.getMsgId(), true);
					    }
					    
						// Read acks are sent only outside group chats.
						if(chatType != ChatType.GroupChat)
						    EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
					}
				} catch (Exception e) {
					message.isAcked = false;
				}
			}
		} catch (Exception e) {
		}

	}
	
	private void startAnimation() {
        if(message.direct == EMMessage.Direct.RECEIVE){
            voiceIcon.setImageResource(R.anim.voice_from_icon);
        }else{
            voiceIcon.setImageResource(R.anim.voice_to_icon);
        }
        animation = (AnimationDrawable) voiceIcon.getDrawable();
        animation.start();
    }

	@Override
	public void onClick(View v) {
	    // Tapping the message that is already playing works as a stop toggle; tapping another one
	    // stops the current player before this one starts.
	    if (isPlaying) {
	        if (((ChatActivity) activity).playMsgId != null && ((ChatActivity) activity).playMsgId.equals(message.getMsgId())) {
                currentPlayer.stop();
                return;
            }
            currentPlayer.stop();
	    }

        if (message.direct == EMMessage.Direct.SEND) {
            // 本地音频
            play(voiceBody.getLocalUrl());
        } else {
            // A received voice message plays only once it has downloaded. While the download is in
            // progress a toast is shown; after a failed download the same toast is shown and a
            // FetchMessagesTask is started with this listener.
            if (message.status == EMMessage.Status.SUCCESS) {
                File file = new File(voiceBody.getLocalUrl());
                if (file.exists() && file.isFile())
                    play(voiceBody.getLocalUrl());
                else
                    System.err.println("file not exist");

            } else if (message.status == EMMessage.Status.INPROGRESS) {
                MessageHelper.getInstance().showToast("正在下载语音，稍后点击");
            } else if (message.status == EMMessage.Status.FAIL) {
                MessageHelper.getInstance().showToast("正在下载语音，稍后点击");
                FetchMessagesTask fetchMessagesTask = new FetchMessagesTask(this);
                fetchMessagesTask.execute();
            }

        }

	}

}
