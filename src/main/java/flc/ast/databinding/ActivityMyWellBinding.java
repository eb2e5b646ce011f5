// Binds layout activity_my_well.xml (R.layout.activity_my_well).
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import shangze.sdsaf.xfds.R;

/**
 * References to activity_my_well's back button, refresh layout, list and title text.
 */
public final class ActivityMyWellBinding {

    private final View root;
    public final ImageView backView;
    /**
     * Only found here; the owning screen must attach its refresh and load-more handling.
     */
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView wellList;
    /**
     * A TextView whose text comes from the layout until the screen sets it.
     */
    public final TextView wellName;

    /**
     * An id missing from the layout leaves its field null.
     */
    public ActivityMyWellBinding(View root) {
        this.root = root;
        backView = root.findViewById(R.id.backView);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        wellList = root.findViewById(R.id.wellList);
        wellName = root.findViewById(R.id.wellName);
    }

    public View getRoot() {
        return root;
    }
}
