/*
 * On a tap of a link message, records an analytics event and then opens a web page from the stored
 * label and value, both through the adapter's context.
 */
package com.renvirio.android.adapter;

import android.view.View;

import com.renvirio.android.util.AnalyticsEvents;
import com.renvirio.android.util.AppUtils;

class ShareClickListener implements View.OnClickListener {

    private final String label;
    private final String value;
    final ChatMessageAdapter adapter;

    ShareClickListener(ChatMessageAdapter adapter, String label, String value) {
        this.adapter = adapter;

        this.label = label;
        this.value = value;
    }

    @Override
    public void onClick(View view) {
        AnalyticsEvents.trackMessageClick(adapter.context);
        AppUtils.openWebPage(adapter.context, label, value);
    }

}
