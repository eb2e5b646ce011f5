// Binds layout fragment_introduce.xml (R.layout.fragment_introduce).
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import shangze.sdsaf.xfds.R;

/**
 * References to fragment_introduce's search icon, two containers, banner, more link, refresh
 * layout and list.
 */
public final class FragmentIntroduceBinding {

    private final View root;
    public final ImageView searchLayout;  // id ivSearch
    public final FrameLayout eventContainer;
    /**
     * A Banner from com.youth.banner, the library whose BannerImageAdapter MyBannerAdapter
     * extends; no adapter is set here.
     */
    public final Banner myBanner;
    public final TextView moreText;  // id tvMore
    /**
     * container5 and eventContainer are plain FrameLayouts found by id; their content comes from
     * code outside this binding.
     */
    public final FrameLayout container5;
    public final SmartRefreshLayout refreshLayout;
    /**
     * No adapter or layout manager is set here.
     */
    public final RecyclerView introList;

    /**
     * Each lookup runs once; an id the layout lacks leaves its field null.
     */
    public FragmentIntroduceBinding(View root) {
        this.root = root;
        searchLayout = root.findViewById(R.id.ivSearch);
        eventContainer = root.findViewById(R.id.eventContainer);
        myBanner = root.findViewById(R.id.myBanner);
        moreText = root.findViewById(R.id.tvMore);
        container5 = root.findViewById(R.id.container5);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        introList = root.findViewById(R.id.introList);
    }

    public View getRoot() {
        return root;
    }
}
