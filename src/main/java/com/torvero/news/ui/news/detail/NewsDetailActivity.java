/*
 * Shows one news article with its vote and latest comments. onCreate reads the article id from the
 * "aid" extra and starts the detail request. The static helpers take the activity as a parameter
 * and build the page from newsDetail once it is set: showDetail lays out text, image and video
 * blocks, and showVote and showVoteResult swap between the vote form and its results.
 * requestComments and requestVoteResult start follow-up loads keyed by the article's aid and
 * voteid. Taps on images and videos are resolved by position in paired lists, photoViews with
 * photoItems and videoViews with videoUrls, which are always appended together so their indexes
 * match.
 */
package com.torvero.news.ui.news.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.torvero.app.api.LoadingRequester;
import com.android.torvero.app.api.RequestLauncher;
import com.android.torvero.app.api.UserPrefs;
import com.android.torvero.app.base.BaseSlideActivity;
import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.entity.NewsDetailEntity;
import com.android.torvero.app.entity.VoteOptionsEntity;
import com.android.torvero.app.a.Marker;
import com.android.torvero.app.util.FileUtils;
import com.android.torvero.app.util.ListViewUtils;
import com.android.torvero.app.util.LogUtil;
import com.android.torvero.app.util.ScreenUtil;
import com.android.torvero.app.util.ShareManager;
import com.android.torvero.app.util.ToastUtil;
import com.tencent.weibo.oauthv1.OAuthV1;
import com.torvero.news.entity.LabelText;
import com.torvero.news.util.DialogManager;
import com.torvero.news.views.KeyboardLayout;
import com.zpf.slowtime.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 新闻内容展示页
 */
public class NewsDetailActivity extends BaseSlideActivity implements ListView.OnItemClickListener, Marker {

    /**
     * Article id taken from the "aid" extra. It is used only for the detail request; later
     * requests use newsDetail.getAid() instead.
     */
    private String newsId;
    TextView titleView;
    TextView dateView;
    ListView voteList;
    ListView resultList;
    ListView commentList;
    EditText commentInput;
    private KeyboardLayout keyboardLayout;
    /**
     * videoUrls[i] is the stream opened when videoViews[i] is tapped. Both lists get an entry only
     * for a well-formed video block, so they stay the same length.
     */
    ArrayList videoUrls = new ArrayList();
    /**
     * photoItems[i] holds the URL of the image shown in photoViews[i]. The whole list is handed to
     * ShowPicActivity together with the tapped index.
     */
    ArrayList photoItems = new ArrayList();
    ArrayList photoViews = new ArrayList();
    ArrayList videoViews = new ArrayList();

    boolean inputSwapPending = false;
    public int pageIndex = 0;

    LoadingRequester dataService;

    VoteOptionsAdapter voteAdapter;
    VoteResultAdapter resultAdapter;
    CommentAdapter commentAdapter;

    /**
     * Null until the detail load delivers it. While it is null, showDetail, requestComments and
     * requestVoteResult do nothing, and showVote hides the vote block.
     */
    NewsDetailEntity newsDetail;

    /**
     * Sizes the view to the full screen width and a height that keeps the bitmap's aspect ratio;
     * the two 0.1 factors cancel, leaving height over width. For an 800x600 bitmap on a
     * 1080-pixel-wide screen, rate is 0.75 and the view becomes 1080x810. The params are
     * LinearLayout.LayoutParams, so the view is meant for a LinearLayout parent.
     */
    final void fitImageToWidth(ImageView view, Bitmap bitmap) {
        float rate = (float) ((float) bitmap.getHeight() * 0.1 / ((float) bitmap.getWidth() * 0.1));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(context), (int)(rate * ScreenUtil.getScreenWidth(context)));
        view.setLayoutParams(lp);
    }

    /**
     * Fills the page from newsDetail: it reveals the share bar, sets title and date, and points
     * the share dialog at the article link with the app icon. Each entry of the content array
     * becomes one view in the content layout, chosen by text matching. An img tag becomes an image
     * loaded from an absolute URL, a video tag becomes a tappable tile with a cover, and anything
     * else becomes styled text. Each block is followed by a spacer.
     */
    static void showDetail(NewsDetailActivity activity) {
        if(activity.newsDetail != null) {
            activity.findViewById(R.id.share_line).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.share_part).setVisibility(View.VISIBLE);
            activity.titleView.setText(activity.newsDetail.getTitle());
            activity.dateView.setText(activity.newsDetail.getDate());
            // 分享用的应用图标不存在时先写入缓存目录
            if(!FileUtils.fileExists(FileUtils.getStoragePath(activity.context, ApiConstants.imageDir + "icon.png"))) {
                FileUtils.writeStream(new File(FileUtils.getStoragePath(activity.context, ApiConstants.imageDir + "icon.png")),
                        activity.context.getResources().openRawResource(R.raw.icon));
            }
            // The share text is the title, a full-width comma, the share_content2 string, then
            // "/share.php?aid=" plus the aid. The icon path is the share image, so an article
            // without images shares the icon.
            activity.showShareDialog(activity.newsDetail.getTitle() + "，" + activity.getResources().getString(R.string.share_content2)
                            + "/share.php?aid=" + activity.newsDetail.getAid(),
                    FileUtils.getStoragePath(activity.context, ApiConstants.imageDir + "icon.png"),
                    activity.getResources().getString(R.string.share_content2), ShareManager.TYPE_SHARE);
            if(activity.newsDetail.getContent() != null) {
                LinearLayout content = (LinearLayout) activity.findViewById(R.id.content);
                for(int i = 0; i < activity.newsDetail.getContent().length; i++) {
                    View divider = new View(activity.context);
                    String item = activity.newsDetail.getContent()[i];
                    // Reduces an img tag to an absolute address. For <img src="/p/a.jpg">, the
                    // text after src= is split on quotes, giving /p/a.jpg, and ApiConstants.apiHost is
                    // prepended.
                    if(item.contains("<img")) {
                        item = ApiConstants.apiHost + item.split("src=")[1].split("\"")[1];
                    }
                    if(item.contains("<video")) {
                        // 视频段落保留为 "视频地址"封面地址 的形式
                        String[] parts = item.split("\"");
                        // Keeps the first and second quoted values. For <video a="v/x.mp4"
                        // b="v/x.jpg"> the split gives five parts and item becomes
                        // v/x.mp4"v/x.jpg. An entry with fewer than four quotes makes parts[3]
                        // throw ArrayIndexOutOfBoundsException, and the img step above throws the
                        // same way when src= or its quotes are missing.
                        item = parts[1] + "\"" + parts[3];
                    }
                    // A video entry still holds its cover's jpg address, so the mp4 and v.m3u8
                    // checks keep it out of the image branch. An entry becomes text only when it
                    // mentions neither .mp4 nor v.m3u8.
                    if(item.contains("jpg") && !item.contains("mp4") && !item.contains("v.m3u8")) {
                        // Each image replaces the share image, so the last image in the article is
                        // the one shared. Its cache file is named after the text following the
                        // last slash, with the cache suffix for ".jpg".
                        activity.showShareDialog(activity.newsDetail.getTitle() + "，" + activity.getResources().getString(R.string.share_content2)
                                        + "/share.php?aid=" + activity.newsDetail.getAid(),
                                FileUtils.getStoragePath(activity.context, ApiConstants.imageDir + item.substring(item.lastIndexOf("/") + 1).replace(".jpg", ApiConstants.slowtimeSuffix)),
                                "http://www.city-portal.example/", ShareManager.TYPE_SHARE);
                        ImageView imageView = new ImageView(activity.context);
                        // fitImageToWidth replaces these params once a bitmap is available.
                        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                        // displayScaled gets the cache directory and an ImageSetBitmapCallback
                        // bound to the activity. When it returns a bitmap at once, the view is
                        // filled and sized here; when it returns null, the view keeps the
                        // MATCH_PARENT params.
                        Bitmap bitmap = activity.helper.displayScaled(imageView, item, new ImageSetBitmapCallback(activity),
                                FileUtils.getStoragePath(activity.context, ApiConstants.imageDir), false, 1);
                        if(bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                            activity.fitImageToWidth(imageView, bitmap);
                        }
                        // The activity is the click listener. onViewClick finds this view by
                        // reference in photoViews and uses its index to open ShowPicActivity.
                        imageView.setOnClickListener(activity);
                        LabelText photo = new LabelText();
                        photo.label = item;
                        activity.photoItems.add(photo);
                        activity.photoViews.add(imageView);
                        content.addView(imageView);
                    } else if(!item.contains(".mp4") && !item.contains("v.m3u8")) {
                        TextView textView = new TextView(activity.context);
                        // setTextSize(float) takes scaled pixels, so 15 follows the user's font
                        // scale. The line spacing is 1.5 times the normal height plus 1 pixel.
                        textView.setTextColor(activity.getResources().getColor(R.color.SMALLGRAY));
                        textView.setTextSize(15.0F);
                        textView.setLineSpacing(1.0F, 1.5F);
                        textView.setText(item);
                        content.addView(textView);
                    } else {
                        View videoView = View.inflate(activity.context, R.layout.view_news_detail_video, null);
                        String[] parts = item.split("\"");
                        // Only the video"cover form built above splits into exactly two parts.
                        // Otherwise the tile is added with no URL, no cover and no tap.
                        if(parts.length == 2) {
                            // Both halves are relative and get ApiConstants.apiHost prepended.
                            String videoUrl = ApiConstants.apiHost + parts[0];
                            // Example: the pair v/x.mp4"v/x.jpg gives apiHost + v/x.mp4 to play
                            // and apiHost + v/x.jpg as the cover.
                            String coverUrl = ApiConstants.apiHost + parts[1];
                            ImageView cover = (ImageView) videoView.findViewById(R.id.play_bg);
                            videoView.setOnClickListener(activity);
                            activity.videoUrls.add(videoUrl);
                            Bitmap bitmap = activity.helper.displayScaled(cover, coverUrl, new ImageSetBackgroundCallback(activity),
                                    FileUtils.getStoragePath(activity.context, ApiConstants.imageDir), false, 1);
                            if(bitmap != null) {
                                // The cover goes into the play_bg view's background rather than
                                // its image source.
                                cover.setBackgroundDrawable(new BitmapDrawable(bitmap));
                                activity.fitImageToWidth(cover, bitmap);
                            }
                            // Added only here, after videoUrls, so videoViews[i] and videoUrls[i]
                            // refer to the same video. A malformed tile is in the layout but in
                            // neither list.
                            activity.videoViews.add(videoView);
                        }
                        content.addView(videoView);
                    }
                    // ViewGroup.LayoutParams sizes are in pixels, so the spacer is 10 pixels high
                    // whatever the screen density.
                    divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10));
                    content.addView(divider);
                }
            }
        }
    }

    /**
     * Replaces the vote form with results when the list has entries: the submit button and option
     * list are hidden, and the result list gets a new VoteResultAdapter. An empty list leaves the
     * form as it is. Unlike the other helpers, it reads newsDetail without a null check, so the
     * detail must have loaded first.
     */
    static void showVoteResult(NewsDetailActivity activity, ArrayList list) {
        if(list.size() > 0) {
            activity.findViewById(R.id.vote_submit_btn).setVisibility(View.GONE);
            activity.voteList.setVisibility(View.GONE);
            activity.resultList.setVisibility(View.VISIBLE);
            ((TextView) activity.findViewById(R.id.vote_title)).setText(activity.newsDetail.getVote().getVtitle());
            activity.resultAdapter = new VoteResultAdapter(activity.context, list);
            activity.resultList.setAdapter(activity.resultAdapter);
            // Passes screen height / 11 to ListViewUtils.adjustListViewHeight; on a
            // 1920-pixel-high screen that is 174.
            ListViewUtils.adjustListViewHeight(activity.resultList, ScreenUtil.getScreenHeight(activity.context) / 11);
        }
    }

    /**
     * Shows the vote block only for a non-null voteid other than "0", and hides it otherwise.
     * Options are copied into new VoteOptionsEntity objects, so toggles made through the adapter
     * leave newsDetail's own option array unchanged.
     */
    static void showVote(NewsDetailActivity activity) {
        if(activity.newsDetail != null && activity.newsDetail.getVoteid() != null && !"0".equals(activity.newsDetail.getVoteid())) {
            LogUtil.info("投票信息", "==========>" + activity.newsDetail.getVote().getOptions());
            activity.findViewById(R.id.vote).setVisibility(View.VISIBLE);
            ((TextView) activity.findViewById(R.id.vote_title)).setText(activity.newsDetail.getVote().getVtitle());
            ArrayList list = new ArrayList();
            VoteOptionsEntity[] options = activity.newsDetail.getVote().getOptions();
            for(int i = 0; i < options.length; i++) {
                VoteOptionsEntity entity = new VoteOptionsEntity();
                entity.setCheck(options[i].isCheck());
                entity.setId(options[i].getId());
                entity.setValue(options[i].getValue());
                list.add(entity);
            }
            // ismore 为 "0" 时是单选，点击即提交
            if("0".equals(activity.newsDetail.getVote().getIsmore())) {
                // The boolean marks single-choice mode. In that mode the submit button is hidden,
                // because onItemClick submits on each tap.
                activity.voteAdapter = new VoteOptionsAdapter(activity.context, list, true);
                activity.findViewById(R.id.vote_submit_btn).setVisibility(View.GONE);
            } else {
                activity.voteAdapter = new VoteOptionsAdapter(activity.context, list, false);
                activity.findViewById(R.id.vote_submit_btn).setVisibility(View.VISIBLE);
            }
            activity.voteList.setAdapter(activity.voteAdapter);
            // Same height fitting as the result list, with screen height / 12: 160 on a
            // 1920-pixel-high screen.
            ListViewUtils.adjustListViewHeight(activity.voteList, ScreenUtil.getScreenHeight(activity.context) / 12);
            return;
        }
        activity.findViewById(R.id.vote).setVisibility(View.GONE);
    }

    /**
     * Sends the ids of the checked options joined by commas: options 3 and 7 give "3,7", and no
     * checked option gives an empty string. It reads voteAdapter, so showVote must have run first.
     * The reply goes to a CommentSubmitCallback.
     */
    private void submitVote() {
        if(newsDetail == null || newsDetail.getVoteid() == null) return;
        StringBuilder vote = new StringBuilder();
        for(int i =0 ;i < voteAdapter.getItems().size(); i++) {
            VoteOptionsEntity entity = (VoteOptionsEntity) voteAdapter.getItems().get(i);
            if(entity.isCheck()) {
                // A comma goes before every id except the first, so the result has no leading or
                // trailing comma.
                if(!"".equals(vote.toString())) vote.append(",");
                vote.append(entity.getId());
            }
        }
        RequestLauncher launcher = new RequestLauncher(context);
        launcher.vote(new CommentSubmitCallback(this), newsDetail.getVoteid(), vote.toString());
    }

    /**
     * Creates the comment adapter once, with an empty list, and keeps it across calls. It then
     * asks for page 1 of the article's comments sorted by "new".
     */
    static void requestComments(NewsDetailActivity activity) {
        if(activity.newsDetail != null) {
            if(activity.commentAdapter == null) {
                activity.commentAdapter = new CommentAdapter(activity.context, activity.helper, new ArrayList(), activity);
                activity.commentList.setAdapter(activity.commentAdapter);
            }
            activity.dataService.loadComments(new CommentListCallback(activity), activity.newsDetail.getAid(), "new", 1);
        }
    }

    /**
     * Asks for the vote's current tally. The CommentsLoadedCallback is given the activity.
     */
    static void requestVoteResult(NewsDetailActivity activity) {
        if(activity.newsDetail != null && activity.newsDetail.getVoteid() != null) {
            activity.dataService.loadVotes(new CommentsLoadedCallback(activity), activity.newsDetail.getVoteid());
        }
    }

    /**
     * Binds the views the other methods use. initData dereferences voteList and keyboardLayout, so
     * this must run before it.
     */
    @Override
    protected final void initView() {
        this.titleView = (TextView) findViewById(R.id.title);
        titleView.getPaint().setFakeBoldText(true);
        this.dateView = (TextView) findViewById(R.id.date);
        this.voteList = (ListView) findViewById(R.id.vote_list);
        this.resultList = (ListView) findViewById(R.id.result_list);
        this.commentList = (ListView) findViewById(R.id.com_listview);
        this.commentInput = (EditText) findViewById(R.id.comment_input);
        this.keyboardLayout = (KeyboardLayout) findViewById(R.id.keyboard);
    }


    /**
     * Image and video taps are matched by reference against photoViews and videoViews, not by id,
     * so the index found is also the position in photoItems or videoUrls. Other views go through
     * the id chain below.
     */
    @Override
    protected final void onViewClick(View view) {
        for(int i = 0; i < photoViews.size(); i++) {
            if(photoViews.get(i) == view) {
                Intent intent = new Intent();
                intent.setClass(context, ShowPicActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("photos", photoItems);
                intent.putExtras(bundle);
                // ShowPicActivity receives the full photo list and the index of the tapped image.
                intent.putExtra("position", i);
                startActivity(intent);
            }
        }
        for(int i = 0; i < videoViews.size(); i++) {
            if(videoViews.get(i) == view) {
                Intent myIntent = new Intent("com.cooliris.media.MovieView");
                // setAction replaces the action given to the constructor, so the intent is a plain
                // ACTION_VIEW of the video URL with type video/mp4.
                myIntent.setAction(Intent.ACTION_VIEW);
                myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                myIntent.setDataAndType(Uri.parse((String) videoUrls.get(i)), "video/mp4");
                startActivity(myIntent);
            }
        }

        if(view.getId() == R.id.vote_submit_btn) {
            submitVote();
        } else if(view.getId() == R.id.com_btn || view.getId() == R.id.com_bottom_btn) {
            if(newsDetail != null) {
                Intent intent = new Intent(context, NewsDetailComListActivity.class);
                intent.putExtra("aid", newsDetail.getAid());
                startActivity(intent);
            }
        } else if(view.getId() == R.id.com_send_btn){
            // Posting requires a login. A logged-out user gets a toast and the login dialog, and
            // an empty comment gets a toast instead of a request.
            if(UserPrefs.getInstance(context).isLoggedIn()) {
                if(newsDetail != null) {
                    String comment = commentInput.getText().toString();
                    if(!"".equals(comment)) {
                        RequestLauncher launcher = new RequestLauncher(context);
                        launcher.postComment(new CommentPostCallback(this), newsDetail.getAid(), comment);
                    } else {
                        ToastUtil.showToast(context, R.string.write_nothing_tip, Toast.LENGTH_SHORT);
                    }
                }
            } else {
                ToastUtil.showToast(context, R.string.login_no_tip, Toast.LENGTH_SHORT);
                DialogManager.getInstance(context).showLoginDialog();
            }
        } else if(view.getId() == R.id.com_cancel_btn) {
            // Cancel hides the keyboard and swaps the keyboard input bar back to the normal bottom
            // bar.
            ScreenUtil.hideSoftInput(context, commentInput.getWindowToken());
            findViewById(R.id.normal_input_part).setVisibility(View.VISIBLE);
            findViewById(R.id.keyboard_input_part).setVisibility(View.GONE);
        } else if(view.getId() == R.id.l || view.getId() == R.id.lbutton) {
            this.finish();
        } else if(view.getId() == R.id.wx_post) {
            shareHelper.share(5, this);
        } else if(view.getId() == R.id.sina) {
            shareHelper.share(1, this);
        } else if(view.getId() == R.id.bottom_com_input) {
            EditText input = (EditText) findViewById(R.id.bottom_com_input);
            input.setFocusable(true);
        } else if(view.getId() == R.id.share_bottom_btn) {
            setDialogVisible(true);
        }

    }

    @Override
    protected final void initData() {
        findViewById(R.id.l).setOnClickListener(this);
        findViewById(R.id.lbutton).setOnClickListener(this);
        findViewById(R.id.com_btn).setOnClickListener(this);
        findViewById(R.id.com_bottom_btn).setOnClickListener(this);
        findViewById(R.id.com_cancel_btn).setOnClickListener(this);
        findViewById(R.id.com_send_btn).setOnClickListener(this);
        findViewById(R.id.vote_submit_btn).setOnClickListener(this);
        findViewById(R.id.wx_post).setOnClickListener(this);
        findViewById(R.id.sina).setOnClickListener(this);
        findViewById(R.id.share_bottom_btn).setOnClickListener(this);
        getWindow().getDecorView().clearFocus();
        ((EditText)findViewById(R.id.bottom_com_input)).setOnClickListener(this);
        ((EditText)findViewById(R.id.bottom_com_input)).clearFocus();
        ((EditText)findViewById(R.id.bottom_com_input)).setOnFocusChangeListener(new InputFocusListener(this));
        voteList.setOnItemClickListener(this);
        keyboardLayout.setOnKeyboardStateListener(new KeyboardStateListener(this));
    }


    /**
     * Only request code 3 with result code 1 is handled here. That result carries an OAuthV1 under
     * the "oauth" extra, which is passed to shareHelper. Every result, handled or not, then goes
     * to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 3 && resultCode == 1) {
            shareHelper.onOauthSuccess((OAuthV1) data.getExtras().getSerializable("oauth"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContent must come before the view lookups below. The share bar stays hidden until
        // showDetail reveals it.
        this.setContent(R.layout.activity_news_detail);
        dataService = new LoadingRequester(context);
        newsId = getIntent().getStringExtra("aid");
        ((TextView)findViewById(R.id.click)).setText(getIntent().getStringExtra("click") + "次点击");
        findViewById(R.id.share_part).setVisibility(View.GONE);
        findViewById(R.id.share_line).setVisibility(View.GONE);
        findViewById(R.id.line).setVisibility(View.GONE);
        dataService.loadNewsDetail(new NewsDetailLoadCallback(this), newsId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        photoViews.clear();
        System.gc();
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int index, long id) {
        // In single-choice mode, the tapped option toggles, all others are cleared, and the vote
        // is submitted at once. Multiple-choice mode (any other ismore, null too) only toggles
        // the tapped option.
        if(adapterView == voteList) {
            ArrayList options = voteAdapter.getItems();
            if("0".equals(newsDetail.getVote().getIsmore())) {
                for(int i = 0; i < options.size(); i++) {
                    VoteOptionsEntity entity = (VoteOptionsEntity) options.get(i);
                    if(i == index) {
                        entity.setCheck(!entity.isCheck());
                    } else {
                        entity.setCheck(false);
                    }
                    // Removing and re-inserting the same object at i keeps the list order. The
                    // check flag was already changed on that object.
                    voteAdapter.getItems().remove(i);
                    voteAdapter.getItems().add(i, entity);
                }
                // Submits at once with the new state. Tapping the checked option again clears it
                // and submits an empty id string.
                submitVote();
            } else {
                VoteOptionsEntity entity = (VoteOptionsEntity) voteAdapter.getItems().get(index);
                entity.setCheck(!entity.isCheck());
                voteAdapter.getItems().remove(index);
                voteAdapter.getItems().add(index, entity);
            }
            // Redraws the option rows in both modes so the check marks follow the entities.
            voteAdapter.notifyDataSetChanged();
        }
    }
}
