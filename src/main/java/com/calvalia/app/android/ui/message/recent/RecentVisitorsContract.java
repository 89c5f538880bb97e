/*
 * Pairs the visitor list view with its presenter. The presenter fetches a page for a party id and
 * hands the rows back through View.success.
 */
package com.calvalia.app.android.ui.message.recent;

import com.calvalia.app.android.base.BasePresenter;
import com.calvalia.app.android.base.BaseView;
import com.calvalia.app.android.model.RecentVisitorsModel;

import java.util.List;

public class RecentVisitorsContract {
    interface View extends BaseView<Presenter> {
        void success(List<RecentVisitorsModel>  recentVisitorsModelList);
    }
    interface Presenter extends BasePresenter<View> {
        void getRecentVisitors(int pageNo, String partyId);
    }
}
