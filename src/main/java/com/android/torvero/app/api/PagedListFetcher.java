/*
 * Loads one page of comments: execute posts the stored cid, article id, type, page number and a
 * fixed page size of 30 to the comment action. onSuccess hands the list from
 * ResponseParser.parseComments to the ItemListListener. Neither path dismisses a loading dialog.
 */
package com.android.torvero.app.api;

import android.content.Context;

import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.util.PrefsUtil;

import java.util.HashMap;

final class PagedListFetcher implements HttpRequest {
  final LoadingRequester repository;
  private final String articleId;
  private final String type;
  /**
   * Sent as its decimal string, e.g. page 2 is posted as "2". The value is not checked, so zero or
   * negative pages go out unchanged.
   */
  private final int page;
  private final ItemListListener callback;

  PagedListFetcher(LoadingRequester repository, String articleId, String type, int page, ItemListListener callback) {
    this.repository = repository;
    this.articleId = articleId;
    this.type = type;
    this.page = page;
    this.callback = callback;
  }

  //cid=cid&aid=aid&type=type&page=page&pagesize=30
  @Override
  public final HttpResult execute() {
    Context context = repository.context;
    HashMap hashMap = new HashMap();
    // If no cid is stored, the default here is an empty string, whereas CollectFetcher sends "0".
    hashMap.put("cid", PrefsUtil.loadConfigValue(context, "cid", ""));
    hashMap.put("aid", articleId);
    hashMap.put("type", type);
    hashMap.put("page", String.valueOf(page));
    hashMap.put("pagesize", "30");
    return HttpUtil.postForm(context, hashMap, ApiConstants.apiHost + ApiConstants.apiScript + ApiConstants.actionGetComment, false);
  }

  @Override
  public final void onSuccess(String data) {
    callback.onLoaded(ResponseParser.parseComments(data));
  }

  /**
   * Failure only calls onFailure, and nothing is passed to onLoaded.
   */
  @Override
  public final void onFailure(String msg) {
    callback.onFailure();
  }
}
