package com.android.torvero.app.api;

import com.android.torvero.app.entity.CompanyIntro;

/**
 * CompanyIntroFetcher calls onFailure, after loading has been dismissed.
 */
public interface CompanyIntroListener {
    void onFailure();
    void onLoaded(CompanyIntro companyIntro);
}
