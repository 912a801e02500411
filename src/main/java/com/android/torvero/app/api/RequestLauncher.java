/*
 * Creates one task object per API call and hands it to NetworkUtil.submitTask. Each task keeps a
 * reference back to this launcher and reads its context and progressDialog. The constructor
 * prepares the API host before any task can build a URL from ApiConstants.apiHost. The launcher
 * never shows the dialog itself; only CommentTask and VoteTask dismiss it.
 */
package com.android.torvero.app.api;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.entity.AccountEntity;

/**
 * Simplified entry point for network requests.
 * Delegates to NetworkUtil.submitTask and uses HttpUtil + ResponseParser internally.
 */
public final class RequestLauncher {

    /**
     * Package-private so tasks can read it; CommentTask and VoteTask cast it to Activity, so those
     * calls need an Activity here.
     */
    Context context;
    ProgressDialog progressDialog;

    public RequestLauncher(Context context) {
        this.context = context;
        // Runs before any task is submitted, because every task except the two Weibo ones builds
        // its URL from ApiConstants.apiHost.
        ApiConstants.loadApiHost(context);
        // One dialog per launcher, created with a fixed message and shared by every task this
        // launcher submits.
        progressDialog = new ProgressDialog(this.context);
        progressDialog.setMessage("加载中...");
    }

    // ==================== Account ====================

    public final void saveAccount(final ResultCallback callback, final AccountEntity account) {
        NetworkUtil.submitTask(new SaveAccountTask(this, account, callback));
    }

    /**
     * The message goes to CheckAccountTask, which posts it to the consultation action.
     */
    public final void sendMessage(final ResultCallback callback, final String message) {
        NetworkUtil.submitTask(new CheckAccountTask(this, message, callback));
    }

    // ==================== Voting ====================

    public final void vote(final ResultCallback callback, final String voteId, final String selectedOptions) {
        // selectedOptions is sent unchanged as one "voteoptions" form value.
        NetworkUtil.submitTask(new VoteTask(this, voteId, selectedOptions, callback));
    }

    // ==================== Weibo / Comments ====================

    public final void shareWithImage(final ResultCallback callback, final String accessToken, final String text, final String imagePath) {
        // The image path is passed to the upload task, which posts to a fixed Weibo URL rather
        // than apiHost.
        NetworkUtil.submitTask(new WeiboUploadTask(this, accessToken, text, imagePath, callback));
    }

    public final void postComment(final ResultCallback callback, final String articleId, final String commentText) {
        NetworkUtil.submitTask(new CommentTask(this, articleId, commentText, callback));
    }

    public final void shareStatus(final ResultCallback callback, final String accessToken, final String text) {
        // Text-only status update sent to a fixed Weibo URL.
        NetworkUtil.submitTask(new WeiboShareTask(this, accessToken, text, callback));
    }
}
