/*
 * Fills a RecyclerView with privacy rows; each row shows a name, an on/off label and a rationale
 * text built by PrivacySettingsHelper. onBindViewHolder chooses a binding by item type: type 2
 * shows push state, type 3 shows a stored ad-recommendation preference, and the rest show whether
 * all of the item's permissions are granted. Tapping the label opens the system settings, a revoke
 * warning, or an open/close dialog whose result makes a PrivacyPermissionActivity host refresh the
 * list. Tapping the rationale passes a title and the item's url to
 * PrivacySettingsHelper.openAppMarket. The label handlers do nothing unless context is an
 * Activity.
 */
package com.ixlefen;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.sollalix.zhuishushenqi.about.privacy.PrivacyPermissionActivity;
import com.zhuishushenqi.R;

import java.util.List;

public class PrivacyPermissionAdapter extends RecyclerView.Adapter<PrivacyPermissionAdapter.PermissionViewHolder> {
    public Context context;
    public List<PrivacyPermissionItem> items;

    public PrivacyPermissionAdapter(Context context, List<PrivacyPermissionItem> items) {
        this.context = context;
        this.items = items;
    }

    public final PrivacyPermissionItem getItem(int position) {
        // Returns null for a null list or an out-of-range position instead of throwing, and
        // onBindViewHolder relies on this to leave such a row unbound.
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(items);
    }

    public final boolean containsSensitivePermission(@Nullable List<String> permissions) {
        // True only for a non-empty list that contains READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE or
        // READ_EXTERNAL_STORAGE. These are the permissions that show the warning dialog before the
        // settings screen when already granted.
        return !CollectionUtils.isEmpty(permissions) && (permissions.contains(Manifest.permission.READ_PHONE_STATE) || permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) || permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE));
    }

    @Override
    public void onBindViewHolder(@NonNull PermissionViewHolder holder, int position) {
        final PrivacyPermissionItem item = getItem(position);
        if (holder == null || item == null) {
            return;
        }

        // 开关类 item 单独绑定
        if (item.getType() == 2) {
            bindSwitchItem(holder, item);
            return;
        }
        // Type 3 rows read a stored preference rather than runtime permissions, so they also
        // bypass the permission binding below.
        if (item.getType() == 3) {
            bindAdRecommendItem(holder, item);
            return;
        }


        holder.nameView.setText(item.getName());
        final List<String> permissions = item.getPermissions();
        // granted is captured once at bind time and reused by the click handler, so a change made
        // in settings appears only after the row is bound again.
        final boolean granted = PrivacySettingsHelper.hasAllPermissions(context,
                item.getPermissions());
        holder.stateView.setText(granted ? "已开启" : "去设置");

        final SpannableStringBuilder builder = PrivacySettingsHelper.buildRationaleText(item.getRationale());
        holder.rationaleView.setText(builder);
        holder.stateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 权限开关点击事件
                if (Build.VERSION.SDK_INT < 23) {
                    // 6.0 以下没有运行时权限，不处理
                    return;
                }
                // A granted item with any sensitive permission gets the revoke warning first.
                // Every other item, granted or not, opens the permission settings directly.
                if (context instanceof Activity) {
                    final Activity activity = (Activity) context;
                    if (granted && containsSensitivePermission(permissions)) {
                        showRevokeDialog(activity);
                    } else {
                        PrivacySettingsHelper.openPermissionSettings(activity);
                    }
                }
            }
        });
        holder.rationaleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The url is read when the rationale is tapped, from the item captured at bind
                // time.
                String url = item.getUrl();
                PrivacySettingsHelper.openAppMarket(context, "隐私保护政策", url);
            }
        });
    }

    // 绑定开关item 广告推荐
    public final void bindAdRecommendItem(@NonNull final PermissionViewHolder holder, PrivacyPermissionItem item) {
        holder.nameView.setText(item.getName());

        // The preference defaults to true, so the row shows as enabled until a false value has
        // been stored.
        boolean recommendOpen = PreferenceManager2.getSessionPrefs().getBoolean("bool_ad_personal_recommend_enabled",
                        Boolean.TRUE);

        holder.stateView.setText(recommendOpen ? "已开启" : "去设置");

        final SpannableStringBuilder builder = PrivacySettingsHelper.buildRationaleText(item.getRationale());
        holder.rationaleView.setText(builder);
        holder.stateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // 权限开关点击事件
                if (!(context instanceof Activity)) {
                    return;
                }
                Activity activity = (Activity) context;
                OnRecommendResultListener listener = new OnRecommendResultListener() {
                    @Override
                    public void notifyResult(boolean openRecommend) {
                        // The chosen value is saved before the refresh, so the rebound row reads
                        // the new preference.
                        PreferenceManager2.getSessionPrefs().putBoolean("bool_ad_personal_recommend_enabled", openRecommend);
                        if (activity instanceof PrivacyPermissionActivity) {
                            ((PrivacyPermissionActivity) activity).refreshAdapter();
                        }
                    }
                };
                // recommendOpen is the value read at bind time: an open state offers the close
                // dialog, and a closed state offers the open dialog.
                if (recommendOpen) {
                    PrivacySettingsHelper.showCloseRecommendDialog(activity, listener);
                } else {
                    PrivacySettingsHelper.showOpenRecommendDialog(activity, listener);
                }
            }
        });
        holder.rationaleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = item.getUrl();
                PrivacySettingsHelper.openAppMarket(context, "隐私协议", url);
            }
        });
    }

    // 绑定开关item
    public final void bindSwitchItem(@NonNull final PermissionViewHolder holder, PrivacyPermissionItem item) {
        holder.nameView.setText(item.getName());
        // Push state comes from PrivacySettingsHelper, not from a permission or a preference, and
        // this method stores nothing itself.
        boolean pushOpen = PrivacySettingsHelper.isPushEnabled();
        holder.stateView.setText(pushOpen ? "已开启" : "去设置");

        final SpannableStringBuilder builder = PrivacySettingsHelper.buildRationaleText(item.getRationale());
        holder.rationaleView.setText(builder);
        holder.stateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 权限开关点击事件
                if (!(context instanceof Activity)) {
                    return;
                }
                Activity activity = (Activity) context;
                OnRecommendResultListener listener = new OnRecommendResultListener() {
                    @Override
                    public void notifyResult(boolean needOpen) {
                        // Unlike the ad row, the result is not saved here; the list is only
                        // refreshed so that isPushEnabled is read again on rebind.
                        if (activity instanceof PrivacyPermissionActivity) {
                            ((PrivacyPermissionActivity) activity).refreshAdapter();
                        }
                    }
                };
                if (pushOpen) {
                    PrivacySettingsHelper.showCloseDisableDialog(activity, listener);
                } else {
                    PrivacySettingsHelper.showOpenPushDialog(activity, listener);
                }
            }
        });
        holder.rationaleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = item.getUrl();
                PrivacySettingsHelper.openAppMarket(context, "隐私协议", url);
            }
        });
    }

    @Override
    public PermissionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All row types share this one layout, and viewType is not used; the holder looks up its
        // three TextViews once per inflated view.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_privacy_permission_item, parent, false);
        return new PermissionViewHolder(view);
    }

    public static class PermissionViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView stateView;
        public TextView rationaleView;

        public PermissionViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_privacy_permission_name);
            stateView = itemView.findViewById(R.id.tv_privacy_permission_state);
            rationaleView = itemView.findViewById(R.id.tv_privacy_permission_rationale);
        }
    }

    // 关闭敏感权限弹窗
    public final void showRevokeDialog(final Activity activity) {
        // Confirming only opens the permission settings. Any change to the permission is made
        // there by the user, not by this code.
        new ConfirmDialog(activity, "关闭此权限将导致追书无法正常使用", "关闭此权限会导致应用无法正常使用\n" +
                "例如无法正常阅读和缓存书籍等问题", "放弃关闭", "关闭", null, new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onOk() {
                PrivacySettingsHelper.openPermissionSettings(activity);
            }
        }).create().show();
    }

}
