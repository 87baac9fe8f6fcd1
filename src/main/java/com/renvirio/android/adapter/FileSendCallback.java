/*
 * Relays a file message's send progress to its row. Each callback wraps the shared holder in its
 * own Runnable and runs it through the adapter's activity, because views may only be changed on
 * the UI thread.
 */
package com.renvirio.android.adapter;

import com.easemob.EMCallBack;

/**
 * Every callback is posted to the UI thread: success hides the progress, error shows the fail
 * icon, progress updates the percent.
 */
class FileSendCallback implements EMCallBack {

    private final MessageViewHolder holder;
    final ChatMessageAdapter adapter;

    FileSendCallback(ChatMessageAdapter adapter, MessageViewHolder holder) {
        this.adapter = adapter;

        this.holder = holder;
    }

    @Override
    public void onSuccess() {
        adapter.activity.runOnUiThread(new HideProgressOnSuccessRunnable(this, holder));
    }

    @Override
    public void onError(int code, String error) {
        adapter.activity.runOnUiThread(new ShowFailureRunnable(this, holder));
    }

    @Override
    public void onProgress(int progress, String status) {
        // The percent is captured now; the Runnable shows it when it runs.
        adapter.activity.runOnUiThread(new SendProgressTextRunnable(this, holder, progress));
    }

}
