// Stand-in for the stark SDK's BaseTabFragmentHomeActivity: a home screen whose tab views switch the fragments
// shown in one container.
package stark.common.basic.base;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTabFragmentHomeActivity<V> extends BaseNoModelActivity<V> {
    private final List<FragmentViewBinder> mBinders = new ArrayList<>();

    public static class FragmentViewBinder {
        private final Fragment fragment;
        private final View tabView;

        public FragmentViewBinder(Fragment fragment, View tabView) {
            this.fragment = fragment;
            this.tabView = tabView;
        }

        public Fragment getFragment() {
            return fragment;
        }

        public View getTabView() {
            return tabView;
        }
    }

    protected abstract int getFragmentContainerId();

    protected abstract List<FragmentViewBinder> getFragmentViewBinders();

    @Override
    protected void initView() {
        mBinders.clear();
        List<FragmentViewBinder> binders = getFragmentViewBinders();
        if (binders != null) {
            mBinders.addAll(binders);
        }
        if (mBinders.isEmpty()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mBinders.size(); i++) {
            FragmentViewBinder binder = mBinders.get(i);
            transaction.add(getFragmentContainerId(), binder.getFragment());
            if (i > 0) {
                transaction.hide(binder.getFragment());
            }
            binder.getTabView().setOnClickListener(new ui.listeners.ViewClickListener(this, binder));
            binder.getTabView().setSelected(i == 0);
        }
        transaction.commit();
    }

    public static void onTabViewClick(BaseTabFragmentHomeActivity activity, FragmentViewBinder binder, View view) {
        List<FragmentViewBinder> binders = activity.mBinders;
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        for (FragmentViewBinder b : binders) {
            boolean chosen = b == binder;
            if (chosen) {
                transaction.show(b.getFragment());
            } else {
                transaction.hide(b.getFragment());
            }
            b.getTabView().setSelected(chosen);
        }
        transaction.commit();
    }
}
