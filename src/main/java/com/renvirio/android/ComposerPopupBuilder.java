/*
 * Builds and drives a slide-up composer popup: a PositionedDialog with three icon-label items, a
 * close button and an animated background. The constructor builds the dialog and starts the show
 * animations. show() positions it, rebuilding everything first if dismiss() cleared it. Back key,
 * close button and root taps go through startClose, which runs HideComposerTask 100 ms later.
 * Releasing an item runs animateItemOut, which passes the item's id to the callback 100 ms later.
 */
package com.renvirio.android;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renvirio.android.util.AnimationHelper;
import com.renvirio.android.view.ComposerPageView;
import com.renvirio.android.view.IconLabelView;

import java.util.ArrayList;
import java.util.List;

public class ComposerPopupBuilder implements DialogInterface.OnKeyListener,View.OnTouchListener {
	private Context context;
	private View rootView;
	/**
	 * Runs the delayed hide and item-click tasks on the looper of the thread that created the
	 * builder.
	 */
	Handler handler = new Handler();
	ComposerItemCallback callback;
	/**
	 * Null after dismiss(); show() treats null as the signal to rebuild.
	 */
	PositionedDialog dialog;
	private LinearLayout closeButton;
	private ComposerPageView pageView;
	private List<IconTextItem> pageItems;
	private GestureDetector gestureDetector;
	private ImageView backgroundView;
	/**
	 * A single flag for all items, set and cleared by ComposerItemTouchListener so the press
	 * animation is not replayed on every move.
	 */
	boolean pressed = false;
	private Animation.AnimationListener showAnimationListener;
	private Animation.AnimationListener hideAnimationListener;


	public ComposerPopupBuilder(Context context) {
		this.context = context;
		// The same theme and outside-touch setting are applied again when show() rebuilds the
		// dialog.
		dialog = new PositionedDialog(context, R.style.Theme_Dialog);
		dialog.setCanceledOnTouchOutside(true);
		initViews();
		showPageView();
		showBackground();
	}

	private void initViews() {
		// List order sets each item's id: 0 photo and video, 1 share link, 2 write experience,
		// which is the position the callback receives.
		pageItems = new ArrayList<IconTextItem>();
		pageItems.add(new IconTextItem(R.drawable.ic_menu_camera,
				R.string.Photo_and_video));
		pageItems.add(new IconTextItem(R.drawable.ic_menu_share,
				R.string.share_link));
		pageItems.add(new IconTextItem(R.drawable.ic_menu_write,
				R.string.Write_experience));
		rootView = View.inflate(context, R.layout.activity_composer, null);
		dialog.setContentView(rootView);
		dialog.setOnKeyListener(this);
		gestureDetector = new GestureDetector(context,
				new ComposerGestureListener(this));
		rootView.setOnTouchListener(this);
		closeButton = (LinearLayout) rootView.findViewById(R.id.btnCloseRing);
		closeButton.setOnClickListener(new ComposerCloseClickListener(this));
		backgroundView = (ImageView) rootView.findViewById(R.id.imgBackground);
		pageView = (ComposerPageView) rootView.findViewById(R.id.pageView);
		addPageItems(pageItems.size());
		pageView.setVisibility(View.GONE);
		showAnimationListener = new DismissAnimationListener(this);
		hideAnimationListener = new HideAnimationListener(this);
	}

	private void addPageItems(int num) {
		for (int i = 0; i < num; i++) {

			IconTextItem item = pageItems.get(i);
			IconLabelView itemView = new IconLabelView(context);
			itemView.setItem(item);
			addPageItem(itemView, pageView, i);

		}
	}

	private void addPageItem(IconLabelView itemView, ComposerPageView pageView,
			int index) {
		itemView.setId(index);
		itemView.setOnTouchListener(new ComposerItemTouchListener(this));
		pageView.addView(itemView);
	}

	private void showPageView() {
		AnimationSet animationSet = AnimationHelper
				.showPageAnimation(0);
		pageView.startAnimation(animationSet);
		pageView.setVisibility(View.VISIBLE);
	}

	private void showBackground() {
		backgroundView.startAnimation(AnimationHelper.backgroundAnimation(false));
		backgroundView.setVisibility(View.VISIBLE);
	}

	/**
	 * The background animation starts now; the close button and page follow 100 ms later through
	 * HideComposerTask.
	 */
	final void startClose() {
		backgroundView.startAnimation(AnimationHelper.backgroundAnimation(true));
		handler.postDelayed(new HideComposerTask(this), 100);
	}

	final void hideCloseButton() {
		closeButton.startAnimation(AnimationHelper.closeButtonAnimation());
		closeButton.setVisibility(View.INVISIBLE);
	}

	final void hidePageView() {
		AnimationSet animationSet = AnimationHelper
				.hidePageAnimation(0);
		animationSet.setAnimationListener(hideAnimationListener);
		pageView.startAnimation(animationSet);
		pageView.setVisibility(View.GONE);
	}

	void animateItemOut(View v) {
		// The release animation plays whether or not the item is still marked pressed, so its
		// listener always runs.
		Animation anim = AnimationHelper.releaseAnimation();
		v.startAnimation(anim);
		anim.setAnimationListener(showAnimationListener);
		hideCloseButton();
		// The click reaches the callback 100 ms after release, while the release and close-button
		// animations play.
		handler.postDelayed(new ComposerItemClickTask(this, v), 100);
	}

	
	public ComposerPopupBuilder setBackgroundImage(Bitmap bitmap) {
		// A null bitmap falls back to a plain white background.
		if (bitmap == null) {
			rootView.setBackgroundColor(context.getResources().getColor(
					android.R.color.white));
		} else {
			rootView.setBackgroundDrawable(new BitmapDrawable(
					context.getResources(), bitmap));
		}
		return this;
	}


	
	public  PositionedDialog show()
	{	
		if(dialog==null)
		{
			// The old background is read first because initViews inflates a new root view, which
			// then gets it back.
			Drawable background = rootView.getBackground();
			dialog=new PositionedDialog(context, R.style.Theme_Dialog);
			dialog.setCanceledOnTouchOutside(true);
			initViews();
			rootView.setBackgroundDrawable(background);
			showPageView();
			showBackground();
		}
		
		// Bottom-anchored at offset (0,0) and full display width, which needs an Activity context.
		// The dialog is returned without being shown.
		dialog.setPosition(0, 0);
		return dialog;
	}

	
	public ComposerPopupBuilder setCallback(ComposerItemCallback callback) {
		this.callback = callback;
		return this;
	}
	
	
	public void dismiss()
	{
		// Nulling the dialog makes the next show() rebuild it.
		if(dialog!=null) dialog.dismiss();
		dialog=null;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Only the down event of Back closes the popup; its up event and other keys are not
		// consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			startClose();
			return true;
		}
		return false;
	}

}
