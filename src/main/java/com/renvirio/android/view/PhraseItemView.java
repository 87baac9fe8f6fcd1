/*
 * A list row that displays the detail text of one Phrase. Every constructor applies the same
 * vertical layout and item background, and update stores the phrase and shows its detail.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.Phrase;

public class PhraseItemView extends LinearLayout {

	private Phrase mPhrase;

	private TextView mPhraseTv;

	public PhraseItemView(Context context) {
		super(context);

		init(context);
	}

	public PhraseItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context);
	}

	public PhraseItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(context);
	}

	private void init(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		setBackgroundResource(R.drawable.bg_item);

		View view = View.inflate(context, R.layout.item_phrase, this);
		mPhraseTv = (TextView) view.findViewById(R.id.tv_phrase);
	}

	public void update(Phrase phrase) {
		mPhrase = phrase;

		mPhraseTv.setText(mPhrase.getDetail());
	}
}
