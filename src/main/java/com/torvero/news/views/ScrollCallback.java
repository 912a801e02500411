package com.torvero.news.views;

/**
 * An interface with no methods.
 */
public interface ScrollCallback {
}
