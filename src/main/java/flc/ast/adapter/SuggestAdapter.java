/*
 * Binds recommended entries, each a StkResBeanExtraData carrying MyStkResMovieExtra, to
 * item_suggest rows. Glide loads the thumbnail, and the name and description go into two text
 * views. Only the base bean's getters are read; the extra data travels with each item but is not
 * shown.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.utils.MyStkResMovieExtra;

import shangze.sdsaf.xfds.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.bean.StkResBeanExtraData;

/**
 * Adapter for recommended animes: thumbnail, name and description.
 */
public class SuggestAdapter extends StkProviderMultiAdapter<StkResBeanExtraData<MyStkResMovieExtra>> {
    public SuggestAdapter() {
        addItemProvider(new StkSingleSpanProvider());
        addItemProvider(new SuggestProvider());
    }

    public class SuggestProvider extends BaseItemProvider<StkResBeanExtraData<MyStkResMovieExtra>> {
        @Override
        public int getItemViewType() {
            // Rows whose item type is 1 are bound by this provider.
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_suggest;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, StkResBeanExtraData<MyStkResMovieExtra> resBean) {
            // ivSuggestImg must be an ImageView in item_suggest, or the cast throws.
            Glide.with(getContext()).load(resBean.getThumbUrl()).into((ImageView) baseViewHolder.getView(R.id.ivSuggestImg));
            // TextView shows a null CharSequence as empty text, so a bean without a name or
            // description gives a blank line, not an error.
            baseViewHolder.setText(R.id.tvSuggestName, resBean.getName());
            baseViewHolder.setText(R.id.tvSuggestDesc, resBean.getDesc());
        }
    }
}
