/*
 * Renders a palette of ColorItem entries as swatches, each with a selection mark. ColorProvider is
 * registered for view type 1 next to StkSingleSpanProvider, and which swatch shows the mark comes
 * only from each item's selected flag.
 */
package flc.ast.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import shangze.sdsaf.xfds.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

import bean.ColorItem;

public class MyColorAdapter extends StkProviderMultiAdapter<ColorItem> {
    public MyColorAdapter() {
        addItemProvider(new StkSingleSpanProvider());
        addItemProvider(new ColorProvider());
    }

    public class ColorProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_color;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, Object entity) {
            ColorItem colorItem = (ColorItem) entity;
            // The mark is hidden before being shown again for selected items, so a recycled holder
            // never keeps the mark from an earlier item.
            baseViewHolder.setVisible(R.id.ivColorSel,false);
            // An empty color string means the transparent tsp drawable. Any other value goes to
            // Color.parseColor, which accepts forms such as "#FF0000" and throws
            // IllegalArgumentException on text it cannot parse.
            if (colorItem.color.equals("")) {
                baseViewHolder.setBackgroundResource(R.id.tvColorB, R.drawable.tsp);
            } else {
                baseViewHolder.setBackgroundColor(R.id.tvColorB, Color.parseColor(colorItem.color));
            }
            if (colorItem.selected){
                baseViewHolder.setVisible(R.id.ivColorSel,true);
            }
        }
    }
}
