/*
 * Shows wallpaper resources as item_my_hot cells with a Glide-loaded thumbnail and the name.
 * HotProvider is registered next to StkSingleSpanProvider and casts each item to StkResBean in
 * convert.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import shangze.sdsaf.xfds.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.bean.StkResBean;

public class MyHotAdapter extends StkProviderMultiAdapter<StkResBean> {
    public MyHotAdapter() {
        addItemProvider(new StkSingleSpanProvider());
        addItemProvider(new HotProvider());
    }

    public class HotProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_my_hot;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
            StkResBean stkResBean = (StkResBean) o;
            Glide.with(getContext()).load(stkResBean.getThumbUrl()).into((ImageView) baseViewHolder.getView(R.id.ivHotImg));
            baseViewHolder.setText(R.id.tvHotName, stkResBean.getName());
        }
    }
}
