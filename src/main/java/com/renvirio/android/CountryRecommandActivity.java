/*
 * Lists countries loaded through CountryCenter and lets the user pick one, in a mode set by the
 * "type" extra, which defaults to 2. Type 1 shows no back icon and a skip text on the right; other
 * types show a back icon that cancels. chooseCountry saves the country as the login user's
 * country, brings MainActivity to the top and broadcasts "change_location". returnResult instead
 * hands the country back to the caller as a RESULT_OK result.
 */
package com.renvirio.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.renvirio.android.model.Country;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.center.CountryCenter;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

import java.util.List;

public class CountryRecommandActivity extends BaseActivity {
    private TitleBar titleBar;

    private ListView countryList;

    int type;

    CountryAdapter adapter;

    List<Country> countries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_country_recommand);

        type = getIntent().getIntExtra("type",
                2);

        titleBar = (TitleBar) findViewById(R.id.title_bar);

        if (type == 1) {
            titleBar.init(TitleBarIcon.NONE, R.string.title_country_recommand,
                    TitleRightIcon.TEXT_JUMP);

            titleBar.setRightClick(new CountryRecommandConfirmListener(this));
        } else {
            titleBar.init(TitleBarIcon.ICON_BACK,
                    R.string.title_country_recommand, TitleRightIcon.NONE);

            titleBar.setLeftClick(new CountryRecommandCancelListener(this));
        }

        countryList = (ListView) findViewById(R.id.list);

        adapter = new CountryAdapter(this);

        countryList.setAdapter(adapter);
        countryList.setOnItemClickListener(new CountryItemClickListener(this));

        loadCountries();
    }

    final void chooseCountry(Country country) {
        // The country is stored before MainActivity starts and the broadcast is sent, so code
        // reacting to either can already read the new value.
        LoginUser.setCountry(this, country);

        Intent intent = new Intent().setClass(getApplicationContext(),
                MainActivity.class);
        // CLEAR_TOP finishes any activities above an existing MainActivity. NEW_TASK is needed
        // because the intent is started from the application context rather than from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        Intent intent2 = new Intent();
        // 创建Intent对象
        intent2.setAction("change_location");
        sendBroadcast(intent2);

        // Closing here keeps this picker from staying on the back stack above the restarted main
        // screen.
        finish();
    }

    final void returnResult(Country country) {
        Intent intent = new Intent();
        intent.putExtra("country", country);

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void loadCountries() {
        // The progress indicator is shown before the asynchronous request, and the result arrives
        // through CountryLoadCallback.
        showProgress();
        CountryCenter.getInstance().getCountries(RenvirioApplication.instance, new CountryLoadCallback(this));
    }
}
