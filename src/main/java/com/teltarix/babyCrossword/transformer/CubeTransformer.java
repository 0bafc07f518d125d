package com.teltarix.babyCrossword.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

// Turns the pages like the faces of a cube around their shared edge.
public class CubeTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(position < 0 ? page.getWidth() : 0);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setRotationY(90f * Math.max(-1f, Math.min(1f, position)));
    }
}
