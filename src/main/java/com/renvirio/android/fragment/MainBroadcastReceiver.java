/*
 * Handles broadcasts for MainFragment. A location change updates the country shown on the title
 * bar's left. A home notice passes its "text" extra to showNotify.
 */
package com.renvirio.android.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renvirio.android.model.LoginUser;

class MainBroadcastReceiver extends BroadcastReceiver {
    final MainFragment owner;

    MainBroadcastReceiver(MainFragment mainFragment) {
        this.owner = mainFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("change_location".equals(intent.getAction())) {
            String oldCountry = owner.titleBar.getLeftText();
            String country = LoginUser.getCountry(owner.getActivity())
                    .getCountryNameCn();

            // Only a country that differs from the current title text rewrites the title and asks
            // the pager adapter to rebuild its pages.
            if (!oldCountry.equals(country)) {
                owner.titleBar.setLeftText(country);
                owner.pagerAdapter.notifyDataSetChanged();
            }
        } else if ("home_notify".equals(intent.getAction())) {
            owner.showNotify(intent.getStringExtra("text"));
        }
    }
}
