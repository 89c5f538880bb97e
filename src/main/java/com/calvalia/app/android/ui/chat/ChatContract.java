/*
 * Pairs the chat screen's view and presenter interfaces: the presenter issues the user-card,
 * message-upload and message-delete requests, and the view gets success(UserInfoModel) for the
 * card and success() for the other two.
 */
package com.calvalia.app.android.ui.chat;

import android.content.Context;

import com.calvalia.app.android.base.BasePresenter;
import com.calvalia.app.android.base.BaseView;
import com.calvalia.app.android.model.UserInfoModel;

public class ChatContract {

    interface View extends BaseView<Presenter> {

        void success(UserInfoModel item);

        void success();

    }

    interface Presenter extends BasePresenter<View> {

        void shareUserCard(Context context);

        void uploadMsg(Context context, String fromUserName, String toUserName);

        void deleteMsg(Context context, String fromUserName, String toUserName);
    }

}
