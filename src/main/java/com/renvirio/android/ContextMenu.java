/*
 * Runs as a small activity whose layout depends on the message type; a button press reports the
 * choice and the message position back to the caller, while a touch that reaches the activity
 * itself closes it with no result set.
 */
package com.renvirio.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.easemob.chat.EMMessage;

/**
 * The menu of a long-pressed chat message, opened with its "position" and its message "type"
 * (an EMMessage.Type ordinal): text can be copied, every message deleted. The choice goes back as
 * the result code with the position; touching outside cancels.
 */
public class ContextMenu extends Activity implements View.OnClickListener {

    /**
     * Both codes are positive, so neither collides with RESULT_OK (-1) or RESULT_CANCELED (0).
     */
    public static final int RESULT_CODE_COPY = 1;
    public static final int RESULT_CODE_DELETE = 2;

    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 comes back when the caller gave no position.
        position = getIntent().getIntExtra("position", -1);
        int type = getIntent().getIntExtra("type", -1);
        if (type == EMMessage.Type.TXT.ordinal()) {
            setContentView(R.layout.context_menu_for_text);
            findViewById(R.id.copy_message).setOnClickListener(this);
        } else if (type == EMMessage.Type.LOCATION.ordinal()) {
            setContentView(R.layout.context_menu_for_location);
        } else if (type == EMMessage.Type.IMAGE.ordinal()) {
            setContentView(R.layout.context_menu_for_image);
        } else if (type == EMMessage.Type.VOICE.ordinal()) {
            setContentView(R.layout.context_menu_for_voice);
        } else {
            // Video and any other or missing type, including the -1 default, share this layout.
            setContentView(R.layout.context_menu_for_video);
        }
        // Every layout must contain delete_message; only the text layout wires copy_message.
        findViewById(R.id.delete_message).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int code = v.getId() == R.id.copy_message ? RESULT_CODE_COPY : RESULT_CODE_DELETE;
        setResult(code, new Intent().putExtra("position", position));
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Closing without setResult leaves the caller with RESULT_CANCELED.
        finish();
        return true;
    }
}
