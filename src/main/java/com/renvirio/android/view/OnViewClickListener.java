/*
 * Click callback that hands back the clicked View; the profile header uses it for portrait clicks.
 */
package com.renvirio.android.view;

import android.view.View;

public interface OnViewClickListener {

    void onViewClick(View view);
}
