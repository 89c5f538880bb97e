/*
 * Pairs the notice list and notice detail screens with their presenter: the presenter fetches a
 * page of notices or one notice by uuid and reports back through the matching success overload.
 */
package com.calvalia.app.android.ui.message.notice;

import com.calvalia.app.android.base.BasePresenter;
import com.calvalia.app.android.base.BaseView;
import com.calvalia.app.android.model.NoticeMessageModel;

import java.util.List;

/**
 * 通知详情，通知公告详情
 */
public class NoticeMessageContract {
    interface View extends BaseView<Presenter> {
        //通知公告
        void success(List<NoticeMessageModel> noticeMessageModels);

        //消息详情
        void success(NoticeMessageModel detail);
    }

    interface Presenter extends BasePresenter<View> {
        //通知公告
        void getNoticeList(int pageNo);

        //消息详情
        void getNoticeDetail(String uuid);
    }
}
