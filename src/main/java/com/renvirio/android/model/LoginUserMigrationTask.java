/*
 * Moves the logged-in user and the chosen country, one after the other, from the old store to the
 * new one on whatever thread runs this Runnable.
 */
package com.renvirio.android.model;

import com.renvirio.android.RenvirioApplication;

class LoginUserMigrationTask implements Runnable {

	@Override
	public void run() {

		// 迁移登录用户的用户信息
		UserInfo userInfo = LoginUserOld.getUserInfoFromSp(RenvirioApplication.context);
		if (userInfo != null) {
			// 保存到新版登录用户中
			LoginUser.setUser(RenvirioApplication.context, userInfo);
			// 清除旧版配置中的用户信息
			LoginUserOld.clearUserInfo(RenvirioApplication.context);
		} else {
			// 从新版配置中读取一次用户信息
			LoginUser.getUserInfoFromSp(RenvirioApplication.context);
		}

		// 迁移用户切换国家的信息
		Country country = LoginUserOld.getChangeCountryFromSp(RenvirioApplication.context);
		if (country != null) {
			// 保存到新版登录用户中
			LoginUser.setCountry(RenvirioApplication.context, country);
			// 清除旧版配置中的切换国家信息
			LoginUserOld.clearChangeCountry(RenvirioApplication.context);
		} else {
			// 从新版配置中读取一次切换国家信息
			LoginUser.getChangeCountryFromSp(RenvirioApplication.context);
		}
	}

}
