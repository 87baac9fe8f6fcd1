/*
 * Shows a web page in a WebView and exposes an object named "android" to the page's script, so the
 * page can open a chat, ask for the logged-in user's id, start a WeChat payment or open a comment
 * list. A payment begins when purchase stores the parsed order in mUnifiedorder. The outcome
 * arrives later as a "weixin_pay_result" broadcast, and on code 0 that same stored order goes to
 * checkOrder. When the order check passes checkNetResult, its message is shown and the screen
 * closes. The title bar prefers the page's own title and falls back to the "title" extra, and the
 * back key walks the page history before leaving the screen.
 */
package com.renvirio.android;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.renvirio.android.center.ShareCenter;
import com.renvirio.android.dialog.ShareMenuDialog;
import com.renvirio.android.model.CheckOrderResult;
import com.renvirio.android.model.LoginUser;
import com.renvirio.android.model.ModelFactory;
import com.renvirio.android.model.Unifiedorder;
import com.renvirio.android.model.UserInfo;
import com.renvirio.android.share.ShareWeixinManager;
import com.renvirio.android.task.CheckOrderTask;
import com.renvirio.android.util.ChatUtils;
import com.renvirio.android.util.MessageHelper;
import com.renvirio.android.util.Utils;
import com.renvirio.android.view.TitleBar;
import com.renvirio.android.view.TitleBarIcon;
import com.renvirio.android.view.TitleRightIcon;

public class RechargeWebBrowserActivity extends BaseActivity {  
    private ProgressBar mLoadingPb;
    private WebView mWebView;
    private TitleBar mTitleBar;  

    private String mTitle;
    private String mUrl;
    
    /**
     * Order parsed by the latest purchase call; the pay-result receiver reads it back, so a later
     * purchase replaces the one that will be checked.
     */
    private Unifiedorder mUnifiedorder;
    /**
     * Kept in a field so the exact instance registered in onCreate can be unregistered in
     * onDestroy.
     */
    private BroadcastReceiver mReceiver;
    
    /**
     * Built while the activity is created on the main thread, so posted work runs there; bridge
     * methods are called from script on another thread and use this to reach the WebView.
     */
    private Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_browser);

		// Either extra may be missing: a null title only serves as fallback text, and the url goes
		// to loadUrl as given.
		mTitle = getIntent().getStringExtra("title");
		mUrl = getIntent().getStringExtra("url");

		initView();

		// initView must run first so mWebView exists and the "android" bridge is attached before
		// the first page loads.
		loadUrl();
		
		mReceiver = new BroadcastReceiver() {
            
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("weixin_pay_result".equals(intent.getAction())) {
                    // A missing "code" extra reads as 0, which is treated as success and starts
                    // the order check; any other value only shows the failure message.
                    int errCode = intent.getIntExtra("code", 0);
                    if (errCode == 0) {
                        checkOrder(mUnifiedorder);
                    } else {
                        MessageHelper.getInstance().showErrorMessage(R.string.points_recharge_order_failed);
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("weixin_pay_result");
        registerReceiver(mReceiver, intentFilter); 
	}

    @SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface", "NewApi" })
	private void initView() {
        mTitleBar = (TitleBar) findViewById(R.id.titlebar);
        mTitleBar.initTitleBar(TitleBarIcon.ICON_BACK, mTitle, TitleRightIcon.ICON_SHARE);
        mTitleBar.setLeftClick(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleBar.setRightClick(new View.OnClickListener() {
        	
        	@Override
        	public void onClick(View v) {
        	    showShareDialog();
        	}
        });
        
		mWebView = (WebView) findViewById(R.id.wvPage);
		mLoadingPb = (ProgressBar) findViewById(R.id.pb_loading);
		
		mWebView.requestFocus();
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
       
        Utils.initWebViewSettings(mWebView);

		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
                // onPageFinished and onReceivedTitle apply the same rule, so whichever fires last
                // sets the title; a null or empty page title restores mTitle.
                if (TextUtils.isEmpty(view.getTitle())) {
                    mTitleBar.setTitle(mTitle);
                } else {
                    mTitleBar.setTitle(view.getTitle());
                }
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}
		});

		mWebView.setWebChromeClient(new WebChromeClient() {
		    
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (TextUtils.isEmpty(title)) {
                    mTitleBar.setTitle(mTitle);
                } else {
                    mTitleBar.setTitle(title);
                }
            }
		    
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// At 100 the bar is hidden; any lower value, for example 40, shows it again if
				// hidden and sets it to 40, so each new navigation brings the bar back.
				if (newProgress == 100) {
					mLoadingPb.setVisibility(View.GONE);
				} else {
					if (mLoadingPb.getVisibility() == View.GONE)
						mLoadingPb.setVisibility(View.VISIBLE);
					mLoadingPb.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
		
        // Script reaches this object as "android"; only methods marked @JavascriptInterface can be
        // called from the page.
        mWebView.addJavascriptInterface(new JsInteration(), "android");
    }
    
    private void loadUrl() {
    	mWebView.loadUrl(mUrl);
	}  
    
    /**
     * Bridge object whose methods take their input as strings from page script; data-carrying
     * calls are parsed through ModelFactory, and a null parse result makes the call do nothing
     * further.
     */
    public class JsInteration {
        
        @JavascriptInterface
        public void skinchat(String data) {
            // Without a login, the chat is not opened; an error is shown and the login flow is
            // started instead.
            if (LoginUser.isLogin(RenvirioApplication.mContext)) {
                UserInfo userInfo = ModelFactory.getInstance().create(data, UserInfo.class);
                if (userInfo != null) {
                    Intent intent = new Intent(RechargeWebBrowserActivity.this, ChatActivity.class);
                    // The chat screen gets the id converted by ChatUtils.getChatId, the gender as
                    // its value and the identity as a string.
                    intent.putExtra("userId", ChatUtils.getChatId(userInfo.getId()));
                    intent.putExtra("other_userinfo_avata", userInfo.getAvatar());
                    intent.putExtra("other_userinfo_nickname", userInfo.getNickname());
                    intent.putExtra("other_gender", userInfo.getGender().getValue());
                    intent.putExtra("other_identity", String.valueOf(userInfo.getIdentity()));
                    startActivity(intent);
                }
            } else {
                MessageHelper.getInstance().showErrorMessage(R.string.message_no_login);
                Utils.login(RenvirioApplication.mContext);
            }
        }
        
        @JavascriptInterface
        public void getuserid() {
            if (LoginUser.isLogin(RenvirioApplication.mContext)) {
                mHandler.post(new Runnable() {
                
                    @Override
                    public void run() {
                        // Answers the page by calling its setuserid function with the id
                        // concatenated as a bare argument, for example an id of 42 becomes
                        // setuserid(42).
                        mWebView.loadUrl("javascript:setuserid(" + LoginUser.getId() + ");");
                    }
                });
            } else {
                MessageHelper.getInstance().showErrorMessage(R.string.message_no_login);
                Utils.login(RenvirioApplication.mContext);
            }
        }
        
        @JavascriptInterface
        public void purchase(String data) {
            // Assigned even when parsing fails, so a failed parse also clears the order kept from
            // an earlier purchase.
            mUnifiedorder = ModelFactory.getInstance().create(data, Unifiedorder.class);
            if (mUnifiedorder != null) {
                // 调起微信sdk
                ShareWeixinManager.getInstance(RenvirioApplication.mContext).rechargeFromWeixin(mUnifiedorder);
            }
        }

        @JavascriptInterface
        public void viewComments(String goodsId) {
            // A null or empty goodsId is ignored.
            if (!TextUtils.isEmpty(goodsId)) {
                Intent intent = new Intent(RechargeWebBrowserActivity.this, ServiceRechargeCommentListActivity.class);
                intent.putExtra("goods_id", goodsId);
                startActivity(intent);
            }
        }
    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back with page history moves back inside the WebView and consumes the key; any other
		// key, or back with no history, gets default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& mWebView.canGoBack()) {
			mWebView.goBack();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
    
    private void showShareDialog() {
        // Sharing happens only when mUrl is set and parses to a URI with a host; that host becomes
        // the share text shown with the app's share title.
        if (!TextUtils.isEmpty(mUrl)) {
            Uri uri = Uri.parse(mUrl);
            String title = uri.getHost();
            if (!TextUtils.isEmpty(title)) {
                ShareCenter.getInstance().setType("brower");
                ShareCenter.getInstance().setChannel("");
                ShareMenuDialog shareDialog = new ShareMenuDialog(this, getString(R.string.share_app_title),
                        title, getIcon(),
                        mUrl, 5, null);
                shareDialog.show();
            }
        }
    }
    
    private Bitmap getIcon() {
        // The launcher icon's bitmap serves as the share thumbnail; the cast requires that
        // drawable to be a BitmapDrawable.
        BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(R.drawable.ic_launcher);
        return bd.getBitmap();
    }
    
    private void checkOrder(Unifiedorder unifiedorder) {
        // The order is looked up by its out trade number; when checkNetResult rejects the result,
        // the activity stays open.
        CheckOrderTask task = new CheckOrderTask(RenvirioApplication.mContext, unifiedorder.getOutTradeNo(), new CheckOrderTask.CheckOrderTaskResult() {

            @Override
            public void onTaskResult(CheckOrderResult result) {
                dismissProgress();
                if (MessageHelper.getInstance().checkNetResult(result)) {
                    MessageHelper.getInstance().showErrorMessage(result.getMessage());
                    finish();
                }
            }
        });
        task.execute();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding the lifecycle lets the WebView pause and resume its own processing along with
        // the activity.
        mWebView.onResume();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
    }
    
    @Override
    public void onDestroy() {
        // The null check covers destruction before onCreate reached registration.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        super.onDestroy();
    }
}
