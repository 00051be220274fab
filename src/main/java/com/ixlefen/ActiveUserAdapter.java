package com.ixlefen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.ActiveUser;
import com.sollalix.zhuishushenqi.ui.CircularSmartImageView;
import com.zhuishushenqi.R;

import java.util.List;

/**
 * The week's active users in rank order, one avatar and name a row.
 */
public class ActiveUserAdapter extends BaseAdapter {
    public final Context context;
    public final List<ActiveUser> users;

    public ActiveUserAdapter(Context context, List<ActiveUser> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public int getCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public ActiveUser getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_active_user_grid, parent, false);
        CircularSmartImageView avatar = view.findViewById(R.id.avatar);
        TextView name = view.findViewById(R.id.name);
        ActiveUser user = getItem(position);
        if (user.getUser() != null) {
            avatar.setImageUrl(ApiService.staticsImageBase + user.getUser().getAvatar());
            name.setText(user.getUser().getNickname());
        }
        return view;
    }
}
