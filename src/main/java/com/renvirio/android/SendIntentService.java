/*
 * Reads a composer from the intent's "composer" extra and calls its send method on the
 * IntentService worker thread. An intent without one is ignored.
 */
package com.renvirio.android;

import android.app.IntentService;
import android.content.Intent;

import com.renvirio.android.composer.BaseComposer;

public class SendIntentService extends IntentService
{

    public SendIntentService()
    {
        super("SendIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        BaseComposer composer = (BaseComposer) intent.getParcelableExtra("composer");

        if (composer != null)
        {
            composer.send(this);
        }
    }
}
