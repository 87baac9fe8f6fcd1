/*
 * Hosts an ImageGridFragment directly in the window's content view, with no layout file of its
 * own.
 */
package com.renvirio.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.renvirio.android.fragment.ImageGridFragment;

/**
 * 图片网格界面
 */
public class ImageGridActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is recreated, the fragment manager restores the tagged fragment.
        // Looking it up by tag first prevents adding a second copy on top.
        if (getSupportFragmentManager().findFragmentByTag("ImageGridActivity") == null) {
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            ImageGridFragment fragment = new ImageGridFragment();
            // Add the fragment to the activity's content view
            transaction.add(android.R.id.content, fragment, "ImageGridActivity");
            transaction.commit();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
