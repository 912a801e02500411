package com.android.torvero.app.api;

import com.android.torvero.app.b.ApiConstants;

/**
 * Uses the same HttpRequest pattern as the other fetchers: execute builds the POST, and onSuccess
 * or onFailure handles the reply.
 */
final class ProfileFetcher implements HttpRequest {
  final LoadingRequester repository;
  private final SimpleListCallback callback;

  ProfileFetcher(LoadingRequester repository, SimpleListCallback callback) {
    this.repository = repository;
    this.callback = callback;
  }

  @Override
  public final HttpResult execute() {
    // The false goes where the other fetchers pass useCache. The only body sent is the cid params
    // from RequestParams.
    return HttpUtil.postForm(repository.context, RequestParams.buildCidParams(repository.context), ApiConstants.apiHost + ApiConstants.apiScript + ApiConstants.actionGetPushList, false);
  }

  @Override
  public final void onSuccess(String data) {
    callback.onList(ResponseParser.parsePushList(data));
  }

  /**
   * Failure is dropped, so the callback is never told the request failed.
   */
  @Override
  public final void onFailure(String msg) {
  }
}
