/*
 * Opens ShowPicActivity for a tapped thumbnail in SlowImageAdapter, passing the flat image index
 * as position and the adapter's allImages list of image groups as all, so the viewer can find the
 * tapped group among every loaded one.
 */
package com.torvero.news.ui.slowtime;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.torvero.app.entity.ImageEntity;
import com.android.torvero.app.util.LogUtil;
import com.torvero.news.ui.news.detail.ShowPicActivity;

/**
 * 点击事件
 */
final class ImageClickListener implements View.OnClickListener {
    ImageEntity entity;
    /**
     * Flat index position*2+i computed by SlowImageAdapter, equal to the group's index in
     * allImages.
     */
    int position;
    final SlowImageAdapter adapter;

    public ImageClickListener(SlowImageAdapter adapter, ImageEntity entity, int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        LogUtil.error("跳转", "==========>");
        Intent intent = new Intent(adapter.context, ShowPicActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("all", adapter.allImages);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
