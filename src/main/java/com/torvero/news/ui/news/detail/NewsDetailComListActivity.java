/*
 * Lists every comment on one article and lets a logged-in user post a new one. The article id
 * comes from the "aid" extra. loadComments asks LoadingRequester for comments sorted by "all" at
 * pageNum, and its ComListLoadCallback is told whether this is a fresh load or a continuation.
 * Pull gestures on the list drive the loads through the ScrollStateListener methods.
 */
package com.torvero.news.ui.news.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.torvero.app.api.LoadingRequester;
import com.android.torvero.app.api.RequestLauncher;
import com.android.torvero.app.api.UserPrefs;
import com.android.torvero.app.base.BaseSlideActivity;
import com.android.torvero.app.util.ImageCache;
import com.android.torvero.app.util.ScreenUtil;
import com.android.torvero.app.util.ToastUtil;
import com.torvero.news.util.DialogManager;
import com.torvero.news.views.ExpandableListView;
import com.torvero.news.views.KeyboardLayout;
import com.torvero.news.views.ScrollStateListener;
import com.zpf.slowtime.R;

/**
 * 评论列表
 */
public class NewsDetailComListActivity extends BaseSlideActivity implements ScrollStateListener {

    private String newsId;
    ExpandableListView commentListView;
    EditText commentInput;
    CommentAdapter commentAdapter;
    ImageCache dataHelper;
    private KeyboardLayout keyboardLayout;

    /**
     * Page to request: loadComments(false) resets it to 1, and loadComments(true) sends it
     * unchanged.
     */
    int pageNum = 1;
    boolean inputSwapPending = false;

    final void loadComments(boolean more) {
        if(!more) pageNum = 1;
        LoadingRequester loader = new LoadingRequester(context);
        loader.loadComments(new ComListLoadCallback(this, more), newsId, "all", pageNum);
    }

    /**
     * Static entry point for a full reload from page 1, taking the activity as a parameter.
     */
    static void refresh(NewsDetailComListActivity activity) {
        activity.loadComments(false);
    }

    @Override
    protected final void initView() {
        this.commentListView = (ExpandableListView) findViewById(R.id.listview);
        this.commentInput = (EditText) findViewById(R.id.comment_input);
        this.keyboardLayout = (KeyboardLayout) findViewById(R.id.keyboard);
    }

    @Override
    protected final void onViewClick(View view) {
        if(view.getId() == R.id.back_btn || view.getId() == R.id.back_title) {
            this.finish();
        } else if(view.getId() == R.id.com_send_btn){
            // Posting needs a login and non-empty text; otherwise a toast is shown, plus the login
            // dialog when logged out. The comment is posted to this activity's article id.
            if(UserPrefs.getInstance(context).isLoggedIn()) {
                if(!"".equals(commentInput.getText().toString())) {
                    RequestLauncher launcher = new RequestLauncher(context);
                    launcher.postComment(new ComPostCallback(this), newsId, commentInput.getText().toString());
                } else {
                    ToastUtil.showToast(context, R.string.write_nothing_tip, Toast.LENGTH_SHORT);
                }
            } else {
                ToastUtil.showToast(context, R.string.login_no_tip, Toast.LENGTH_SHORT);
                DialogManager.getInstance(context).showLoginDialog();
            }
        } else if(view.getId() == R.id.com_cancel_btn) {
            ScreenUtil.hideSoftInput(context, commentInput.getWindowToken());
        } else if(view.getId() == R.id.bottom_com_input) {
            EditText input = (EditText) findViewById(R.id.bottom_com_input);
            input.setFocusable(true);
        }
    }

    @Override
    protected final void initData() {
        // Registers this activity as the list's ScrollStateListener so its three callbacks fire.
        commentListView.enableRefresh(this, true, true);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.back_title).setOnClickListener(this);
        findViewById(R.id.com_cancel_btn).setOnClickListener(this);
        findViewById(R.id.com_send_btn).setOnClickListener(this);
        ((EditText)findViewById(R.id.bottom_com_input)).setOnClickListener(this);
        ((EditText)findViewById(R.id.bottom_com_input)).setOnFocusChangeListener(new ComInputFocusListener(this));
        keyboardLayout.setOnKeyboardStateListener(new ComKeyboardStateListener(this));
    }

    /**
     * A start event reloads from page 1, while stop and reset continue at the current pageNum.
     */
    @Override
    public final void onScrollStart() {
        loadComments(false);
    }

    @Override
    public final void onScrollStop() {
        loadComments(true);
    }

    @Override
    public final void onScrollReset() {
        loadComments(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before newsId is read, and the first page is requested as soon as the
        // id is known.
        this.setContent(R.layout.activity_news_detail_comlist);
        dataHelper = new ImageCache(context);
        newsId = getIntent().getStringExtra("aid");
        loadComments(false);
    }
}
