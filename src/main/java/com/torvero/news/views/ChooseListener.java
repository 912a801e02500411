package com.torvero.news.views;

/**
 * 對話框item點擊回調
 * 
 */
public interface ChooseListener {
}
