/*
 * Lists wallpaper resources in item_my_like rows with a thumbnail, the name and a description
 * line. LikeProvider, registered for view type 1 next to StkSingleSpanProvider, does all of the
 * binding.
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

public class MyLikeAdapter extends StkProviderMultiAdapter<StkResBean> {
    public MyLikeAdapter() {
        addItemProvider(new StkSingleSpanProvider());
        addItemProvider(new LikeProvider());
    }

    public class LikeProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_my_like;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
            StkResBean stkResBean = (StkResBean) o;
            Glide.with(getContext()).load(stkResBean.getThumbUrl()).into((ImageView) baseViewHolder.getView(R.id.ivLikeImg));
            baseViewHolder.setText(R.id.tvLikeName, stkResBean.getName());
            // When the description is empty the name followed by "..." fills its place, so name
            // "Sea" with no description shows "Sea...".
            baseViewHolder.setText(R.id.tvLikeDes, stkResBean.getDesc().isEmpty() ? stkResBean.getName() + "..." : stkResBean.getDesc());
        }
    }
}
