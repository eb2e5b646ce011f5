// Binds layout activity_draw.xml (R.layout.activity_draw).
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import shangze.sdsaf.xfds.R;

/**
 * Typed references to activity_draw's back button and six mode image views, fixed at construction.
 */
public final class ActivityDrawBinding {

    private final View root;
    public final ImageView ivBack;
    /**
     * Six separate fields, not an array, so code that handles every mode must name each of ivMode1
     * to ivMode6.
     */
    public final ImageView ivMode1;
    public final ImageView ivMode2;
    public final ImageView ivMode3;
    public final ImageView ivMode4;
    public final ImageView ivMode5;
    public final ImageView ivMode6;

    /**
     * root must be the inflated activity_draw view; any id it lacks leaves that field null.
     */
    public ActivityDrawBinding(View root) {
        this.root = root;
        ivBack = root.findViewById(R.id.ivBack);
        ivMode1 = root.findViewById(R.id.ivMode1);
        ivMode2 = root.findViewById(R.id.ivMode2);
        ivMode3 = root.findViewById(R.id.ivMode3);
        ivMode4 = root.findViewById(R.id.ivMode4);
        ivMode5 = root.findViewById(R.id.ivMode5);
        ivMode6 = root.findViewById(R.id.ivMode6);
    }

    public View getRoot() {
        return root;
    }
}
