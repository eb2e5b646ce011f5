/*
 * Shows saved records as item_paint cells, loading each MyRecordBean's getImgRecord value through
 * Glide into ivPaintImg. PaintProvider is registered for view type 1 next to
 * StkSingleSpanProvider.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.MyRecordBean;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import shangze.sdsaf.xfds.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class MyPaintAdapter extends StkProviderMultiAdapter<MyRecordBean> {


    public MyPaintAdapter() {
        addItemProvider(new StkSingleSpanProvider());
        addItemProvider(new PaintProvider());
    }

    public class PaintProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_paint;
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
            MyRecordBean paintBean = (MyRecordBean) o;
            Glide.with(getContext()).load(paintBean.getImgRecord()).into((ImageView) baseViewHolder.getView(R.id.ivPaintImg));
        }
    }

}
