/*
 * Shows a paged list of products filtered by country, city, source and type. The selected products
 * are shared with the adapter, and rows are marked from that list. It also has an optional "more"
 * text view whose visibility follows whether a more-click listener was set. Setters are expected
 * before onCreateView. The first page loads there only when both country and city are present.
 * Later pages come from GetProductTask through the list view's page callback.
 */
package com.renvirio.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.adapter.ProductListAdapter;
import com.renvirio.android.model.City;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.Product;
import com.renvirio.android.model.ProductList;
import com.renvirio.android.model.Source;
import com.renvirio.android.task.GetProductTask;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.PageSelectListener;
import com.renvirio.android.view.ProductItemView;
import com.renvirio.android.view.TEmptyView;
import com.renvirio.android.view.TListView;

import java.util.ArrayList;
import java.util.List;

public class ProductListFragment extends BaseFragment implements ProductSelect {

    private TListView mPullDownView;
    private ProductListAdapter mAdapter;
    private List<Product> mSelectedProducts = new ArrayList<Product>();
    private ProductItemView.OnProductClickListener mListener;

    private Country mCountry;
    private City mCity;
    private Product.Type mType;
    private Source mSource;

    private TextView mMoreTv;

    /**
     * The visibility is stored in a field because the listener may be set before the view exists.
     * It is applied once, when the view is created.
     */
    private boolean mMoreVisible;
    private OnMoreClickListener mOnMoreClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_product_list, container, false);

        mPullDownView = (TListView) v.findViewById(R.id.pd_list);
        mPullDownView.setEmptyType(EmptyType.PRODUCTS);

        mAdapter = new ProductListAdapter(getActivity());
        mAdapter.setSelectedProducts(mSelectedProducts);
        mAdapter.setOnProductClickListener(mListener);
        mPullDownView.setAdapter(mAdapter, new PageSelectListener() {

            @Override
            public void onPageSelected(int page) {
                loadData(page);
            }
        });

        mMoreTv = (TextView) v.findViewById(R.id.tv_more);
        mMoreTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The null check keeps a click harmless when no listener was set. Normally the
                // view is hidden in that case.
                if (mOnMoreClickListener != null) {
                    mOnMoreClickListener.onMoreClick();
                }
            }
        });
        // This is read only here. Calling setOnMoreClickListener after the view exists does not
        // show or hide the view.
        mMoreTv.setVisibility(mMoreVisible ? View.VISIBLE : View.GONE);

        // Without both country and city, nothing loads until reload() is called.
        if (mCountry != null && mCity != null) {
            mPullDownView.firstUpdate();
        }

        return v;
    }

    /**
     * This uses the current filter fields, so filters changed between pages affect only the later
     * pages.
     */
    private void loadData(int page) {
        GetProductTask task = new GetProductTask(RenvirioApplication.mContext, mCountry, mCity,
                mSource, mType, page, new GetProductTask.GetProductTaskResult() {

                    @Override
                    public void onTaskResult(ProductList result) {
                        setResultInfo(result);
                    }
                });

        task.execute();
    }

    private void setResultInfo(ProductList result) {
        MessageHelper.getInstance().checkNetResult(mPullDownView, result);
    }

    @Override
    public void setCountry(Country country) {
        mCountry = country;
    }

    @Override
    public void setCity(City city) {
        mCity = city;
    }

    @Override
    public void setSource(Source source) {
        mSource = source;
    }

    @Override
    public void setMaxCount(int maxCount) {
    }

    @Override
    public void setType(Product.Type type) {
        mType = type;
    }

    @Override
    public void setSelectedProducts(List<Product> products) {
        // A null list becomes an empty list, so the adapter always receives a list.
        mSelectedProducts = products == null ? new ArrayList<Product>() : products;
    }

    @Override
    public void setOnProductClickListener(ProductItemView.OnProductClickListener listener) {
        mListener = listener;
    }

    @Override
    public void setOnMoreClickListener(OnMoreClickListener listener) {
        mOnMoreClickListener = listener;
        // For example, passing null hides the "more" view the next time onCreateView runs.
        mMoreVisible = (listener != null);
    }

    @Override
    public void notifyData(List<Product> products) {
        setSelectedProducts(products);
        // mAdapter exists only after onCreateView, so this must not be called before the view is
        // created.
        mAdapter.setSelectedProducts(mSelectedProducts);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void reload() {
        mPullDownView.firstUpdate();
    }

    /**
     * This is the callback fired by a tap on the "more" text view.
     */
    public interface OnMoreClickListener {

        void onMoreClick();
    }
}
