package ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;

/**
 * Long-click listener for three adapter styles, selected by kind.
 */
public final class ViewLongClickListener implements View.OnLongClickListener {
    /**
     * 0 binder adapter, 1 provider adapter, 2 multi-type adapter.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public ViewLongClickListener(BaseViewHolder baseViewHolder, BaseBinderAdapter baseBinderAdapter) {
        this.kind = 0;
        this.target = baseViewHolder;
        this.argument = baseBinderAdapter;
    }

    public ViewLongClickListener(BaseViewHolder baseViewHolder, BaseProviderMultiAdapter baseProviderMultiAdapter) {
        this.kind = 1;
        this.target = baseViewHolder;
        this.argument = baseProviderMultiAdapter;
    }

    public ViewLongClickListener(MultiItemTypeAdapter multiItemTypeAdapter, ViewHolder viewHolder) {
        this.kind = 2;
        this.target = multiItemTypeAdapter;
        this.argument = viewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0:
                RecyclerView.ViewHolder viewHolder = (BaseViewHolder) this.target;
                BaseBinderAdapter baseBinderAdapter = (BaseBinderAdapter) this.argument;
                checks.NullChecks.checkParameter(viewHolder, "$viewHolder");
                checks.NullChecks.checkParameter(baseBinderAdapter, "this$0");
                // -1 marks a holder with no current position; such long clicks are not consumed.
                int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
                if (bindingAdapterPosition != -1) {
                    // Subtracting header rows maps the adapter position onto the data list.
                    int headerLayoutCount = bindingAdapterPosition - baseBinderAdapter.getHeaderLayoutCount();
                    baseBinderAdapter.e(viewHolder.getItemViewType());
                    if (collections.ListHelper.elementOrNull(baseBinderAdapter.getData(), headerLayoutCount) == null) {
                        return false;
                    }
                    checks.NullChecks.checkExpressionValue(view, "it");
                    // Kind 0 always reports the long click as not consumed.
                    return false;
                }
                return false;
            case 1:
                return BaseProviderMultiAdapter.f((BaseViewHolder) this.target, (BaseProviderMultiAdapter) this.argument, view);
            default:
                // Any kind other than 0 and 1 is treated as the multi-type adapter.
                return MultiItemTypeAdapter.a((MultiItemTypeAdapter) this.target, (ViewHolder) this.argument, view);
        }
    }
}
