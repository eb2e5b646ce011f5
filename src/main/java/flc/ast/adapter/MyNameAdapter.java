/*
 * Lists plain strings, binding each one as the text of tvName in item_my_name. NameProvider
 * declares view type 1 and casts each item to String.
 */
package flc.ast.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.provider.BaseItemProvider;

import shangze.sdsaf.xfds.R;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;

public class MyNameAdapter extends StkProviderMultiAdapter<String> {
    public MyNameAdapter() {
        addItemProvider(new StkSingleSpanProvider());
        addItemProvider(new NameProvider());
    }

    public class NameProvider extends BaseItemProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_my_name;
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, Object str) {
            baseViewHolder.setText(R.id.tvName, (String) str);
        }
    }
}
