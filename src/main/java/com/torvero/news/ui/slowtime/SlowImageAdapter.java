/*
 * Lays out a flat list of ImageEntity thumbnails as rows of two for a ListView. The owner changes
 * items and allImages through their getters and must then call notifyDataSetChanged, which
 * regroups items into rows; getCount counts from items but getView reads rows, so the two agree
 * only after that call. getView binds each cell to an ImageCache load, a placeholder while it is
 * pending, and an ImageClickListener carrying the cell's flat index.
 */
package com.torvero.news.ui.slowtime;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.entity.ImageEntity;
import com.android.torvero.app.util.FileUtils;
import com.android.torvero.app.util.ImageCache;
import com.android.torvero.app.util.ScreenUtil;
import com.zpf.slowtime.R;

import java.util.ArrayList;

/**
 * 图片适配器
 */
public final class SlowImageAdapter extends BaseAdapter {
    /**
     * Flat thumbnail list; index k here matches index k in allImages.
     */
    private ArrayList items;
    /** 行LIST **/
    private ArrayList rows = new ArrayList();
    /** 显示动画 **/
    private AlphaAnimation fadeAnimation;
    /**
     * One group of ImageEntity per thumbnail, passed whole to ShowPicActivity on click.
     */
    ArrayList allImages = new ArrayList();
    Context context;
    /** 内部图片加载类 **/
    private ImageCache imageLoader;

    public SlowImageAdapter(Context context, ArrayList items, ImageCache imageLoader) {
        this.context = context;
        fadeAnimation = new AlphaAnimation(0.1f, 1.0f);
        fadeAnimation.setDuration(800);
        this.items = items;
        this.imageLoader = imageLoader;
    }


    public final ArrayList getAllImages() {
        return allImages;
    }

    public final ArrayList getItems() {
        return items;
    }

    @Override
    public final int getCount() {
        //计算行数
        double count = (double) items.size() / 2;
        // Row count is items.size()/2 rounded up: 5 items give 2.5, so 3 rows.
        if (count > (int) count) {
            return (int) count + 1;
        } else {
            return (int) count;
        }
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ImageRowHolder holder;
        if (convertView == null) {
            holder = new ImageRowHolder(this);
            convertView = View.inflate(context, R.layout.view_slowimage_item1, null);
            holder.iconViews = new ArrayList();
            holder.container = (LinearLayout) convertView.findViewById(R.id.layout1);
            holder.iconViews.add((ImageView) convertView.findViewById(R.id.icon1));
            holder.iconViews.add((ImageView) convertView.findViewById(R.id.icon2));

            convertView.setTag(holder);
        } else {
            holder = (ImageRowHolder) convertView.getTag();
        }

        //设置边界大小
        if (position == 0) {
            convertView.setPadding(0, ScreenUtil.getScreenHeight(context) / (ScreenUtil.getScreenDpi(context) / context.getResources().getInteger(R.integer.listview_top_padding)), 0, 0);
        } else if (position == (getCount() - 1)) {
            convertView.setPadding(0, 0, 0, ScreenUtil.getScreenHeight(context) / (ScreenUtil.getScreenDpi(context) / context.getResources().getInteger(R.integer.listview_bottom_padding)));
        } else {
            convertView.setPadding(0, 0, 0, 0);
        }
        ArrayList list = (ArrayList) rows.get(position);
        int size = list.size();
        // 设置每个图片的区域大小
        holder.container.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(context), ScreenUtil.getScreenWidth(context) / 2));
        convertView.setOnClickListener(null);
        for (int i = 0; i < holder.iconViews.size(); i++) {
            ImageView iconView = (ImageView) holder.iconViews.get(i);
            // Every cell is hidden first; the loop stops past the row's size, so in a final
            // one-image row the second view stays hidden.
            iconView.setVisibility(View.INVISIBLE);
            if (i > (size - 1)) {
                break;
            }
            final ImageEntity entity = (ImageEntity) list.get(i);

            // Clearing the recycled listener matters when entity is null, so no stale click target
            // remains. The index position*2+i is the entity's place in items: row 2, cell 1 gives
            // 5.
            iconView.setOnClickListener(null);
            if (entity != null) {
                //设置点击事件
                iconView.setOnClickListener(new ImageClickListener(this, entity, position * 2 + i));

                // A non-null result is shown at once; on null the noinfo placeholder shows until
                // SlowImageLoadCallback sets the loaded bitmap.
                Bitmap bmp = imageLoader.displayCropped(iconView, (ApiConstants.apiHost + entity.getImgurl()), new SlowImageLoadCallback(this), FileUtils.getStoragePath(context, ApiConstants.imageDir));

                if (bmp != null) {
                    iconView.setVisibility(View.VISIBLE);
                    iconView.setBackgroundDrawable(new BitmapDrawable(bmp));
                } else {
                    iconView.setVisibility(View.VISIBLE);
                    iconView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.noinfo));
                }
            }
        }
        return convertView;
    }

    @Override
    public final void notifyDataSetChanged() {
        //数据变化，重新计算
        int size = items.size();
        rows.clear();
        for (int i = 0; i < size; i++) {
            // (i + 2) % 2 is zero for even i, so a row starts at every even index and takes items
            // i and i+1, or only i at the end: 5 items give [0,1], [2,3], [4].
            if ((i + 2) % 2 == 0) {
                ArrayList arr = new ArrayList();
                for (int j = i; j < (i + 2 > size ? size : i + 2); j++) {
                    arr.add((ImageEntity) items.get(j));
                }
                rows.add(arr);
            }
        }
        // The base notification runs after rows is rebuilt so the list redraws against the new
        // grouping.
        super.notifyDataSetChanged();
    }
}
