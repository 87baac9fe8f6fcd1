/*
 * Reads both text fields at the moment of the click and passes them to login as plain strings,
 * without checking them here.
 */
package com.renvirio.android;

import android.view.View;

/**
 * Submits the username and password fields to login.
 */
class LoginSubmitListener implements View.OnClickListener
{
    final LoginActivity activity;

    LoginSubmitListener(LoginActivity loginActivity)
    {
        activity = loginActivity;
    }

    @Override
    public void onClick(View v)
    {
        activity.login(activity.usernameEdit.getText().toString(), activity.passwordEdit.getText()
                .toString());
    }
}
