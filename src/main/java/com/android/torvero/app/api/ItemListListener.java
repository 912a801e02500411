package com.android.torvero.app.api;

import java.util.ArrayList;

/**
 * PagedListFetcher passes the parsed comments to onLoaded and calls onStart on failure.
 */
public interface ItemListListener {
    void onStart();
    void onLoaded(ArrayList listData);
}
