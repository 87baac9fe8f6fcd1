/*
 * Replaces the cached questions of one country and type. It runs on the plain thread that
 * QuestionLoader.cacheQuestions starts, so the database work happens off the caller's thread.
 */
package com.renvirio.android.question;

import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.database.QuestionDao;
import com.renvirio.android.model.Country;

import java.util.List;

class QuestionCacheWriter implements Runnable {

    final QuestionLoader owner;
    private final Country country;
    private final int type;
    /**
     * A copy made by cacheQuestions, so later changes to the loaded list do not change what is
     * written.
     */
    private final List questions;

    QuestionCacheWriter(QuestionLoader owner, Country country, int type, List questions) {
        this.owner = owner;
        this.country = country;
        this.type = type;
        this.questions = questions;
    }

    @Override
    public void run() {
        // The old cache is removed first, so an empty list still clears it instead of leaving
        // older questions behind.
        QuestionDao.delete(RenvirioApplication.context, country, type);
        if (!questions.isEmpty()) {
            QuestionDao.insertQuestions(RenvirioApplication.context, questions, country, type);
        }
    }
}
