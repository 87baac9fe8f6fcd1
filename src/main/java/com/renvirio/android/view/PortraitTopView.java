/*
 * Shows a user's avatar and nickname, with an optional description line and an optional relative
 * time. The two visibility flags are read only inside bind, so setVerifyVisible and setTimeVisible
 * must be called before it. The avatar's click listener is built with this view, which holds the
 * user stored by bind.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.TextFormatUtils;

import java.util.Date;

public class PortraitTopView extends RelativeLayout {

    UserInfo user;

    private PortraitView portraitView;
    private TextView nickView;
    private TextView infoView;
    private TextView timeView;

    /**
     * Off by default, so the description line stays hidden unless enabled before bind.
     */
    private boolean verifyVisible = false;
    /**
     * On by default, so the time shows unless disabled before bind.
     */
    private boolean timeVisible = true;

    public PortraitTopView(Context context) {
        super(context);
        init();
    }

    public PortraitTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.view_portrait_top, this);

        portraitView = (PortraitView) view.findViewById(R.id.avatar);
        portraitView.setOnClickListener(new PortraitTopClickListener(this));

        nickView = (TextView) view.findViewById(R.id.user_nickname);

        infoView = (TextView) view.findViewById(R.id.user_info);

        timeView = (TextView) view.findViewById(R.id.time);
    }

    public void bind(UserInfo user, long time) {
        this.user = user;

        AppUtils.loadUserPortrait(getContext(), portraitView, this.user);

        // A null user gives an empty nickname; the portrait loader is handed the null as well.
        nickView.setText(this.user == null ? "" : this.user.getNickname());

        if (verifyVisible) {
            infoView.setVisibility(View.VISIBLE);
            infoView.setText(TextFormatUtils.describeUser(getContext(), this.user));
        } else {
            infoView.setVisibility(View.GONE);
        }

        if (timeVisible) {
            timeView.setVisibility(View.VISIBLE);
            // time is in seconds and is scaled to milliseconds for Date, so 1500 becomes 1500000;
            // the multiplication is done on a long.
            timeView.setText(AppUtils.formatRelativeTime(getContext(), new Date(time * 1000)));

            if (!verifyVisible) {
                // With the description hidden, the time view takes the description's layout params
                // and sits in its slot; both views then share one params object.
                timeView.setLayoutParams(infoView.getLayoutParams());
            }
        } else {
            timeView.setVisibility(View.GONE);
        }
    }

    public void setVerifyVisible(boolean visible) {
        this.verifyVisible = visible;
    }

    public void setTimeVisible(boolean visible) {
        this.timeVisible = visible;
    }

    /**
     * Sets only the nickname text; a later bind writes it again.
     */
    public void setNick(CharSequence nick) {
        nickView.setText(nick);
    }
}
