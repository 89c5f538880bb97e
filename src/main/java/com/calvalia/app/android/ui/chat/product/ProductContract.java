/*
 * Declares the presenter and view for product lists: the presenter can load a page of products or
 * of the user's collection. Both deliver their items to the view through the same success method.
 */
package com.calvalia.app.android.ui.chat.product;

import android.content.Context;

import com.calvalia.app.android.base.BasePresenter;
import com.calvalia.app.android.base.BaseView;
import com.calvalia.app.android.model.ProductModel;

import java.util.List;

public class ProductContract {
    interface Presenter extends BasePresenter<View> {
        void getProductList(Context context, int pageNo);
        void getCollectionList(Context context, int pageNo);
    }

    interface View extends BaseView<Presenter> {
        void success(List<ProductModel> products);
    }
}
