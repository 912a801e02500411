/*
 * Public fields with no accessors; on a new row isSelected is false and icon is null.
 */
package com.android.torvero.app.entity;

import android.graphics.drawable.Drawable;

/**
 * One row of a chooser or share menu.
 */
public class ChooseItemEntity {
    public String id;
    public String title;
    public Drawable icon;
    public boolean isSelected;
}
