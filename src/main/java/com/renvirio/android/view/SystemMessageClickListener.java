/*
 * When the row is clicked, opens the message's URL in a web page titled with the
 * system_message_title string. A message with a null or empty URL does nothing, matching the row
 * hiding its link icon in that case.
 */
package com.renvirio.android.view;

import android.text.TextUtils;
import android.view.View;

import com.renvirio.android.R;
import com.renvirio.android.util.AppUtils;

class SystemMessageClickListener implements View.OnClickListener {

    final SystemMessageItemView itemView;

    SystemMessageClickListener(SystemMessageItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(itemView.message.getUrl())) {
            AppUtils.openWebPage(itemView.getContext(), itemView.getResources().getString(R.string.system_message_title),
                    itemView.message.getUrl());
        }
    }
}
