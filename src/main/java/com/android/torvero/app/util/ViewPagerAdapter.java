/*
 * Feeds a ViewPager from a list of ready-made Views. Each page's key object is the View itself:
 * instantiateItem adds the View at that position and returns it, which is why isViewFromObject can
 * compare by identity, and destroyItem removes the View at the same list position.
 */
package com.android.torvero.app.util;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * 数据源.
 */
public final class ViewPagerAdapter extends PagerAdapter {

  public List items;

  /**
   * 构造函数.
   * @param items
   */
  public ViewPagerAdapter(List items) {
    this.items = items;
  }

  @Override
  public final int getCount() {
    return items.size();
  }

  @Override
  public final Object instantiateItem(View v, int position) {
    ViewPager viewPage = (ViewPager) v;
    viewPage.addView((View) items.get(position));
    return items.get(position);
  }

  @Override
  public final void destroyItem(View v, int position, Object obj) {
    ViewPager viewPage = (ViewPager) v;
    viewPage.removeView((View) items.get(position));
  }

  @Override
  public final boolean isViewFromObject(View v, Object obj) {
    return v == obj;
  }

}
