package com.android.torvero.app.b;

import android.content.Context;

import com.android.torvero.app.util.PrefsUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Only static members; any caller can reassign any field, so code elsewhere reads whatever value
 * was stored last.
 */
public final class ApiConstants {
	/** sd卡存储目录一级目录 */
	public static String dbRootDir = "MobileAppVDB/";
	/** sd卡存储目录二级目录 */
	public static String rootDir = "MobileAppV/";
	/** sd卡存储用户图标的目录 */
	public static String iconDir = rootDir + "icon/";
	/** sd卡下载文件存储目录 */
	public static String downloadDir = rootDir + "download/";
	/** sd卡存储文件目录 */
	public static String dataDir = rootDir + "data/";
	/** sd卡临时文件/图片的存储目录 */
	public static String tempDir = rootDir + "temp/";
	/** sd卡存储下载的慢时光文件目录 */
	public static String slowtimeDir = rootDir + "slowtime/";
	/** 图片存放目录 */
	public static String imageDir = rootDir + "image/";
	/** 慢时光文件名后缀 */
	public static String slowtimeSuffix = ".slowtime";
	/** 用户目录名 */
	public static String userDirName = "user";
	/** 存储在sharepref中的临时目录名 */
	public static String tempDirName = "temp";
	/** 空字符串默认值 */
	public static String emptyValue = "";
	/** 服务器地址 "http://host:port", no trailing slash: the apiHost setting of res/raw/configure */
	public static String apiHost;

	/** Reads apiHost from res/raw/configure the first time a requester is made. */
	public static void loadApiHost(Context context) {
		// The null check loads the setting at most once per process after a non-null value is
		// stored; an empty-string result also counts as loaded and is not read again.
		if (apiHost == null) {
			apiHost = PrefsUtil.loadConfigValue(context, "apiHost", emptyValue);
		}
	}
	
	
/*************************************************** 服务器API列表****************************************************/
	/** 接口脚本 */
	public static String apiScript = "/api.php";
	
	/** 获取新闻列表 */
	public static String actionGetNewsList = "?action=getnewslist";
	/** 获取单独文章明细 */
	public static String actionGetArticleContent = "?action=getarticlecontent";
	/** 获取产品规格 */
	public static String actionGetSpec = "?action=getspec";
	/** 提交投票 */
	public static String actionPostVote = "?action=postvote";
	/** 获取投票信息 */
	public static String actionGetVote = "?action=getvote";
	/** 获取文章评论总数 */
	public static String actionGetTotalComment = "?action=gettotalcomment";
	/** 获取评论详细列表 */
	public static String actionGetComment = "?action=getcomment";
	/** 提交评论 */
	public static String actionPostComment = "?action=postcomment";
	/** 点赞 */
	public static String actionPostDing = "?action=postding";
	/** 获取公司信息 */
	public static String actionGetCompanyInfo = "?action=getcompanyinfo";
	/** 获取通讯录列表  */
	public static String actionGetCallList = "?action=getcalllist";
	/** 提交APP注册  */
	public static String actionPostReg = "?action=postreg";
	/** 提交APP登录  */
	public static String actionPostLogin = "?action=postlogin";
	/** 获取APP版本  */
	public static String actionGetVersion = "?action=getversion";
	/** 获取APP验证  */
	public static String actionGetVerify = "?action=getverify";
	/** 提交APP预约  */
	public static String actionPostReserve = "?action=postreserve";
	/** 获取产品列表  */
	public static String actionGetProductList = "?action=getproductlist";
	/** 获取APP列表  */
	public static String actionGetAppList = "?action=getapplist";
	/** 获取产品详细  */
	public static String actionGetProductDetail = "?action=getproductdetail";
	/** 获取图片列表  */
	public static String actionGetImageList = "?action=getimagelist";
	/** 获取相册列表  */
	public static String actionGetGalleryList = "?action=getgallerylist";
	/** 获取全部图片  */
	public static String actionGetAllImage = "?action=getallimage";
	/** 获取在线咨询信息  */
	public static String actionGetConsultation = "?action=getconsultation";
	/** 获取背景图片  */
	public static String actionGetBgImage = "?action=getbgimage";
	/** 获取背景音乐  */
	public static String actionGetBgMusic = "?action=getbgmusic";
	/** 获取用户信息  */
	public static String actionGetUserInfo = "?action=getuserinfo";
	/** 修改用户信息  */
	public static String actionPostUserInfo = "?action=postuserinfo";
	/** 获取APIKEY  */
	public static String actionGetApiKey = "?action=getapikey";
	
	/** 获取推送消息列表  */
	public static String actionGetPushList = "?action=getpushlist";
	
	/** 获取栏目列表  */
	public static String actionGetColumnList = "?action=getcolumnlist";
	/** 获取条目列表  */
	public static String actionGetItemList = "?action=getitemlist";
	/** 获取我的条目  */
	public static String actionGetMyItem = "?action=getmyitem";
	/** 搜索条目  */
	public static String actionGetSearchItem = "?action=getsearchitem";
	/** 提交条目前获取数据  */
	public static String actionGetItemPrepare = "?action=getitemprepare";
	/** 提交条目  */
	public static String actionPostItem = "?action=postitem";
	/** 提交条目图片字节  */
	public static String actionPostItemImageBytes = "?action=postitemimgbyte";
	
	
/*************************************************** 线程池 ****************************************************/
	/** 10个线程的固定线程池 */
	public static ExecutorService networkExecutor = Executors.newFixedThreadPool(10);
	/** 单线程线程池 */
	public static ExecutorService singleExecutor = Executors.newFixedThreadPool(1);

}
