/*
 * Fetches the call list: execute posts the base params to the call-list action with caching off.
 * onSuccess runs the reply text through ResponseParser.parseCallList and hands the result to the
 * listener, and onFailure forwards a bare failure.
 */
package com.android.torvero.app.api;

import com.android.torvero.app.b.ApiConstants;

/**
 * 指定企业的通讯录接口
 */
final class CallListFetcher implements HttpRequest {
  /**
   * Supplies the Context for the request and is passed to LoadingRequester.dismissLoadingDialog on
   * both outcomes.
   */
  final LoadingRequester repository;
  private final CallListListener callback;

  CallListFetcher(LoadingRequester repository, CallListListener callback) {
    this.repository = repository;
    this.callback = callback;
  }

  @Override
  public final HttpResult execute() {
    return HttpUtil.postForm(repository.context, RequestParams.buildBaseParams(repository.context), ApiConstants.apiHost + ApiConstants.apiScript + ApiConstants.actionGetCallList, false);
  }

  @Override
  public final void onSuccess(String data) {
    // As in CompanyIntroFetcher, dismissLoadingDialog runs first on success and failure, then the
    // callback.
    LoadingRequester.dismissLoadingDialog(repository);
    callback.onLoaded(ResponseParser.parseCallList(data));
  }

  @Override
  public final void onFailure(String msg) {
    LoadingRequester.dismissLoadingDialog(repository);
    // The msg text is dropped, since CallListListener.onFailure takes no arguments.
    callback.onFailure();
  }
}
