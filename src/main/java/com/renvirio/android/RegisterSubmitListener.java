package com.renvirio.android;

import android.view.View;

class RegisterSubmitListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterSubmitListener(RegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads the current field text at click time; argument order is account, password, confirm,
     * nickname.
     */
    @Override
    public void onClick(View v) {
        this.activity.register(this.activity.accountEdit.getText().toString(),
                this.activity.passwordEdit.getText().toString(),
                this.activity.confirmPasswordEdit.getText().toString(),
                this.activity.nicknameEdit.getText().toString());
    }

}
