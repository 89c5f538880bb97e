/*
 * Runs a single IM chat. initComponents builds the conversation from the intent extras and fills a
 * plain text list from its stored messages. Every send goes through sendText, which hands the
 * message to JMessageClient and rebuilds the list; typed text is also reported to ChatPresenter.
 * Menu items send the user card through the presenter or open pickers whose results return in
 * onActivityResult as more text messages.
 */
package com.calvalia.app.android.ui.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.welmelor.app.R;
import com.calvalia.app.android.MyApplication;
import com.calvalia.app.android.base.MCBaseActivity;
import com.calvalia.app.android.model.JobModel;
import com.calvalia.app.android.model.ProductModel;
import com.calvalia.app.android.model.UserInfoModel;
import com.calvalia.app.android.ui.chat.job.JobsActivity;
import com.calvalia.app.android.ui.chat.product.ProductActivity;
import com.calvalia.app.android.utils.SharedPreferencesUtil;
import com.calvalia.app.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A single chat with the IM user in TARGET_ID. Cards, products and jobs go as text messages naming
 * the item.
 */
public class ChatActivity extends MCBaseActivity<ChatPresenter> implements ChatContract.View {

    @BindView(R.id.listview)
    ListView mListView;

    @BindView(R.id.et_input)
    EditText mEtInput;

    /**
     * Created before the conversation check, so getPresenter is non-null even when initComponents
     * finishes early.
     */
    ChatPresenter mPresenter;

    private Conversation mConversation;
    private String mTargetId;
    /**
     * Backing list of mAdapter, which holds this same instance and is rebuilt in place by
     * refreshUI.
     */
    private final List<String> mTexts = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initComponents() {
        initToolbar();
        setTitle(getIntent().getStringExtra(MyApplication.CONV_TITLE));
        mPresenter = new ChatPresenter(this);
        mTargetId = getIntent().getStringExtra(MyApplication.TARGET_ID);
        mConversation = Conversation.createSingleConversation(mTargetId,
                getIntent().getStringExtra(MyApplication.TARGET_APP_KEY));
        if (mConversation == null) {
            // No IM user is logged in.
            ToastUtils.toastShow(this, R.string.please_login);
            finish();
            return;
        }
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mTexts);
        mListView.setAdapter(mAdapter);
        refreshUI();
    }

    private void refreshUI() {
        // Rebuilds from the whole stored history each time, one "user: text" line per message, so
        // a message from alice saying hi shows as "alice: hi". Every message content is cast to
        // TextContent.
        mTexts.clear();
        for (Message message : mConversation.getAllMessage()) {
            mTexts.add(message.getFromUser().getUserName() + ": " + ((TextContent) message.getContent()).getText());
        }
        mAdapter.notifyDataSetChanged();
    }

    private String myUserName() {
        // Null when the name was never saved.
        return SharedPreferencesUtil.getValue(this, "pref_jg_username");
    }

    private void sendText(String text) {
        // refreshUI runs right after the send call, so the new message shows from the local
        // conversation.
        JMessageClient.sendMessage(mConversation.createSendTextMessage(text));
        refreshUI();
    }

    @OnClick(R.id.btn_send)
    void onSend() {
        String text = mEtInput.getText().toString();
        // Empty input sends nothing and reports nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        sendText(text);
        mEtInput.setText("");
        // Reported after the local send, with this user's and the target's IM names.
        mPresenter.uploadMsg(this, myUserName(), mTargetId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_chat, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_card) {
            mPresenter.shareUserCard(this);
        } else if (id == R.id.action_product) {
            // The type extra picks which list ProductActivity shows.
            startActivityForResult(new Intent(this, ProductActivity.class)
                    .putExtra(ProductActivity.EXTRA_TYPE, ProductActivity.TYPE_PRODUCT), MyApplication.PRODUCT);
        } else if (id == R.id.action_favorite) {
            startActivityForResult(new Intent(this, ProductActivity.class)
                    .putExtra(ProductActivity.EXTRA_TYPE, ProductActivity.TYPE_COLLECT), MyApplication.FAVORITE);
        } else if (id == R.id.action_job) {
            startActivityForResult(new Intent(this, JobsActivity.class), MyApplication.ZHAOPIN);
        } else if (id == R.id.action_clear) {
            // Local history is deleted and the list rebuilt before the presenter's deleteMsg gets
            // both user names.
            mConversation.deleteAllMessage();
            refreshUI();
            mPresenter.deleteMsg(this, myUserName(), mTargetId);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code the picker returns: 120 carries a product, 130 a job, and
        // any other code, a cancel included, sends nothing.
        if (resultCode == 120) {
            ProductModel product = (ProductModel) data.getSerializableExtra(ProductActivity.EXTRA_PRODUCT);
            // A product named Tea goes out as "[产品] Tea".
            sendText("[产品] " + product.name);
        } else if (resultCode == 130) {
            JobModel job = (JobModel) data.getSerializableExtra(JobsActivity.EXTRA_JOB);
            sendText("[招聘] " + job.name);
        }
    }

    @Override
    public void success(UserInfoModel item) {
        // The card goes out as text: nickname, a space, then mobile.
        sendText("[名片] " + item.nickName + " " + item.mobile);
    }

    @Override
    public void success() {
        // The no-argument callback only rebuilds the list from the conversation.
        refreshUI();
    }

    @Override
    public ChatPresenter getPresenter() {
        return mPresenter;
    }
}
