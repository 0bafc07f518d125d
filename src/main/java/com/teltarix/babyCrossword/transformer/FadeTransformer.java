package com.teltarix.babyCrossword.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

// Holds the pages in place and cross-fades the leaving page into the coming one.
public class FadeTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float p = Math.min(1f, Math.abs(position));
        page.setTranslationX(-position * page.getWidth());
        page.setAlpha(1f - p);
    }
}
