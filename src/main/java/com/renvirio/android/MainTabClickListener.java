/*
 * Click on the first tab: if it is already the current tab, its fragment refreshes its content;
 * otherwise the screen switches to tab 0.
 */
package com.renvirio.android;

import android.view.View;

class MainTabClickListener implements View.OnClickListener
{
    final MainActivity activity;

    MainTabClickListener(MainActivity mainActivity)
    {
        activity = mainActivity;
    }

    @Override
    public void onClick(View v)
    {
        if (activity.currentTab == 0)
        {
            activity.getMainFragment().refreshCurrent();
        }
        else
        {
            activity.selectTab(0);
        }
    }
}
