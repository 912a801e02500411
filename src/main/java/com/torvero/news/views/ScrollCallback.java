package com.torvero.news.views;

/**
 * An interface with no methods; NewScrollView holds one as its scroll listener.
 */
public interface ScrollCallback {
}
