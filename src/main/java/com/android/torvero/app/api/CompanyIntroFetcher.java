/*
 * Fetches the company introduction for a CompanyIntroListener: the reply text goes through
 * ResponseParser.parseCompanyIntro before onLoaded. A failure's msg is dropped, because onFailure
 * takes no arguments.
 */
package com.android.torvero.app.api;

import com.android.torvero.app.b.ApiConstants;

/**
 * 公司简介
 */
final class CompanyIntroFetcher implements HttpRequest {
  /**
   * Supplies the Context for the request and is passed to dismissLoadingDialog on both outcomes.
   */
  final LoadingRequester repository;
  private final CompanyIntroListener callback;

  CompanyIntroFetcher(LoadingRequester repository, CompanyIntroListener callback) {
    this.repository = repository;
    this.callback = callback;
  }

  @Override
  public final HttpResult execute() {
    // Sends the base params from RequestParams, with false in the useCache position.
    return HttpUtil.postForm(repository.context, RequestParams.buildBaseParams(repository.context), ApiConstants.apiHost + ApiConstants.apiScript + ApiConstants.actionGetCompanyInfo, false);
  }

  @Override
  public final void onSuccess(String data) {
    LoadingRequester.dismissLoadingDialog(repository);
    callback.onLoaded(ResponseParser.parseCompanyIntro(data));
  }

  @Override
  public final void onFailure(String msg) {
    LoadingRequester.dismissLoadingDialog(repository);
    callback.onFailure();
  }
}
