/*
 * Shows a swipeable, full-screen gallery of the pictures passed in the launching Intent, starting
 * at a requested index, with a "current/total" counter. onCreate reads the extras, hands the list
 * to ImageAdapter and wires CardTransformer plus a page listener that keeps the counter in step.
 * Each page loads its bitmap through Glide and wraps the ImageView in a PhotoViewAttacher for
 * zooming. Tapping the photo closes the screen, and a long press offers a menu that passes the
 * loaded bitmap to savePicture. The visible index is kept in startPos on pause and written to the
 * saved-state bundle.
 */
package com.renvirio.tripp.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.renvirio.android.R;
import com.renvirio.android.dialog.TMenuDialog;
import com.renvirio.android.model.PicInfo;
import com.renvirio.android.task.SaveImageTask;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.util.FileUtils;
import com.renvirio.android.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePagerActivity extends  BaseActivity {

	private final static String BUNDLE_CURRENT_ITEM = "viewpager_current";

	private ArrayList<PicInfo> picInfos;

	private ViewPager viewPager;
	private ImageAdapter mAdapter;
	private TextView tv_num;
	private int startPos;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagepager);

		viewPager = (ViewPager) findViewById(R.id.pager);
		tv_num = (TextView) findViewById(R.id.tv_num);

		// The index of the page to open on, defaulting to the first page when the extra is absent.
		startPos = getIntent().getIntExtra("visible_item", 0);

		picInfos = getIntent().getParcelableArrayListExtra("pic_infos");
		mAdapter = new ImageAdapter(ImagePagerActivity.this);
		// setDatas ignores null, so a missing list leaves the adapter with its empty list and a
		// count of 0.
		mAdapter.setDatas(picInfos);


		viewPager.setPageTransformer(true, new CardTransformer(0.8f));
		// Keeps two pages on each side of the current one alive, so their Glide loads are not
		// restarted on short swipes.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(mAdapter);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


			}
			@Override
			public void onPageSelected(int position) {
				// position is zero-based, so page index 2 of 5 shows "3/5".
				tv_num.setText((position+1)+"/"+mAdapter.getCount());
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		viewPager.setCurrentItem(startPos);
		// Sets the counter directly from startPos, so the text is right even when no
		// onPageSelected call follows setCurrentItem.
		updateNum();
		if (savedInstanceState != null && savedInstanceState.containsKey(BUNDLE_CURRENT_ITEM)) {
			startPos = savedInstanceState.getInt(BUNDLE_CURRENT_ITEM);
		}
    }

	private void updateNum() {
		tv_num.setText((startPos+1)+"/"+mAdapter.getCount());
	}

    /**
     * Stacks incoming pages behind the current one: scaleAmount is 1 - 0.8 = 0.2 for the value
     * used here.
     */
    private static class CardTransformer implements ViewPager.PageTransformer {
        private final float scaleAmount;
        public CardTransformer(float scalingStart) {
            this.scaleAmount = 1 -scalingStart;
        }

        @Override
        public void transformPage(View page, float position) {

			// Only pages at or to the right of the current one are changed; a page at position 0.5
			// gets alpha 0.5, scale 1 - 0.2 * 0.5 = 0.9 and translation -0.5w, cancelling half of
			// its normal slide. At position 1 it sits exactly over the current page with scale 0.8
			// and alpha 0.
			if(position >=0) {
				int w = page.getWidth();
				float scaleFactor = 1-scaleAmount * position;
                page.setAlpha(1- position);
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);

                page.setTranslationX(w * (1 - position) - w);

			}
        }
    };

	@Override
	protected void onPause() {
		super.onPause();
		startPos = viewPager.getCurrentItem();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The same key is read back in onCreate when the activity is recreated.
		outState.putInt(BUNDLE_CURRENT_ITEM, viewPager.getCurrentItem());
		super.onSaveInstanceState(outState);
	}
    private class ImageAdapter extends PagerAdapter {
    	private List<PicInfo> datas = new ArrayList<PicInfo>();
    	private Context context;
    	private LayoutInflater inflater;
    	public ImageAdapter(Context context) {
    		this.context = context;
    		inflater = LayoutInflater.from(context);
    	}
    	
    	public void setDatas(List<PicInfo> dates) {
			if(dates!=null) {
				this.datas = dates;
			}
    	}


        @Override
        public int getCount() {
        	return datas==null?0:datas.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, final int position) {
			// Inflated without attaching, because the view is added at index 0 further down once
			// its listeners are set.
			View  imageLayout= inflater.inflate(R.layout.item_pager_image, view, false);
			if(imageLayout != null) {

				final ImageView imageView =(ImageView) imageLayout.findViewById(R.id.my_image);

				String imageStr = datas.get(position).getPic();

				final PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(imageView);
				photoViewAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
					@Override
					public void onPhotoTap(View view, float x, float y) {
						finish();
					}

					public void onOutsidePhotoTap() {

					}
				});

				// The bitmap arrives asynchronously in the SimpleTarget, so the placeholder shows
				// until then.
				Glide.with((Activity) context).load(imageStr).asBitmap().placeholder(R.drawable.window_loading).into(new SimpleTarget<Bitmap>() {
					@Override
					public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

						ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
						// Stretches the image view to the full display height in pixels before the
						// bitmap is set.
						layoutParams.height = getResources().getDisplayMetrics().heightPixels;

						imageView.setImageBitmap(resource);

						// The long-press menu is registered only after the bitmap is ready, so
						// only loaded pictures can be saved, and the callback captures that exact
						// bitmap.
						photoViewAttacher.setOnLongClickListener(new View.OnLongClickListener() {
							@Override
							public boolean onLongClick(View v) {
								TMenuDialog.TMenuItem menuItem = new TMenuDialog.TMenuItem(getString(R.string.image_save), new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										savePicture(resource);
									}
								});

								new TMenuDialog(context, menuItem).show();
								return true;
							}
						});

					}
				});

				view.addView(imageLayout, 0);
			}
            return imageLayout;
        }
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key object, so identity equality
			// is enough here.
			return view.equals(object);
		}

        @Override
        public Parcelable saveState() {
            return null;
        }

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
 
    }


    /**
     * The target path comes from FileUtils before the task runs, so the success message can quote
     * it. Both outcomes are reported through showErrorMessage.
     */
    private void savePicture(Bitmap picBitmap) {
		final String path = FileUtils.createSavePicPath(this);
		new SaveImageTask(this, path, picBitmap, new SaveImageTask.SaveImageTaskResult() {

			@Override
			public void onTaskResult(boolean result) {

				if (result) {
					String message = getString(R.string.image_save_success) + path;
					MessageHelper.getInstance().showErrorMessage(message);
				} else {
					MessageHelper.getInstance().showErrorMessage(R.string.image_save_failed);
				}
			}

		}).execute();
	}
}
