/*
 * Child-click listener shared by two adapter shapes, with the shape chosen by which constructor
 * was used. Kind 0 pairs a binder adapter with an item binder, and kind 1 pairs a provider
 * multi-adapter with an item provider. On a click it reads the holder's current adapter position,
 * subtracts the header count to get the data index, and hands the view, item and index to that
 * binder's or provider's onChildClick.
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

public final class AdapterClickListener implements View.OnClickListener {
    /**
     * Set only by the constructors, to 0 or 1. The adapter and provider are stored as Object and
     * cast back in onClick to the types that constructor received.
     */
    public final int kind;
    public final BaseViewHolder viewHolder;
    public final Object adapter;
    public final Object provider;

    public AdapterClickListener(BaseViewHolder baseViewHolder, BaseBinderAdapter baseBinderAdapter, BaseItemBinder itemBinder) {
        this.kind = 0;
        this.viewHolder = baseViewHolder;
        this.adapter = baseBinderAdapter;
        this.provider = itemBinder;
    }

    public AdapterClickListener(BaseViewHolder baseViewHolder, BaseProviderMultiAdapter baseProviderMultiAdapter, BaseItemProvider itemProvider) {
        this.kind = 1;
        this.viewHolder = baseViewHolder;
        this.adapter = baseProviderMultiAdapter;
        this.provider = itemProvider;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BaseQuickAdapter baseQuickAdapter = (BaseBinderAdapter) this.adapter;
                BaseItemBinder itemBinder = (BaseItemBinder) this.provider;
                // These Kotlin runtime checks throw NullPointerException, naming the parameter, if
                // a stored reference is null.
                Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
                Intrinsics.checkNotNullParameter(baseQuickAdapter, "this$0");
                Intrinsics.checkNotNullParameter(itemBinder, "$provider");
                // -1 is RecyclerView.NO_POSITION, returned when the holder has no current adapter
                // position, for example during removal. The click is then dropped.
                int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
                if (bindingAdapterPosition != -1) {
                    // With one header row, adapter position 3 maps to data index 2. getOrNull
                    // gives null for an index outside the data, such as a negative one from a
                    // header row, so those clicks are ignored instead of throwing.
                    int index = bindingAdapterPosition - baseQuickAdapter.getHeaderLayoutCount();
                    // With an item found, the binder's child click gets it.
                    if (CollectionsKt.getOrNull(baseQuickAdapter.getData(), index) != null) {
                        Intrinsics.checkNotNullExpressionValue(view, "v");
                        itemBinder.onChildClick(viewHolder, view, baseQuickAdapter.getData().get(index), index);
                    }
                }
                return;
            default:
                // Every kind other than 0 is a provider adapter child click, handed to the item provider.
                BaseProviderMultiAdapter baseProviderMultiAdapter = (BaseProviderMultiAdapter) this.adapter;
                int position = this.viewHolder.getBindingAdapterPosition();
                if (position == -1) {
                    return;
                }
                // This branch reads the data list directly, so the header-adjusted position must
                // lie within it.
                position -= baseProviderMultiAdapter.getHeaderLayoutCount();
                ((BaseItemProvider) this.provider).onChildClick(this.viewHolder, view, baseProviderMultiAdapter.getData().get(position), position);
                return;
        }
    }
}
