/*
 * Click handler that opens the registration screen on top of the login screen, which stays in the
 * back stack.
 */
package com.renvirio.android;

import android.content.Intent;
import android.view.View;

class LoginRegisterListener implements View.OnClickListener
{
    final LoginActivity activity;

    LoginRegisterListener(LoginActivity loginActivity)
    {
        activity = loginActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.startActivity(new Intent(activity, RegisterActivity.class));
    }
}
