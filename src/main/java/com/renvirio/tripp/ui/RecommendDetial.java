/*
 * Shows one blog as a web page under a transparent status bar, with a bottom bar for return,
 * share, save, comment and favourite. initData rejects an Intent without a usable blog. It then
 * exposes JsInterface to page scripts, fades the status bar in as the page scrolls, preloads the
 * cover bitmap for the share icon and registers a receiver for the blog action broadcasts. Save
 * and favourite run background tasks whose success sends one of those broadcasts. The receiver
 * then adjusts the counts and flags on mBlog and redraws the bar through updateBottom. The
 * receiver is unregistered in onDestroy.
 */
package com.renvirio.tripp.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvirio.android.BlogCommentListActivity;
import com.renvirio.android.R;
import com.renvirio.android.RenvirioApplication;
import com.renvirio.android.center.ShareCenter;
import com.renvirio.android.dialog.ShareMenuDialog;
import com.renvirio.android.model.Blog;
import com.renvirio.android.model.BlogComment;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.PicInfo;
import com.renvirio.android.model.ResultBean;
import com.renvirio.android.task.CancelFavoriteLocalTask;
import com.renvirio.android.task.CancelSaveLocalTask;
import com.renvirio.android.task.FavoriteLocalTask;
import com.renvirio.android.task.PictureTask;
import com.renvirio.android.task.SaveLocalTask;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.util.TripLog;
import com.renvirio.android.util.StringResultCallback;
import com.renvirio.android.util.Utils;
import com.renvirio.tripp.base.BaseWebActivity;
import com.renvirio.tripp.tripview.ScrollListenWebView;
import com.renvirio.tripp.tripview.statusbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class RecommendDetial extends BaseWebActivity implements View.OnClickListener{
    private String mUrl;

    private RelativeLayout rl_recommend_return,rl_recommend_share,rl_recommend_collect,rl_recommend_comment,rl_recommend_star;
    private ImageView iv_rcomment,iv_rstar;
    private ImageView iv_collect;
    private Blog mBlog;
    private TextView tv_rcomment_num,tv_star_num;
    private BroadcastReceiver mReceiver;
    private Bitmap mBitmap;

    public ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bar starts fully transparent so the page shows beneath it until scrolling raises the
        // alpha.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarAlpha(0).init();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_recommend_detial);
      rl_recommend_return = (RelativeLayout)  findViewById(R.id.rl_recommend_return);
      rl_recommend_share = (RelativeLayout)  findViewById(R.id.rl_recommend_share);
      rl_recommend_collect = (RelativeLayout)  findViewById(R.id.rl_recommend_collect);
      rl_recommend_comment = (RelativeLayout)  findViewById(R.id.rl_recommend_comment);
      rl_recommend_star = (RelativeLayout)  findViewById(R.id.rl_recommend_star);
        iv_rcomment =(ImageView)findViewById(R.id.iv_rcomment);
        iv_rstar = (ImageView)findViewById(R.id.iv_rstar);
      iv_collect = (ImageView)findViewById(R.id.iv_collect);
        tv_rcomment_num = (TextView)findViewById(R.id.tv_rcomment_num);
        tv_star_num = (TextView)findViewById(R.id.tv_star_num);
    }

    @Override
    protected void initData() {
        // Every later step dereferences mBlog and its id, so a missing blog or empty id ends the
        // screen before anything else is set up.
        mBlog = getIntent().getParcelableExtra("blog");
        if (mBlog == null || TextUtils.isEmpty(mBlog.getId())) {
            finish();
            return;
        }
        // Page scripts reach JsInterface methods under the name "android", for example
        // android.getImg(...).
        mWebView.addJavascriptInterface(new JsInterface(), "android");
        rl_recommend_return.setOnClickListener(this);
        rl_recommend_share.setOnClickListener(this);
        rl_recommend_collect.setOnClickListener(this);
        rl_recommend_comment.setOnClickListener(this);
        rl_recommend_star.setOnClickListener(this);

        mWebView.setOnScrollPercent(new ScrollListenWebView.OnScrollPercent() {
            @Override
            public void sendScrollStatus(boolean isToBottom,int scroll) {
                // status bar fades in over the first 600px of scrolling
                float alpha = (scroll <= 600? scroll/600f: 1);
                // For example a scroll of 300 gives alpha 0.5, and anything past 600 stays at 1;
                // colour and alpha are reapplied on every scroll callback.
                mImmersionBar.statusBarColorTransform(R.color.colorBlack).barAlpha(alpha).init();
            }
        });

        if (!TextUtils.isEmpty(mBlog.getCoverPic())) {
            // The cover loads asynchronously and mBitmap stays null until it arrives, so sharing
            // before then makes getIcon fall back to the launcher icon.
            PictureTask task = new PictureTask(RenvirioApplication.mContext, mBlog.getCoverPic(), new PictureTask.PictureTaskResult() {

                @Override
                public void onTaskResult(Bitmap bitmap) {
                    mBitmap = bitmap;
                }
            });
            task.execute();
        }

        // Each action is applied only when its blog_id matches this blog, because the same
        // broadcasts are sent for any blog. Save and unsave adjust the save count and flag,
        // favourite changes apply only while logged in, and a comment adds one to the comment
        // count.
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {

                // Comparing from the literal side keeps a broadcast with a null action from
                // throwing.
                if ("save_blog_success".equals(intent.getAction())) {
                    String blogId = intent.getStringExtra("blog_id");
                    if (mBlog.getId().equals(blogId)) {
                        // The save count is stored on mBlog, but updateBottom only displays the
                        // favourite and comment counts.
                        mBlog.setSaveNum(mBlog.getSaveNum() + 1);
                        mBlog.setSave(true);
                        updateBottom(mBlog);
                    }
                } else if ("unsave_blog_success".equals(intent.getAction())) {
                    String blogId = intent.getStringExtra("blog_id");
                    if (mBlog.getId().equals(blogId)) {
                        mBlog.setSaveNum(mBlog.getSaveNum() - 1);
                        mBlog.setSave(false);
                        updateBottom(mBlog);
                    }
                } else if ("favorite_blog_success".equals(intent.getAction())) {
                    String blogId = intent.getStringExtra("blog_id");
                    if (mBlog.getId().equals(blogId)) {
                        if (LoginUser.isLogin(mContext)) {
                            mBlog.setFavoriteNum(mBlog.getFavoriteNum() + 1);
                            mBlog.setFav(true);
                            updateBottom(mBlog);
                        }
                    }
                } else if ("unfavorite_blog_success".equals(intent.getAction())) {
                    String blogId = intent.getStringExtra("blog_id");
                    if (mBlog.getId().equals(blogId)) {
                        if (LoginUser.isLogin(mContext)) {
                            mBlog.setFavoriteNum(mBlog.getFavoriteNum() - 1);
                            mBlog.setFav(false);
                            updateBottom(mBlog);
                        }
                    }
                } else if ("comment_blog_success".equals(intent.getAction())) {
                    String blogId = intent.getStringExtra("blog_id");
                    if (mBlog.getId().equals(blogId)) {
                        mBlog.setCommentNum(mBlog.getCommentNum() + 1);
                        updateBottom(mBlog);
                    }
                }
            }
        };

        IntentFilter intent = new IntentFilter();
        intent.addAction("save_blog_success");
        intent.addAction("unsave_blog_success");
        intent.addAction("favorite_blog_success");
        intent.addAction("unfavorite_blog_success");
        intent.addAction("comment_blog_success");
        // Registration happens only after the blog check passes, so mReceiver stays null on the
        // early-finish path, and onDestroy tests for that.
        registerReceiver(mReceiver, intent);
        // First render of the bottom bar from the flags and counts that came with the Intent.
        updateBottom(mBlog);
    }

    @Override
    protected void initWebUrl() {
        mUrl = getIntent().getStringExtra("url");
        weburl = mUrl;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_recommend_return:
                finish();
                break;
            case R.id.rl_recommend_share:
                showShareDialog();
                break;
            case R.id.rl_recommend_collect:
                // The current saved state is passed in, so true means this tap cancels the save.
                saveBlog(mBlog.isSave());
                break;
            case R.id.rl_recommend_comment:
                // A null comment opens the comment list without targeting a particular comment.
                commentBlog(null);
                break;
            case R.id.rl_recommend_star:
                favoriteBlog(mBlog.isFav());
                break;
        }
    }
    private void commentBlog(BlogComment blogComment) {
        Intent intent = new Intent(this, BlogCommentListActivity.class);
        intent.putExtra("blog", mBlog);
        intent.putExtra("blog_comment", blogComment);
        startActivity(intent);
    }

    /**
     * Requires login, and also requires the author's user info because the author id goes to the
     * task. On success the task sends a broadcast, and the receiver updates the flag and count.
     */
    private void saveBlog(boolean save) {

        if (!LoginUser.isLogin(this)) {
            MessageHelper.getInstance().showErrorMessage(R.string.pre_save_str);
            Utils.login(this);
            return;
        }
        // Without author info the tap does nothing and shows no message.
        if (mBlog.getUserInfo() == null) {
            return;
        }

        final String uid = LoginUser.getId();

        if (save) {
            CancelSaveLocalTask task = new CancelSaveLocalTask(this.getApplicationContext(), uid, mBlog.getId(), mBlog.getUserInfo().getId(), new CancelSaveLocalTask.CancelSaveLocalTaskResult() {

                @Override
                public void onTaskResult(ResultBean resultBean) {
                    if (MessageHelper.getInstance().checkNetResult(resultBean)) {
                        Utils.sendUnsaveBlogBroadcast(RecommendDetial.this.getApplicationContext(), uid, mBlog.getId());
                    }
                }
            });
            task.execute();
        } else {
            SaveLocalTask task = new SaveLocalTask(this.getApplicationContext(), uid, mBlog.getId(), mBlog.getUserInfo().getId(), new SaveLocalTask.SaveLocalTaskResult() {

                @Override
                public void onTaskResult(ResultBean resultBean) {
                    // On a successful save the callback already sets the flag and redraws, and the
                    // broadcast sent afterwards lets the receiver raise the save count.
                    if (MessageHelper.getInstance().checkNetResult(resultBean, new StringResultCallback() {

                        @Override
                        public void onSuccess(String msg) {
                            MessageHelper.getInstance().showErrorMessage(msg);
                            mBlog.setSave(true);
                            updateBottom(mBlog);
                        }
                    })) {
                        Utils.sendSaveBlogBroadcast(RecommendDetial.this.getApplicationContext(), uid, mBlog.getId());
                    }
                }
            });
            task.execute();
        }

    }
    private void showShareDialog() {
        if (mBlog == null) {
            return;
        }

        // 初始化
        ShareCenter.getInstance().setType("local");
        ShareCenter.getInstance().setChannel("");
        ShareCenter.getInstance().setLocalId(mBlog.getId());

        Bundle bundle = new Bundle();
        bundle.putParcelable("blog", mBlog);

        // getIcon supplies the thumbnail, and the bundle carries the whole blog to the dialog.
        ShareMenuDialog shareDialog = new ShareMenuDialog(this, mBlog.getTitle(), mBlog.getDetail(), getIcon(), mBlog.getUrl(), 1, bundle);
        shareDialog.show();
    }
    /**
     * like is the current favourite state, so true cancels. Unlike saveBlog, no author info is
     * needed.
     */
    private void favoriteBlog(boolean like) {

        if (!LoginUser.isLogin(this)) {
            MessageHelper.getInstance().showErrorMessage(R.string.pre_zan_str);
            Utils.login(this);
            return;
        }
        final String uid = LoginUser.getId();

        if (like) {// 取消喜欢
            CancelFavoriteLocalTask task = new CancelFavoriteLocalTask(
                    RenvirioApplication.mContext, uid, mBlog.getId(),
                    new CancelFavoriteLocalTask.CancelFavoriteLocalTaskResult() {

                        @Override
                        public void onTaskResult(ResultBean resultBean) {
                            // The unfavourite broadcast is sent only when checkNetResult accepts
                            // the result; the receiver then lowers the count and clears the flag.
                            if (MessageHelper.getInstance().checkNetResult(resultBean)) {
                                Utils.sendUnfavoriteBlogBroadcast(RenvirioApplication.mContext, uid, mBlog.getId());
                            }
                        }
                    });
            task.execute();
        } else {
            FavoriteLocalTask task = new FavoriteLocalTask(RenvirioApplication.mContext, uid, mBlog.getId(),
                    new FavoriteLocalTask.FavoriteLocalTaskResult() {

                        @Override
                        public void onTaskResult(ResultBean resultBean) {
                            if (MessageHelper.getInstance().checkNetResult(resultBean, new StringResultCallback() {

                                @Override
                                public void onSuccess(String msg) {
                                    MessageHelper.getInstance().showErrorMessage(msg);
                                    mBlog.setFav(true);
                                    updateBottom(mBlog);
                                }
                            })) {
                                Utils.sendFavoriteBlogBroadcast(RenvirioApplication.mContext, uid, mBlog.getId());
                            }
                        }
                    });
            task.execute();
        }
    }
    /**
     * Swaps the save and favourite icons between their pressed and normal drawables and writes the
     * favourite and comment counts as text.
     */
    private void updateBottom(Blog blog) {
        if (blog.isSave()) {
            iv_collect.setImageResource(R.drawable.recommend_collect_press);
        } else {
            iv_collect.setImageResource(R.drawable.recommend_collect);
        }
        if (blog.isFav()){
            iv_rstar.setImageResource(R.drawable.recommend_star_press);
        }else{
            iv_rstar.setImageResource(R.drawable.recommend_star);
        }
        tv_star_num.setText(String.valueOf(blog.getFavoriteNum()));
        tv_rcomment_num.setText(String.valueOf(blog.getCommentNum()));
    }
    /**
     * Builds a 128-pixel square thumbnail by centre-cropping the cover. A 300x500 cover scales by
     * 128/300 and crops from y = (500 - 300) / 2 = 100, giving 128x128. A square cover takes the
     * else branch with zero offsets.
     */
    public Bitmap getIcon() {
        Bitmap icon;
        if (mBitmap != null) {
            int width = mBitmap.getWidth();
            int height = mBitmap.getHeight();
            Matrix matrix = new Matrix();
            if (width < height) {
                float scale = 128.0f / (float) width;
                matrix.postScale(scale, scale);
                icon = Bitmap.createBitmap(mBitmap, 0, (height - width) / 2, width, width, matrix, true);
            } else {
                float scale = 128.0f / (float) height;
                matrix.postScale(scale, scale);
                icon = Bitmap.createBitmap(mBitmap, (width - height) / 2, 0, height, height, matrix, true);
            }
        } else {
            // Used when the cover has not loaded or has no URL; this assumes the launcher drawable
            // is a BitmapDrawable.
            icon = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_launcher)).getBitmap();
        }
        return icon;
    }
    public class JsInterface {
        @JavascriptInterface
        public void getImg(String srcs ,int index){
            try {
                // srcs must be a JSON array of picture URLs, and index is the one to open first.
                // Malformed JSON is logged and nothing opens.
                JSONArray jarrUrls = new JSONArray(srcs);
                List<PicInfo> picInfos = new ArrayList<PicInfo>();

                for (int i=0; i< jarrUrls.length(); i++) {
                    PicInfo picInfo = new PicInfo();
                    picInfo.setPic(jarrUrls.optString(i));
                    picInfos.add(picInfo);
                }
                Utils.startPicImagesActivity(mContext, picInfos, index);
            } catch (JSONException e) {
                TripLog.logException(e);
            }


        }
        @JavascriptInterface
        public void userInfo(String userId){
            Utils.startUserInfoActivity(mContext, userId, "");
        }
        @JavascriptInterface
        public void commentMore(String commentId){
            // commentId is not used; the full comment list opens.
            commentBlog(null);
        }

        @JavascriptInterface
        public void shareImg(String imgSrc,String msg){
            // Shows both values as text in a bottom message.
            showBottomMessage("imgSrc" + imgSrc + "--msg--" + msg);
        }

        @JavascriptInterface
        public void replyPerson(String toUid){

        }
        @JavascriptInterface
        public void person (String uid){

        }
    }
    /**
     * Back first closes a full-screen custom view, then steps back in the web history, and only
     * then falls through to the default handling. All other keys go straight to the default.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent paramKeyEvent) {
        boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mCustomView != null) {
                hideCustomView();
            } else {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    ret = super.onKeyDown(keyCode, paramKeyEvent);
                }
            }
        } else {
            ret = super.onKeyDown(keyCode, paramKeyEvent);
        }
        return ret;
    }
    @Override
    protected void onDestroy() {
        // mReceiver is null when initData finished early, so unregistering only happens when it
        // was registered.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        super.onDestroy();
        if (mImmersionBar != null){
            mImmersionBar.destroy();
        }
    }
}
