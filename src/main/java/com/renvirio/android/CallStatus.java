package com.renvirio.android;

/**
 * Outcome of a call, from cancelled to busy.
 */
enum CallStatus {
    CANCED, // 取消
    NORMAL, // 正常
    REFUESD, // 拒绝
    BEREFUESD, // 被拒
    UNANSWERED, // 未接听
    OFFLINE, // 离线
    NORESPONSE, // 未回应
    BUSY, // 繁忙
}
