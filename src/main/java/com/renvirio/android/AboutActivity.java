/*
 * Shows the about screen: a title bar whose back button closes it through AboutCloseListener, and
 * one line giving the installed version name.
 */
package com.renvirio.android;

import android.os.Bundle;
import android.widget.TextView;

import com.renvirio.android.util.AppUtils;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

/**
 * About the app, with its version.
 */
public class AboutActivity extends BaseActivity {

    private TitleBar titleBar;

    private TextView versionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setup(TitleBarIcon.ICON_BACK, R.string.about, TitleRightIcon.NONE);
        titleBar.setLeftClick(new AboutCloseListener(this));

        versionText = (TextView) findViewById(R.id.version);
        // The version_subtext string is used as a format pattern, and the version name fills its
        // first placeholder, so the resource must hold exactly one.
        versionText.setText(String.format(getString(R.string.version_subtext),
                AppUtils.getVersionName(this)));
    }
}
