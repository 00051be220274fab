package com.ixlefen;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sollalix.zhuishushenqi.message.activity.MesDetailActivity;
import com.sollalix.zhuishushenqi.model.message.HomePageModel;
import com.zhuishushenqi.R;

import java.util.List;

/** The message groups of the message home: title, latest message, unread count; a tap opens the group. */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {
    public Activity activity;
    public List<HomePageModel.Data.MessageData> messages;

    public MessageAdapter(Activity activity, List<HomePageModel.Data.MessageData> messages) {
        this.activity = activity;
        this.messages = messages;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_group, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final HomePageModel.Data.MessageData message = messages.get(position);
        holder.title.setText(message.title);
        holder.content.setText(message.message);
        boolean unread = !TextUtils.isEmpty(message.count) && !"0".equals(message.count);
        holder.count.setVisibility(unread ? View.VISIBLE : View.GONE);
        holder.count.setText(message.count);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MesDetailActivity.class);
                intent.putExtra("title", message.title);
                intent.putExtra("group", message.group);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView content;
        public TextView count;

        public Holder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            content = view.findViewById(R.id.content);
            count = view.findViewById(R.id.count);
        }
    }
}
