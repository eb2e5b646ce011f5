/*
 * Base pager adapter for stacked pages. Each page's key object is its own view, and destroyItem
 * removes that view from the container. getCount reports zero pages unless a subclass overrides
 * it.
 */
package flc.ast.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/***
 * 叠层ViewPager的Adapter
 */
public abstract class BaseOverlayPageAdapter extends PagerAdapter  {
    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Matches a page by identity, so instantiateItem in a subclass must return the same view
        // it adds.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        throw null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
