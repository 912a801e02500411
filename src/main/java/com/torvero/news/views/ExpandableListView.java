/*
 * A ListView with a pull-down header that triggers a refresh and a pull-up footer that triggers
 * loading more, plus an automatic load-more when scrolling nears the end. Each end has a state
 * (RELEASE, PULL, REFRESH, DONE, LOADING) that onTouchEvent advances from drag distance and
 * updateStateViews draws. Changes go to a ScrollStateListener: onScrollStart for the header,
 * onScrollStop for the footer and onScrollReset near the end. Callers set the adapter and call
 * enableRefresh, then call onHeaderRefreshDone, onFooterRefreshDone and enableLoadMore as work
 * finishes. The headerAtTop and footerActive flags decide which end responds.
 */
package com.torvero.news.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zpf.slowtime.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ExpandableListView extends ListView implements
        AbsListView.OnScrollListener {
    LinearLayout headerView;

    private ImageView headerArrow;
    private ProgressBar headerProgress;
    private TextView headerTipsText;
    private TextView headerUpdatedText;

    LinearLayout footerView;
    private ImageView footerArrow;
    private ProgressBar footerProgress;
    private TextView footerTipsText;

    private LayoutInflater inflater;

    private RotateAnimation flipUp;
    private RotateAnimation flipDown;

    // states of the pull-down header
    private static final int HEADER_STATE_RELEASE = 0;
    private static final int HEADER_STATE_PULL = 1;
    private static final int HEADER_STATE_REFRESH = 2;
    private static final int HEADER_STATE_DONE = 3;
    private static final int HEADER_STATE_LOADING = 4;
    /**
     * Y of the touch where the current header pull started. 0 means none is recorded, and the next
     * ACTION_MOVE takes its position.
     */
    private int headerStartY;
    private int headerState;
    /**
     * Set when a pull crosses into RELEASE, so the arrow flips back only when the pull later drops
     * to PULL, not when PULL is first entered from DONE. Cleared on ACTION_UP.
     */
    private boolean headerFlipPending;

    // states of the pull-up footer
    private static final int FOOTER_STATE_RELEASE = 0;
    private static final int FOOTER_STATE_PULL = 1;
    private static final int FOOTER_STATE_REFRESH = 2;
    private static final int FOOTER_STATE_DONE = 3;
    private static final int FOOTER_STATE_LOADING = 4;
    private int footerStartY;
    private int footerState;
    /**
     * Same role as headerFlipPending for the footer, with the two arrow animations swapped.
     */
    private boolean footerFlipPending;

    private int visibleCount;
    /**
     * One past the last visible position, from onScroll. It equals lastTotalCount when the last
     * item is on screen; for example, first 15 + 5 visible = 20 of 20.
     */
    private int lastVisibleIndex;
    private int lastTotalCount;
    private int firstVisibleItem;
    /**
     * Heights measured in enableRefresh; the damped pull distance must reach them to enter
     * RELEASE. Both are 0 until then.
     */
    int headerHeight;
    int footerHeight;
    /**
     * Set to half the drag distance on ACTION_UP, or to headerHeight when a header refresh reveals
     * the whole header.
     */
    int pullOffset;
    private ScrollThread refreshTask;
    private boolean headerEnabled;
    private boolean footerEnabled;
    /**
     * One-shot latch for near-end load-more. It is cleared when onScrollReset fires and set again
     * only by enableLoadMore.
     */
    private boolean canLoadMore;
    private ScrollStateListener refreshListener;
    Handler handler;
    /**
     * Recomputed from the visible positions at the start of each onTouchEvent. These flags pick
     * which end's gestures count and also gate updateStateViews.
     */
    boolean headerAtTop;
    /**
     * Set on ACTION_DOWN or on the first counted move, and cleared on ACTION_UP.
     */
    private boolean headerTouched;
    boolean footerActive;
    private boolean footerTouched;
    int pageSize;
    int preloadCount;

    public ExpandableListView(Context context) {
        super(context);
        pageSize = 20;
        preloadCount = 5;
        headerAtTop = true;
        canLoadMore = true;
        // Both constructors set the same defaults, so a new default must go into each.
        handler = new RefreshPaddingHandler(this);
        initViews(context);
    }

    public ExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageSize = 20;
        preloadCount = 5;
        headerAtTop = true;
        canLoadMore = true;
        handler = new RefreshPaddingHandler(this);
        initViews(context);
    }

    private void initViews(Context context) {
        inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the views have no layout params and measureView falls back
        // to MATCH_PARENT width and WRAP_CONTENT height.
        headerView = (LinearLayout) inflater.inflate(R.layout.head, null);
        footerView = (LinearLayout) inflater.inflate(R.layout.foot, null);
        headerArrow = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
        // Both layouts use the same ids. Each lookup searches only its own inflated tree.
        footerArrow = (ImageView) footerView.findViewById(R.id.head_arrowImageView);
        headerProgress = (ProgressBar) headerView.findViewById(R.id.head_progressBar);
        footerProgress = (ProgressBar) footerView.findViewById(R.id.head_progressBar);
        headerTipsText = (TextView) headerView.findViewById(R.id.head_tipsTextView);
        footerTipsText = (TextView) footerView.findViewById(R.id.head_tipsTextView);
        headerUpdatedText = (TextView) headerView
                .findViewById(R.id.head_lastUpdatedTextView);
        // The list is its own scroll listener. A later setOnScrollListener call replaces it and
        // stops the near-end load-more check in onScroll.
        setOnScrollListener(this);
        // The arrow turns about its own centre. fillAfter keeps it turned after the animation ends.
        flipUp = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        flipUp.setInterpolator(new LinearInterpolator());
        flipUp.setDuration(250L);
        flipUp.setFillAfter(true);
        // flipDown undoes flipUp, turning the arrow from -180 back to 0 degrees.
        flipDown = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        flipDown.setInterpolator(new LinearInterpolator());
        flipDown.setDuration(200L);
        flipDown.setFillAfter(true);
        // Both sides start in the DONE state, and pull handling stays off until enableRefresh.
        headerState = HEADER_STATE_DONE;
        footerState = FOOTER_STATE_DONE;
        headerEnabled = false;
        footerEnabled = false;
    }

    /**
     * Measures a view that has not been laid out, so its height can be read before it is shown. A
     * fixed positive layout height gives EXACTLY. WRAP_CONTENT and MATCH_PARENT are both negative,
     * so they give UNSPECIFIED and the view reports its natural height.
     */
    private static void measureView(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Width comes from a zero-size unspecified parent spec.
        int width = ViewGroup.getChildMeasureSpec(0, 0,
                params.width);
        int height = params.height;
        int measureSpec;
        if (height > 0) {
            measureSpec = MeasureSpec.makeMeasureSpec(height,
                    MeasureSpec.EXACTLY);
        } else {
            measureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        view.measure(width, measureSpec);
    }

    /**
     * Updates the header only while headerAtTop is set and the footer only while footerActive is
     * set. A state change made while the flag is clear leaves those views as they were.
     */
    private void updateStateViews() {
        if (headerAtTop)
            switch (headerState) {
                case HEADER_STATE_PULL:
                    headerProgress.setVisibility(View.GONE);
                    headerTipsText.setVisibility(View.VISIBLE);
                    headerUpdatedText.setVisibility(View.VISIBLE);
                    headerArrow.clearAnimation();
                    headerArrow.setVisibility(View.VISIBLE);
                    // Only a return from RELEASE leaves this flag set, so only then does the arrow
                    // flip back.
                    if (headerFlipPending) {
                        headerFlipPending = false;
                        headerArrow.clearAnimation();
                        headerArrow.startAnimation(flipDown);
                        headerTipsText.setText("下拉刷新");
                    } else {
                        headerTipsText.setText("下拉刷新");
                    }
                    break;
                case HEADER_STATE_RELEASE:
                    headerArrow.setVisibility(View.VISIBLE);
                    headerProgress.setVisibility(View.GONE);
                    headerTipsText.setVisibility(View.VISIBLE);
                    headerUpdatedText.setVisibility(View.VISIBLE);
                    headerArrow.clearAnimation();
                    headerArrow.startAnimation(flipUp);
                    headerTipsText.setText("松开刷新");
                    break;
                case HEADER_STATE_REFRESH:
                    if (refreshTask != null) {
                        refreshTask = null;
                    }
                    // If the header is still partly hidden, for example when startRefresh runs
                    // while its padding is -headerHeight, it is shown whole and headerHeight is
                    // recorded as the offset.
                    if (headerView.getPaddingTop() < 0) {
                        headerView.setPadding(0, 0, 0, 0);
                        pullOffset = headerHeight;
                    }
                    // The old ScrollThread reference is dropped and a new one started with mode 1.
                    // The DONE case uses mode 2.
                    refreshTask = new ScrollThread(this, 1);
                    refreshTask.start();
                    headerProgress.setVisibility(View.VISIBLE);
                    headerArrow.clearAnimation();
                    headerArrow.setVisibility(View.GONE);
                    headerTipsText.setText("正在刷新");
                    headerUpdatedText.setVisibility(View.VISIBLE);
                    break;
                case HEADER_STATE_DONE:
                    if (headerAtTop) {
                        if (refreshTask != null) {
                            refreshTask = null;
                        }
                        refreshTask = new ScrollThread(this, 2);
                        refreshTask.start();
                    } else {
                        headerView.setPadding(0, footerHeight * -1, 0, 0);
                    }
                    headerProgress.setVisibility(View.GONE);
                    headerArrow.clearAnimation();
                    headerArrow.setImageResource(R.drawable.icon);
                    headerTipsText.setText("下拉刷新");
                    headerUpdatedText.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        // The footer block runs after the header block, so with both flags set one call redraws
        // both ends.
        if (footerActive) {
            switch (footerState) {
                case FOOTER_STATE_PULL:
                    footerProgress.setVisibility(View.GONE);
                    footerTipsText.setVisibility(View.VISIBLE);
                    footerArrow.clearAnimation();
                    footerArrow.setVisibility(View.VISIBLE);
                    if (footerFlipPending) {
                        footerFlipPending = false;
                        footerArrow.clearAnimation();
                        footerArrow.startAnimation(flipUp);
                        footerTipsText.setText("上拉获取更多");
                    } else {
                        footerTipsText.setText("上拉获取更多");
                    }
                    break;
                case FOOTER_STATE_RELEASE:
                    footerArrow.setVisibility(View.VISIBLE);
                    footerProgress.setVisibility(View.GONE);
                    footerTipsText.setVisibility(View.VISIBLE);
                    footerArrow.clearAnimation();
                    footerArrow.startAnimation(flipDown);
                    footerTipsText.setText("松开刷新");
                    break;
                case FOOTER_STATE_REFRESH:
                    if (refreshTask != null) {
                        refreshTask = null;
                    }
                    refreshTask = new ScrollThread(this, 1);
                    refreshTask.start();
                    footerProgress.setVisibility(View.VISIBLE);
                    footerArrow.clearAnimation();
                    footerArrow.setVisibility(View.GONE);
                    footerTipsText.setText("正在获取");
                    break;
                case FOOTER_STATE_DONE:
                    if (footerActive) {
                        if (refreshTask != null) {
                            refreshTask = null;
                        }
                        refreshTask = new ScrollThread(this, 2);
                        refreshTask.start();
                    } else {
                        footerView.setPadding(0, 0, 0, footerHeight * -1);
                    }
                    footerProgress.setVisibility(View.GONE);
                    footerArrow.clearAnimation();
                    footerArrow.setImageResource(R.drawable.icon);
                    footerTipsText.setText("上拉获取更多");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Called after a pull is released into REFRESH. Each set flag adds its callback, so when
     * headerAtTop and footerActive are both set, onScrollStart and onScrollStop both fire.
     */
    private void notifyRefreshListener() {
        if (refreshListener != null) {
            if (headerAtTop) {
                refreshListener.onScrollStart();
            }
            if (footerActive)
                refreshListener.onScrollStop();
        }
    }

    /**
     * Must be called when a header refresh finishes, because the header logic in onTouchEvent
     * ignores all touches while the state is REFRESH.
     */
    public final void onHeaderRefreshDone() {
        headerState = HEADER_STATE_DONE;
        // The stamp is the time of this call.
        String refreshTime = new SimpleDateFormat("yyyy年MM月dd日HH:mm")
                .format(new Date());
        headerUpdatedText.setText("最近更新" + refreshTime);
        updateStateViews();
    }

    /**
     * Sets the adapter and stamps the header's last-updated text with the current time, without
     * changing the refresh state.
     */
    public final void setAdapterAndTime(BaseAdapter adapter) {
        String refreshTime = new SimpleDateFormat("yyyy年MM月dd日HH:mm")
                .format(new Date());
        headerUpdatedText.setText("最近更新" + refreshTime);
        super.setAdapter(adapter);
    }

    /**
     * Turns pulling on for either end and adds each enabled view with a top padding of minus its
     * measured height. For example, an 80 px header gets -80 and takes no visible space. Views are
     * added as non-selectable. Before API 19, ListView requires headers and footers to be added
     * before setAdapter, so on those versions this must run before setAdapterAndTime.
     */
    public final void enableRefresh(ScrollStateListener listener,
                                    boolean headerPullDownToRefresh, boolean footerPullUpToRefresh) {
        refreshListener = listener;
        headerEnabled = headerPullDownToRefresh;
        footerEnabled = footerPullUpToRefresh;
        if (headerPullDownToRefresh) {
            measureView(headerView);
            headerHeight = headerView.getMeasuredHeight();
            headerView.setPadding(0, headerHeight * -1, 0, 0);
            headerView.invalidate();
            addHeaderView(headerView, null, false);
        }
        if (footerPullUpToRefresh) {
            measureView(footerView);
            footerHeight = footerView.getMeasuredHeight();
            footerView.setPadding(0, footerHeight * -1, 0, 0);
            footerView.invalidate();
            addFooterView(footerView, null, false);
        }
    }

    /**
     * Must be called when footer loading finishes. Until then the footer logic ignores touches,
     * because its state stays REFRESH.
     */
    public final void onFooterRefreshDone() {
        footerState = FOOTER_STATE_DONE;
        updateStateViews();
    }

    /**
     * Re-arms the near-end check in onScroll and onScrollStateChanged. Without this call,
     * onScrollReset fires only once.
     */
    public final void enableLoadMore() {
        canLoadMore = true;
    }

    /**
     * Starts a header refresh from code. It scrolls to the top and sets the flags so
     * updateStateViews draws the header in REFRESH. It then calls onScrollStart directly, so
     * onScrollStop never fires here.
     */
    public final void startRefresh() {
        setSelection(0);
        headerState = HEADER_STATE_REFRESH;
        headerAtTop = true;
        footerActive = false;
        updateStateViews();
        if (refreshListener != null) {
            refreshListener.onScrollStart();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleCount, int totalCount) {
        this.firstVisibleItem = firstVisibleItem;
        this.visibleCount = visibleCount;
        lastVisibleIndex = firstVisibleItem + visibleCount;
        lastTotalCount = totalCount;
        if (refreshListener != null) {
            // Fires once near the end: for example, first 14 + 5 visible = 19 ≥ 20 - 2, so
            // onScrollReset runs. The firstVisibleItem > 0 check stops a list still at its top,
            // such as one that fits on screen, from triggering it.
            if (canLoadMore
                    && firstVisibleItem + visibleCount >= totalCount - 2
                    && firstVisibleItem > 0) {
                canLoadMore = false;
                refreshListener.onScrollReset();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Flings are not re-checked. The check uses positions cached by the last onScroll.
        if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            if (refreshListener != null) {
                if (canLoadMore
                        && this.firstVisibleItem + this.visibleCount >= lastTotalCount - 2
                        && this.firstVisibleItem > 0) {
                    canLoadMore = false;
                    refreshListener.onScrollReset();
                }
            }
        }
    }

    /**
     * Runs the header logic, then the footer logic, and always returns super.onTouchEvent so the
     * list still scrolls normally. Each end's logic is skipped while that end is in REFRESH.
     */
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // headerAtTop wins when both ends are visible. In the first branch the footer flag keeps
        // its previous value.
        if (firstVisibleItem == 0) {
            headerAtTop = true;
        } else if (lastVisibleIndex == lastTotalCount) {
            footerActive = true;
            headerAtTop = false;
        } else {
            headerAtTop = false;
            footerActive = false;
        }
        if (headerEnabled && headerState != HEADER_STATE_REFRESH) {
            switch (motionEvent.getAction()) {
                // Other actions fall to default.
                case MotionEvent.ACTION_DOWN:
                    if (headerAtTop) {
                        headerStartY = (int) motionEvent.getY();
                    }
                    if (!headerTouched) {
                        headerTouched = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (headerAtTop) {
                        // Half the drag: a touch down at 100 and up at 300 gives 100.
                        pullOffset = (int) ((motionEvent.getY() - headerStartY) / 2.0F);
                        if (headerState != HEADER_STATE_REFRESH
                                && headerState != HEADER_STATE_LOADING) {
                            // A release short of the threshold (PULL) hides the header, and a
                            // release past it (RELEASE) starts a refresh. PULL is checked first
                            // and becomes DONE, so only one branch runs.
                            if (headerState == HEADER_STATE_PULL) {
                                headerState = HEADER_STATE_DONE;
                                updateStateViews();
                            }
                            if (headerState == HEADER_STATE_RELEASE) {
                                headerState = HEADER_STATE_REFRESH;
                                updateStateViews();
                                notifyRefreshListener();
                            }
                        }
                    }
                    // Resets for the next gesture. A start Y of 0 makes the next move record a
                    // fresh one.
                    headerStartY = 0;
                    headerTouched = false;
                    headerFlipPending = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int currentY = (int) motionEvent.getY();
                    if (headerAtTop) {
                        // && binds tighter than ||. The start Y is taken on the first touch at the
                        // top, or whenever none is recorded, for example when ACTION_DOWN came
                        // while the list was not at the top.
                        if (!headerTouched && firstVisibleItem == 0
                                || headerStartY == 0) {
                            headerTouched = true;
                            headerStartY = currentY;
                        }
                        if (headerState != HEADER_STATE_REFRESH && headerTouched
                                && headerState != HEADER_STATE_LOADING) {
                            // Checks run in the order RELEASE, PULL, DONE, so DONE to PULL and
                            // PULL to RELEASE happen on separate moves.
                            if (headerState == HEADER_STATE_RELEASE) {
                                // Keeps the list pinned at the first item while the header is
                                // pulled.
                                setSelection(0);
                                // Dropping back under the threshold returns to PULL, and moving
                                // above the start point returns to DONE.
                                if ((currentY - headerStartY) / 1.5F < headerHeight
                                        && currentY - headerStartY > 0) {
                                    headerState = HEADER_STATE_PULL;
                                    updateStateViews();
                                } else if (currentY - headerStartY <= 0) {
                                    headerState = HEADER_STATE_DONE;
                                    updateStateViews();
                                }
                            }
                            if (headerState == HEADER_STATE_PULL) {
                                setSelection(0);
                                // The drag is damped by 1.5. With headerHeight 80, a 60 px drag
                                // (40) stays in PULL and a 120 px drag (80) reaches RELEASE.
                                if ((currentY - headerStartY) / 1.5F >= headerHeight) {
                                    headerState = HEADER_STATE_RELEASE;
                                    headerFlipPending = true;
                                    updateStateViews();
                                } else if (currentY - headerStartY <= 0) {
                                    headerState = HEADER_STATE_DONE;
                                    updateStateViews();
                                }
                            }
                            if (headerState == HEADER_STATE_DONE
                                    && currentY - headerStartY > 0) {
                                headerState = HEADER_STATE_PULL;
                                updateStateViews();
                            }
                            if (headerState == HEADER_STATE_PULL
                                    || headerState == HEADER_STATE_RELEASE) {
                                // Top padding follows the damped drag. With headerHeight 80, a 60
                                // px drag gives -40 (half shown) and 120 px gives 0 (fully shown);
                                // larger drags add space above.
                                headerView.setPadding(0, (int) ((currentY - headerStartY) / 1.5F - headerHeight), 0, 0);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        if (footerEnabled && footerState != FOOTER_STATE_REFRESH) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (footerActive) {
                        footerStartY = (int) motionEvent.getY();
                    }
                    if (!footerTouched) {
                        footerTouched = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (footerActive) {
                        // Upward drag is positive here, the reverse of the header.
                        pullOffset = (int) ((footerStartY - motionEvent.getY()) / 2.0F);
                        if (footerHeight < 0) {
                            footerHeight = footerView.getMeasuredHeight();
                        }
                        if (footerState != FOOTER_STATE_REFRESH
                                && footerState != FOOTER_STATE_LOADING) {
                            if (footerState == FOOTER_STATE_PULL) {
                                footerState = FOOTER_STATE_DONE;
                                updateStateViews();
                            }
                            if (footerState == FOOTER_STATE_RELEASE) {
                                footerState = FOOTER_STATE_REFRESH;
                                updateStateViews();
                                notifyRefreshListener();
                            }
                        }
                    }
                    footerStartY = 0;
                    footerTouched = false;
                    footerFlipPending = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int currentY = (int) motionEvent.getY();
                    if (footerActive) {
                        // Unlike the header, there is no position check: any move while
                        // footerActive and without a start Y records one.
                        if (!footerTouched || footerStartY == 0) {
                            footerTouched = true;
                            footerStartY = currentY;
                        }
                        if (footerState != FOOTER_STATE_REFRESH
                                && footerTouched
                                && footerState != FOOTER_STATE_LOADING) {
                            if (footerState == FOOTER_STATE_RELEASE) {
                                // Keeps the end of the list in view while the footer is pulled.
                                setSelection(lastVisibleIndex);
                                if ((footerStartY - currentY) / 1.5F < footerHeight
                                        && footerStartY - currentY > 0) {
                                    footerState = FOOTER_STATE_PULL;
                                    updateStateViews();
                                } else if (footerStartY - currentY <= 0) {
                                    footerState = FOOTER_STATE_DONE;
                                    updateStateViews();
                                }
                            }
                            if (footerState == FOOTER_STATE_PULL) {
                                setSelection(lastVisibleIndex);
                                // Uses the same 1.5 damping as the header. With footerHeight 60, a
                                // 90 px upward drag (60) reaches RELEASE.
                                if ((footerStartY - currentY) / 1.5F >= footerHeight) {
                                    footerState = FOOTER_STATE_RELEASE;
                                    footerFlipPending = true;
                                    updateStateViews();
                                } else if (footerStartY - currentY <= 0) {
                                    footerState = FOOTER_STATE_DONE;
                                    updateStateViews();
                                }
                            }
                            if (footerState == FOOTER_STATE_DONE
                                    && footerStartY - currentY > 0) {
                                footerState = FOOTER_STATE_PULL;
                                updateStateViews();
                            }
                            if (footerState == FOOTER_STATE_PULL) {
                                // Both branches set the top padding to drag/1.5 - footerHeight. A
                                // 45 px drag with height 60 gives -30.
                                footerView.setPadding(0, (int) (footerHeight * -1 + (footerStartY - currentY) / 1.5F), 0, 0);
                            }
                            if (footerState == FOOTER_STATE_RELEASE) {
                                footerView.setPadding(0, (int) ((footerStartY - currentY) / 1.5F - footerHeight), 0, 0);
                            }
                        }
                    }

                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(motionEvent);
    }
}
