package com.teltarix.babyCrossword.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

// Shrinks and fades the pages as they slide off the centre.
public class ZoomOutTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float p = Math.min(1f, Math.abs(position));
        float scale = 1f - 0.15f * p;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - 0.5f * p);
    }
}
