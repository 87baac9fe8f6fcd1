/*
 * Click handler that leaves the guide and enters the app by calling enterApp on the guide screen.
 */
package com.renvirio.android;

import android.view.View;

class GuideViewNextListener implements View.OnClickListener
{
    final GuideViewActivity activity;

    GuideViewNextListener(GuideViewActivity guideActivity)
    {
        activity = guideActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.enterApp();
    }
}
