/*
 * Lists image urls, one row per url, each loaded by Glide into the ivPic view of item_pic. Two
 * item providers are registered: PicProvider binds the url rows, and StkSingleSpanProvider is
 * registered next to it.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import shangze.sdsaf.xfds.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

/**
 * Adapter showing one picture per image url.
 */
public class MyPicAdapter extends StkProviderMultiAdapter<String> {
    public MyPicAdapter() {
        addItemProvider(new StkSingleSpanProvider());
        addItemProvider(new PicProvider());
    }

    public class PicProvider extends BaseItemProvider<String> {
        @Override
        public int getItemViewType() {
            // Rows whose item type is 1 are bound by this provider.
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_pic;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, String url) {
            // The cast assumes ivPic in item_pic is an ImageView; a view of another class throws
            // ClassCastException here.
            Glide.with(getContext()).load(url).into((ImageView) baseViewHolder.getView(R.id.ivPic));
        }
    }
}
