package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.MessageUnread;

/**
 * Entry row for one message category with its icon, title and unread indicator.
 */
public class MessageEntryView extends RelativeLayout {

    MessageEntryType type;
    private ImageView iconView;
    private TextView titleView;
    private TextView countView;
    private ImageView dotView;

    public MessageEntryView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        this.setBackgroundResource(R.drawable.bg_item);
        this.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.message_item_height));

        View view = View.inflate(context, R.layout.item_message_box, this);
        iconView = (ImageView) view.findViewById(R.id.icon);
        titleView = (TextView) view.findViewById(R.id.title);
        countView = (TextView) view.findViewById(R.id.count);
        dotView = (ImageView) view.findViewById(R.id.dot);
    }

    /**
     * Call this before the view is clicked, because the click listener switches on type.
     */
    public void setType(MessageEntryType type) {
        this.type = type;

        iconView.setImageResource(this.type.iconRes);
        titleView.setText(this.type.titleRes);

        int num = 0;
        // Each type reads its own unread counter from the current user's MessageUnread instance.
        switch (this.type) {
            case RECEIVED_QUESTIONS:
                num = MessageUnread.getInstance(LoginUser.getUser(getContext())).getQuestionNum();
                break;
            case RECEIVED_ANSWERS:
                num = MessageUnread.getInstance(LoginUser.getUser(getContext())).getAnswerNum();
                break;
            case RECEIVED_COMMENTS:
                num = MessageUnread.getInstance(LoginUser.getUser(getContext())).getCommentNum();
                break;
            case SYSTEM_MESSAGES:
                num = MessageUnread.getInstance(LoginUser.getUser(getContext())).getSystemNum();
                break;
        }

        // A zero count shows the dot and hides the number, and any other count does the opposite,
        // so exactly one of the two is visible.
        if (num == 0) {
            countView.setVisibility(View.GONE);
            dotView.setVisibility(View.VISIBLE);
        } else {
            countView.setVisibility(View.VISIBLE);
            dotView.setVisibility(View.GONE);
            countView.setText(String.valueOf(num));
        }

        // A new listener is attached on every call, replacing the previous one.
        MessageEntryClickListener listener = new MessageEntryClickListener(this);
        setOnClickListener(listener);
    }
}
