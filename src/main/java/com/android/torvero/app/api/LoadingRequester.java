package com.android.torvero.app.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.android.torvero.app.b.ApiConstants;

/**
 * Hands every load request to NetworkUtil.submitTask. Each request receives this instance so it
 * can reach the loading dialog.
 */
public final class LoadingRequester
{
  Context context;
  ProgressDialog loadingDialog;

  public LoadingRequester(Context context)
  {
    this.context = context;
    ApiConstants.loadApiHost(context);

    // The dialog is only created and configured here. Back or an outside touch can cancel it.
    this.loadingDialog = new ProgressDialog(this.context);
    this.loadingDialog.setMessage("加载中...");
    this.loadingDialog.setCancelable(true);
    this.loadingDialog.setCanceledOnTouchOutside(true);
  }

  // Dismisses the loading dialog unless the hosting activity is already finishing.
  static void dismissLoadingDialog(LoadingRequester requester)
  {
    // The cast requires context to be an Activity; any other Context throws ClassCastException
    // here.
    if (!((Activity) requester.context).isFinishing() && requester.loadingDialog != null && requester.loadingDialog.isShowing())
      requester.loadingDialog.dismiss();
  }

  // Ends the loading state before a topic, group or app list reaches its callback.
  final void removeRefreshMark()
  {
    dismissLoadingDialog(this);
  }

  /**
   * Each load method returns right after submitting its task. Results arrive only through the
   * given callback.
   */
  public final void loadNews(NewsCallback callback, int page, String keyword)
  {
    NetworkUtil.submitTask(new ClassListRequest( this, page, keyword, callback));
  }

  public final void loadNewsDetail(NewsDetailCallback callback, String category)
  {
    NetworkUtil.submitTask(new CollectFetcher(this, category, callback));
  }

  public final void loadNewsList(NewsListCallback callback, String id, String key)
  {
    NetworkUtil.submitTask(new TypeListFetcher(this, id, key, callback));
  }

  public final void loadSimpleList(SimpleListCallback callback)
  {
    NetworkUtil.submitTask(new ProfileFetcher(this, callback));
  }

  public final void loadList(ListCallback callback, String str) {
    NetworkUtil.submitTask(new VoteFetcher(this, str, callback));
  }

  public final void loadAllImageList(AllImageListListener callback, int page, String keyword) {
    NetworkUtil.submitTask(new CategoryListRequest(this, page, keyword, callback));
  }

  public final void loadHashMap(HashMapListener callback, int page) {
    NetworkUtil.submitTask(new PagedListRequest(this, page, callback));
  }

  public final void loadArrayList(ArrayListListener callback) {
    NetworkUtil.submitTask(new LargeListRequest(this, callback));
  }

  public final void loadCallList(CallListListener callback) {
    NetworkUtil.submitTask(new CallListFetcher(this, callback));
  }

  /**
   * The refresh flag is a boolean here but a String in loadItemList, loadTopicList and
   * loadGroupList.
   */
  public final void loadChatList(ChatListListener callback, boolean refresh) {
    NetworkUtil.submitTask(new ChatListRequest(this, refresh, callback));
  }

  public final void loadItemList(ItemListListener callback, String authorId, String refresh, int page) {
    NetworkUtil.submitTask(new PagedListFetcher(this, authorId, refresh, page, callback));
  }

  public final void loadCompanyIntro(CompanyIntroListener callback) {
    NetworkUtil.submitTask(new CompanyIntroFetcher(this, callback));
  }

  public final void loadConfig(ConfigListener callback) {
    NetworkUtil.submitTask(new ProfileRequest(this, callback));
  }

  public final void loadImageList(ImageListListener callback) {
    NetworkUtil.submitTask(new PageListRequest( this, callback));
  }

  /**
   * Topic and group lists reuse ImageListListener, the same type as loadImageList.
   */
  public final void loadTopicList(ImageListListener callback, String refresh) {
    NetworkUtil.submitTask(new TopicListRequest(this, refresh, callback));
  }

  public final void loadGroupList(ImageListListener callback, String refresh) {
    NetworkUtil.submitTask(new GroupListRequest(this, refresh, callback));
  }
}
