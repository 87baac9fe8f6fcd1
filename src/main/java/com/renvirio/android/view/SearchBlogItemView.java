/*
 * Shows one blog search result as a card. update stores the Blog and fills the picture, video
 * marker, title, read count and favorite count. The click listener, set once in init, opens the
 * detail screen for whichever Blog was stored last.
 */
package com.renvirio.android.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvirio.android.R;
import com.renvirio.android.model.Blog;
import com.renvirio.android.model.RichInfo;
import com.renvirio.android.util.Utils;

/**
 * 游记item
 * 
 */
@SuppressWarnings("deprecation")
public class SearchBlogItemView extends FrameLayout {
	
	private Blog mBlog;
	
	private ImageView mBlogPicIv;
	private ImageView mBlogPlayIv;
	private TextView mBlogContentTv;
	private TextView mBlogReadNumTv;
	private TextView mBlogLikeNumTv;

	public SearchBlogItemView(Context context) {
		super(context);

		init();
	}

	private void init() {
		setBackgroundResource(R.drawable.bg_item);

		View view = View.inflate(getContext(), R.layout.item_search_blog, this);

		mBlogPicIv = (ImageView) view.findViewById(R.id.iv_blog_pic);
		mBlogPlayIv = (ImageView) view.findViewById(R.id.iv_blog_play);
		mBlogContentTv = (TextView) view.findViewById(R.id.tv_blog_content);
		mBlogReadNumTv = (TextView) view.findViewById(R.id.tv_blog_read_num);
		mBlogLikeNumTv = (TextView) view.findViewById(R.id.tv_blog_like_num);

		// Reading mBlog at click time lets a reused view open the item it currently shows; a click
		// before any update passes a null Blog.
		setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Utils.startBlogDetailActivity(getContext(), mBlog);
			}
		});
	}

	public void update(Blog blog, int pos) {
		mBlog = blog;
		
		// pos is handed unchanged to Utils.setCardPic together with the first picture.
		Utils.setCardPic(getContext(), mBlogPicIv, mBlog.getFirstPic(), pos);
		// The play marker appears only when the first rich item is of type VIDEO.
		mBlogPlayIv.setVisibility(mBlog.getFirstType() == RichInfo.Type.VIDEO ? View.VISIBLE : View.GONE);
		mBlogContentTv.setText(mBlog.getTitle());
		mBlogReadNumTv.setText(String.valueOf(mBlog.getReadNum()));
		mBlogLikeNumTv.setText(String.valueOf(mBlog.getFavoriteNum()));
	}
	
}
