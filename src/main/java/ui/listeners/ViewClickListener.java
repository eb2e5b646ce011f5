/*
 * Click listener that stands in for five kinds of click, each set by its own constructor. Kinds 0
 * and 1 serve the two quick-adapter shapes: kind 0 calls the item binder registered for the
 * holder's view type, and kind 1 calls the adapter's item-click listener with the header-adjusted
 * position. Kind 3 passes the stored activity, binder and view on to a static tab-click handler,
 * and kind 4 does the same for a static permission-click handler. Kind 2 passes its stored
 * adapter, holder and view on to a static method of the adapter class.
 */
package ui.listeners;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.binder.BaseItemBinder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import stark.common.basic.base.BaseTabFragmentHomeActivity;
import stark.common.basic.utils.StkPermissionHelper;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Takes a value from 0 to 4, set by the constructor used. target and argument hold that
     * constructor's two objects as Object, and onClick casts them back.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public ViewClickListener(Activity activity, PermissionUtils.OnExplainListener.ShouldRequest callback) {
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
                BaseViewHolder viewHolder = (BaseViewHolder) this.target;
                BaseBinderAdapter baseBinderAdapter = (BaseBinderAdapter) this.argument;
                Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
                Intrinsics.checkNotNullParameter(baseBinderAdapter, "this$0");
                // A result of -1, RecyclerView.NO_POSITION, means the holder is detached, and the
                // click is dropped.
                int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
                if (bindingAdapterPosition != -1) {
                    int index = bindingAdapterPosition - baseBinderAdapter.getHeaderLayoutCount();
                    // The binder is looked up by the holder's view type, so items of different
                    // types reach their own binders.
                    BaseItemBinder itemBinder = baseBinderAdapter.getItemBinder(viewHolder.getItemViewType());
                    // getOrNull turns a header row or other out-of-range index into null, so no
                    // binder is called for it.
                    if (CollectionsKt.getOrNull(baseBinderAdapter.getData(), index) != null) {
                        Intrinsics.checkNotNullExpressionValue(view, "it");
                        itemBinder.onClick(viewHolder, view, baseBinderAdapter.getData().get(index), index);
                    }
                }
                return;
            case 1:
                BaseProviderMultiAdapter baseProviderMultiAdapter = (BaseProviderMultiAdapter) this.argument;
                int position = ((BaseViewHolder) this.target).getBindingAdapterPosition();
                if (position == -1) {
                    return;
                }
                // The listener receives the header-adjusted position unchecked, so a header row
                // yields a negative value.
                position -= baseProviderMultiAdapter.getHeaderLayoutCount();
                OnItemClickListener onItemClickListener = baseProviderMultiAdapter.getOnItemClickListener();
                // With no item-click listener set on the adapter, the click is ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(baseProviderMultiAdapter, view, position);
                }
                return;
            case 2:
                MultiItemTypeAdapter.b((MultiItemTypeAdapter) this.target, (ViewHolder) this.argument, view);
                return;
            case 3:
                BaseTabFragmentHomeActivity.onTabViewClick((BaseTabFragmentHomeActivity) this.target, (BaseTabFragmentHomeActivity.FragmentViewBinder) this.argument, view);
                return;
            // Only kind 4 reaches the default, because the constructors set values 0 to 4 only.
            default:
                StkPermissionHelper.onPermissionClick((Activity) this.target, (PermissionUtils.OnExplainListener.ShouldRequest) this.argument, view);
                return;
        }
    }
}
