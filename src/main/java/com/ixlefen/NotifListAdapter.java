package com.ixlefen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.github.kevinsawicki.http.HttpRequest;
import com.sollalix.zhuishushenqi.api.ApiService;
import com.sollalix.zhuishushenqi.model.NotificationItem;
import com.sollalix.zhuishushenqi.ui.NotifFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The notifications of one type for the account that getAccountKey names, loaded when the
 * adapter is made and shown one title a row.
 */
public abstract class NotifListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final NotifFragment.Type type;
    private final List<NotificationItem> items = new ArrayList<>();

    public NotifListAdapter(LayoutInflater inflater, NotifFragment.Type type) {
        this.inflater = inflater;
        this.type = type;
        new LoadTask().start(getAccountKey());
    }

    public abstract String getAccountKey();

    public Context getContext() {
        return inflater.getContext();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public NotificationItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
        view.setText(getItem(position).getTitle());
        return view;
    }

    /** One page of the account's notifications as the server sends it. */
    public static class Page {
        public List<NotificationItem> notifications;
    }

    private class LoadTask extends ApiTask<Page> {
        @Override
        public Page doRequest(ApiService api, String[] params) throws IOException {
            String url = ApiService.baseUrl + String.format("/user/notification/%s?token=%s",
                    type == NotifFragment.Type.IMPORTANT ? "important" : "unimportant", params[0]);
            return api.parseResponse(api.executeRequest(HttpRequest.get(url)), Page.class);
        }

        @Override
        public void onSuccess(Page result) {
            if (result.notifications != null) {
                items.addAll(result.notifications);
                notifyDataSetChanged();
            }
        }
    }
}
