package com.android.torvero.app.api;

import com.android.torvero.app.entity.CompanyIntro;

/**
 * CompanyIntroFetcher calls onStart on failure, after loading has been dismissed.
 */
public interface CompanyIntroListener {
    void onStart();
    void onLoaded(CompanyIntro companyIntro);
}
