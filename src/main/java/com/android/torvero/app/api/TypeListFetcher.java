package com.android.torvero.app.api;

import android.content.Context;

import com.android.torvero.app.b.ApiConstants;

import java.util.HashMap;

/**
 * 获取指定类型的资讯列表
 */
final class TypeListFetcher implements HttpRequest {
  final LoadingRequester repository;
  private final String articleId;
  private final String typeId;
  private final boolean useCache;
  private final NewsListCallback callback;

  TypeListFetcher(LoadingRequester repository, String articleId, String typeId, NewsListCallback callback) {
    this.repository = repository;
    this.articleId = articleId;
    this.typeId = typeId;
    // useCache is fixed at false, the same as in CollectFetcher.
    this.useCache = false;
    this.callback = callback;
  }

  @Override
  public final HttpResult execute() {
    Context context = repository.context;
    HashMap hashMap = new HashMap();
    hashMap.put("aid", articleId);
    // The body carries only aid and typeid, with no cid or uid.
    hashMap.put("typeid", typeId);
    return HttpUtil.postForm(context, hashMap, ApiConstants.apiHost + ApiConstants.apiScript + ApiConstants.actionGetSpec, useCache);
  }

  @Override
  public final void onSuccess(String data) {
    // The list goes to the callback before dismissLoadingDialog runs. CompanyIntroFetcher and
    // CallListFetcher do it the other way round.
    callback.onNewsList(ResponseParser.parseNewsItems(data));
    LoadingRequester.dismissLoadingDialog(repository);
  }

  @Override
  public final void onFailure(String msg) {
    // Failure also ends with dismissLoadingDialog, so both outcomes close loading in the same order.
    callback.onFailure();
    LoadingRequester.dismissLoadingDialog(repository);
  }
}
