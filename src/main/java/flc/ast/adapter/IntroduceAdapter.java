/*
 * Binds wallpaper resources into item_introduce rows: a Glide-loaded thumbnail, the name, and a
 * line of tags. IntroduceProvider is registered for view type 1 next to StkSingleSpanProvider and
 * casts each item to StkResBean.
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

public class IntroduceAdapter extends StkProviderMultiAdapter<StkResBean> {
    public IntroduceAdapter() {
        addItemProvider(new StkSingleSpanProvider());
        addItemProvider(new IntroduceProvider());
    }

    public class IntroduceProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_introduce;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
            StkResBean stkResBean = (StkResBean) o;
            Glide.with(getContext()).load(stkResBean.getThumbUrl()).into((ImageView) baseViewHolder.getView(R.id.ivIntroImg));
            baseViewHolder.setText(R.id.tvIntroName, stkResBean.getName());
            String mKind = "";
            // When there are more than two tags the first two are skipped, and the rest are joined
            // with "·". Tags [A, B, C, D] start at index 2 and give "C·D·"; tags [A, B] start at 0
            // and give "A·B·"; an empty list gives "".
            for (int i = stkResBean.getTagNameList().size() <= 2 ? 0 : 2; i < stkResBean.getTagNameList().size(); i++) {
                mKind += stkResBean.getTagNameList().get(i) + "·";
            }
            // Cuts the separator left after the last tag. The guard keeps an empty string from
            // being cut.
            if (!mKind.isEmpty()) {
                mKind = mKind.substring(0, mKind.length() - 1);
            }
            baseViewHolder.setText(R.id.tvIntroKind, mKind);
        }
    }
}
