/*
 * Binds a friend list to rows that show a letter header, a round avatar, a name and a checkbox.
 * Headers group correctly only when the list is already sorted by sort letter, because each row
 * compares itself with the previous row. Checked state lives in the static
 * Sausage_Change_Friend_Actiivty.booleanList, indexed by row position. That list must hold at
 * least as many entries as this one and stay in the same order. Rows are recycled through a
 * ViewHolder kept in the view tag.
 */
package com.tm.clubhouse.sortlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tm.clubhouse.R;
import com.tm.clubhouse.bean.activity.MyFriendBean;
import com.tm.clubhouse.view.activity.msg.Sausage_Change_Friend_Actiivty;

import java.util.List;

/**
 * 选择好友列表：按首字母分组显示头像和昵称，勾选结果记在 Sausage_Change_Friend_Actiivty.booleanList
 */
public class SortAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference, so changes to the caller's list show up on the next refresh of the
     * adapter.
     */
    private List<MyFriendBean> list;

    public SortAdapter(Context mContext, List<MyFriendBean> list) {
        this.mContext = mContext;
        this.list = list;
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
        // The position doubles as the id, so ids shift whenever the list order changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.sort_item_friend, parent, false);
            holder = new ViewHolder();
            holder.letter_tv = convertView.findViewById(R.id.sort_letter_tv);
            holder.head_iv = convertView.findViewById(R.id.sort_head_iv);
            holder.name_tv = convertView.findViewById(R.id.sort_name_tv);
            holder.check = convertView.findViewById(R.id.sort_check);
            convertView.setTag(holder);
        } else {
            // A recycled row reuses the holder stored when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        MyFriendBean bean = list.get(position);

        //每组第一个显示字母
        if (position == 0 || !bean.getSortLetters().equals(list.get(position - 1).getSortLetters())) {
            // A row starts a new group when it is the first row or its letter differs from the
            // previous row's letter.
            holder.letter_tv.setVisibility(View.VISIBLE);
            holder.letter_tv.setText(bean.getSortLetters());
        } else {
            // Must be hidden explicitly, because a recycled row may still show the header of
            // another position.
            holder.letter_tv.setVisibility(View.GONE);
        }
        holder.name_tv.setText(bean.getUsername());
        Glide.with(mContext).load(bean.getHeadurl()).apply(RequestOptions.circleCropTransform()).into(holder.head_iv);

        // The old listener is cleared first, so setChecked on a recycled row does not fire it and
        // overwrite another position's state.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(Sausage_Change_Friend_Actiivty.booleanList.get(position));
        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position is captured at bind time, so a toggle updates the entry of the row
                // now shown.
                Sausage_Change_Friend_Actiivty.booleanList.set(position, isChecked);
            }
        });
        return convertView;
    }

    /**
     * Caches the four child views, looked up once per inflated row.
     */
    static class ViewHolder {
        TextView letter_tv;
        ImageView head_iv;
        TextView name_tv;
        CheckBox check;
    }
}
