package com.renvirio.android.model;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.renvirio.android.RenvirioApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * The unread counts of one user's inbox (notices, questions, answers, comments, paid questions,
 * topics), kept on the phone so they outlive the app. Counts never go below 0. Without a user the
 * counts are kept under no id. Each change is announced as "message_unread_changed", so that the
 * screens showing the counts refresh.
 */
public class MessageUnread {

    private static final String SP_NAME = "message_unread_";

    private static final String SYSTEM = "system";
    private static final String QUESTION = "question";
    private static final String ANSWER = "answer";
    private static final String COMMENT = "comment";
    private static final String PAY_QUESTION = "pay_question";
    private static final String TOPIC = "topic";

    private static final Map<String, MessageUnread> sInstances = new HashMap<String, MessageUnread>();

    private final SharedPreferences preferences;

    private MessageUnread(String userId) {
        preferences = RenvirioApplication.appContext.getSharedPreferences(SP_NAME + userId,
                Context.MODE_PRIVATE);
    }

    public static synchronized MessageUnread getInstance(UserInfo user) {
        String userId = user == null || user.getId() == null ? "" : user.getId();
        MessageUnread unread = sInstances.get(userId);
        if (unread == null) {
            unread = new MessageUnread(userId);
            sInstances.put(userId, unread);
        }
        return unread;
    }

    private int get(String key) {
        return preferences.getInt(key, 0);
    }

    private void set(String key, int num) {
        preferences.edit().putInt(key, Math.max(num, 0)).apply();
        RenvirioApplication.appContext.sendBroadcast(new Intent("message_unread_changed"));
    }

    public int getTotalNum() {
        return getSystemNum() + getQuestionNum() + getAnswerNum() + getCommentNum()
                + getPayQuestionNum() + getTopicNum();
    }

    public int getSystemNum() {
        return get(SYSTEM);
    }

    public void addSystemNum() {
        set(SYSTEM, get(SYSTEM) + 1);
    }

    public void reduceSystemNum() {
        set(SYSTEM, get(SYSTEM) - 1);
    }

    public void clearSystemNum() {
        set(SYSTEM, 0);
    }

    public int getQuestionNum() {
        return get(QUESTION);
    }

    public void addQuestionNum() {
        set(QUESTION, get(QUESTION) + 1);
    }

    public void reduceQuestionNum() {
        set(QUESTION, get(QUESTION) - 1);
    }

    public void clearQuestionNum() {
        set(QUESTION, 0);
    }

    public int getAnswerNum() {
        return get(ANSWER);
    }

    public void addAnswerNum() {
        set(ANSWER, get(ANSWER) + 1);
    }

    public void reduceAnswerNum() {
        set(ANSWER, get(ANSWER) - 1);
    }

    public void clearAnswerNum() {
        set(ANSWER, 0);
    }

    public int getCommentNum() {
        return get(COMMENT);
    }

    public void addCommentNum() {
        set(COMMENT, get(COMMENT) + 1);
    }

    public void reduceCommentNum() {
        set(COMMENT, get(COMMENT) - 1);
    }

    public void clearCommentNum() {
        set(COMMENT, 0);
    }

    public int getPayQuestionNum() {
        return get(PAY_QUESTION);
    }

    public void clearPayQuestionNum() {
        set(PAY_QUESTION, 0);
    }

    public int getTopicNum() {
        return get(TOPIC);
    }

    public void clearTopicNum() {
        set(TOPIC, 0);
    }
}
