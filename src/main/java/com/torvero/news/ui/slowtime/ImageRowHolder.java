/*
 * Caches one list row's views for SlowImageAdapter: the row container and its two ImageViews,
 * icon1 then icon2.
 */
package com.torvero.news.ui.slowtime;

import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * 内部类 行数据Holder
 */
final class ImageRowHolder {
    /** 图片View区域 **/
    LinearLayout container;
    /** 图片控件显示 **/
    ArrayList iconViews;

    final SlowImageAdapter adapter;

    ImageRowHolder(SlowImageAdapter adapter) {
        this.adapter = adapter;
    }
}
