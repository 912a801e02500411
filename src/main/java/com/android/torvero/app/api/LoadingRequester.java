/*
 * Entry point for the app's network loads, bound to one Context and one loading dialog. The
 * constructor loads the API host through ApiConstants and builds a cancelable progress dialog.
 * Each load method packages its callback and arguments into a request object built with this
 * requester and submits it through NetworkUtil.submitTask. The call returns at once and does not
 * invoke the callback itself. Requests reach the dialog through this instance, for example through
 * removeRefreshMark.
 */
package com.android.torvero.app.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.android.torvero.app.b.ApiConstants;

public final class LoadingRequester
{
  Context context;
  ProgressDialog loadingDialog;

  public LoadingRequester(Context context)
  {
    this.context = context;
    // Runs in the constructor, so the host is loaded before any load method can submit a request.
    ApiConstants.loadApiHost(context);

    this.loadingDialog = new ProgressDialog(this.context);
    this.loadingDialog.setMessage("加载中...");
    // Back press and outside touches can both close the dialog, so the user is not held on it
    // while a request runs.
    this.loadingDialog.setCancelable(true);
    this.loadingDialog.setCanceledOnTouchOutside(true);
  }

  // Dismisses the loading dialog unless the hosting activity is already finishing.
  static void dismissLoadingDialog(LoadingRequester requester)
  {
    // The cast requires the requester to be built with an Activity; any other Context throws
    // ClassCastException here. The isShowing check makes a second call do nothing.
    if (!((Activity) requester.context).isFinishing() && requester.loadingDialog != null && requester.loadingDialog.isShowing())
      requester.loadingDialog.dismiss();
  }

  // Ends the loading state before a topic, group or app list reaches its callback.
  final void removeRefreshMark()
  {
    dismissLoadingDialog(this);
  }

  public final void loadNews(NewsCallback callback, int page, String keyword)
  {
    // The same pattern repeats below: the callback goes to the request object, and this requester
    // is passed in so the request can reach the dialog.
    NetworkUtil.submitTask(new ClassListRequest( this, page, keyword, callback));
  }

  public final void loadNewsDetail(NewsDetailCallback callback, String articleId)
  {
    NetworkUtil.submitTask(new CollectFetcher(this, articleId, callback));
  }

  public final void loadNewsList(NewsListCallback callback, String articleId, String typeId)
  {
    NetworkUtil.submitTask(new TypeListFetcher(this, articleId, typeId, callback));
  }

  public final void loadPushList(SimpleListCallback callback)
  {
    NetworkUtil.submitTask(new ProfileFetcher(this, callback));
  }

  public final void loadVotes(ListCallback callback, String voteId) {
    NetworkUtil.submitTask(new VoteFetcher(this, voteId, callback));
  }

  public final void loadAllImageList(AllImageListListener callback, int page, String keyword) {
    NetworkUtil.submitTask(new CategoryListRequest(this, page, keyword, callback));
  }

  public final void loadAppList(HashMapListener callback, int page) {
    NetworkUtil.submitTask(new PagedListRequest(this, page, callback));
  }

  public final void loadMusicList(ArrayListListener callback) {
    NetworkUtil.submitTask(new LargeListRequest(this, callback));
  }

  public final void loadCallList(CallListListener callback) {
    NetworkUtil.submitTask(new CallListFetcher(this, callback));
  }

  /**
   * The refresh flag is passed through unchanged to ChatListRequest.
   */
  public final void loadChatList(ChatListListener callback, boolean refresh) {
    NetworkUtil.submitTask(new ChatListRequest(this, refresh, callback));
  }

  public final void loadComments(ItemListListener callback, String articleId, String type, int page) {
    NetworkUtil.submitTask(new PagedListFetcher(this, articleId, type, page, callback));
  }

  public final void loadCompanyIntro(CompanyIntroListener callback) {
    NetworkUtil.submitTask(new CompanyIntroFetcher(this, callback));
  }

  public final void loadConfig(ConfigListener callback) {
    NetworkUtil.submitTask(new ProfileRequest(this, callback));
  }

  /**
   * This loader and the next two share ImageListListener, so one listener implementation can serve
   * plain, topic and group image lists.
   */
  public final void loadImageList(ImageListListener callback) {
    NetworkUtil.submitTask(new PageListRequest( this, callback));
  }

  public final void loadTopicList(ImageListListener callback, String topicId) {
    NetworkUtil.submitTask(new TopicListRequest(this, topicId, callback));
  }

  public final void loadGroupList(ImageListListener callback, String groupId) {
    NetworkUtil.submitTask(new GroupListRequest(this, groupId, callback));
  }
}
