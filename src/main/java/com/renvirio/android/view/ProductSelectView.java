/*
 * A bar that lists the selected products in a horizontal list with an OK button, and stays hidden
 * while nothing is selected. update swaps in the list and refreshes the adapter. Each entry is a
 * ProductTipView with its delete icon shown. Taps on an entry, its delete icon or OK are all
 * forwarded to one OnProductSelectListener. The list is stored by reference, so the caller must
 * call update again after changing it.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.Product;
import com.renvirio.android.util.Utils;

import java.util.List;

public class ProductSelectView extends RelativeLayout {

    private List<Product> mProducts;

    private HorizontalListView mListView;
    private BaseAdapter mAdapter;

    private TextView mOkTv;

    private OnProductSelectListener mListener;

    public ProductSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ProductSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProductSelectView(Context context) {
        super(context);
        init();
    }

    public void setOnProductSelectListener(OnProductSelectListener listener) {
        this.mListener = listener;
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.view_poi_select, this);
        // An empty listener still makes the bar clickable, so taps on its blank area are consumed
        // here instead of reaching views behind it.
        this.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        mListView = (HorizontalListView) view.findViewById(R.id.listview);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                if (mListener != null) {
                    // Indexes mProducts directly, so it relies on the list still matching what the
                    // adapter last showed.
                    mListener.onProductClick(mProducts.get(position));
                }
            }
        });
        mAdapter = new BaseAdapter() {

            @Override
            public int getCount() {
                return mProducts == null ? 0 : mProducts.size();
            }

            @Override
            public Product getItem(int position) {
                return mProducts.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ProductTipView productTipView;
                if (convertView == null) {
                    productTipView = new ProductTipView(getContext());
                    // Clicks are turned off after the tip has set its own click listener. Taps on
                    // the tip body therefore fall through to the list's item listener, while the
                    // delete icon keeps its own handler.
                    productTipView.setClickable(false);
                    // Must come before setMaxWidth, because the tip picks its width reduction from
                    // this flag.
                    productTipView.setDeleteVisible(true);

                    // Fits three tips across the screen after a 30 margin and two gaps of 10, all
                    // passed through Utils.dip2px. If those give 90 and 30 on a 1080-wide screen,
                    // each tip gets (1080 - 90 - 60) / 3 = 310. The width is set only when a tip
                    // is first built, so recycled tips keep it.
                    int maxWidth = (Utils.getWindowRect(getContext()).widthPixels - Utils.dip2px(getContext(), 30) - Utils.dip2px(getContext(), 10) * 2) / 3;

                    productTipView.setMaxWidth(maxWidth);

                    productTipView.setOnProductClickLisener(new ProductTipView.OnProductClickLisener() {

                        @Override
                        public void onProductDelete(ProductTipView productTipView, Product product) {
                            if (mListener != null) {
                                mListener.onProductDel(product);
                            }
                        }

                        @Override
                        public void onProductClick(ProductTipView productTipView, Product product) {
                            if (mListener != null) {
                                mListener.onProductClick(product);
                            }
                        }
                    });
                } else {
                    // The cast holds because this adapter only ever returns ProductTipView
                    // instances.
                    productTipView = (ProductTipView) convertView;
                }

                productTipView.update(getItem(position));

                return productTipView;
            }
        };
        mListView.setAdapter(mAdapter);

        mOkTv = (TextView) view.findViewById(R.id.tv_ok);
        mOkTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onOk();
                }
            }
        });
    }

    public void update(List<Product> products) {
        mProducts = products;

        mAdapter.notifyDataSetChanged();

        // A null list hides the bar just as an empty one does. Otherwise the OK label is formatted
        // with the count, so three products pass 3 into the poi_ok string.
        if (mProducts == null || mProducts.isEmpty()) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);

            mOkTv.setText(getContext().getString(R.string.poi_ok,
                    mProducts.size()));
        }
    }

    public interface OnProductSelectListener {
        public void onOk();

        public void onProductDel(Product product);

        public void onProductClick(Product product);
    }
}
