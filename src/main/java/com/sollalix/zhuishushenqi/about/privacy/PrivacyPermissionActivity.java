/*
 * Builds a fixed list of six privacy rows when the screen is created and shows them through a
 * RecyclerView whose layout manager cannot scroll vertically. onCreate sets skipNextRefresh and
 * then runs initData before initView, because the adapter is built over the list initData fills.
 * The first onResume after creation therefore leaves the freshly bound rows alone. Every later
 * onResume calls notifyDataSetChanged, so the rows are rebound each time the screen returns to the
 * foreground. onDestroy empties the list and drops the references to it and to the RecyclerView.
 */
package com.sollalix.zhuishushenqi.about.privacy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollalix.zhuishushenqi.ui.BaseActivity;
import com.ixlefen.PrivacyPermissionAdapter;
import com.ixlefen.PrivacyPermissionItem;
import com.ixlefen.PrivacySettingsHelper;
import com.ixlefen.StatusBarUtil;
import com.zhuishushenqi.R;

import java.util.ArrayList;
import java.util.List;

public class PrivacyPermissionActivity extends BaseActivity {

    public List<PrivacyPermissionItem> permissionItems;
    public RecyclerView recyclerView;
    public PrivacyPermissionAdapter adapter;

    //为 true 时 onResume 跳过一次刷新
    public boolean skipNextRefresh = false;

    /**
     * Opens this screen from the given activity. Any exception thrown during the launch is printed
     * and swallowed, so the caller gets no sign that it failed.
     */
    public static void startActivity(Activity activity) {
        try {
            Intent intent = new Intent(activity, PrivacyPermissionActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_permission_setting);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        setPageTitle("隐私设置");
        //首次进入页面 View 数据准备完成时 前台会执行一次onResume 所以跳过刷新
        skipNextRefresh = true;
        // This order matters: the adapter takes the permissionItems reference when it is
        // constructed in initView, so calling initView first would hand it null.
        initData();
        initView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is the same list object the adapter holds, so clearing it also empties the
        // adapter's data.
        if (permissionItems != null)
            permissionItems.clear();
        permissionItems = null;
        recyclerView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Trace: onCreate sets the flag to true, the first onResume skips the refresh and resets
        // it to false, and every later resume refreshes. Before initView has run, the adapter is
        // null and nothing happens.
        if (!skipNextRefresh && adapter != null) {
            adapter.notifyDataSetChanged();
        }
        skipNextRefresh = false;
    }

    /**
     * 刷新列表
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void initData() {
        // Holds four rows tied to system permissions plus two personalization rows, which fits
        // within the initial capacity of 8.
        permissionItems = new ArrayList<>(8);
        // The app name fills each title and is also passed as the cn parameter of each rules link.
        String cn = getResources().getString(R.string.app_name);
        //电话权限
        List<String> permissions = PrivacySettingsHelper.listOf(
                "android.permission.READ_PHONE_STATE");
        String title = String.format("允许%s查看电话信息", cn);
        String desc = "用于用户标识功能等。关于《电话权限使用规则》";
        // Each of the four permission rows links to the same rules page and differs only in the
        // target value passed here.
        String jumpUrl = buildPermissionUrl(cn, "1");
        permissionItems.add(new PrivacyPermissionItem(permissions, title, desc, jumpUrl));

        //相机权限
        permissions = PrivacySettingsHelper.listOf("android.permission.CAMERA");
        title = String.format("允许%s使用相机功能", cn);
        desc = "用于社区上传图片功能等。关于《相机权限使用规则》";
        jumpUrl = buildPermissionUrl(cn, "3");
        permissionItems.add(new PrivacyPermissionItem(permissions, title, desc, jumpUrl));

        //存储权限
        permissions = PrivacySettingsHelper.listOf("android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE");
        title = String.format("允许%s使用文件存储和访问功能", cn);
        desc = "用于书籍缓存功能等。关于《文件存储和访问权限使用规则》";
        jumpUrl = buildPermissionUrl(cn, "4");
        permissionItems.add(new PrivacyPermissionItem(permissions, title, desc, jumpUrl));

        //通讯录权限
        permissions = PrivacySettingsHelper.listOf("android.permission.READ_CONTACTS");
        title = String.format("允许%s使用通讯录功能", cn);
        desc = "用于书籍推荐功能等。关于《通讯录使用规则》";
        jumpUrl = buildPermissionUrl(cn, "5");
        permissionItems.add(new PrivacyPermissionItem(permissions, title, desc, jumpUrl));

        //添加 个性化权限
        //根据个性化行为推荐内容
        PrivacyPermissionItem permissionItem = new PrivacyPermissionItem(null,
                String.format("允许%s根据个性化行为推荐内容", cn),
                "用于推荐优质内容等。关于《收集信息的用途及使用规则》",
                "https://h5.reader.example/agreement/public-user-privacy"
                + ".html?cn=追书神器免费版&target=collectInformationBlock");
        permissionItem.setType(2);
        permissionItems.add(permissionItem);

        //根据个性化行为推荐广告
        permissionItem = new PrivacyPermissionItem(null,
                String.format("允许%s根据个性化行为推荐广告", cn),
                "用于推荐优质内容等。关于《收集信息的用途及使用规则》",
                "https://h5.reader.example/agreement/public-user-privacy"
                + ".html?cn=追书神器免费版&target=collectInformationBlock");
        permissionItem.setType(3);
        permissionItems.add(permissionItem);
    }

    public final void initView() {
        recyclerView = findViewById(R.id.privacy_recycler_view);
        // Clears any child views already in the RecyclerView before the layout manager and adapter
        // are attached.
        recyclerView.removeAllViews();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            //禁止列表纵向滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PrivacyPermissionAdapter(this, permissionItems);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Joins the arguments into the query as given, with no encoding. For example, appName "X" and
     * target "3" give a query ending in "?cn=X&target=3".
     */
    public final String buildPermissionUrl(String appName, String target) {
        return "https://h5.reader.example/agreement/permission.html?cn=" +
                appName + "&target=" + target;
    }
}
