package com.renvirio.android.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renvirio.android.model.City;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.Product;
import com.renvirio.android.model.ProductList;
import com.renvirio.android.model.Source;
import com.renvirio.android.net.NetRequest;

import java.io.IOException;

/**
 * Loads one page of products for a country and a city in the background, filtered by product type
 * and optionally by source. It hands the ProductList, or null after an IOException, to a listener
 * on the UI thread. The source is the only optional argument, and getAppId gives it a fallback.
 */
public class GetProductTask extends AsyncTask<Void, Void, ProductList> {

	private Context mContext;
	private Country mCountry;
	private City mCity;
	private Source mSource;
	private GetProductTaskResult mTaskResult;
	private Product.Type mType;

	private int page = 1;

	public GetProductTask(Context context, Country country, City city, Source source, Product.Type type, int page, GetProductTaskResult taskResult) {
		mContext = context;
		mCountry = country;
		mCity = city;
		mSource = source;
		mType = type;
		this.page = page;
		mTaskResult = taskResult;
	}

	@Override
	protected ProductList doInBackground(Void... params) {
		ProductList product;
		try {
			// Country, city and type must be non-null. The source may be null, because it is
			// resolved through getAppId.
			product = NetRequest.getProduct(mContext, mCountry.getCountryNameCn(), mCity.getCityNameCn(), getAppId(),  mType.getValue(), page);
		} catch (IOException e) {
			product = null;
			e.printStackTrace();
		}
		return product;
	}

	@Override
	protected void onPostExecute(ProductList result) {
		if(mTaskResult != null) {
			mTaskResult.onTaskResult(result);
		}
	}

	/**
	 * A null source gives an empty app id, so the request is still sent without a source filter
	 * value.
	 */
	private String getAppId() {
		return mSource == null ? "" : mSource.getAppId();
	}

	public interface GetProductTaskResult {
		void onTaskResult(ProductList result);
	}
}
