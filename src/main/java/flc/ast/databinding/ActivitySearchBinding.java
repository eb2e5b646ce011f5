// Binds layout activity_search.xml (R.layout.activity_search).
package flc.ast.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import shangze.sdsaf.xfds.R;

/**
 * References to the four views that SearchActivity uses.
 */
public final class ActivitySearchBinding {

    private final View root;
    public final ImageView ivBack;
    /**
     * SearchActivity.search reads and trims this text each time tvSearch is tapped.
     */
    public final EditText etSearch;
    public final TextView tvSearch;
    /**
     * SearchActivity gives it a LinearLayoutManager and a MyNameAdapter in initView.
     */
    public final RecyclerView rvSearch;

    /**
     * An id missing from activity_search leaves its field null, and SearchActivity's first use of
     * that field then throws.
     */
    public ActivitySearchBinding(View root) {
        this.root = root;
        ivBack = root.findViewById(R.id.ivBack);
        etSearch = root.findViewById(R.id.etSearch);
        tvSearch = root.findViewById(R.id.tvSearch);
        rvSearch = root.findViewById(R.id.rvSearch);
    }

    public View getRoot() {
        return root;
    }
}
