/*
 * Applies one page of image groups to an ImageListPage's SlowImageAdapter, keeping the adapter's
 * items and allImages lists in step, and shows the empty state when nothing usable arrives. Both
 * the failure and the loaded path end by stopping the page list's two refresh indicators.
 */
package com.torvero.news.ui.slowtime;

import android.widget.Toast;

import com.android.torvero.app.api.AllImageListListener;
import com.android.torvero.app.entity.AllImageList;
import com.android.torvero.app.entity.ImageEntity;
import com.android.torvero.app.util.LogUtil;
import com.android.torvero.app.util.ToastUtil;
import com.zpf.slowtime.R;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 图片列表回调方法
 */
final class ImageListCallback implements AllImageListListener {
    /**
     * False replaces the adapter's contents with this page; true appends it.
     */
    private final boolean refresh;
    final ImageListPage page;

    ImageListCallback(ImageListPage page, boolean refresh) {
        this.page = page;
        this.refresh = refresh;
    }

    @Override
    public final void onFailure() {
        ImageListPage.showEmpty(page, refresh);
        ToastUtil.showToast(page.context, R.string.load_no, Toast.LENGTH_LONG);
        page.listView.onFooterRefreshDone();
        page.listView.onHeaderRefreshDone();
    }

    @Override
    public final void onLoaded(AllImageList list) {
        if (list != null) {
            ArrayList imgList = list.getImagelist();
            if (imgList != null) {
                // Clearing happens before the size check, so a fresh load that returns no groups
                // leaves the list empty with the empty state shown.
                if (!refresh) {
                    page.adapter.getAllImages().clear();
                    page.adapter.getItems().clear();
                    page.adapter.notifyDataSetChanged();
                }
                // page advances even when the returned page is empty, so a later append asks for
                // the page after it.
                page.page++;
                if (imgList.size() > 0) {
                    Iterator it = imgList.iterator();
                    while (it.hasNext()) {
                        // Each group is a list of ImageEntity; its first image becomes the
                        // thumbnail in items while the whole group goes into allImages at the same
                        // index, which ImageClickListener relies on.
                        ArrayList group = (ArrayList) it.next();
                        LogUtil.error("数组", "===========>");
                        ImageEntity image = (ImageEntity) group.get(0);
                        page.adapter.getItems().add(image);
                        page.adapter.getAllImages().add(group);
                    }
                    page.adapter.notifyDataSetChanged();
                    page.listView.enableLoadMore();
                } else {
                    ImageListPage.showEmpty(page, refresh);
                }
            } else {
                ImageListPage.showEmpty(page, refresh);
            }
        } else {
            ImageListPage.showEmpty(page, refresh);
        }
        page.listView.onFooterRefreshDone();
        page.listView.onHeaderRefreshDone();
    }
}
