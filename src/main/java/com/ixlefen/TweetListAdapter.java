package com.ixlefen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.model.Tweet;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of tweets, one row each with its author's name. mine marks one's own tweets, eventId the
 * user's event id the list was opened with.
 */
public class TweetListAdapter extends BaseAdapter {
    private final Context context;
    public final boolean mine;
    public final boolean showRetweet;
    public final String eventId;
    private List<Tweet> tweets = new ArrayList<>();

    public TweetListAdapter(Context context, boolean mine, boolean showRetweet, String eventId) {
        this.context = context;
        this.mine = mine;
        this.showRetweet = showRetweet;
        this.eventId = eventId;
    }

    public void setData(List<Tweet> tweets) {
        this.tweets = tweets == null ? new ArrayList<>() : tweets;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tweets.size();
    }

    @Override
    public Tweet getItem(int position) {
        return tweets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        Tweet tweet = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1))
                .setText(tweet.getUser() == null ? "" : tweet.getUser().getNickname());
        return convertView;
    }
}
