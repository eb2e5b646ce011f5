// Binds layout activity_home.xml (R.layout.activity_home).
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import shangze.sdsaf.xfds.R;

/**
 * Views of activity_home, found once by id.
 */
public final class ActivityHomeBinding {

    private final View root;
    /**
     * HomeActivity returns R.id.flContainer as its fragment container, so the tab fragments are
     * placed in this FrameLayout.
     */
    public final FrameLayout flContainer;
    /**
     * HomeActivity pairs these four labels with their fragments in this order, tvIntroduce first,
     * which makes the introduce tab the one shown on start.
     */
    public final TextView tvIntroduce;
    public final TextView tvSuggest;
    public final TextView tvDecode;
    public final TextView tvWallpaper;

    public ActivityHomeBinding(View root) {
        this.root = root;
        flContainer = root.findViewById(R.id.flContainer);
        tvIntroduce = root.findViewById(R.id.tvIntroduce);
        tvSuggest = root.findViewById(R.id.tvSuggest);
        tvDecode = root.findViewById(R.id.tvDecode);
        tvWallpaper = root.findViewById(R.id.tvWallpaper);
    }

    public View getRoot() {
        return root;
    }
}
