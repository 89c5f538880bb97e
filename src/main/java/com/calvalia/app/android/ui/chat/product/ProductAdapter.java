/*
 * Lists products by name in the shared list row; only tvName is set, so tv_desc keeps what the
 * layout gives it.
 */
package com.calvalia.app.android.ui.chat.product;

import android.content.Context;

import com.calvalia.app.android.base.BaseListAdapter;
import com.calvalia.app.android.model.ProductModel;

import java.util.List;

public class ProductAdapter extends BaseListAdapter<ProductModel> {

    /**
     * The context is not needed: rows inflate from their parent.
     */
    public ProductAdapter(List<ProductModel> list, Context context) {
        super(list);
    }

    @Override
    protected void bindView(ViewHolder viewHolder, ProductModel item) {
        viewHolder.tvName.setText(item.name);
    }
}
