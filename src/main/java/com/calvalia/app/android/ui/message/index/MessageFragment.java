/*
 * Builds the message home tab. It has a notice summary panel filled by the presenter and a chat
 * conversation list read from JMessageClient. The presenter and the one-time notice request are
 * created in initData. The conversation list is reloaded on every onResume after logging into the
 * chat service with the stored user name. The notice panel opens NoticeMessageActivity, and the
 * recent-visitors label opens RecentVisitorsActivity.
 */
package com.calvalia.app.android.ui.message.index;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;

import com.welmelor.app.R;
import com.calvalia.app.android.base.MCBaseFragment;
import com.calvalia.app.android.model.NoticeMessageModel;
import com.calvalia.app.android.ui.chat.entity.ChatUtil;
import com.calvalia.app.android.ui.message.notice.NoticeMessageActivity;
import com.calvalia.app.android.ui.message.recent.RecentVisitorsActivity;
import com.calvalia.app.android.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends MCBaseFragment<MessagePresenter> implements MessageContract.View {
    @BindView(R.id.tv_recent_gest)
    AppCompatTextView mTvRecentGest;
    @BindView(R.id.tv_notice_time)
    AppCompatTextView mTvNoticeTime;
    @BindView(R.id.ll_notice_top)
    LinearLayout mLlNoticeTop;
    @BindView(R.id.tv_notice_msg)
    AppCompatTextView mTvNoticeMsg;
    @BindView(R.id.tv_notice_times)
    AppCompatTextView mTvNoticeTimes;
    @BindView(R.id.rl_notice)
    RelativeLayout mRlNotice;
    @BindView(R.id.listview)
    ListView mListview;

    /**
     * Assigned in initData rather than in a constructor, so getPresenter returns null until
     * initData has run.
     */
    MessagePresenter mPresenter;

    /**
     * Holds the conversations shown in the list; it is cleared and refilled in place from
     * JMessageClient.
     */
    private List<Conversation> mDatas = new ArrayList<>();

    private ConversationListAdapter mAdapter;

    public static MessageFragment newInstance(){

        return new MessageFragment();
    }
    @Override
    protected void initData(View view, @Nullable Bundle savedInstanceState) {
        super.initData(view, savedInstanceState);
        // The notice summary is requested once per initData, whereas conversations reload on every
        // onResume.
        mPresenter=new MessagePresenter(this);
        mPresenter.getRecentNotice();
    }

    @Override
    public void onResume() {
        super.onResume();
        getConversationList();
    }

    private void getConversationList() {
        String username = SharedPreferencesUtil.getValue(getActivity(), "pref_user_name");
        // The conversation list is read only inside the callback passed to jgLogin, so it is
        // fetched after the login call for the stored user name.
        ChatUtil.get(getActivity()).jgLogin(username, "PASSWORD_PLACEHOLDER", () -> {
            List<Conversation> conversations = JMessageClient.getConversationList();
            // A null or empty result skips the update, leaving mDatas and the currently shown
            // conversations unchanged.
            if(conversations!=null&&conversations.size()>0){
                mDatas.clear();
                mDatas.addAll(conversations);
                refreshUI();
            }

        });
    }

    private void refreshUI(){

        // Each refresh builds and sets a new adapter rather than notifying the existing one.
        mAdapter=new ConversationListAdapter(getActivity(),mDatas);


        mListview.setAdapter(mAdapter);
    }

    @OnClick({R.id.rl_notice,R.id.tv_recent_gest})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rl_notice:
                startActivity(new Intent(getActivity(),NoticeMessageActivity.class));
                break;

            case R.id.tv_recent_gest:
                startActivity(new Intent(getActivity(),RecentVisitorsActivity.class));
                break;
        }
    }

    @Override
    protected void initComponents(View view) {
        super.initComponents(view);
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.fragment_message;
    }

    @Override
    public MessagePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void success(NoticeMessageModel noticeMessageModel) {
        // A null model leaves all three labels as they were. Otherwise, any field with no text
        // clears its label, so values from an earlier response do not remain.
        if (noticeMessageModel!=null){
            if (!TextUtils.isEmpty(noticeMessageModel.time)){
                mTvNoticeTime.setText(noticeMessageModel.time);
            }else {
                mTvNoticeTime.setText("");
            }
            if (!TextUtils.isEmpty(noticeMessageModel.msg)){
                mTvNoticeMsg.setText(noticeMessageModel.msg);
            }else {
                mTvNoticeMsg.setText("");
            }
            // totalCount is passed to setText as text, not as a resource id.
            if (!TextUtils.isEmpty(noticeMessageModel.totalCount)){
                mTvNoticeTimes.setText(noticeMessageModel.totalCount);
            }else {
                mTvNoticeTimes.setText("");
            }
        }
    }
}
