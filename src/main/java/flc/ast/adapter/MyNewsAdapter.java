/*
 * Shows wallpaper resources as item_my_news rows with a thumbnail, the name, a view-count line and
 * a divider. NewsProvider is registered for view type 1 next to StkSingleSpanProvider.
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

public class MyNewsAdapter extends StkProviderMultiAdapter<StkResBean> {
    public MyNewsAdapter() {
        addItemProvider(new StkSingleSpanProvider());
        addItemProvider(new NewsProvider());
    }

    public class NewsProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_my_news;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
            StkResBean stkResBean = (StkResBean) o;
            Glide.with(getContext()).load(stkResBean.getThumbUrl()).into((ImageView) baseViewHolder.getView(R.id.ivNewsImg));
            baseViewHolder.setText(R.id.tvNewsName, stkResBean.getName());
            // The count comes from the id, not from any stored figure: "1." plus id % 9 plus the
            // suffix. Id 23 gives 23 % 9 = 5, so the row reads "1.5万人看过". For ids that are not
            // negative the digit runs from 0 to 8.
            baseViewHolder.setText(R.id.tvNewsLook, "1." + stkResBean.getId() % 9 + "万人看过");
            // Set on every bind, so a recycled row always shows its divider.
            baseViewHolder.setVisible(R.id.vNewsLine, true);
        }
    }
}
