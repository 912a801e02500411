/*
 * Coordinates login and sharing across several social platforms on one Android context, chosen by
 * the integer action codes in the class comment. initPlatform keeps each platform's keys in static
 * fields and builds this instance's SDK client. share checks those keys, then either posts the
 * stored content at once or sends the user into a login flow through runAction. Login and upload
 * results come back through listener and task classes that write this object's fields and post
 * numbered messages to shareHandler or weiboHandler. Those handlers continue a pending share when
 * needShare is set, so setShareContent should run before share.
 */
package com.android.torvero.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.android.torvero.app.api.RequestLauncher;
import com.android.torvero.app.a.Marker;
import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.entity.OauthEntity;
import com.android.torvero.app.views.ShareActivity;
import com.renn.rennsdk.c_2;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.weibo.api.TAPI;
import com.tencent.weibo.oauthv1.OAuthV1;
import com.tencent.weibo.webview.OAuthV1AuthorizeWebView;

/**
 * 社会化服务控制器
 * 平台类型: 1 新浪微博, 2 QQ, 3 腾讯微博, 4 微信好友, 5 微信朋友圈, 6 人人, 7 分享页面
 */
public final class ShareManager implements Marker {

	/**
	 * 新浪微博授权
	 */
	private com.sina.weibo.sdk.a.b weiboAuth;
	/**
	 * 新浪微博的访问令牌
	 */
	com.sina.weibo.sdk.a.a_2 weiboAccessToken;
	private com.sina.weibo.sdk.api.a.a_2 weiboSsoHandler = null;

	/**
	 * 腾讯qq的实体类
	 */
	public com.tencent.tauth.Tencent tencent;
	/**
	 * 微信访问入口类
	 */
	private IWXAPI wxApi;
	/**
	 * 人人客户端
	 */
	com.renn.rennsdk.c_2 renrenClient;

	TAPI tapi;
	/**
	 * Tencent Weibo OAuth state: TencentRequestTokenTask replaces it with a request-token result,
	 * onOauthSuccess stores the authorized one, and TencentPicUploadTask swaps in the access
	 * token. share(3) chooses its branch from its token and verifier.
	 */
	OAuthV1 oauthV1;

	/**
	 * 上下文操作句柄
	 */
	Context context;

	String pendingText = "";
	/**
	 * 共享内容
	 */
	public String shareText = "";



	/**
	 * Set only by setShareContent, and sent by shareToRenren as the share link.
	 */
	private String shareLink = "";
	/**
	 * Serves as the QQ image URL when no local image is set, and as the URL field for Qzone and
	 * Renren shares.
	 */
	private String targetUrl = "";

	/**
	 * 传入上下文创建分享
	 * @param context 
	 */
	public ShareManager(Context context) {
		// Any path that reaches runAction or a QQ login casts this context to Activity. The field
		// initialisers create both Handlers during construction, so the constructing thread needs
		// a Looper, and their messages are handled on that thread.
		this.context = context;
	}

	/**
	 * 跳转到相应的登陆页
	 * @param needShare 登陆后是否继续分享
	 */
	private void runAction(int action,boolean needShare,Marker runMarker){
		// needShare and listener are overwritten on each call, so the latest caller decides what
		// the login callbacks do next.
		this.needShare = needShare;
		this.listener = runMarker;
		switch (action) {
		case 1:
			// 新浪微博授权登陆
			weiboAuth.a(new WeiboAuthListener(this));
			break;
		case 2:
			// With a valid session the code logs out and calls itself again, so the second pass
			// reaches tencent.login instead of reusing the old session.
			if(!tencent.isSessionValid()){
				LogUtil.error("qq授权准备登陆", "=============>");
				QqLoginListener qqListener = new QqLoginListener(this);
				
				// QqLoginListener receives the result and chains into requestQqUserInfo.
				tencent.login((Activity)context, "all", qqListener);
			}else {
				LogUtil.error("qq授权已登陆，注销", "=============>");
				tencent.logout(context);
				runAction(2, needShare, runMarker);
			}
			
			break;

		case 3:
			//再次请求授权
			ToastUtil.showToast(context, "请先授权登陆", Toast.LENGTH_SHORT);
			// Passes the current oauthV1 and the needShare flag. Request code 3 matches the action
			// code, as request code 7 does for the share page below.
			Intent intent = new Intent(context, OAuthV1AuthorizeWebView.class);
			intent.putExtra("oauth", oauthV1);
			intent.putExtra("isNeedShare", needShare);
			((Activity)context).startActivityForResult(intent, 3);
			break;
		case 6:
			// A share set up on another instance builds this one's client from the same keys.
			if(renrenClient == null){
				initPlatform(6, renrenAppId, renrenApiKey, renrenSecretKey, "");
			}
			renrenClient.a(new RenrenLoginListener(this));
			renrenClient.a((Activity)context);

			break;
		case 7:
			// 打开分享页面
			Intent shareIntent = new Intent(context,ShareActivity.class);
			// shareAppId and shareAppSecret are static and stay null unless initPlatform(7, ...)
			// ran on some instance.
			shareIntent.putExtra("appid", shareAppId);
			shareIntent.putExtra("appsecretkey", shareAppSecret);
			((Activity)context).startActivityForResult(shareIntent, 7);
			break;
		}
	}

	/**
	 * QQ登陆后请求用户的简单资料
	 */
	void requestQqUserInfo(OauthEntity oauth) {
		// Does nothing without a QQ client or a valid session. Otherwise QqUserInfoListener
		// receives the simple user-info response together with the oauth entity.
		if(tencent != null && tencent.isSessionValid()){
			QqUserInfoListener requestListener = new QqUserInfoListener(this, oauth);
			tencent.requestAsync("user/get_simple_userinfo", null, "GET", requestListener, null);
		}
	}

	/**
	 * 腾讯微博上传结果标识符
	 */
	static String uploadResult;
	
	/**
	 * 处理过程中封装的信息
	 */
	String callbackUrl = "null";

	/**
	 * 用户登陆授权后是否需要分享
	 */
	boolean needShare;

	/**
	 * 微博分享时图片显示路径
	 */
	String imageLocalPath = "";
	/**
	 * 执行登陆授权的后续动作
	 */
	Marker listener;

	/**
	 * 初始化平台的一些登陆以及分享必要条件数据
	 * @param action 登陆方式类别
	 * @param key apiKey
	 * @param secret 密钥
	 * @param id 应用id
	 * @param callback 回调地址
	 */
	public void initPlatform(int action,String key,String secret,String id,String callback){
		// Keys go into static fields shared by every instance. Each SDK client is built only while
		// this instance's field is still null, so a repeat call with new keys updates the statics
		// but keeps an existing client. Case 1 is the exception: it rebuilds weiboAuth on each
		// call.
		switch (action) {
		case 1:

			weiboRedirectUrl = callback;
			weiboAppKey = key;
			weiboAppSecret = id;
			weiboAuth = new com.sina.weibo.sdk.a.b(context, weiboAppKey, weiboRedirectUrl,
					"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
			break;

		case 2:
			qqAppId = key;
			if(tencent == null){
				LogUtil.error("QQ初始化", "============>");
				//创建QQ实体类
				tencent = Tencent.createInstance(
						qqAppId, context
						);
			}
			break;

		case 3:
			tencentAppKey = key;
			tencentAppSecret = secret;

			// The token request runs on a new thread, so oauthV1 may not yet hold a request token
			// when this returns. share(3) copes by requesting again when the token is empty.
			if(oauthV1 == null){
				LogUtil.error("腾讯微博初始化", "=============>"+tencentAppKey);
				new Thread(new TencentRequestTokenTask(this)).start();
			}
			break;
		// Codes 4 and 5 share one WeChat registration, while share() builds a separate client from
		// wechatAppId for each send.
		case 4:
		case 5:
			wechatAppId = key;
			if(wxApi == null){
				LogUtil.error("微信初始化", "=============>"+wechatAppId);
				wxApi = WXAPIFactory.createWXAPI(context, null);
				//注册appid到微信
				wxApi.registerApp(wechatAppId);
			}
			break;
		case 6:
			renrenAppId = key;
			renrenApiKey = secret;
			renrenSecretKey = id;
			if(renrenClient == null){
				LogUtil.error("人人初始化", "=============>"+renrenAppId);
				renrenClient = c_2.a(context);
				renrenClient.a(renrenAppId, renrenApiKey, renrenSecretKey);
				renrenClient.a("read_user_blog read_user_photo read_user_status read_user_album read_user_comment read_user_share publish_blog publish_share send_notification photo_upload status_update create_album publish_comment publish_feed");
				renrenClient.c("bearer");
			}
			break;

		// Only records the share page's values, which runAction(7) later passes to ShareActivity.
		case 7:
			shareAppId = key;
			shareAppSecret = id;
			break;
		}

	}
	/**
	 * 分享页面的应用id
	 */
	public static String shareAppId;
	/**
	 * 分享页面的应用密钥
	 */
	public static String shareAppSecret;

	/**
	 * 腾讯微博appkey
	 */
	public static String tencentAppKey;
	/**
	 * 腾讯微博appsecret
	 */
	public static String tencentAppSecret;

	/**
	 * 人人登陆app id
	 */
	public static String renrenAppId;
	/**
	 * 人人登陆api密钥
	 */
	public static String renrenApiKey;
	/**
	 * 人人登陆的秘钥
	 */
	public static String renrenSecretKey;


	/**
	 * 腾讯QQ的id
	 */
	public static String qqAppId;
	/**
	 * 微信的appId
	 */
	public static String wechatAppId;
	/**
	 * 新浪微博登陆的appKey
	 */
	public static String weiboAppKey;
	/**
	 * 新浪微博登陆的秘钥
	 */
	public static String weiboAppSecret;
	/**
	 * initPlatform(1, ...) overwrites this, and requestWeiboAccessToken sends it as redirect_uri.
	 */
	private static String weiboRedirectUrl = "http://www.sina.com";

	/**
	 * 登陆类型
	 */
	public static int TYPE_LOGIN = 1;
	/**
	 * 分享类型
	 */
	public static int TYPE_SHARE = 2;

	/**
	 * share(3) calls this when oauthV1 already has a verifier. If a share is pending, it keeps
	 * oauth and starts TencentPicUploadTask, which gets an access token and uploads imageLocalPath
	 * with shareText. A null oauth does nothing.
	 */
	public void onOauthSuccess(OAuthV1 oauth){
		if(oauth != null){
			ToastUtil.showToast(context, "授权成功", Toast.LENGTH_SHORT);
			if(needShare){
				//分享
				this.oauthV1 = oauth;
				new Thread(new TencentPicUploadTask(this)).start();
			}
		}
	}

	/**
	 * Appends the current time in milliseconds to type: "text" at 12345 ms gives "text12345". A
	 * null type gives only the digits.
	 */
	private static String buildTransactionId(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	/**
	 * 微博权限页面的回调端
	 */
	Handler weiboHandler = new WeiboAuthHandler(this);

	/**
	 * With no local image the bundle carries only the image URL. With one, it switches to the
	 * local-image form with req_type 5, cflag 1 and the app name. title and summary both get
	 * shareText, and the send runs on a new thread through QqShareTask.
	 */
	void shareToQq(){
		final Bundle bundle = new Bundle();
		if(imageLocalPath == null || "".equals(imageLocalPath)){
			bundle.putString("imageUrl", targetUrl);
		}else {
			bundle.putString("appName", context.getString(PrefsUtil.getResourceId(context, "app_name", "string")));
			bundle.putInt("req_type", 5);
			bundle.putString("imageLocalUrl", imageLocalPath);
			bundle.putInt("cflag", 1);
		}

		bundle.putString("title", shareText);
		bundle.putString("targetUrl", targetUrl);
		bundle.putString("summary", shareText);

		LogUtil.error("分享", "=============>"+shareText+"  "+targetUrl+"  "+imageLocalPath);
		new Thread(new QqShareTask(this, bundle)).start();
		
	}
	/**
	 * 发送qq分享结果监听器
	 */
	IUiListener qqListener = new ShareUiListener(this);

	/**
	 * 设置有消息需要分享的数据内容
	 * @param shareLink 分享到人人的链接地址
	 * @param shareText 分享内容
	 * @param imageLocalPath 需要分享微博端的图片路径
	 * @param targetUrl 需要分享到QQ包括空间下的图片路径或者网络图片地址
	 */
	public void setShareContent(String shareLink,String shareText,String imageLocalPath,String targetUrl){
		//分享内容为空时
		if("".equals(shareText)){
			// Empty input keeps the previous text, link and paths, so a later share reposts the
			// last content; the only change is that a null stored text becomes empty.
			if(this.shareText == null || "".equals(this.shareText)){
				this.shareText = "";
			}
		}else {
			// Any other text, null included, replaces all four fields together, so new text with
			// null paths also clears the previous image.
			this.shareText = shareText;
			this.imageLocalPath = imageLocalPath;
			this.shareLink = shareLink;
			this.targetUrl = targetUrl;
		}
	}


	/**
	 * 处理分享信息发送的回调
	 */
	Handler shareHandler = new ShareMessageHandler(this);


	/**
	 * 分享信息到qq空间
	 * @param title
	 */
	void shareToQzone(String title) {
		// Runs only for a pending share. A session counts as logged in only when it is valid and
		// carries an openId; otherwise the user gets a toast and nothing is sent.
		if(needShare){
			boolean isLogined = false;

			if(tencent.isSessionValid() && tencent.getOpenId() != null){
				isLogined = true;
			}

			if(!isLogined){
				ToastUtil.showToast(context, "请先授权登陆", Toast.LENGTH_LONG);
			}

			if(isLogined){
				final String scope ="add_share";
				Bundle params = new Bundle();
				params.putString("title", title);
				params.putString("url", targetUrl);

				// Only title and targetUrl are posted, and QqShareListener receives the result
				// with the "add_share" scope.
				tencent.requestAsync("share/add_share", params, "POST", new QqShareListener(this, scope), null);

			}
		}
	}

	/**
	 * 分享信息到新浪微博
	 */
	public void shareToWeibo() {

		// weiboAccessToken must be set first: share(1) checks it, and message 5 arrives only after
		// WeiboTokenListener has stored it. Both callbacks post 1 or 0 to shareHandler.
		LogUtil.error("开始分享新浪微博", "=========>");
		if(imageLocalPath == null || "".equals(imageLocalPath)){//有图片时分享图文，否则分享纯文本
			new RequestLauncher(context).shareStatus(new TextShareCallback(this) , weiboAccessToken.c(),shareText);  
		}else{
			new RequestLauncher(context).shareWithImage(new ImageShareCallback(this), weiboAccessToken.c(), shareText, imageLocalPath);
		}
	}
	/**
	 * 分享信息到人人网
	 */
	void shareToRenren(){
		if(!needShare){
			return;
		}
		// Posts only when the client's c() check holds and d() does not. Otherwise the Renren
		// login restarts with a pending share and the current listener.
		if(renrenClient.c() && !renrenClient.d()){
			com.renn.rennsdk.d.b mShareMessageParamHelper = new com.renn.rennsdk.d.b();
			mShareMessageParamHelper.b(shareLink);
			//文字
			mShareMessageParamHelper.a(shareText);
			//描述
			mShareMessageParamHelper.e("description");
			mShareMessageParamHelper.g("actionName");
			mShareMessageParamHelper.c(targetUrl);
			//副标题
			mShareMessageParamHelper.f("subtitle");
			mShareMessageParamHelper.d("");
			mShareMessageParamHelper.h(targetUrl);


			// An SDK exception while sending posts message 0, so the user still sees the failure
			// toast.
			try {
				renrenClient.e().a(mShareMessageParamHelper,new RenrenShareListener(this));
			} catch (com.renn.rennsdk.b.b e) {
				e.printStackTrace();
				shareHandler.sendEmptyMessage(0);
			}
		}else {
			ToastUtil.showToast(context, "请先授权登陆", Toast.LENGTH_SHORT);
			runAction(6, true, listener);
		}
	}

	/**
	 * Exchanges a Sina Weibo authorization code for an access token using the authorization_code
	 * grant; the secret comes from the argument, not from weiboAppSecret. WeiboTokenListener
	 * stores the token and signals weiboHandler, which starts the user-info request and, through
	 * message 5, a pending share.
	 */
	public void requestWeiboAccessToken(String code,String secret){
		com.sina.weibo.sdk.a.h params = new com.sina.weibo.sdk.a.h();
		params.a("client_id",weiboAppKey);
		params.a("client_secret",secret);
		params.a("grant_type","authorization_code");
		params.a("code",code);
		params.a("redirect_uri",weiboRedirectUrl);
		com.sina.weibo.sdk.net.a_2.a("https://open.weibo.cn/oauth2/access_token", params, "POST", new WeiboTokenListener(this));
	}

	/**
	 * 分享操作
	 * @param action 操作类型
	 * @param runMarker 登陆成功后执行的动作
	 */
	public boolean share(int action,Marker runMarker){
		// needShare is set before anything else, so any login started from here resumes sharing
		// when its callback arrives.
		this.listener = runMarker;
		boolean isInitial = false;
		this.needShare = true;
		
		// This first pass only checks that keys were configured. An action outside 1 to 6 leaves
		// isInitial false and returns at once.
		switch (action) {
		case 1:

			isInitial = weiboAppKey != null;
			break;
		case 2:
			// QQ also needs this instance's client, because the second pass calls tencent
			// directly.
			isInitial = qqAppId != null && tencent != null;
			break;
		case 3:
			isInitial = tencentAppKey != null && tencentAppSecret != null;
			break;
		case 6:
			// Renren needs only the static keys, because runAction(6) builds a missing client from
			// them.
			isInitial = renrenAppId != null && renrenApiKey != null && renrenSecretKey != null;
			break;
		case 4:
		case 5:
			isInitial = wechatAppId!=null;
		}
		if(!isInitial){
			LogUtil.error("分享错误", "请检查是否初始化Appid");
			return false;
		}
		switch (action) {
		case 1:
			// A missing or empty token starts the Sina Weibo login instead, and the share resumes
			// later through message 5.
			if(weiboAccessToken == null || "".equals(weiboAccessToken.c())){
				runAction(1, needShare, runMarker);
			}else {
				shareToWeibo();
			}
			break;
		case 2:
			//qq授权准备登陆
			
			if(!tencent.isSessionValid()){
				ToastUtil.showToast(context, "请先授权登陆", Toast.LENGTH_SHORT);
				runAction(action, true, listener);
			}else {
				//直接发信息
				shareToQq();
			}
			break;
		case 3:
			// Three states: with no request token, a new request runs on the shared executor; a
			// token without a verifier opens the authorize web view; a verified token goes
			// straight to the upload.
			if(oauthV1 != null && !"".equals(oauthV1.getOauthToken())){
				if("".equals(oauthV1.getOauthVerifier())){
					LogUtil.error("腾讯微博授权登陆", "==========>");
					runAction(action, true, this);
				}else {
					LogUtil.error("腾讯微博分享", "==========>");
					onOauthSuccess(oauthV1);
				}
			}else {
				LogUtil.error("腾讯微博再次请求允许授权", "==========>");
				ApiConstants.networkExecutor.execute(new TencentRequestTokenTask(this));
			}
			break;
		case 6:
			// The client can be null while the keys are set when initPlatform(6) ran on another
			// instance; the login path then builds it.
			if(renrenClient == null){
				ToastUtil.showToast(context, "请先授权登陆", Toast.LENGTH_SHORT);
				runAction(action, true, listener);
			}else {
				shareToRenren();
			}
			break;
		case 4:
			// A fresh client is created from the app id for each send, replacing the one from
			// initPlatform.
			wxApi = WXAPIFactory.createWXAPI(context, wechatAppId);
			LogUtil.error("微信版本", "===========>"+shareText);
			if(wxApi.isWXAppInstalled()){
				WXTextObject textObj = new WXTextObject();
				textObj.text = shareText;

				WXMediaMessage msg = new WXMediaMessage();
				msg.mediaObject = textObj;
				msg.description = shareText;

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransactionId("text");
				req.message = msg;
				LogUtil.error("微信版本", "===========>"+wxApi.getWXAppSupportAPI());
				// 发送给微信好友
				req.scene = 0;

				wxApi.sendReq(req);
			}else {
				ToastUtil.showToast(context, "您没有安装微信,不能分享到微信", Toast.LENGTH_SHORT);
			}
			break;
		case 5:
			wxApi = WXAPIFactory.createWXAPI(context, wechatAppId);

			if(wxApi.isWXAppInstalled()){
				WXTextObject textObj = new WXTextObject();
				textObj.text = shareText;

				WXMediaMessage msg = new WXMediaMessage();
				msg.mediaObject = textObj;
				msg.description = shareText;


				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = buildTransactionId("text");
				req.message = msg;
				LogUtil.error("微信版本", "===========>"+wxApi.getWXAppSupportAPI());
				// 旧版本微信不支持朋友圈，改为发送给好友
				if(wxApi.getWXAppSupportAPI() < 0x21020001){
					req.scene = 0;
				}else {
					req.scene = 1;
				}

				wxApi.sendReq(req);
			}else {
				ToastUtil.showToast(context, "您没有安装微信,不能分享到微信", Toast.LENGTH_SHORT);
			}

			break;
		}
		// The return value is false on every path, whether or not anything was sent.
		return false;
	}
	
	
}
