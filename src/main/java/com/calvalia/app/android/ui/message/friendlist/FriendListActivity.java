/*
 * Shows the user's contacts in a letter-indexed list and opens a one-to-one chat on request.
 * initComponents builds the presenter and wires the side letter bar. initData asks the presenter
 * for friends using the stored user id. The presenter then calls success, which sorts the data
 * with PinyinComparator and either binds a new adapter or refreshes the existing one. The adapter
 * reports chat requests back through onChat.
 */
package com.calvalia.app.android.ui.message.friendlist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.welmelor.app.R;
import com.calvalia.app.android.base.MCBaseActivity;
import com.calvalia.app.android.model.FriendModel;
import com.calvalia.app.android.ui.chat.ChatActivity;
import com.calvalia.app.android.utils.SharedPreferencesUtil;
import com.calvalia.app.android.view.lettersort.MyLetterSortView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FriendListActivity extends MCBaseActivity<FriendPresenter> implements FriendContract.View ,FriendListAdapter.IChatListener {
    @BindView(R.id.list)
    ListView listview;
    @BindView(R.id.tv_mid_letter)
    TextView tvMidLetter;
    @BindView(R.id.right_letter)
    MyLetterSortView rightLetter;

    /**
     * initData calls getFriendList through this field, so initComponents must have assigned it
     * first.
     */
    FriendPresenter mPresenter;

    /**
     * success refills this list in place rather than reassigning it. It is the list handed to the
     * adapter when the adapter is first built.
     */
    private List<FriendModel> friendModelList=new ArrayList<>();
    private FriendListAdapter mAdapter;
    @Override
    protected void initComponents() {
        super.initComponents();
        initToolbar();
        setTitle("常用联系人");
        mPresenter=new FriendPresenter(this);
        // The adapter is null until the first success. A position of -1 means no friend falls
        // under the touched letter, so the list does not move.
        rightLetter.setOnTouchingLetterChangedListener(s -> {
            if (mAdapter != null) {
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listview.setSelection(position);
                }
            }
        });
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        String partyId= SharedPreferencesUtil.getValue(getApplicationContext(), "pref_user_id");
        mPresenter.getFriendList(partyId);

    }

    private void refreshUI(){
        // The adapter is built only on the first result. Later results call notifyDataSetChanged,
        // since friendModelList itself has been changed in place.
        if (mAdapter==null){
            mAdapter=new FriendListAdapter(getApplicationContext(),friendModelList,this);
            listview.setAdapter(mAdapter);
        }else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_friendlist;
    }

    @Override
    public void success(List<FriendModel> list) {
        friendModelList.clear();
        friendModelList.addAll(list);
        // The list is sorted before refreshUI, so rows appear in PinyinComparator order.
        Collections.sort(friendModelList, new PinyinComparator());
        refreshUI();
    }

    @Override
    public FriendPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onChat(FriendModel model) {
        Intent intent = new Intent(FriendListActivity.this, ChatActivity.class);
        // The real name is used as the chat title, falling back to the nickname when the real name
        // is null or empty.
        String title = model.friendRealName;
        if (TextUtils.isEmpty(title)) {
            title = model.friendNickName;
        }
        intent.putExtra("conv_title", title);
        //单聊
        intent.putExtra("targetId", model.jiGuangUserName);
        // The target app key extra is added only when a non-empty value is stored under
        // pref_jg_appkey.
        String appKey = SharedPreferencesUtil.getValue(getApplicationContext(), "pref_jg_appkey");
        if (!TextUtils.isEmpty(appKey))
            intent.putExtra("targetAppKey", appKey);
        startActivity(intent);
    }

}
