// Binds layout activity_well_set.xml (R.layout.activity_well_set).
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import shangze.sdsaf.xfds.R;

/**
 * References to activity_well_set's buttons, image, content area and three text views.
 */
public final class ActivityWellSetBinding {

    private final View root;
    public final ImageView ivWellBack;
    public final ImageView ivWellColl;
    /**
     * Typed ImageView; its picture is not set here, so it shows what the layout gives until the
     * screen loads one.
     */
    public final ImageView ivWellImg;
    public final LinearLayout llWellColl;
    /**
     * A RelativeLayout found only by id; its children are set by the layout.
     */
    public final RelativeLayout rlWellContent;
    /**
     * Three TextViews; only the fields are set here, and clicks on them must be wired by the
     * screen.
     */
    public final TextView tvWellColl;
    public final TextView tvWellSave;
    public final TextView tvWellSet;

    /**
     * Each lookup runs once; an id the layout lacks leaves its field null.
     */
    public ActivityWellSetBinding(View root) {
        this.root = root;
        ivWellBack = root.findViewById(R.id.ivWellBack);
        ivWellColl = root.findViewById(R.id.ivWellColl);
        ivWellImg = root.findViewById(R.id.ivWellImg);
        llWellColl = root.findViewById(R.id.llWellColl);
        rlWellContent = root.findViewById(R.id.rlWellContent);
        tvWellColl = root.findViewById(R.id.tvWellColl);
        tvWellSave = root.findViewById(R.id.tvWellSave);
        tvWellSet = root.findViewById(R.id.tvWellSet);
    }

    public View getRoot() {
        return root;
    }
}
