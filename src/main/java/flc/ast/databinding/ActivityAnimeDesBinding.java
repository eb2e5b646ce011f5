// Binds layout activity_anime_des.xml (R.layout.activity_anime_des).
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import shangze.sdsaf.xfds.R;

/**
 * Holds a typed reference to each view of activity_anime_des, each found once from the inflated
 * root.
 */
public final class ActivityAnimeDesBinding {

    /**
     * The view passed to the constructor, kept as it is and handed back by getRoot.
     */
    private final View root;
    public final ImageView ivDesBack;
    public final ImageView ivDesImg;
    public final ImageView ivDesLook;
    public final ImageView ivDesShave;
    public final ImageView ivDesSuggest;
    /**
     * These two are typed TextView although their ids start with iv, so the layout must hold a
     * TextView or subclass under ivNoSuggest and ivYesSuggest.
     */
    public final TextView ivNoSuggest;
    public final TextView ivYesSuggest;
    public final LinearLayout llDesLook;
    /**
     * No layout manager or adapter is set here; the screen that uses this binding must add both
     * before rows can show.
     */
    public final RecyclerView rvDesPic;
    public final TextView tvDesAllDesc;
    public final TextView tvDesAuthor;
    public final TextView tvDesName;
    public final TextView tvDesPicTitle;
    public final TextView tvDesScore;
    public final TextView tvDesShortDesc;
    public final TextView tvDesTitle;
    public final TextView tvDesType;

    /**
     * Each findViewById searches root's subtree once. An id missing from the layout leaves its
     * field null, and a view of another class throws ClassCastException during construction.
     */
    public ActivityAnimeDesBinding(View root) {
        this.root = root;
        ivDesBack = root.findViewById(R.id.ivDesBack);
        ivDesImg = root.findViewById(R.id.ivDesImg);
        ivDesLook = root.findViewById(R.id.ivDesLook);
        ivDesShave = root.findViewById(R.id.ivDesShave);
        ivDesSuggest = root.findViewById(R.id.ivDesSuggest);
        ivNoSuggest = root.findViewById(R.id.ivNoSuggest);
        ivYesSuggest = root.findViewById(R.id.ivYesSuggest);
        llDesLook = root.findViewById(R.id.llDesLook);
        rvDesPic = root.findViewById(R.id.rvDesPic);
        tvDesAllDesc = root.findViewById(R.id.tvDesAllDesc);
        tvDesAuthor = root.findViewById(R.id.tvDesAuthor);
        tvDesName = root.findViewById(R.id.tvDesName);
        tvDesPicTitle = root.findViewById(R.id.tvDesPicTitle);
        tvDesScore = root.findViewById(R.id.tvDesScore);
        tvDesShortDesc = root.findViewById(R.id.tvDesShortDesc);
        tvDesTitle = root.findViewById(R.id.tvDesTitle);
        tvDesType = root.findViewById(R.id.tvDesType);
    }

    public View getRoot() {
        return root;
    }
}
