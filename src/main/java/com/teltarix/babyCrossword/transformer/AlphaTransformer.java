package com.teltarix.babyCrossword.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

// Slides the pages and dims them to half transparency as they move off the centre.
public class AlphaTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(1f - 0.5f * Math.min(1f, Math.abs(position)));
    }
}
