/*
 * Click handler that asks the user to confirm clearing the group's chat history. It opens the
 * app's AlertDialog activity with a cancel option.
 */
package com.renvirio.android;

import android.content.Intent;
import android.view.View;

class ClearChatHistoryListener implements View.OnClickListener {
    final GroupDetailsActivity activity;

    ClearChatHistoryListener(GroupDetailsActivity activity) {
        this.activity = activity; 
    }
    
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, AlertDialog.class);
        intent.putExtra("cancel", true);
        intent.putExtra("titleIsCancel", true);
        intent.putExtra("msg", "确定清空此群的聊天记录吗？");
        // The user's answer comes back to the activity's onActivityResult tagged with request code
        // 3.
        activity.startActivityForResult(intent, 3);
    }
}
