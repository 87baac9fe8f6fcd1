/*
 * Displays the account balance in a clickable card inflated from a layout. Every constructor runs
 * init, and update sets the balance text and the card's click handler.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.util.Utils;

public class ProfileMoneyView extends RelativeLayout {

	private TextView mBalanceTv;

	public ProfileMoneyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(context);
	}

	public ProfileMoneyView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context);
	}

	public ProfileMoneyView(Context context) {
		super(context);

		init(context);
	}

	private void init(Context context) {
		setBackgroundResource(R.drawable.bg_item);

		View view = View.inflate(context, R.layout.view_profile_money, this);

		mBalanceTv = (TextView) view.findViewById(R.id.tv_balance);
	}

	/**
	 * money is formatted by Utils.getMoney into the balance resource string. Each call replaces
	 * the whole card's click listener with the one given.
	 */
	public void update(int money, OnClickListener listener) {
		mBalanceTv.setText(getResources().getString(R.string.profile_money_balance, Utils.getMoney(money)));
		setOnClickListener(listener);
	}

}
