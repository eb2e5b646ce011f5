package ui.listeners;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;

import stark.common.basic.base.BaseTabFragmentHomeActivity;
import stark.common.basic.utils.StkPermissionHelper;

/**
 * Shared click listener; kind selects how target and argument are cast and which handler runs.
 */
public final class ViewClickListener implements View.OnClickListener {
    /**
     * 0 binder adapter, 1 provider adapter, 2 multi-type adapter, 3 tab home activity, 4
     * permission click.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public ViewClickListener(Activity activity, com.blankj.utilcode.util.e_2.a_2.a_3 callback) {
        this.kind = 4;
        this.target = activity;
        this.argument = callback;
    }

    public ViewClickListener(BaseViewHolder baseViewHolder, BaseBinderAdapter baseBinderAdapter) {
        this.kind = 0;
        this.target = baseViewHolder;
        this.argument = baseBinderAdapter;
    }

    public ViewClickListener(BaseViewHolder baseViewHolder, BaseProviderMultiAdapter baseProviderMultiAdapter) {
        this.kind = 1;
        this.target = baseViewHolder;
        this.argument = baseProviderMultiAdapter;
    }

    public ViewClickListener(MultiItemTypeAdapter multiItemTypeAdapter, ViewHolder viewHolder) {
        this.kind = 2;
        this.target = multiItemTypeAdapter;
        this.argument = viewHolder;
    }

    public ViewClickListener(BaseTabFragmentHomeActivity baseTabFragmentHomeActivity, BaseTabFragmentHomeActivity.FragmentViewBinder fragmentViewBinder) {
        this.kind = 3;
        this.target = baseTabFragmentHomeActivity;
        this.argument = fragmentViewBinder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                RecyclerView.ViewHolder viewHolder = (BaseViewHolder) this.target;
                BaseBinderAdapter baseBinderAdapter = (BaseBinderAdapter) this.argument;
                checks.NullChecks.checkParameter(viewHolder, "$viewHolder");
                checks.NullChecks.checkParameter(baseBinderAdapter, "this$0");
                // A holder detached from the adapter reports -1 and the click is dropped.
                int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
                if (bindingAdapterPosition != -1) {
                    // Header rows sit before data rows, so they are subtracted to index the data
                    // list.
                    int headerLayoutCount = bindingAdapterPosition - baseBinderAdapter.getHeaderLayoutCount();
                    baseBinderAdapter.e(viewHolder.getItemViewType());
                    // A bounds miss yields null instead of an exception, covering header and
                    // footer clicks.
                    if (collections.ListHelper.elementOrNull(baseBinderAdapter.getData(), headerLayoutCount) != null) {
                        checks.NullChecks.checkExpressionValue(view, "it");
                        baseBinderAdapter.getData().get(headerLayoutCount);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                BaseProviderMultiAdapter.h((BaseViewHolder) this.target, (BaseProviderMultiAdapter) this.argument, view);
                return;
            case 2:
                MultiItemTypeAdapter.b((MultiItemTypeAdapter) this.target, (ViewHolder) this.argument, view);
                return;
            case 3:
                BaseTabFragmentHomeActivity.onTabViewClick((BaseTabFragmentHomeActivity) this.target, (BaseTabFragmentHomeActivity.FragmentViewBinder) this.argument, view);
                return;
            default:
                // Any kind not listed above, here 4, ends up as a permission click.
                StkPermissionHelper.onPermissionClick((Activity) this.target, (com.blankj.utilcode.util.e_2.a_2.a_3) this.argument, view);
                return;
        }
    }
}
