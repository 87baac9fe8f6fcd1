/*
 * Loads the question list for the logged-in user's country. It can show the cached copy first and
 * then fetch from the network. getQuestionList checks the country and turns a non-empty city
 * filter into the matching list type. It then either reads the cache in a background task before
 * calling getQuestionListFromNet, or goes straight to the network. Each network task reports to
 * the listener, and saveQuestionsToDatabase writes a first-page result on a separate thread as the
 * new cache for that country and type.
 */
package com.renvirio.android.center;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.db.QuestionDao;
import com.renvirio.android.model.City;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.Question;
import com.renvirio.android.model.QuestionList;
import com.renvirio.android.task.AllFavoriteQuestionTask;
import com.renvirio.android.task.AllQuestionTask;
import com.renvirio.android.task.QuestionFilterByCityHotTask;
import com.renvirio.android.task.QuestionFilterByCityTask;
import com.renvirio.android.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton. It holds no state besides the instance, so separate requests share no
 * data through it.
 */
public class QuestionCenter {

    /**
     * Callback for getQuestionList. With requestLocal the database result comes first and the
     * network result after it. onError is sent with null when there is no country, and with the
     * country when its Chinese name is empty.
     */
    public interface QuestionListListener {

        void onDatabaseResult(Country country, List<Question> questionList);

        void onNetResult(Country country, QuestionList mQuestionList);

        void onError(Country country);
    }

    private static QuestionCenter sInstance = null;

    private QuestionCenter() {

    }

    /**
     * Lazily creates the single instance; synchronized so that threads racing on the first call
     * get the same object.
     */
    public synchronized static QuestionCenter getInstance() {

        if (null == sInstance) {
            sInstance = new QuestionCenter();
        }
        return sInstance;
    }

    /**
     * page goes straight to the network task, and only page 1 replaces the cache. A type outside
     * 0-3 makes no network request, though with requestLocal the cache is still read for that
     * type.
     */
    public void getQuestionList(final Context context,
                                final int page,
                                int type,
                                List<City> filteredCities,
                                boolean requestLocal,
                                QuestionListListener listener) {

        if (null == LoginUser.getCountry(context)) {
            if (null != listener) {
                listener.onError(null);
            }
            return;
        }

        final Country country = LoginUser.getCountry(context);

        if (TextUtils.isEmpty(country.getCountryNameCn())) {
            if (null != listener) {
                listener.onError(country);
            }
            return;
        }
        final int localQuestionType;

        // 0: all, 1: favorite, 2: all filtered by city, 3: favorite filtered by city
        if (type == 0) {
            // A non-empty city filter promotes the type: type 0 with two cities becomes 2, and
            // type 1 becomes 3. A null or empty list keeps 0 or 1, and types 2 and 3 passed in
            // without cities stay as they are.
            if (null != filteredCities && !filteredCities.isEmpty()) {
                type = 2;
            }
        } else if (type == 1) {
            if (null != filteredCities && !filteredCities.isEmpty()) {
                type = 3;
            }
        }
        // Copied into a final local so the anonymous task below can capture the adjusted type.
        localQuestionType = type;
        // 先读取本地缓存，再从网络刷新
        if (requestLocal) {
            // The cache read runs off the main thread. onPostExecute runs on the main thread, so
            // onDatabaseResult is delivered before the network request is even started.
            new AsyncTask<Void, Void, List<Question>>() {

                @Override
                protected List<Question> doInBackground(Void... params) {

                    return QuestionDao.get(context, country, localQuestionType);
                }

                @Override
                protected void onPostExecute(List<Question> result) {

                    if (null != listener) {
                        listener.onDatabaseResult(country, result);
                    }

                    // The network refresh is chained after the cache result, so the listener
                    // cannot receive the network list before the cached one.
                    getQuestionListFromNet(context, country, page, localQuestionType, filteredCities,
                            listener);
                }
            }.execute();

        } else {
            getQuestionListFromNet(context, country, page, localQuestionType, filteredCities,
                    listener);
        }

    }

    /**
     * Picks one of four tasks by type and passes each reply to onNetResult as it is, null or
     * failed replies included; only saving filters those out. Types 2 and 3 send the city list as
     * converted by UserUtils.getFilteredCities.
     */
    private void getQuestionListFromNet(final Context context,
                                        final Country country,
                                        final int page,
                                        final int type,
                                        List<City> filteredCities,
                                        final QuestionListListener listener) {

        if (type == 0) {
            new AllQuestionTask(RenvirioApplication.mContext, LoginUser.getId(), country, page,
                    new AllQuestionTask.AllQuestionTaskResult() {

                        @Override
                        public void onTaskResult(QuestionList result) {

                            listener.onNetResult(country, result);
                            // Only the first page is cached, so the stored list matches a fresh
                            // first load rather than everything paged in.
                            if (1 == page) {
                                saveQuestionsToDatabase(result, country, type);
                            }
                        }
                    }).execute();
        } else if (type == 1) {
            new AllFavoriteQuestionTask(RenvirioApplication.mContext, country, page,
                    new AllFavoriteQuestionTask.AllFavoriteQuestionTaskResult() {

                        @Override
                        public void onTaskResult(QuestionList result) {

                            listener.onNetResult(country, result);
                            if (1 == page) {
                                saveQuestionsToDatabase(result, country, type);
                            }
                        }
                    }).execute();
        } else if (type == 2) {
            new QuestionFilterByCityTask(
                    RenvirioApplication.mContext,
                    country,
                    UserUtils.getFilteredCities(filteredCities),
                    page,
                    new QuestionFilterByCityTask.QuestionFilterByCityTaskResult() {

                        @Override
                        public void onTaskResult(QuestionList result) {

                            listener.onNetResult(country, result);
                            if (1 == page) {
                                saveQuestionsToDatabase(result, country, type);
                            }
                        }
                    }).execute();
        } else if (type == 3) {
            new QuestionFilterByCityHotTask(
                    RenvirioApplication.mContext,
                    country,
                    UserUtils.getFilteredCities(filteredCities),
                    page,
                    new QuestionFilterByCityHotTask.QuestionFilterByCityHotTaskResult() {

                        @Override
                        public void onTaskResult(QuestionList result) {

                            listener.onNetResult(country, result);
                            if (1 == page) {
                                saveQuestionsToDatabase(result, country, type);
                            }
                        }
                    }).execute();
        }
    }

    /**
     * Replaces the cache for this country and type. A null or unsuccessful reply leaves the old
     * cache in place, while a successful but empty reply clears it.
     */
    private void saveQuestionsToDatabase(QuestionList result,
                                         final Country country,
                                         final int type) {

        if (null == result || !result.isSuccessful()) {
            return;
        }

        // The items are copied into a new list on the calling thread, so the worker thread reads
        // its own list.
        final List<Question> questions = new ArrayList<Question>();

        questions.addAll(result.getList());

        new Thread(new Runnable() {

            @Override
            public void run() {

                // Delete runs before insert, so the cache holds just the latest first page instead
                // of piling up duplicates.
                QuestionDao.delete(RenvirioApplication.mContext, country, type);

                if (!questions.isEmpty()) {
                    QuestionDao.insert(RenvirioApplication.mContext, questions, country, type);
                }

            }
        }).start();

    }
}
