// Binds layout activity_more.xml (R.layout.activity_more).
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import shangze.sdsaf.xfds.R;

/**
 * References to activity_more's back button, refresh layout and list.
 */
public final class ActivityMoreBinding {

    private final View root;
    public final ImageView ivBack;
    /**
     * Only looked up here; refresh and load-more listeners must be set by the screen that owns
     * this binding.
     */
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rvMore;

    /**
     * An id missing from the layout leaves its field null.
     */
    public ActivityMoreBinding(View root) {
        this.root = root;
        ivBack = root.findViewById(R.id.ivBack);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        rvMore = root.findViewById(R.id.rvMore);
    }

    public View getRoot() {
        return root;
    }
}
