package com.ixlefen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.ActiveUser;
import com.sollalix.zhuishushenqi.model.ActiveUserSet;
import com.sollalix.zhuishushenqi.ui.CircularSmartImageView;
import com.zhuishushenqi.R;

/**
 * The week's active users under the first one (who is shown apart): up to five of them, then a
 * cell that leads to the whole ranking. Cell n shows user n + 1.
 */
public class ActiveUserGridAdapter extends BaseAdapter {
    public static final int MAX_USERS = 5;
    public final Context context;
    public final ActiveUserSet users;

    public ActiveUserGridAdapter(Context context, ActiveUserSet users) {
        this.context = context;
        this.users = users;
    }

    public int getUserCount() {
        return users == null ? 0 : Math.max(0, Math.min(users.size() - 1, MAX_USERS));
    }

    @Override
    public int getCount() {
        return getUserCount() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < getUserCount() ? users.get(position + 1) : null;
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
        ActiveUser user = (ActiveUser) getItem(position);
        if (user != null && user.getUser() != null) {
            avatar.setImageUrl(ApiService.staticsImageBase + user.getUser().getAvatar());
            name.setText(user.getUser().getNickname());
        } else {
            avatar.setImageResource(R.drawable.avatar_default);
            name.setText("更多");
        }
        return view;
    }
}
