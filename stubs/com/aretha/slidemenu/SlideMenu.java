/* Stand-in for the com.aretha SlideMenu widget, written for this app's calls: a content view that
 * slides right to uncover a left menu. A horizontal drag opens and closes it, a release settles it
 * open or closed, a tap on the uncovered content closes it, and a(animate) closes it from code. */
package com.aretha.slidemenu;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class SlideMenu extends ViewGroup {
    public static final int ROLE_CONTENT = 0;
    public static final int ROLE_PRIMARY_MENU = 1;

    /** Whether a drag may open or close the menu. */
    public boolean a = true;

    private View content;
    private View menu;
    /** The content's left edge: 0 closed, the menu's width open. */
    private int offset;
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int role;

        /** Width in pixels (or MATCH_PARENT) and the role: ROLE_CONTENT or ROLE_PRIMARY_MENU. */
        public LayoutParams(int width, int role) {
            super(width, MATCH_PARENT);
            this.role = role;
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            // A child built from XML keeps role 0, ROLE_CONTENT, because no attribute is read into
            // role here; the library takes each child's role from its layout attributes.
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public SlideMenu(Context context) {
        this(context, null);
    }

    public SlideMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
        scroller = new Scroller(context);
        setChildrenDrawingOrderEnabled(true);
    }

    public boolean isOpen() {
        return offset > 0;
    }

    /** Closes the menu. */
    public void a(boolean animate) {
        settleTo(0, animate);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (((LayoutParams) child.getLayoutParams()).role == ROLE_PRIMARY_MENU) {
            menu = child;
            menu.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        } else {
            content = child;
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // The menu is drawn first and the content over it, whatever order they were added in.
        int menuIndex = menu == null ? -1 : indexOfChild(menu);
        if (menuIndex < 0) return i;
        if (i == 0) return menuIndex;
        return i <= menuIndex ? i - 1 : i;
    }

    private int menuWidth() {
        return menu == null ? 0 : menu.getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getLayoutParams().width >= 0 ? child.getLayoutParams().width : width;
            child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        offset = Math.min(offset, menuWidth());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = child == menu ? 0 : offset;
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
        }
    }

    private void moveTo(int newOffset) {
        newOffset = Math.max(0, Math.min(newOffset, menuWidth()));
        if (content != null) content.offsetLeftAndRight(newOffset - offset);
        offset = newOffset;
        if (menu != null) menu.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        invalidate();
    }

    private void settleTo(int target, boolean animate) {
        scroller.forceFinished(true);
        if (!animate) {
            moveTo(target);
            return;
        }
        scroller.startScroll(offset, 0, target - offset, 0, 250);
        postOnAnimation(new Runnable() {
            @Override
            public void run() {
                boolean more = scroller.computeScrollOffset();
                moveTo(scroller.getCurrX());
                if (more) postOnAnimation(this);
            }
        });
    }

    /** Whether a view under (x, y) can itself scroll that way, so the drag is its own. */
    private boolean childCanScroll(View view, int direction, float x, float y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + view.getScrollX() - child.getLeft();
                float cy = y + view.getScrollY() - child.getTop();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && childCanScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        if (view instanceof ViewPager) {
            // support-v4 r7's ViewPager doesn't answer canScrollHorizontally: a page beside it is
            // what it can scroll to.
            ViewPager pager = (ViewPager) view;
            int page = pager.getCurrentItem() + direction;
            return pager.getAdapter() != null && page >= 0 && page < pager.getAdapter().getCount();
        }
        return view.canScrollHorizontally(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // While open, the uncovered content belongs to the menu: a tap there closes it.
                return isOpen() && ev.getX() >= offset;
            case MotionEvent.ACTION_MOVE:
                if (!a || content == null) return false;
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) return false;
                if (!isOpen() && dx < 0) return false;
                if (!isOpen() && childCanScroll(content, dx > 0 ? -1 : 1, downX - offset, downY)) return false;
                dragging = true;
                lastX = ev.getX();
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && a && Math.abs(ev.getX() - downX) > touchSlop) dragging = true;
                if (dragging) {
                    moveTo(offset + (int) (ev.getX() - lastX));
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getXVelocity();
                    boolean open = velocity > minFlingVelocity
                            || (velocity >= -minFlingVelocity && offset > menuWidth() / 2);
                    settleTo(open ? menuWidth() : 0, true);
                } else if (isOpen() && ev.getX() >= offset) {
                    a(true);
                }
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ROLE_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }
}
