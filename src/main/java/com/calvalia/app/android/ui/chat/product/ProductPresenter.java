/*
 * Loads pages of products or of the user's collection from the API and passes them to the view.
 * Both requests are built the same way: a current timestamp, a value computed from it by
 * Constant.getMac, the user id from preferences, the page number and a page size of 10. Each
 * observable runs through RxUtil's scheduler transform, and its subscription is handed to the
 * RxPresenter base. Both methods report to the same success method, so the view cannot tell from
 * the callback which list a page came from.
 */
package com.calvalia.app.android.ui.chat.product;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.welmelor.app.R;
import com.calvalia.app.android.api.Api;
import com.calvalia.app.android.api.ApiResult;
import com.calvalia.app.android.base.BasePresenter;
import com.calvalia.app.android.base.RxPresenter;
import com.calvalia.app.android.common.Constant;
import com.calvalia.app.android.model.ProductModel;
import com.calvalia.app.android.utils.DateUtil;
import com.calvalia.app.android.utils.RxUtil;
import com.calvalia.app.android.utils.SharedPreferencesUtil;

import java.util.List;

import rx.Observer;
import rx.Subscription;

public class ProductPresenter extends RxPresenter<ProductContract.View>
        implements ProductContract.Presenter {
    private ProductContract.View mView;

    public ProductPresenter(ProductContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getProductList(Context context, int pageNo) {
        // The timestamp is sent alongside the value derived from it, so both must come from this
        // single reading.
        String timeStamp = DateUtil.getCurrentTime();
        // The party id is read from preferences on every request rather than cached.
        String partyId  = SharedPreferencesUtil.getValue(context, "pref_user_id");
        // The page size is fixed at 10 items per request.
        Subscription subscription = Api.get()
                                       .api()
                                       .getProductList("YOUR_APP_ID", Constant.getMac(
                                               timeStamp),
                                                       timeStamp, partyId, pageNo, 10)
                                       .compose(RxUtil.rxSchedulerHelper())
                                       .subscribe(new Observer<ApiResult<List<ProductModel>>>() {
                                           @Override
                                           public void onCompleted() {

                                           }

                                           @Override
                                           public void onError(Throwable throwable) {
                                               // Any error from the request shows the generic
                                               // system error string; the throwable itself is not
                                               // shown.
                                               mView.toast(Toast.LENGTH_SHORT, R.string.system_error);
                                           }

                                           @Override
                                           public void onNext(ApiResult<List<ProductModel>> result) {
                                               // A response counts only when the success flag is
                                               // set and datas is non-null. Otherwise the server's
                                               // message is shown and the view's list is left
                                               // unchanged.
                                               if (result.isSuccess() && result.datas != null) {
                                                   mView.success(result.datas);
                                               }
                                               else {
                                                   mView.toast(Toast.LENGTH_SHORT, result.message);
                                               }
                                           }
                                       });

        // Hands the subscription to the RxPresenter base rather than dropping it.
        addSubscrebe(subscription);
    }

    /**
     * Same request shape as getProductList but against the collection endpoint; its results reach
     * the view through the same success callback.
     */
    @Override
    public void getCollectionList(Context context, int pageNo) {
        String timeStamp = DateUtil.getCurrentTime();
        String partyId  = SharedPreferencesUtil.getValue(context, "pref_user_id");
        Subscription subscription = Api.get()
                                       .api()
                                       .getCollectionList("YOUR_APP_ID", Constant.getMac(
                                               timeStamp),
                                                          timeStamp, partyId, pageNo, 10)
                                       .compose(RxUtil.rxSchedulerHelper())
                                       .subscribe(new Observer<ApiResult<List<ProductModel>>>() {
                                           @Override
                                           public void onCompleted() {

                                           }

                                           @Override
                                           public void onError(Throwable throwable) {
                                               // Same failure handling as the product request: the
                                               // generic error string.
                                               mView.toast(Toast.LENGTH_SHORT, R.string.system_error);
                                           }

                                           @Override
                                           public void onNext(ApiResult<List<ProductModel>> result) {
                                               // Same rule as for products: both the flag and
                                               // non-null datas are needed before the view is
                                               // updated.
                                               if (result.isSuccess() && result.datas != null) {
                                                   mView.success(result.datas);
                                               }
                                               else {
                                                   mView.toast(Toast.LENGTH_SHORT, result.message);
                                               }
                                           }
                                       });

        // Hands this subscription to the base as well.
        addSubscrebe(subscription);
    }

    @Nullable
    @Override
    public BasePresenter.ValidateResult validate(int id,
                                   @Nullable Object object) {
        return null;
    }
}
