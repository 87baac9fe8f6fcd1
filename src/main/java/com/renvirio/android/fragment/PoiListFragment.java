/*
 * Lists points of interest for a country, city and style, paged through a TListView. The caller
 * sets these values, the starting list and the item listener before the view is created;
 * onCreateView hands the list and listener to the PoiAdapter and starts a refresh only when both
 * country and city are set. Each page comes from a PoiListTask and is shown through MessageHelper.
 * updatePois replaces the contents of the shared list in place so the adapter keeps the same list
 * object.
 */
package com.renvirio.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvirio.android.R;
import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.adapter.PoiAdapter;
import com.renvirio.android.model.City;
import com.renvirio.android.model.Country;
import com.renvirio.android.model.Poi;
import com.renvirio.android.model.Poi.Style;
import com.renvirio.android.model.PoiList;
import com.renvirio.android.task.PoiListTask;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.view.EmptyType;
import com.renvirio.android.view.OnPoiItemSelectedListener;
import com.renvirio.android.view.TListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 坐标点列表
 */
public class PoiListFragment extends BaseFragment {

	private City city;

	private Country country;

	private Style style;

	private TListView listView;

	PoiAdapter adapter;

	private List<Poi> pois = new ArrayList<Poi>();

	private OnPoiItemSelectedListener filter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View root = inflater.inflate(R.layout.layout_list, container, false);

		listView = (TListView) root.findViewById(R.id.list);
		listView.setEmptyType(EmptyType.POIS);

		// The adapter keeps this list reference, so later content changes must go through
		// updatePois rather than setPois.
		adapter = new PoiAdapter(getActivity(), pois);
		adapter.setListener(filter);
		listView.bindAdapter(adapter, new PoiSelectListener(this));
		listView.setOnItemClickListener(new PoiItemClickListener(this));

		if (country != null && city != null) {
			listView.startRefresh();
		}

		return root;
	}

	void loadPage(int page) {
		PoiListTask task = new PoiListTask(RenvirioApplication.context, country,
				city, style, page, new PoiListCallback(this));
		task.execute();
	}

	void showPois(PoiList result) {
		MessageHelper.getInstance().showListResult(listView, result);
	}

	public void setCountry(Country country) {
		this.country = country;
	}

	public void setCity(City city) {
		this.city = city;
	}

	public void setStyle(Style style) {
		this.style = style;
	}

	public void setPois(List<Poi> pois) {
		// A null argument becomes a new empty list, so pois is never null.
		this.pois = pois == null ? new ArrayList<Poi>() : pois;
	}

	public void setFilter(OnPoiItemSelectedListener filter) {
		this.filter = filter;
	}

	public void updatePois(List<Poi> pois) {
		// The input is copied first because it may be this.pois itself; clearing that list would
		// empty the source and addAll would then add nothing.
		List<Poi> items = pois == null ? new ArrayList<Poi>() : new ArrayList<Poi>(pois);
		this.pois.clear();
		this.pois.addAll(items);
		// The adapter exists only after onCreateView, so this method needs the view to have been
		// created.
		adapter.notifyDataSetChanged();
	}

	public void refresh() {
		listView.startRefresh();
	}

}
