package com.teltarix.babyCrossword.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

// Cover flow: side pages are pulled spacing px towards the centre, turned by up to rotation
// degrees and shrunk.
public class CoverFlowTransformer implements ViewPager.PageTransformer {
    private final int spacing;
    private final int rotation;

    public CoverFlowTransformer(int spacing, int rotation) {
        this.spacing = spacing;
        this.rotation = rotation;
    }

    @Override
    public void transformPage(View page, float position) {
        float p = Math.max(-1f, Math.min(1f, position));
        float scale = 1f - 0.2f * Math.abs(p);
        page.setTranslationX(-p * spacing);
        page.setRotationY(-p * rotation);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
