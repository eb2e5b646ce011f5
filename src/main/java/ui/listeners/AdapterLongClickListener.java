/*
 * Child long-click counterpart of AdapterClickListener, and it uses the same two kinds. Kind 0
 * pairs a binder adapter with an item binder, and kind 1 pairs a provider multi-adapter with an
 * item provider. The holder's adapter position, minus the header count, becomes the data index.
 * The item at that index goes to onChildLongClick, and the boolean it returns tells Android
 * whether the long press was consumed. Where no item can be resolved, the listener returns false,
 * leaving the event unhandled.
 */
package ui.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.binder.BaseItemBinder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AdapterLongClickListener implements View.OnLongClickListener {
    /**
     * Set only by the constructors, to 0 or 1. It picks the branch and the casts that onLongClick
     * applies to adapter and provider.
     */
    public final int kind;
    public final BaseViewHolder viewHolder;
    public final Object adapter;
    public final Object provider;

    public AdapterLongClickListener(BaseViewHolder baseViewHolder, BaseBinderAdapter baseBinderAdapter, BaseItemBinder itemBinder) {
        this.kind = 0;
        this.viewHolder = baseViewHolder;
        this.adapter = baseBinderAdapter;
        this.provider = itemBinder;
    }

    public AdapterLongClickListener(BaseViewHolder baseViewHolder, BaseProviderMultiAdapter baseProviderMultiAdapter, BaseItemProvider itemProvider) {
        this.kind = 1;
        this.viewHolder = baseViewHolder;
        this.adapter = baseProviderMultiAdapter;
        this.provider = itemProvider;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0:
                BaseQuickAdapter baseQuickAdapter = (BaseBinderAdapter) this.adapter;
                BaseItemBinder itemBinder = (BaseItemBinder) this.provider;
                Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
                Intrinsics.checkNotNullParameter(baseQuickAdapter, "this$0");
                Intrinsics.checkNotNullParameter(itemBinder, "$provider");
                // -1 is RecyclerView.NO_POSITION. For a holder with no position, the method falls
                // through to return false.
                int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
                if (bindingAdapterPosition != -1) {
                    int index = bindingAdapterPosition - baseQuickAdapter.getHeaderLayoutCount();
                    // An index outside the data, such as one from a header row, returns false so
                    // other handlers may take the event.
                    if (CollectionsKt.getOrNull(baseQuickAdapter.getData(), index) == null) {
                        return false;
                    }
                    Intrinsics.checkNotNullExpressionValue(view, "v");
                    // The binder's child long click decides whether the event is consumed.
                    return itemBinder.onChildLongClick(viewHolder, view, baseQuickAdapter.getData().get(index), index);
                }
                return false;
            default:
                // Kind 1 lets the item provider decide whether the event is consumed.
                BaseProviderMultiAdapter baseProviderMultiAdapter = (BaseProviderMultiAdapter) this.adapter;
                int position = this.viewHolder.getBindingAdapterPosition();
                if (position == -1) {
                    return false;
                }
                // As in the click listener, this branch indexes the data directly, so the position
                // must lie within the data list.
                position -= baseProviderMultiAdapter.getHeaderLayoutCount();
                return ((BaseItemProvider) this.provider).onChildLongClick(this.viewHolder, view, baseProviderMultiAdapter.getData().get(position), position);
        }
    }
}
