/*
 * Shows one notice. It reads the notice id from the EXTRA_UUID intent extra, asks
 * NoticeMessagePresenter for that notice, and fills the title, time and HTML content when the
 * presenter calls success with the result. NoticeMessageAdapter starts it with that extra set.
 */
package com.calvalia.app.android.ui.message.notice;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.welmelor.app.R;
import com.calvalia.app.android.base.MCBaseActivity;
import com.calvalia.app.android.model.NoticeMessageModel;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * 通知详情
 */
public class NoticeMessageDetailActivity extends MCBaseActivity<NoticeMessagePresenter> implements NoticeMessageContract.View{

    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;

    @BindView(R.id.tv_time)
    AppCompatTextView tvTime;

    @BindView(R.id.tv_content)
    HtmlTextView tvContent;

    NoticeMessagePresenter mPresenter;

    /**
     * This is the key under which NoticeMessageAdapter stores the clicked model's id.
     */
    public static final String EXTRA_UUID = "extra_uuid";

    String uuid;

    @Override
    protected void initComponents() {
        super.initComponents();

        initToolbar();
        setTitle("消息详情");

        mPresenter = new NoticeMessagePresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // If the extra is absent, uuid is null and is still passed on to the presenter as is.
        uuid = getIntent().getStringExtra(EXTRA_UUID);

        // This needs mPresenter from initComponents.
        mPresenter.getNoticeDetail(uuid);
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_notice_message_detail;
    }

    @Override
    public void success(List<NoticeMessageModel> noticeMessageModelList) {

    }

    @Override
    public void success(NoticeMessageModel noticeMessageModel) {
        // A null result leaves all three views untouched.
        if(noticeMessageModel != null){
            // Each field that is null or empty is set to blank rather than keeping its previous
            // text.
            if(!TextUtils.isEmpty(noticeMessageModel.msg)){
                tvTitle.setText(noticeMessageModel.msg);
            }else {
                tvTitle.setText("");
            }

            if(!TextUtils.isEmpty(noticeMessageModel.time)){
                tvTime.setText(noticeMessageModel.time);
            }else {
                tvTime.setText("");
            }

            if(!TextUtils.isEmpty(noticeMessageModel.content)){
                // The content is rendered as HTML, with HtmlHttpImageGetter fetching the images it
                // references and drawing them into tvContent.
                tvContent.setHtml(noticeMessageModel.content, new HtmlHttpImageGetter(tvContent));
            }else {
                tvContent.setText("");
            }

        }
    }

    @Override
    public NoticeMessagePresenter getPresenter() {
        return mPresenter;
    }
}
