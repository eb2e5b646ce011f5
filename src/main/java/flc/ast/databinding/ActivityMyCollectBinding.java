// Binds layout activity_my_collect.xml (R.layout.activity_my_collect).
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

import shangze.sdsaf.xfds.R;

/**
 * References to activity_my_collect's back button and list.
 */
public final class ActivityMyCollectBinding {

    private final View root;
    /**
     * The ids here are backView and collectList, not the ivBack style used by most other layouts.
     */
    public final ImageView backView;
    public final RecyclerView collectList;

    /**
     * Each lookup runs once; a missing id gives a null field.
     */
    public ActivityMyCollectBinding(View root) {
        this.root = root;
        backView = root.findViewById(R.id.backView);
        collectList = root.findViewById(R.id.collectList);
    }

    public View getRoot() {
        return root;
    }
}
