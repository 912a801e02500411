package com.android.torvero.app.entity;

/**
 * One push message of getpushlist.
 */
public class PushEntity {
}
