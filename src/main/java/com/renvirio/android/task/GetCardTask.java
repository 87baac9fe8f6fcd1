/*
 * Loads a page of cards for a country and card type through NetRequest.getCard in the background
 * and reports the CardList to a GetCardTaskResult on the UI thread. The Country and Card.Type
 * objects are turned into request values only inside doInBackground.
 */
package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.Card;
import com.renvirio.android.model.CardList;
import com.renvirio.android.model.Country;
import com.renvirio.android.net.NetRequest;

import java.io.IOException;

public class GetCardTask extends AsyncTask<Void, Void, CardList> {

    private Context mContext;
    private Country mCountry;
    private Card.Type mType;
    private int page = 1;

    private GetCardTaskResult mTaskResult;

    /**
     * country and type must be non-null, because both are dereferenced on the worker thread
     * outside the IOException handler.
     */
    public GetCardTask(Context context, Country country, Card.Type type, int page,
                       GetCardTaskResult taskResult) {
        this.mContext = context;
        this.mCountry = country;
        this.mType = type;
        this.page = page;

        this.mTaskResult = taskResult;
    }

    @Override
    protected CardList doInBackground(Void... params) {
        CardList result = null;
        try {
            // The request receives the country's getCountryNameCn() string and the type's
            // getValue(), not the objects themselves.
            result = NetRequest.getCard(mContext, mCountry.getCountryNameCn(), mType.getValue(),
                    page);
        } catch (IOException e) {
            // An IOException leaves result null for the listener.
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(CardList result) {
        if (mTaskResult != null) {
            mTaskResult.onTaskResult(result);
        }
    }

    public interface GetCardTaskResult {

        public void onTaskResult(CardList result);
    }
}
