/*
 * Shows this week's active users in a ListView, using a list passed in the launch intent under
 * "active_data" or, if the intent has none, a ranking loaded from the server. The list view and
 * its footer are set up before the data, and the adapter is created whenever a list arrives.
 * Tapping a row opens that user's personal page and is reported to the Sensors Data click tracker.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sollalix.zhuishushenqi.community.activity.PersonalMesActivity;
import com.sollalix.zhuishushenqi.model.ActiveUser;
import com.sollalix.zhuishushenqi.model.bookhelp.ActiveRanking;
import com.ixlefen.ApiError;
import com.ixlefen.ActiveUserAdapter;
import com.ixlefen.ApiManager;
import com.ixlefen.RequestCallback;
import com.ixlefen.StatusBarUtil;
import com.zhuishushenqi.R;

import java.util.ArrayList;

public class ActiveUserActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    public ListView listView; // 用於顯示活躍用戶列表的 ListView
    public ActiveUserAdapter userAdapter; // 活躍用戶列表的適配器
    public ArrayList<ActiveUser> activeUsers; // 存儲活躍用戶的 ArrayList

    /**
     * Static accessors give outside code read and write access to the activity's list, adapter and
     * list view.
     */
    public static ArrayList getActiveUsers(ActiveUserActivity activity) {
        return activity.activeUsers;
    }

    public static ArrayList setActiveUsers(ActiveUserActivity activity, ArrayList list) {
        activity.activeUsers = list;
        return list;
    }

    public static ActiveUserAdapter getUserAdapter(ActiveUserActivity activity) {
        return activity.userAdapter;
    }

    public static ActiveUserAdapter setUserAdapter(ActiveUserActivity activity, ActiveUserAdapter adapter) {
        activity.userAdapter = adapter;
        return adapter;
    }

    public static ListView getListView(ActiveUserActivity activity) {
        return activity.listView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); // 調用父類的 onCreate 方法
        setContentView(R.layout.activity_active_user); // 設置佈局文件

        // 設置狀態欄顏色
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.bg_white_FF));

        // 設置標題
        setupTitle("\u672c\u5468\u6d3b\u8dc3\u7528\u6237");

        initListView(); // 初始化 ListView
        initData(); // 初始化數據
    }

    public final void initData() {
        if (getIntent() != null) {
            // A non-null list, even an empty one, is shown directly and no server request is made.
            activeUsers =
                    getIntent().getParcelableArrayListExtra("active_data");
            if (activeUsers == null) {
                // 如果未從 Intent 中獲取到數據，則從服務器加載數據
                loadActiveRanking();
            } else {
                // 創建適配器並設置給 ListView
                userAdapter = new ActiveUserAdapter(this, activeUsers);
                listView.setAdapter(userAdapter);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The footer row has a position equal to the number of users, so tapping it makes get
            // throw; the exception is caught and printed.
            ActiveUser activeUser = activeUsers.get(position);

            Intent intent =
                    PersonalMesActivity.createIntent(
                            this, activeUser.getUser().get_id());
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the try block, so the click is tracked even when opening the profile fails.
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    public final void loadActiveRanking() {

        RequestCallback callback =
                new RequestCallback() {
                    @Override
                    public void onFailure(ApiError tag) {}

                    @Override
                    public void onSuccess(Object tag) {
                        try {
                            final ActiveRanking ranking = (ActiveRanking) tag;
                            // Only a response that is ok and has at least one user replaces the
                            // list; a null, failed or empty response changes nothing.
                            if (ranking != null
                                    && ranking.isOk()
                                    && ranking.getUsers() != null
                                    && ranking.getUsers().size() > 0) {

                                // Posted with runOnUiThread so the fields and the ListView are
                                // always changed on the main thread, whatever thread the callback
                                // runs on.
                                runOnUiThread(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                activeUsers = ranking.getUsers();
                                                userAdapter =
                                                        new ActiveUserAdapter(
                                                                ActiveUserActivity.this,
                                                                activeUsers);
                                                listView.setAdapter(userAdapter);
                                            }
                                        });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
        ApiManager.getInstance()
                .getApi()
                .requestActiveRanking(callback);
    }

    public final void initListView() {
        listView = (ListView) findViewById(R.id.active_user_list); // 獲取 ListView
        listView.setOnItemClickListener(this); // 設置點擊事件監聽器
        View inflate =
                LayoutInflater.from(this)
                        .inflate(R.layout.active_info_layout, null);
        // Added before initData sets any adapter, because onCreate calls initListView first; older
        // Android versions require footers to be added before setAdapter.
        listView.addFooterView(inflate); // 添加 ListView 的頁腳
    }
}
