/*
 * Loads a vote's options: execute posts the current uid and the vote id to the vote action.
 * onSuccess passes the reply and the repository Context to ResponseParser.parseVoteOptions and
 * delivers the result through ListCallback.onList.
 */
package com.android.torvero.app.api;

import android.content.Context;

import com.android.torvero.app.b.ApiConstants;

import java.util.HashMap;

/**
 * 获取投票内容
 */
final class VoteFetcher implements HttpRequest {
  final LoadingRequester repository;
  private final String voteId;
  private final ListCallback callback;

  VoteFetcher(LoadingRequester repository, String voteId, ListCallback callback) {
    this.repository = repository;
    this.voteId = voteId;
    this.callback = callback;
  }

  @Override
  public final HttpResult execute() {
    Context context = repository.context;//uid=uid&voteid=voteid
    HashMap hashMap = new HashMap();
    hashMap.put("uid", UserPrefs.getInstance(context).getUid());
    hashMap.put("voteid", voteId);
    return HttpUtil.postForm(context, hashMap, ApiConstants.apiHost + ApiConstants.apiScript + ApiConstants.actionGetVote, false);
  }

  @Override
  public final void onSuccess(String data) {
    // Unlike the other parse calls in these fetchers, this one also receives the Context.
    callback.onList(ResponseParser.parseVoteOptions(repository.context, data));
  }

  @Override
  public final void onFailure(String msg) {
  }
}
