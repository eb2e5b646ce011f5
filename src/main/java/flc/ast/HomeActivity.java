package flc.ast;

import com.blankj.utilcode.util.Utils;

import flc.ast.databinding.ActivityHomeBinding;
import flc.ast.fragment.DecodeFragment;
import flc.ast.fragment.IntroduceFragment;
import flc.ast.fragment.SuggestFragment;
import flc.ast.fragment.WallpaperFragment;

import java.util.ArrayList;
import java.util.List;

import shangze.sdsaf.xfds.R;

import stark.common.basic.base.BaseTabFragmentHomeActivity;

/**
 * Launcher with four tabs: introduce, suggest, decode and wallpaper.
 */
public class HomeActivity extends BaseTabFragmentHomeActivity<ActivityHomeBinding> {

    /**
     * The returned layout must hold flContainer and the four tab views that ActivityHomeBinding
     * looks up.
     */
    @Override
    protected int onCreate() {
        return R.layout.activity_home;
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.flContainer;
    }

    @Override
    protected List<FragmentViewBinder> getFragmentViewBinders() {
        // Each binder pairs a fragment with the tab view that selects it, so the list order is the
        // tab order.
        List<FragmentViewBinder> binders = new ArrayList<>();
        // The first binder is the tab shown on start.
        binders.add(new FragmentViewBinder(new IntroduceFragment(), mDataBinding.tvIntroduce));
        binders.add(new FragmentViewBinder(new SuggestFragment(), mDataBinding.tvSuggest));
        binders.add(new FragmentViewBinder(new DecodeFragment(), mDataBinding.tvDecode));
        binders.add(new FragmentViewBinder(new WallpaperFragment(), mDataBinding.tvWallpaper));
        return binders;
    }

    @Override
    protected void initView() {
        // The manifest's UtilsFileProvider inits blankj Utils on a device, but a host that does not
        // create content providers (Robolectric by default) would not; a second init with the same
        // application does nothing.
        Utils.init(getApplication());
        // Runs before super.initView, so the utils are ready before the base class's view setup.
        super.initView();
    }

    @Override
    protected void initData() {
    }
}
