/*
 * Lists either products or the user's collection, chosen by an int extra, and returns the tapped
 * product to the caller. initComponents picks the title and the presenter request from the type.
 * The presenter then calls success with a page, which fills productModelList and builds or
 * refreshes the adapter. A tap stores the product in this activity's intent under EXTRA_PRODUCT
 * and finishes with result code 120.
 */
package com.calvalia.app.android.ui.chat.product;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.welmelor.app.R;
import com.calvalia.app.android.base.MCBaseActivity;
import com.calvalia.app.android.model.ProductModel;

import java.util.ArrayList;
import java.util.List;

public class ProductActivity extends MCBaseActivity<ProductPresenter>
        implements ProductContract.View {
    /**
     * Values for EXTRA_TYPE: TYPE_PRODUCT loads products and TYPE_COLLECT loads the collection.
     */
    public static final int    TYPE_PRODUCT = 1;
    public static final int    TYPE_COLLECT = 2;//收藏列表
    public static final String EXTRA_TYPE   = "extra_type";
    public static final String EXTRA_PRODUCT   = "extra_product";
    int    type;
    ProductPresenter mPresenter;
    /**
     * Page requested from the presenter; success clears the list only while it is 0.
     */
    int    pageNo           = 0;
    List<ProductModel> productModelList = new ArrayList<>();
    @BindView(R.id.listview) ListView listview;
    @BindView(R.id.tv_nodata) AppCompatTextView tvNodata;

    @Override
    protected void initComponents() {
        super.initComponents();
        initToolbar();
        mPresenter = new ProductPresenter(this);
        // A missing EXTRA_TYPE defaults to TYPE_PRODUCT. Any value other than
        // TYPE_PRODUCT loads the collection list.
        type = getIntent().getIntExtra(EXTRA_TYPE, TYPE_PRODUCT);
        if (type == TYPE_PRODUCT) {
            setTitle("产品");
            mPresenter.getProductList(getApplicationContext(), pageNo);
        }
        else {
            setTitle("收藏夹");
            mPresenter.getCollectionList(getApplicationContext(), pageNo);
        }
        // Return the picked product to the caller
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                    long id) {
                ProductModel    product = (ProductModel) adapterView.getAdapter().getItem(position);
                if (product != null) {
                    getIntent().putExtra(EXTRA_PRODUCT, product);
                    // The caller receives 120 together with the starting intent, now carrying the
                    // picked product.
                    setResult(120, getIntent());
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_product;
    }

    ProductAdapter mAdapter;

    /**
     * The adapter wraps productModelList directly. The first call attaches it along with the empty
     * view; later calls only need to notify it of the changes success made.
     */
    private void refreshUI() {
        if (mAdapter == null) {
            mAdapter = new ProductAdapter(productModelList,
                                             getApplicationContext());
            listview.setAdapter(mAdapter);
            listview.setEmptyView(tvNodata);
        }
        else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void success(List<ProductModel> productModels) {
        // With pageNo 0, a list holding 4 products and a reply of 2 ends with 2 rows; any other
        // page number would give 6.
        if (pageNo == 0) {
            productModelList.clear();
        }
        productModelList.addAll(productModels);
        refreshUI();
    }

    @Override
    public ProductPresenter getPresenter() {
        return mPresenter;
    }
}
