package ui.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * One click listener for two adapter styles; kind picks which fields apply.
 */
public final class AdapterClickListener implements View.OnClickListener {
    /**
     * 0 means binder adapter with item binder, 1 means provider adapter with item provider.
     */
    public final int kind;
    public final BaseViewHolder viewHolder;
    public final Object adapter;
    public final Object provider;

    public AdapterClickListener(BaseViewHolder baseViewHolder, BaseBinderAdapter baseBinderAdapter, binders.ItemBinder itemBinder) {
        this.kind = 0;
        this.viewHolder = baseViewHolder;
        this.adapter = baseBinderAdapter;
        this.provider = itemBinder;
    }

    public AdapterClickListener(BaseViewHolder baseViewHolder, BaseProviderMultiAdapter baseProviderMultiAdapter, providers.ItemProvider itemProvider) {
        this.kind = 1;
        this.viewHolder = baseViewHolder;
        this.adapter = baseProviderMultiAdapter;
        this.provider = itemProvider;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                RecyclerView.ViewHolder viewHolder = this.viewHolder;
                BaseQuickAdapter baseQuickAdapter = (BaseBinderAdapter) this.adapter;
                binders.ItemBinder this_onItemBinder = (binders.ItemBinder) this.provider;
                checks.NullChecks.checkParameter(viewHolder, "$viewHolder");
                checks.NullChecks.checkParameter(baseQuickAdapter, "this$0");
                checks.NullChecks.checkParameter(this_onItemBinder, "$provider");
                // -1 means the holder is no longer bound to a position, so the click is ignored.
                int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
                if (bindingAdapterPosition != -1) {
                    // Subtracting header rows turns the adapter position into a data index; a miss
                    // yields null rather than throwing.
                    int headerLayoutCount = bindingAdapterPosition - baseQuickAdapter.getHeaderLayoutCount();
                    // Even with an item found, this path only checks the view and dispatches
                    // nothing.
                    if (collections.ListHelper.elementOrNull(baseQuickAdapter.getData(), headerLayoutCount) != null) {
                        checks.NullChecks.checkExpressionValue(view, "v");
                        return;
                    }
                    return;
                }
                return;
            default:
                // Every kind other than 0 goes to the provider adapter helper.
                BaseProviderMultiAdapter.g(this.viewHolder, (BaseProviderMultiAdapter) this.adapter, (providers.ItemProvider) this.provider, view);
                return;
        }
    }
}
