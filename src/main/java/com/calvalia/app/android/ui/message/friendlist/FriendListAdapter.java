/*
 * Shows friends that the caller has already sorted with PinyinComparator. getView takes each row's
 * letter from the comparator's helper and shows it only on the first row of a run.
 * getPositionForSection scans for the first row of a letter. Tapping a row's chat text hands that
 * friend to the IChatListener.
 */
package com.calvalia.app.android.ui.message.friendlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welmelor.app.R;
import com.calvalia.app.android.model.FriendModel;

import java.util.List;

/**
 * Friends in PinyinComparator order, a letter header over the first friend of each letter.
 */
public class FriendListAdapter extends BaseAdapter {

    /**
     * Held by reference; the caller sorts it, changes it and notifies.
     */
    private List<FriendModel> list;
    private IChatListener listener;

    /**
     * The context is not used, because rows inflate from their parent.
     */
    public FriendListAdapter(Context context, List<FriendModel> list, IChatListener listener) {
        this.list = list;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The position of the first friend listed under the letter section, or -1 when none is.
     */
    public int getPositionForSection(int section) {
        // A linear scan from the top compares the first char of each row's letter with the section
        // as a char code. Section 'B' (66) returns the first B row, which is where the B header
        // shows.
        for (int i = 0; i < list.size(); i++) {
            if (PinyinComparator.getSortLetter(list.get(i)).charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_friend_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final FriendModel model = list.get(position);
        String letter = PinyinComparator.getSortLetter(model);
        viewHolder.tvLetter.setText(letter);
        // The list is sorted, so a row heads its letter when the row above lies under another one.
        viewHolder.tvLetter.setVisibility(position == 0 || !letter.equals(PinyinComparator.getSortLetter(list.get(position - 1))) ? View.VISIBLE : View.GONE);
        // Real name, else nickname, the same name the comparator sorts on.
        viewHolder.tvName.setText(TextUtils.isEmpty(model.friendRealName) ? model.friendNickName : model.friendRealName);
        // The lambda captures the friend bound now, so a recycled row reports its current friend.
        viewHolder.tvChat.setOnClickListener(v -> listener.onChat(model));
        return convertView;
    }

    public interface IChatListener {
        void onChat(FriendModel model);
    }

    static class ViewHolder {
        @BindView(R.id.tv_letter)
        AppCompatTextView tvLetter;

        @BindView(R.id.tv_name)
        AppCompatTextView tvName;

        @BindView(R.id.tv_chat)
        AppCompatTextView tvChat;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
