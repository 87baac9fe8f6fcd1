/*
 * Header for the points recharge screen. update shows the user's money balance, formatted by
 * Utils.getMoney2 and prefixed with a yuan sign. Tapping the rule section opens a fixed web page
 * titled with the rule_money string. The header can be built in code or from XML because every
 * constructor runs the same init.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.util.Utils;

public class PointsRechargeHeaderView extends LinearLayout {

	private TextView mMoneyTv;

	private LinearLayout mRuleMoneyLt;

	public PointsRechargeHeaderView(Context context) {
		super(context);

		init(context);
	}

	public PointsRechargeHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context);
	}

	public PointsRechargeHeaderView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		init(context);
	}

	private void init(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundResource(android.R.color.white);

		View view = View.inflate(context, R.layout.view_points_recharge_header,
				this);
		// Lookup on this rather than on view works too, because inflate attached the layout to
		// this header.
		mMoneyTv = (TextView) findViewById(R.id.tv_money);
		mRuleMoneyLt = (LinearLayout) view.findViewById(R.id.lt_rule_money);
		mRuleMoneyLt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Utils.openUrl(getContext(),
						getContext().getString(R.string.rule_money),
						"https://www.travelapp.example/wx/app/money.php");
			}
		});
	}

	public void update(UserInfo userInfo) {
		// For example, a balance that getMoney2 formats as "12.50" is displayed as "¥ 12.50".
		mMoneyTv.setText("¥ " + Utils.getMoney2(userInfo.getMoney()));
	}
}
