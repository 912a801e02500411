/*
 * Turns the loaded category list into SlowImagePage's tabs and pages. Each TypeEntity yields a
 * KeyValue (its tid as key, its title as label) and a new ImageListPage whose root view goes into
 * the pager; afterwards tabBar.setup receives the labels and a TabSelectListener. A failed request
 * or null result shows the load_error toast, while a null type list changes nothing.
 */
package com.torvero.news.ui.slowtime;

import android.widget.Toast;

import com.android.torvero.app.api.ImageListListener;
import com.android.torvero.app.entity.ImageList;
import com.android.torvero.app.entity.TypeEntity;
import com.android.torvero.app.util.ToastUtil;
import com.android.torvero.app.util.ViewPagerAdapter;
import com.torvero.news.entity.KeyValue;
import com.zpf.slowtime.R;

import java.util.ArrayList;

/**
 * 类型列表回调方法
 */
final class TypeListCallback implements ImageListListener {
    final SlowImagePage page;

    TypeListCallback(SlowImagePage page) {
        this.page = page;
    }

    @Override
    public final void onFailure() {
        ToastUtil.showToast(page.context, R.string.load_error, Toast.LENGTH_SHORT);
    }

    @Override
    public final void onLoaded(ImageList result) {
        if (result != null) {
            ArrayList typelist = result.getTypelist();
            if (typelist != null) {
                ArrayList list = new ArrayList();
                ArrayList views = new ArrayList();
                for (int i = 0; i < typelist.size(); i++) {
                    TypeEntity type = (TypeEntity) typelist.get(i);
                    // 栏目
                    KeyValue value = new KeyValue();
                    value.setKey(type.getTid());
                    // One category title is shown under a substitute label; every other title is
                    // used unchanged.
                    value.setValue("全部分类".equals(type.getTtitle()) ? "风景" : type.getTtitle());
                    list.add(value);

                    ImageListPage column = new ImageListPage(page.context);
    				// Only the first page gets its keyword here, which starts its load at once;
    				// the others load only once setKeyword is called for them, as
    				// TabSelectListener.onStatusMessage does.
    				if (list.size() == 1) {
    					column.setKeyword(value.getKey());
    				}
                    views.add(column.getRootView());
                    page.pages.add(column);

                    // This adapter starts empty; the full view list is installed after the loop
                    // ends.
                    if (page.pagerAdapter == null) {
                        page.pagerAdapter = new ViewPagerAdapter(new ArrayList());
                        page.viewPager.setAdapter(page.pagerAdapter);
                    }
                }
                // 替换页面
                page.viewPager.setAdapter(new ViewPagerAdapter(views));
                // 初始化滚动条
                page.tabBar.setup(page.titleBar, page.titleLayout, list, new TabSelectListener(this));
            }
        } else {
            ToastUtil.showToast(page.context, R.string.load_error, Toast.LENGTH_LONG);
        }
    }
}
