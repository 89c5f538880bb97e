/*
 * Declares the contract between the friend-list screen and its presenter. The presenter loads
 * friends for a party id, and the view receives the resulting list through success.
 */
package com.calvalia.app.android.ui.message.friendlist;

import com.calvalia.app.android.base.BasePresenter;
import com.calvalia.app.android.base.BaseView;
import com.calvalia.app.android.model.FriendModel;

import java.util.List;

public class FriendContract {
    interface View extends BaseView<FriendContract.Presenter> {

        void success(List<FriendModel> list);

    }

    interface Presenter extends BasePresenter<View> {


        void getFriendList(String partyId);
    }
}
