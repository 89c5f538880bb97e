/*
 * Gives the app's simple lists one adapter: subclasses write only bindView, while getView inflates
 * a row or reuses a recycled one and keeps its views in a ViewHolder stored as the row's tag.
 */
package com.calvalia.app.android.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welmelor.app.R;

import java.util.List;

/**
 * Rows of a list that the activity owns, in layout_list_item (a name and a line under it). The
 * activity changes the list in place and notifies.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter
{
    /**
     * Kept by reference, so getCount and getView read the caller's current contents after it
     * notifies.
     */
    private final List<T> list;

    protected BaseListAdapter(List<T> list)
    {
        this.list = list;
    }

    @Override
    public int getCount()
    {
        return list.size();
    }

    @Override
    public Object getItem(int position)
    {
        return list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so ids move when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        // With no recycled row, the row is inflated with attachToRoot false, because the ListView
        // adds it itself. The holder is stored in the tag so later reuse skips the view lookups.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        bindView(viewHolder, list.get(position));
        return convertView;
    }

    protected abstract void bindView(ViewHolder viewHolder, T item);

    public static class ViewHolder
    {
        public final View itemView;

        @BindView(R.id.tv_name)
        public AppCompatTextView tvName;

        @BindView(R.id.tv_desc)
        public AppCompatTextView tvDesc;

        ViewHolder(View view)
        {
            itemView = view;
            // ButterKnife fills tvName and tvDesc from the tv_name and tv_desc ids in
            // layout_list_item.
            ButterKnife.bind(this, view);
        }
    }
}
