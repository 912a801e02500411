package com.torvero.news.util;

import android.content.Context;

import com.android.torvero.app.entity.Config;
import com.android.torvero.app.util.LogUtil;
import com.baidu.android.pushservice.PushManager;

public final class PushServiceStarter {

    /**
     * 启动推送服务。
     * 
     * @param context
     *            当前的应用环境
     */
    public static void startPushService(Context context) {
        // Does nothing once the app is marked bound. With no baidu_apikey in Config, the api_key
        // meta-data is the key.
        if (!AppMetaUtil.isBound(context)) {
        	String apikey = Config.getInstance(context).getValue("baidu_apikey");
        	if("".equals(apikey)){
        		apikey = AppMetaUtil.getMetaData(context, "api_key");
        	}
        	LogUtil.error("启动百度推送服务，大约有10秒左右延迟", "=============>"+apikey);
        	// 以apikey的方式登录
        	PushManager.startWork(context, 0,
        			apikey);
        	// Location support is enabled only together with startWork.
        	PushManager.enableLbs(context);
        }
    }
}
