/*
 * Turns the category response into tabs. For each type it adds a keyed tab, a NewsListFragment and
 * that fragment's root view to the owner's parallel lists. It then refreshes the pager, records
 * pageCount and wires the tab bar to TabSelectCallback.
 */
package com.torvero.news.ui.news;

import android.widget.Toast;

import com.android.torvero.app.api.NewsCallback;
import com.android.torvero.app.entity.NewsEntity;
import com.android.torvero.app.entity.TypeEntity;
import com.android.torvero.app.util.ToastUtil;
import com.android.torvero.app.util.ViewPagerAdapter;
import com.torvero.news.entity.KeyValue;
import com.zpf.slowtime.R;

import java.util.ArrayList;

final class NewsTypeCallback implements NewsCallback {
	final NewsTabFragment owner;

	NewsTypeCallback(NewsTabFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onFailure() {
		ToastUtil.showToast(owner.context, R.string.load_error, Toast.LENGTH_SHORT);
	}

	@Override
	public void onNews(NewsEntity entity) {
		ArrayList typelist = entity.getTypelist();
		if (typelist != null) {
			ArrayList list = new ArrayList();
			// The pager adapter is created only once, so a second response appends more tabs to
			// it.
			if (owner.pagerAdapter == null) {
				owner.pagerAdapter = new ViewPagerAdapter(new ArrayList());
				owner.viewPager.setAdapter(owner.pagerAdapter);
			}
			for (int i = 0; i < typelist.size(); i++) {
				TypeEntity type = (TypeEntity) typelist.get(i);
				KeyValue tab = new KeyValue();
				tab.setKey(type.getTid());
				// One fixed category title is replaced by a different display label; the key stays
				// the type id.
				tab.setValue("全部分类".equals(type.getTtitle()) ? "品味" : type.getTtitle());
				list.add(tab);
				owner.tabItems.add(tab);
				NewsListFragment fragment = new NewsListFragment(owner.context);
				owner.fragments.add(fragment);
				// Only the first tab gets its keyword now, which starts its load; the others get
				// theirs when they are selected.
				if (owner.tabItems.size() == 1) {
					fragment.setKeyword(type.getTid());
				}
				owner.pagerAdapter.items.add(fragment.getRootView());
			}
			owner.pagerAdapter.notifyDataSetChanged();
			owner.pageCount = owner.tabItems.size();
			owner.tabBar.setup(owner.titleScroll, owner.titleLayout, list, new TabSelectCallback(NewsTypeCallback.this));
		} else {
			ToastUtil.showToast(owner.context, R.string.load_error, Toast.LENGTH_SHORT);
		}
	}
}
