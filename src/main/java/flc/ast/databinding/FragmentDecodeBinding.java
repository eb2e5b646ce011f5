// Binds layout fragment_decode.xml (R.layout.fragment_decode).
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import shangze.sdsaf.xfds.R;

/**
 * References to fragment_decode's search icon, three tabs with their indicators, a refresh layout
 * and three lists.
 */
public final class FragmentDecodeBinding {

    private final View root;
    /**
     * A FrameLayout found by id only; what it holds is decided by the code using this binding.
     */
    public final FrameLayout eventContainer;
    public final ImageView searchIcon;  // id ivSearch
    /**
     * The three tab fields are renamed from their ids: likeTab is tvLike, hotTab is tvHot, newsTab
     * is tvNews.
     */
    public final TextView likeTab;  // id tvLike
    public final TextView hotTab;  // id tvHot
    public final TextView newsTab;  // id tvNews
    /**
     * Typed as plain View, one under each tab; showing the active one is up to the fragment.
     */
    public final View likeIndicator;
    public final View hotIndicator;
    public final View newsIndicator;
    /**
     * One refresh layout serves all three lists, so the fragment must decide which list a refresh
     * reloads.
     */
    public final SmartRefreshLayout refreshLayout;
    /**
     * Three separate RecyclerViews, one per tab; none has an adapter or layout manager set here.
     */
    public final RecyclerView likeList;
    public final RecyclerView hotList;
    public final RecyclerView newsList;

    /**
     * Twelve lookups run once against root; a missing id gives a null field, a view of the wrong
     * class throws ClassCastException.
     */
    public FragmentDecodeBinding(View root) {
        this.root = root;
        eventContainer = root.findViewById(R.id.eventContainer);
        searchIcon = root.findViewById(R.id.ivSearch);
        likeTab = root.findViewById(R.id.tvLike);
        hotTab = root.findViewById(R.id.tvHot);
        newsTab = root.findViewById(R.id.tvNews);
        likeIndicator = root.findViewById(R.id.likeIndicator);
        hotIndicator = root.findViewById(R.id.hotIndicator);
        newsIndicator = root.findViewById(R.id.newsIndicator);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        likeList = root.findViewById(R.id.likeList);
        hotList = root.findViewById(R.id.hotList);
        newsList = root.findViewById(R.id.newsList);
    }

    public View getRoot() {
        return root;
    }
}
