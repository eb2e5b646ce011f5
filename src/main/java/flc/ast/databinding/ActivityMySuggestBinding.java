// Binds layout activity_my_suggest.xml (R.layout.activity_my_suggest).
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

import shangze.sdsaf.xfds.R;

/**
 * Finds activity_my_suggest's back button, two image views and list; three fields are named
 * differently from their ids.
 */
public final class ActivityMySuggestBinding {

    private final View root;
    public final ImageView backView;  // id ivBack
    public final ImageView dmView;  // id ivDM
    public final ImageView mhView;  // id ivMH
    /**
     * fragment_suggest uses the same id, suggestList; each binding searches only inside its own
     * root, so the two never get mixed up.
     */
    public final RecyclerView suggestList;

    /**
     * Lookups run once against root; a view of the wrong class throws here.
     */
    public ActivityMySuggestBinding(View root) {
        this.root = root;
        backView = root.findViewById(R.id.ivBack);
        dmView = root.findViewById(R.id.ivDM);
        mhView = root.findViewById(R.id.ivMH);
        suggestList = root.findViewById(R.id.suggestList);
    }

    public View getRoot() {
        return root;
    }
}
