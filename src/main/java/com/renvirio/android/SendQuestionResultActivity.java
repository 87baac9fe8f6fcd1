/*
 * Lays out a close button, a result icon and text, a points line and a home button. The points
 * line shows the getQuestiosnDecPoints value and the user's points when a user is signed in and
 * that value is above zero; otherwise it shows a hint string. The result text starts at "0", and a
 * runnable holding this activity is posted on the icon.
 */
package com.renvirio.android;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvirio.android.model.AppInfo;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

/**
 * 提问成功，显示页面
 */
public class SendQuestionResultActivity extends BaseActivity
{
    private TitleBar titleBar;

    ImageView      resultIcon;
    TextView       resultText;
    private TextView pointsView;
    private TextView homeButton;

    int            resultCode;

    long           startTime;
    int            pendingCount;

    int            notifyNum;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_result);

        // Defaults to 0 when the intent has no EXTRA_NOTIFY_NUM.
        notifyNum = getIntent().getIntExtra("EXTRA_NOTIFY_NUM", 0);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setupWithTitleRes(TitleBarIcon.TEXT_CANCEL, R.string.load_close, TitleRightIcon.NONE);
        titleBar.setLeftClick(new SendQuestionResultCloseListener(this));

        resultIcon = (ImageView) findViewById(R.id.send_result_icon);
        resultText = (TextView) findViewById(R.id.send_result_text);

        pointsView = (TextView) findViewById(R.id.send_points);

        if (LoginUser.isLogin(this) && AppInfo.getInstance().getQuestiosnDecPoints() > 0)
        {
            pointsView.setText(getString(R.string.send_question_result_points, AppInfo.getInstance().getQuestiosnDecPoints(), LoginUser.getUser(this).getPoints()));
        }
        else
        {
            pointsView.setText(R.string.send_question_result_points_hint);
        }

        homeButton = (TextView) findViewById(R.id.send_result_home);
        homeButton.setOnClickListener(new SendQuestionResultHomeListener(this));

        resultText.setText(String.valueOf(0));
        // postDelayed runs the runnable on the main thread after 500 ms.
        resultIcon.postDelayed(new SendQuestionResultStartRunnable(this), 500);
    }
}
