/*
 * Lists the six join states stored in MemberInfo's status field.
 */
package com.renvirio.android.domain;

public enum JoinStatus {
	BEINVITEED, BEREFUSED, BEAGREED, BEAPPLYED, AGREED, REFUSED
}
