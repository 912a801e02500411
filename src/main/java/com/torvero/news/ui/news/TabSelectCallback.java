package com.torvero.news.ui.news;

import com.torvero.news.util.StatusListener;

final class TabSelectCallback implements StatusListener{
	final NewsTypeCallback owner;

	TabSelectCallback(NewsTypeCallback fragment) {
		owner = fragment;
	}

	@Override
	public void onStatus(int type) {
		// viewPager.a(type) is called only when viewPager.b() differs from the selected index.
		if(owner.owner.viewPager.b()!=type)
			owner.owner.viewPager.a(type);
	}

	@Override
	public void onStatusMessage(int type, String msg) {
	}
}
