/*
 * Keeps one process-wide set of app settings: point and money costs, a login hint and per-country
 * tips. The instance starts with fixed point defaults, and setAppInfo swaps in another AppInfo's
 * settings, then sends the logged-in user's country tip as a home notification.
 */
package com.renvirio.android.model;

import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AppInfo extends ResultBean {

	public static class Info {
		int questiosn_dec_points;
		int translate_dec_points;
		int tripmanager_dec_points;
		int questiosn_dec_money;
		String login_hint;
		List<CountryTip> country_tip;
	}

	private Info result;
	private static AppInfo sInstance = null;

	/**
	 * These defaults hold until setAppInfo runs; questiosn_dec_money and login_hint start as 0 and
	 * null.
	 */
	private AppInfo() {
		result = new Info();
		result.questiosn_dec_points = 20;
		result.translate_dec_points = 200;
		result.tripmanager_dec_points = 500;
		result.country_tip = new ArrayList<CountryTip>();
	}

	/**
	 * Synchronized, so concurrent first calls still create only one instance.
	 */
	public synchronized static AppInfo getInstance() {
		if (sInstance == null) {
			sInstance = new AppInfo();
		}
		return sInstance;
	}

	public int getQuestiosnDecPoints() {
		return result.questiosn_dec_points;
	}

	public int getTranslateDecPoints() {
		return result.translate_dec_points;
	}

	public int getTripmanagerDecPoints() {
		return result.tripmanager_dec_points;
	}

	public int getQuestiosnDecMoney() {
		return result.questiosn_dec_money;
	}

	public String getLoginHint() {
		return result.login_hint;
	}

	public String getCountryTip(Country country) {
		String tipStr = "";

		if (result.country_tip != null && result.country_tip.isEmpty() == false) {
			// indexOf compares the given Country against each CountryTip with equals; a miss
			// leaves the empty string.
			int i = result.country_tip.indexOf(country);
			if (i != -1) {
				CountryTip tip = result.country_tip.get(i);
				tipStr = tip.getTip();
			}
		}

		return tipStr;
	}

	public void setAppInfo(AppInfo o) {
		// Shares o's Info object rather than copying it, and the tip lookup below already reads
		// the new tips.
		result = o.result;

		RenvirioApplication app = RenvirioApplication.sInstance;
		Country co = LoginUser.getCountry(app);
		String tip = getCountryTip(co);
		AppUtils.sendHomeNotify(app, tip);

	}
	
}
