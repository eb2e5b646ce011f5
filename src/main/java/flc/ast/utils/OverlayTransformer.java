/*
 * Page transformer for a stacked ViewPager.
 */
package flc.ast.utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/***
 * 叠加ViewPager的Transformer
 */
public class OverlayTransformer  implements ViewPager.PageTransformer{
    @Override
    public void transformPage(View page, float position) {
        float pageX = 0;
        // The current page and pages swiped off to the left stay in place and fade linearly.
        // Position -0.4 gives alpha 1 - 0.4 * 0.5 = 0.8, and -1 gives 0.5.
        if (position <= 0.0f) {
            float transX = 0;
            page.setTranslationX(transX);
            float alpha = 1.0f - Math.abs(position) * 0.5f;
            page.setAlpha(alpha);
            page.setClickable(true);
        } else {
            pageX = position * 0;
            float scale = (page.getWidth() - pageX) / page.getWidth();
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(1.0f);
            if (position > -1.0f && position < 0) {
                final float alpha1 = (float) Math.floor(position) * 0;
                final float alpha0 = (float) Math.floor(position - 1) * 0;
                final float absPos = position % (int) position;
                pageX = alpha0 + ((alpha1 - alpha0) * (1 - Math.abs(absPos)));
                page.setTranslationX(pageX + (-page.getWidth() * position));
            } else if (position <= -1.0f) {
                page.setTranslationX(-page.getWidth() * position + pageX);
            } else {
                page.setAlpha(0);
            }
            page.setClickable(false);
        }
    }
}
