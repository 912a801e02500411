/*
 * Per-row cache of the title view, which ChooseItemAdapter.getView stores as the row's tag.
 */
package com.torvero.news.views;

import android.widget.TextView;

final class ChooseItemHolder {

    final ChooseItemAdapter owner;
    TextView title;

    ChooseItemHolder(ChooseItemAdapter owner) {
        this.owner = owner;
    }
}
