// Binds layout activity_paint_record.xml (R.layout.activity_paint_record).
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import shangze.sdsaf.xfds.R;

/**
 * References to activity_paint_record's back button, clear button, empty-state layout and list.
 */
public final class ActivityPaintRecordBinding {

    private final View root;
    public final ImageView backView;  // id ivBack
    public final TextView clearButton;  // id ibPaintClear
    /**
     * Its visibility comes from the layout; showing it or the list is up to the screen.
     */
    public final LinearLayout noDataLayout;
    public final RecyclerView paintList;

    /**
     * Lookups run once; a view of another class than its field throws ClassCastException here.
     */
    public ActivityPaintRecordBinding(View root) {
        this.root = root;
        backView = root.findViewById(R.id.ivBack);
        clearButton = root.findViewById(R.id.ibPaintClear);
        noDataLayout = root.findViewById(R.id.noDataLayout);
        paintList = root.findViewById(R.id.paintList);
    }

    public View getRoot() {
        return root;
    }
}
