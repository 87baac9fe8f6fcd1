/*
 * Shows a message with an OK button and an optional cancel button, and reports the choice to the
 * screen that started it for a result; the position extra passes through unchanged so the caller
 * knows which item the answer is about.
 */
package com.renvirio.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * A message in a dialog-like screen, opened with extras "msg", optional "title", "cancel" (offer a
 * cancel button) and "position" (handed back). OK finishes with RESULT_OK and the position;
 * cancel or back finishes with RESULT_CANCELED.
 */
public class AlertDialog extends Activity {

    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert);

        Intent intent = getIntent();
        // Without a position extra the value is -1, and OK hands back -1.
        position = intent.getIntExtra("position", -1);

        TextView titleView = (TextView) findViewById(R.id.title);
        String title = intent.getStringExtra("title");
        // A missing or empty title hides the title view rather than leaving a blank line.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }

        ((TextView) findViewById(R.id.alert_message)).setText(intent.getStringExtra("msg"));

        View cancelButton = findViewById(R.id.btn_cancel);
        cancelButton.setVisibility(intent.getBooleanExtra("cancel", false) ? View.VISIBLE : View.GONE);
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // No result is set here, so the caller gets RESULT_CANCELED, the same as pressing
                // back.
                finish();
            }
        });

        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra("position", position));
                finish();
            }
        });
    }
}
