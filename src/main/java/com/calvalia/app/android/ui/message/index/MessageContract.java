/*
 * Declares the contract between the message home screen and its presenter. The presenter loads the
 * latest notice summary, and the view receives it through success.
 */
package com.calvalia.app.android.ui.message.index;

import com.calvalia.app.android.base.BasePresenter;
import com.calvalia.app.android.base.BaseView;
import com.calvalia.app.android.model.NoticeMessageModel;

public class MessageContract {
    interface View extends BaseView<Presenter> {

        void success(NoticeMessageModel noticeMessageModel);

    }

    interface Presenter extends BasePresenter<View> {


        void getRecentNotice();
    }
}
