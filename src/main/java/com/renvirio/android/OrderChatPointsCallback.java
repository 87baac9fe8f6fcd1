/*
 * Handles the reward result for a user in the order chat. On a successful result, gold takes
 * priority: positive gold is toasted and broadcast as a gold change. Otherwise, positive points
 * are toasted and broadcast. A null result, a failed result, or zero gold and points does nothing.
 */
package com.renvirio.android;

import com.renvirio.android.model.PointsResult;
import com.renvirio.android.task.PointsListener;
import com.renvirio.android.util.AppUtils;
import com.renvirio.android.util.CustomToast;

class OrderChatPointsCallback implements PointsListener {

	private final String userId;
	final OrderChatActivity activity;

	OrderChatPointsCallback(OrderChatActivity orderChatActivity, String id) {
		activity = orderChatActivity;
		userId = id;
	}

	@Override
	public void onResult(PointsResult result) {
		if (result != null) {
			if (result.isSuccessful()) {
				// toast type 1 shows gold, type 0 shows points
				if (result.getGold() > 0) {
					CustomToast.showToast(1, result.getGold());
					AppUtils.broadcastGoldChanged(RenvirioApplication.instance, userId, result.getGold());
				} else if (result.getPoints() > 0) {
					CustomToast.showToast(0, result.getPoints());
					AppUtils.broadcastPointsChanged(RenvirioApplication.instance, userId, result.getPoints());
				}
			}
		}
	}

}
