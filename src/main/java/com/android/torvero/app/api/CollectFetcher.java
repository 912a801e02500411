/*
 * Loads one article's detail: execute posts cid, uid and the article id to the article-content
 * action, and onSuccess passes the ResponseParser.parseNewsDetail result to the
 * NewsDetailCallback. Neither path dismisses a loading dialog, unlike CallListFetcher and
 * CompanyIntroFetcher.
 */
package com.android.torvero.app.api;

import android.content.Context;

import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.util.PrefsUtil;

import java.util.HashMap;

final class CollectFetcher implements HttpRequest {
  final LoadingRequester repository;
  private final String articleId;
  private final boolean useCache;
  private final NewsDetailCallback callback;

  CollectFetcher(LoadingRequester repository, String articleId, NewsDetailCallback callback) {
    this.repository = repository;
    this.articleId = articleId;
    // The only constructor sets this to false, so every request passes false as the last postForm
    // argument.
    this.useCache = false;
    this.callback = callback;
  }

  @Override
  public final HttpResult execute() {
    Context context = repository.context;//cid=cid&aid=aid&uid=uid
    HashMap hashMap = new HashMap();
    // If no cid is stored, "0" is sent instead.
    hashMap.put("cid", PrefsUtil.loadConfigValue(context, "cid", "0"));
    hashMap.put("uid", UserPrefs.getInstance(context).getUid());
    hashMap.put("aid", articleId);
    return HttpUtil.postForm(context, hashMap, ApiConstants.apiHost + ApiConstants.apiScript + ApiConstants.actionGetArticleContent, useCache);
  }

  @Override
  public final void onSuccess(String data) {
    callback.onNewsDetail(ResponseParser.parseNewsDetail(data));
  }

  /**
   * On failure the callback only gets onFailure and never onNewsDetail.
   */
  @Override
  public final void onFailure(String msg) {
    callback.onFailure();
  }
}
