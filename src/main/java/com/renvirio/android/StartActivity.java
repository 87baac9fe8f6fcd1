/*
 * Shows a start image, then after two seconds posts a navigation runnable. enterMainActivity
 * stores a default country if none is saved, opens the main screen and finishes this one.
 */
package com.renvirio.android;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.renvirio.android.model.Country;
import com.renvirio.android.model.LoginUser;

public class StartActivity extends BaseActivity {

    private ImageView splashImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        splashImage = (ImageView) findViewById(R.id.start_splash_image);

        try {
            splashImage.setImageResource(R.drawable.start_splash_image);
        } catch (OutOfMemoryError e) {
            splashImage.setImageResource(android.R.color.background_dark);
        }

        Handler handler = new Handler();
        handler.postDelayed(new StartNavigationRunnable(this), 2 * 1000);
    }

    void enterMainActivity() {
        // The country is filled in only when none is stored, so an earlier choice is kept.
        if (LoginUser.getCountry(this) == null) {
            Country thailand = new Country();
            thailand.setId(1);
            thailand.setCountryNameCn("泰国");
            thailand.setCountryNameEn("Thailand");
            thailand.setCountryNameLocal("ประเทศไทย");
            thailand.setCountryCode("th");
            thailand.setHot(2);

            LoginUser.setCountry(this, thailand);
        }

        startActivity(new Intent(this, MainActivity.class));

        // Finishing removes the start screen from the back stack, so Back from the main screen
        // does not return here.
        finish();
    }
}
