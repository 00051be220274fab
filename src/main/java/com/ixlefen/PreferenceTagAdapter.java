/*
 * Shows preference tags in a RecyclerView with two row kinds chosen by each tag's type: type 0
 * rows show an icon picked from the tag's name, and all other rows show a selectable text label
 * styled by the tag's gender. Tapping a label toggles it in selectedTags, up to maxSelection, then
 * passes the live selection list to the optional listener. Selection lives in selectedTags rather
 * than in the views, so a recycled row gets its selected look back from that list.
 */
package com.ixlefen;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.model.UserPreferenceTagBean;
import com.zhuishushenqi.R;

import java.util.ArrayList;

public class PreferenceTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    /**
     * Starts empty and is the same list that getSelectedTags returns and the listener receives, so
     * callers see later changes and can alter it directly.
     */
    public ArrayList<UserPreferenceTagBean> selectedTags;
    public ArrayList<UserPreferenceTagBean> tags;
    /**
     * Upper bound on the size of selectedTags, checked on each tap; with 0 no tag can be selected.
     */
    public int maxSelection;
    public boolean loading = false;
    public OnSelectionChangeListener listener;

    public PreferenceTagAdapter(Activity activity, ArrayList<UserPreferenceTagBean> list, int max) {
        this.activity = activity;
        this.tags = list;
        this.maxSelection = max;
        selectedTags = new ArrayList<>();
    }

    public ArrayList<UserPreferenceTagBean> getSelectedTags() {
        return selectedTags;
    }

    public void setListener(OnSelectionChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The returned type drives onCreateViewHolder: 0 gives an ImageViewHolder, and any other
        // value gives a NormalViewHolder.
        return tags.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ImageViewHolder) {
            String name = tags.get(position).getName();
            // A name other than the four listed leaves whatever icon the recycled view showed
            // before.
            switch (name) {
                case "male":
                    ((ImageViewHolder) holder).icon.setImageResource(R.drawable.preference_tag_boy);
                    break;
                case "female":
                    ((ImageViewHolder) holder).icon.setImageResource(R.drawable.preference_tag_girl);
                    break;
                case "picture":
                    ((ImageViewHolder) holder).icon.setImageResource(R.drawable.preference_tag_cartoon);
                    break;
                case "press":
                    ((ImageViewHolder) holder).icon.setImageResource(R.drawable.preference_tag_publish);
                    break;
            }
        }else if (holder instanceof NormalViewHolder) {
            // Any exception while binding a label row, such as a null gender reaching the switch,
            // is printed, and the row is left partly bound.
            try {
                final TextView textView = ((NormalViewHolder)holder).label;
                final UserPreferenceTagBean tag = tags.get(position);
                textView.setText(tag.getName());

                // Membership uses the bean's equals, so the selected state is restored when a
                // recycled view is bound again.
                boolean isSelected = selectedTags.contains(tag);
                Logger2.error("UserPreferenceTagRecyclerAdapter", "pos:" + position + ",isSelected:" + isSelected);
                textView.setSelected(isSelected);

                // A gender outside the four cases keeps the background and text colour from the
                // view's previous binding.
                switch (tags.get(position).getGender()){
                    case "male":
                        textView.setBackgroundResource(R.drawable.preference_tag_item_tv_male);
                        textView.setTextColor(activity.getResources().getColorStateList(R.color.pre_tag_tv_color_male));
                        break;
                    case "female":
                        textView.setBackgroundResource(R.drawable.preference_tag_item_tv_female);
                        textView.setTextColor(activity.getResources().getColorStateList(R.color.pre_tag_tv_color_female));
                        break;
                    case "picture":
                        textView.setBackgroundResource(R.drawable.preference_tag_item_tv_picture);
                        textView.setTextColor(activity.getResources().getColorStateList(R.color.pre_tag_tv_color_pic));
                        break;
                    case "press":
                        textView.setBackgroundResource(R.drawable.preference_tag_item_tv_press);
                        textView.setTextColor(activity.getResources().getColorStateList(R.color.pre_tag_tv_color_press));
                        break;
                }

                // A new listener is set on every bind and replaces the previous one, so a recycled
                // view acts on its current tag.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        boolean isSelected = textView.isSelected();
                        // A tag is added only while fewer than maxSelection are selected, but a
                        // selected tag can always be removed. With maxSelection 3 and three
                        // already selected, tapping a fourth changes nothing, yet the listener
                        // below is still called.
                        if (selectedTags.size() < maxSelection || isSelected) {
                            textView.setSelected(!isSelected);
                            if (!isSelected) {
                                selectedTags.add(tag);
                            } else {
                                selectedTags.remove(tag);
                            }
                        }

                        if (listener != null) {
                            listener.onSelectionChanged(selectedTags);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only viewType 0 gets the icon layout, so this check must agree with the values
        // getItemViewType returns.
        if (viewType == 0) {
            return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.relist_item_tv, parent, false));
        } else {
            return new NormalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.relist_nomal_tv, parent, false));
        }
    }


    public interface OnSelectionChangeListener {
        void onSelectionChanged(ArrayList<UserPreferenceTagBean> tags);
    }

    public static class NormalViewHolder extends RecyclerView.ViewHolder{
        public TextView label;

        public NormalViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.normal_tv);
        }
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder{
        public ImageView icon;

        public ImageViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_tag);
        }
    }
}
