/*
 * Shows the personal QR code layout under a title bar whose back icon closes the screen through a
 * listener; it loads nothing else.
 */
package com.renvirio.android;

import android.os.Bundle;

import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

public class QrcodeActivity extends BaseActivity {
    private TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_qrcode);

        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setup(TitleBarIcon.ICON_BACK, R.string.qrcode, TitleRightIcon.NONE);
        titleBar.setLeftClick(new QrcodeCloseListener(this));
    }

}
