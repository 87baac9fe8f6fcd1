/*
 * Presents a blog held as a SendBlogComposer plus an optional Blog. Each getter reads the Blog
 * when one is set and otherwise falls back to the composer or to an empty, zero or false value.
 * send hands the composer to SendIntentService, and equality compares the composer's local ids.
 */
package com.renvirio.android.model;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.renvirio.android.SendIntentService;
import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.composer.SendBlogComposer;

import java.util.ArrayList;
import java.util.List;

public class LocalBlog extends Blog {

	/**
	 * getLocalId, getMediaInfos, send and equals read it even when blog is set, and the
	 * no-argument constructor leaves it null.
	 */
	SendBlogComposer composer;
	Blog blog;

	public static final Parcelable.Creator<Blog> CREATOR = new LocalBlogCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes just the composer then the nested blog, and a reader must take them back in that
	 * order.
	 */
	@Override
	public void writeToParcel(Parcel paramParcel, int flags) {
		paramParcel.writeParcelable(composer, flags);
		paramParcel.writeParcelable(blog, flags);
	}

	LocalBlog() {

	}

	public LocalBlog(SendBlogComposer composer) {
		this.composer = composer;
	}

	public LocalBlog(SendBlogComposer composer, Blog blog) {
		this.composer = composer;
		this.blog = blog;
	}

	public String getLocalId() {
		return composer.getLocalId();
	}

	/**
	 * Id, type, counters, coordinates, address and url come only from blog, so without one they
	 * read as empty, zero or false.
	 */
	public String getId() {
		return blog == null ? "" : blog.getId();
	}

	public int getType() {
		return blog == null ? 0 : blog.getType();
	}

	public String getName() {
		return blog == null ? composer.getName() : blog.getName();
	}

	public String getTitle() {
		return blog == null ? composer.getTitle() : blog.getTitle();
	}

	public String getDetail() {
		return blog == null ? composer.getContent() : blog.getDetail();
	}

	public List<PicInfo> getPicInfos() {
		return blog == null ? new ArrayList<PicInfo>() : blog.getPicInfos();
	}

	/**
	 * Unlike the other getters, composer blogs are returned only while blog is null; once blog is
	 * set this is an empty list.
	 */
	public List<Blog> getBlogs() {
		return blog == null ? composer.getBlogs() : new ArrayList<Blog>();
	}

	public List<Poi> getPois() {
		return blog == null ? composer.getPois() : blog.getPois();
	}

	public List<VideoInfo> getVideoInfos() {
		return blog == null ? new ArrayList<VideoInfo>() : blog.getVideoInfos();
	}

	public String getPicText() {
		return blog == null ? "" : blog.getPicText();
	}

	public List<RichInfo> getRichInfos() {
		return blog == null ? composer.getRichInfos() : blog.getRichInfos();
	}

	public long getCreated() {
		return blog == null ? composer.getCreated() : blog.getCreated();
	}

	public int getSaveNum() {
		return blog == null ? 0 : blog.getSaveNum();
	}

	public int getFavoriteNum() {
		return blog == null ? 0 : blog.getFavoriteNum();
	}

	public int getReadNum() {
		return blog == null ? 0 : blog.getReadNum();
	}

	public int getCommentNum() {
		return blog == null ? 0 : blog.getCommentNum();
	}

	public double getLat() {
		return blog == null ? 0 : blog.getLat();
	}

	public double getLng() {
		return blog == null ? 0 : blog.getLng();
	}

	public String getAddress() {
		return blog == null ? "" : blog.getAddress();
	}

	/**
	 * Without a blog, uses the composer's country, or the logged-in user's country when the
	 * composer has none.
	 */
	public Country getCountry() {
		return blog == null ? composer.getCountry() == null ? LoginUser
				.getCountry(RenvirioApplication.sInstance)
				: composer.getCountry() : blog.getCountry();
	}

	public List<City> getCities() {
		return blog == null ? composer.getCities() : blog.getCities();
	}

	public List<Tag> getTags() {
		return blog == null ? composer.getTags() : blog.getTags();
	}

	public String getUrl() {
		return blog == null ? "" : blog.getUrl();
	}

	public boolean isSave() {
		return blog == null ? false : blog.isSave();
	}

	public boolean isFav() {
		return blog == null ? false : blog.isFav();
	}

	/**
	 * Without a blog, returns the logged-in user only when the composer's user id equals
	 * LoginUser.getId(), otherwise null.
	 */
	public UserInfo getUserInfo() {
		return blog == null ? composer.getUserId().equals(LoginUser.getId()) ? LoginUser
				.getUser(RenvirioApplication.sInstance) : null
				: blog.getUserInfo();
	}

	public PicInfo getFirstPic() {
		return blog == null ? null : blog.getFirstPic();
	}

	public RichInfo.Type getFirstType() {
		return blog == null ? null : blog.getFirstType();
	}

	/**
	 * Always filters the composer's media, even when a blog is set; for media of types 1, 2, 1 and
	 * type 1 it returns the first and third items.
	 */
	public List<MediaInfo> getMediaInfos(int type) {
		List<MediaInfo> infos = new ArrayList<MediaInfo>();

		List<MediaInfo> data = composer.getMediaInfos();
		for (MediaInfo info : data) {
			if (info.getType() == type) {
				infos.add(info);
			}
		}

		return infos;
	}

	/**
	 * Marking the composer before starting the service makes a repeat call return early for as
	 * long as isSending reports true.
	 */
	public void send(Context context) {
		if (composer.isSending()) {
			return;
		}

		composer.markSending();

		Intent sendIntent = new Intent(context, SendIntentService.class);
		sendIntent.putExtra("composer", composer);
		context.startService(sendIntent);
	}

	/**
	 * Two LocalBlogs match on their composers' local ids, and any other object falls back to
	 * Blog's equality.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof LocalBlog) {
			return getLocalId().equals(((LocalBlog) o).getLocalId());
		}
		return super.equals(o);
	}
}
