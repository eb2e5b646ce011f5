package ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Long-click counterpart of the adapter click listener, with the same kind values.
 */
public final class AdapterLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final BaseViewHolder viewHolder;
    public final Object adapter;
    public final Object provider;

    public AdapterLongClickListener(BaseViewHolder baseViewHolder, BaseBinderAdapter baseBinderAdapter, binders.ItemBinder itemBinder) {
        this.kind = 0;
        this.viewHolder = baseViewHolder;
        this.adapter = baseBinderAdapter;
        this.provider = itemBinder;
    }

    public AdapterLongClickListener(BaseViewHolder baseViewHolder, BaseProviderMultiAdapter baseProviderMultiAdapter, providers.ItemProvider itemProvider) {
        this.kind = 1;
        this.viewHolder = baseViewHolder;
        this.adapter = baseProviderMultiAdapter;
        this.provider = itemProvider;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0:
                RecyclerView.ViewHolder viewHolder = this.viewHolder;
                BaseQuickAdapter baseQuickAdapter = (BaseBinderAdapter) this.adapter;
                binders.ItemBinder this_onItemBinder = (binders.ItemBinder) this.provider;
                checks.NullChecks.checkParameter(viewHolder, "$viewHolder");
                checks.NullChecks.checkParameter(baseQuickAdapter, "this$0");
                checks.NullChecks.checkParameter(this_onItemBinder, "$provider");
                // Unbound holders report -1; the long click is then left unconsumed.
                int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
                if (bindingAdapterPosition != -1) {
                    // Header rows are removed from the position to get the data index.
                    int headerLayoutCount = bindingAdapterPosition - baseQuickAdapter.getHeaderLayoutCount();
                    if (collections.ListHelper.elementOrNull(baseQuickAdapter.getData(), headerLayoutCount) == null) {
                        return false;
                    }
                    checks.NullChecks.checkExpressionValue(view, "v");
                    // Returns false on every path of kind 0, so the long click is never consumed
                    // here.
                    return false;
                }
                return false;
            default:
                // Kind 1 lets the provider adapter decide whether the event is consumed.
                return BaseProviderMultiAdapter.e(this.viewHolder, (BaseProviderMultiAdapter) this.adapter, (providers.ItemProvider) this.provider, view);
        }
    }
}
