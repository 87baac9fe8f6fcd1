/*
 * Callback that receives the draft composer a user picked and its list position.
 */
package com.renvirio.android.adapter;

import com.renvirio.android.composer.BaseComposer;

public interface DraftSelectedListener {

    public void onComposerSelected(BaseComposer composer, int position);
}
