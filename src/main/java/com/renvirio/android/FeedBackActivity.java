/*
 * Sends free-text feedback through the Umeng FeedbackAgent and shows the conversation's replies as
 * plain text rows. onCreate picks the conversation and wires the list, input and button; each tap
 * on send appends a user reply and refreshReplies rebuilds the list from the conversation.
 */
package com.renvirio.android;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;

/**
 * Feedback to the app's makers: what the user sends goes into the feedback conversation named by
 * the "conversation_id" extra, and the screen lists what was sent in it.
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar titleBar;

    private ListView replyList;

    private EditText contentEdit;

    private TextView sendButton;

    private Conversation conversation;

    private ArrayAdapter<String> replyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setup(TitleBarIcon.ICON_BACK, R.string.feedback, TitleRightIcon.NONE);
        titleBar.setLeftClick(new FeedBackCloseListener(this));

        FeedbackAgent agent = new FeedbackAgent(this);
        String conversationId = getIntent().getStringExtra("conversation_id");
        // A missing or empty id falls back to the agent's default conversation.
        conversation = TextUtils.isEmpty(conversationId) ? agent.getDefaultConversation()
                : agent.getConversationById(conversationId);

        replyList = (ListView) findViewById(R.id.umeng_fb_reply_list);
        // simple_list_item_1 shows each reply string in one text row.
        replyAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
        replyList.setAdapter(replyAdapter);

        contentEdit = (EditText) findViewById(R.id.umeng_fb_send_content);
        sendButton = (TextView) findViewById(R.id.umeng_fb_send_btn);
        sendButton.setOnClickListener(this);

        refreshReplies();
    }

    @Override
    public void onClick(View v) {
        // Trimming means an input of only spaces is never sent and the box keeps it.
        String content = contentEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            conversation.addUserReply(content);
            // The box is cleared only after the reply was added, then the list is rebuilt to show
            // it.
            contentEdit.setText("");
            refreshReplies();
        }
    }

    private void refreshReplies() {
        // Clearing first keeps replies from showing twice when the whole list is added again.
        replyAdapter.clear();
        replyAdapter.addAll(conversation.getReplyList());
    }
}
