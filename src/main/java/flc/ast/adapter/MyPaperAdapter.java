/*
 * Renders wallpaper resources as cells whose height and collect icon depend on layoutMode, which
 * PaperProvider reads at each bind. PaperProvider is an inner class reading the outer adapter's
 * field, so all cells of one adapter instance follow the same mode. The icon shows icon_sc1b for
 * selected beans and icon_sc1a otherwise.
 */
package flc.ast.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import shangze.sdsaf.xfds.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.bean.StkResBean;

public class MyPaperAdapter extends StkProviderMultiAdapter<StkResBean> {
    public MyPaperAdapter() {
        addItemProvider(new StkSingleSpanProvider());
        addItemProvider(new PaperProvider());
    }

    // item layout: 1 = short without collect icon, 2 = tall, 3 = medium
    public int layoutMode = 1;

    public class PaperProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_my_paper;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
            StkResBean resBean = (StkResBean) o;
            // Hiding the icon first makes hidden the default for any mode other than 1 to 3. Such
            // modes also keep whatever height the layout params already hold.
            baseViewHolder.setGone(R.id.ivWellColl, true);
            RelativeLayout rlWell = baseViewHolder.getView(R.id.rlMyWellView);
            ViewGroup.LayoutParams layoutParams = rlWell.getLayoutParams();
            switch (layoutMode) {
                case 1:
                    // These heights go straight into LayoutParams.height, which is in pixels, not
                    // dp, so the cell's size on screen changes with screen density.
                    layoutParams.height = 300;
                    baseViewHolder.setGone(R.id.ivWellColl, true);
                    break;
                case 2:
                    layoutParams.height = 800;
                    baseViewHolder.setVisible(R.id.ivWellColl, true);
                    break;
                case 3:
                    layoutParams.height = 450;
                    baseViewHolder.setVisible(R.id.ivWellColl, true);
                    break;
            }
            // Assigning the params again makes the view lay itself out with the changed height.
            rlWell.setLayoutParams(layoutParams);

            Glide.with(getContext()).load(resBean.getThumbUrl()).into((ImageView) baseViewHolder.getView(R.id.ivWellImg));
            // The icon is reset to the unselected image before the selected check, so a recycled
            // holder never keeps an earlier item's selected icon.
            baseViewHolder.setImageResource(R.id.ivWellColl, R.drawable.icon_sc1a);
            if (resBean.isSelected()) baseViewHolder.setImageResource(R.id.ivWellColl, R.drawable.icon_sc1b);
        }
    }
}
