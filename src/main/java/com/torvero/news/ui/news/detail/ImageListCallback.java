/*
 * Fills ShowPicActivity's gallery from a fetched image group. A missing or empty list shows a
 * toast and closes the activity. Otherwise the adapter's items are replaced by LabelText entries
 * whose label is apiHost plus the image URL and whose text is the title. imagePath is set from the
 * first image's file name under imageDir, and the first title goes into the info view. onFailure
 * does nothing.
 */
package com.torvero.news.ui.news.detail;

import android.widget.TextView;
import android.widget.Toast;

import com.android.torvero.app.api.ImageListListener;
import com.android.torvero.app.entity.ImageEntity;
import com.android.torvero.app.entity.ImageList;
import com.android.torvero.app.b.ApiConstants;
import com.android.torvero.app.util.FileUtils;
import com.android.torvero.app.util.ToastUtil;
import com.torvero.news.entity.LabelText;
import com.zpf.slowtime.R;

import java.util.ArrayList;

final class ImageListCallback implements ImageListListener{
	
	final ShowPicActivity activity;
	
	ImageListCallback(ShowPicActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onFailure() {
	}

	@Override
	public final void onLoaded(ImageList item) {
		if(item == null || item.getImagelist() == null || item.getImagelist().isEmpty()){
			ToastUtil.showToast(activity.context,R.string.load_iamge_no, Toast.LENGTH_SHORT);
			activity.finish();
			return;
		}
		ArrayList datas = item.getImagelist();
		activity.adapter.getItems().clear();
		for(int i = 0;i < datas.size();i ++){
			ImageEntity imageItem = (ImageEntity)datas.get(i);
			LabelText photo = new LabelText();
			photo.text = imageItem.getItitle();
			// Same apiHost-plus-URL label form as ShowPicActivity.loadImages, which onItemSelected
			// later cuts at the last slash.
			photo.label = ApiConstants.apiHost + imageItem.getImageurl();
			if(i == 0){
				activity.imagePath = FileUtils.getStoragePath(activity.context, ApiConstants.imageDir
						+ photo.label.substring(photo.label.lastIndexOf("/") + 1));
			}
			activity.adapter.getItems().add(photo);
		}
		// Mode 0 matches the first image being selected; onItemSelected later sets mode to the
		// chosen position the same way.
		activity.adapter.mode = 0;
		activity.adapter.notifyDataSetChanged();
		TextView desc = (TextView)activity.findViewById(R.id.info);
		desc.setText(((LabelText)activity.adapter.getItems().get(0)).text);
	}
}
