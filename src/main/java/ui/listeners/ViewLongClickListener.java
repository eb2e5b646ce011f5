/*
 * Long-click listener covering three kinds, each set by its own constructor. Kind 0 calls the item
 * binder registered for the holder's view type. Kind 1 calls the adapter's item long-click
 * listener. Kind 2 passes its stored adapter, holder and view on to a static method of the adapter
 * class. Each branch returns true only when the handler it reaches consumes the long press. Every
 * case where no handler can be reached returns false.
 */
package ui.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.binder.BaseItemBinder;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ViewLongClickListener implements View.OnLongClickListener {
    /**
     * Set to 0, 1 or 2 by the constructor used. target and argument keep that constructor's pair
     * as Object until onLongClick casts them back.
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
                BaseViewHolder viewHolder = (BaseViewHolder) this.target;
                BaseBinderAdapter baseBinderAdapter = (BaseBinderAdapter) this.argument;
                Intrinsics.checkNotNullParameter(viewHolder, "$viewHolder");
                Intrinsics.checkNotNullParameter(baseBinderAdapter, "this$0");
                // A result of -1, RecyclerView.NO_POSITION, skips to the final return false.
                int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
                if (bindingAdapterPosition != -1) {
                    int index = bindingAdapterPosition - baseBinderAdapter.getHeaderLayoutCount();
                    // The binder is chosen by view type, so a holder's long click reaches the
                    // binder that handles that item type.
                    BaseItemBinder itemBinder = baseBinderAdapter.getItemBinder(viewHolder.getItemViewType());
                    // An index outside the data, such as one from a header row, leaves the event
                    // unconsumed.
                    if (CollectionsKt.getOrNull(baseBinderAdapter.getData(), index) == null) {
                        return false;
                    }
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    // The binder's long click decides whether the event is consumed.
                    return itemBinder.onLongClick(viewHolder, view, baseBinderAdapter.getData().get(index), index);
                }
                return false;
            case 1:
                BaseProviderMultiAdapter baseProviderMultiAdapter = (BaseProviderMultiAdapter) this.argument;
                int position = ((BaseViewHolder) this.target).getBindingAdapterPosition();
                if (position == -1) {
                    return false;
                }
                // With one header, adapter position 4 becomes position 3 for the listener. No
                // range check is made here.
                position -= baseProviderMultiAdapter.getHeaderLayoutCount();
                OnItemLongClickListener onItemLongClickListener = baseProviderMultiAdapter.getOnItemLongClickListener();
                // Without a long-click listener on the adapter, the press is reported as not
                // consumed.
                if (onItemLongClickListener == null) {
                    return false;
                }
                return onItemLongClickListener.onItemLongClick(baseProviderMultiAdapter, view, position);
            // Only kind 2 reaches the default, and the result of the static call is returned as
            // is.
            default:
                return MultiItemTypeAdapter.a((MultiItemTypeAdapter) this.target, (ViewHolder) this.argument, view);
        }
    }
}
