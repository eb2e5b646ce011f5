// Binds layout fragment_wallpaper.xml (R.layout.fragment_wallpaper).
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import shangze.sdsaf.xfds.R;

/**
 * References to fragment_wallpaper's image buttons, container, more link and paint-records row.
 */
public final class FragmentWallpaperBinding {

    private final View root;
    public final ImageView ivMyCollect;
    /**
     * A FrameLayout found by id only; its content comes from code outside this binding.
     */
    public final FrameLayout container;
    /**
     * Three image buttons with no click handling here; the fragment must wire each.
     */
    public final ImageView ivClassics;
    public final ImageView ivCute;
    public final ImageView ivAnime;
    public final TextView tvWellMore;
    public final ImageView ivDraw;
    /**
     * A LinearLayout whose click handling must be set by the fragment.
     */
    public final LinearLayout llPaintRecords;

    /**
     * Each lookup runs once; a missing id gives a null field, a view of the wrong class throws
     * ClassCastException.
     */
    public FragmentWallpaperBinding(View root) {
        this.root = root;
        ivMyCollect = root.findViewById(R.id.ivMyCollect);
        container = root.findViewById(R.id.container);
        ivClassics = root.findViewById(R.id.ivClassics);
        ivCute = root.findViewById(R.id.ivCute);
        ivAnime = root.findViewById(R.id.ivAnime);
        tvWellMore = root.findViewById(R.id.tvWellMore);
        ivDraw = root.findViewById(R.id.ivDraw);
        llPaintRecords = root.findViewById(R.id.llPaintRecords);
    }

    public View getRoot() {
        return root;
    }
}
