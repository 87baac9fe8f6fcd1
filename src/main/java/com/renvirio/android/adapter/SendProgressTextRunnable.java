package com.renvirio.android.adapter;

class SendProgressTextRunnable implements Runnable {

    private final MessageViewHolder holder;
    private final int progress;
    final MessageSendCallback2 callback;

    SendProgressTextRunnable(MessageSendCallback2 callback, MessageViewHolder holder, int progress) {
        this.callback = callback;

        this.holder = holder;
        this.progress = progress;
    }

    @Override
    public void run() {
        // Sets only the text, e.g. progress 30 gives "30%". Visibility is not changed.
        holder.progressText.setText((new StringBuilder(String.valueOf(progress))).append("%").toString());
    }

}
