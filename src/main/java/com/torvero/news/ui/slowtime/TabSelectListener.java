/*
 * Relays tab bar events to SlowImagePage: a tab selection moves the pager, and a tab message sets
 * that tab's ImageListPage keyword.
 */
package com.torvero.news.ui.slowtime;

import com.torvero.news.util.StatusListener;

/**
 * 选中列表方法
 */
final class TabSelectListener implements StatusListener {
    final TypeListCallback owner;

    TabSelectListener(TypeListCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onStatus(int position) {
		// The pager is moved only when it shows a different page.
		if (owner.page.viewPager.getCurrentItem() != position) {
			owner.page.viewPager.setCurrentItem(position);
		}
    }

    @Override
    public final void onStatusMessage(int position, String msg) {
		((ImageListPage) owner.page.pages.get(position)).setKeyword(msg);
    }
}
