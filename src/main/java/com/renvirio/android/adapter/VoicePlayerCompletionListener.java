/*
 * When playback ends, it releases the owner's MediaPlayer, clears the field so the released player
 * is not used again, and then calls stop on the owner.
 */
package com.renvirio.android.adapter;

import android.media.MediaPlayer;

class VoicePlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    final VoicePlayClickListener owner;

    VoicePlayerCompletionListener(VoicePlayClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        owner.mediaPlayer.release();
        owner.mediaPlayer = null;
        owner.stop();
    }
}
