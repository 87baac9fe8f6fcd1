/*
 * A dialog that lists the entries of a string array over an optional image and reports the
 * position that was tapped. Instances come only from the Builder, which collects the optional
 * image and listener and passes them to the private constructor.
 */
package com.renvirio.android;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * The "+" button's list of choices (ask, benefits, invite) over a capture of the screen; the
 * chosen position goes to the item listener.
 */
public class ListviewDialog extends Dialog implements AdapterView.OnItemClickListener {

	private ComposerItemCallback listener;

	/**
	 * Private, so build is the only way to get an instance.
	 */
	private ListviewDialog(Activity activity, Bitmap image, ComposerItemCallback listener) {
		super(activity, R.style.Renvirio_Dialog);
		this.listener = listener;
		View view = View.inflate(activity, R.layout.dialog_listview, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.image);
		// Without an image, the view keeps whatever the layout gives it.
		if (image != null) {
			imageView.setImageBitmap(image);
		}
		ListView listView = (ListView) view.findViewById(R.id.list);
		// The rows are the entries of R.array.quick_send_items, so the position reported is an
		// index into that array.
		listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				activity.getResources().getStringArray(R.array.quick_send_items)));
		listView.setOnItemClickListener(this);
		setContentView(view);
	}

	public static Builder builder(Activity activity) {
		return new Builder(activity);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Closes first and then reports; with no listener, a tap only closes the dialog.
		dismiss();
		if (listener != null) {
			listener.onItemClick(view, position);
		}
	}

	/**
	 * Both fields may stay null; build hands them to the constructor as they are.
	 */
	public static class Builder {
		private final Activity activity;
		private Bitmap image;
		private ComposerItemCallback listener;

		Builder(Activity activity) {
			this.activity = activity;
		}

		public Builder setImage(Bitmap image) {
			this.image = image;
			return this;
		}

		public Builder setOnItemClickListener(ComposerItemCallback listener) {
			this.listener = listener;
			return this;
		}

		public ListviewDialog build() {
			return new ListviewDialog(activity, image, listener);
		}
	}
}
