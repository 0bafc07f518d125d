package com.teltarix.babyCrossword.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

// Applies the chosen effect to the moving pages; FLOW tilts them away like a flowing strip.
public class EffectTransformer implements ViewPager.PageTransformer {
    public enum TransformType { FLOW }

    private final TransformType type;

    public EffectTransformer(TransformType type) {
        this.type = type;
    }

    @Override
    public void transformPage(View page, float position) {
        if (type == TransformType.FLOW) {
            page.setRotationY(-30f * Math.max(-1f, Math.min(1f, position)));
        }
    }
}
