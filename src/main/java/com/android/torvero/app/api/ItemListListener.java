package com.android.torvero.app.api;

import java.util.ArrayList;

/**
 * PagedListFetcher passes the parsed comments to onLoaded and calls onFailure on failure.
 */
public interface ItemListListener {
    void onFailure();
    void onLoaded(ArrayList listData);
}
