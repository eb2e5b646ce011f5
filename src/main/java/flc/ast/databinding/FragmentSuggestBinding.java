// Binds layout fragment_suggest.xml (R.layout.fragment_suggest).
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import shangze.sdsaf.xfds.R;

/**
 * References to fragment_suggest's two tabs and indicators, a text button, two containers, a
 * refresh layout and the list.
 */
public final class FragmentSuggestBinding {

    private final View root;
    /**
     * Two tab labels, each with a plain View indicator; showing which tab is active is up to the
     * fragment.
     */
    public final TextView tvDM;
    public final TextView tvMH;
    public final View dmIndicator;
    public final View mhIndicator;
    /**
     * Typed TextView although its id starts with iv, so the layout must hold a TextView or
     * subclass under ivMySuggest.
     */
    public final TextView ivMySuggest;
    public final FrameLayout eventContainer;
    public final FrameLayout container5;
    public final SmartRefreshLayout refreshLayout;
    /**
     * The single list both tabs share; the fragment must swap its data when the tab changes.
     */
    public final RecyclerView suggestList;

    /**
     * Lookups run once; a view of another class than its field throws ClassCastException here.
     */
    public FragmentSuggestBinding(View root) {
        this.root = root;
        tvDM = root.findViewById(R.id.tvDM);
        tvMH = root.findViewById(R.id.tvMH);
        dmIndicator = root.findViewById(R.id.dmIndicator);
        mhIndicator = root.findViewById(R.id.mhIndicator);
        ivMySuggest = root.findViewById(R.id.ivMySuggest);
        eventContainer = root.findViewById(R.id.eventContainer);
        container5 = root.findViewById(R.id.container5);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        suggestList = root.findViewById(R.id.suggestList);
    }

    public View getRoot() {
        return root;
    }
}
