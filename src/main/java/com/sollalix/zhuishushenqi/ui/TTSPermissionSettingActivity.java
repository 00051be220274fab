/*
 * Settings helper screen whose two buttons send the user to the system pages for background
 * auto-start and power management; the title refers to the reading-aloud permissions. Each handler
 * picks a settings component by comparing Build.MANUFACTURER with fixed names. On other devices it
 * targets this app's details page. If starting the chosen intent throws, it opens the general
 * Settings screen.
 */
package com.sollalix.zhuishushenqi.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixlefen.StatusBarUtil;
import com.zhuishushenqi.R;

/**
 * 朗读权限设置
 */
public class TTSPermissionSettingActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Both views are bound in onCreate and used only to attach this activity as the click
     * listener.
     */
    public TextView autoStartView;
    public TextView lowPowerView;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dispatches by view id to one of the two settings jumps; the click is reported to the
        // analytics helper after either branch, and for unknown ids too.
        int id=v.getId();
        if (id==R.id.tv_setting_bg_auto_start){
            openAutoStartSettings();
        }else if(id==R.id.tv_setting_low_power_open){
            openLowPowerSettings();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tts_permission_setting_layout);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_white_FF));
        initTitle("朗读权限设置");

        autoStartView=findViewById(R.id.tv_setting_bg_auto_start);
        lowPowerView=findViewById(R.id.tv_setting_low_power_open);

        autoStartView.setOnClickListener(this);
        lowPowerView.setOnClickListener(this);
    }

    /**
     * Both jump methods compare this value case-insensitively against fixed manufacturer names.
     */
    public final String getManufacturer() {
        return  Build.MANUFACTURER;
    }



    /**
     * Builds an intent for the device's power or background-app management screen. In the
     * manufacturer branches only the component is set. For any failure to start it, such as a
     * component missing on this firmware, the catch opens Settings.ACTION_SETTINGS.
     */
    public final void openLowPowerSettings(){
        Intent intent = new Intent();
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName cn = null;
            if(getManufacturer().equalsIgnoreCase("Xiaomi")){
                cn = ComponentName.unflattenFromString("com.miui.powerkeeper/.ui.HiddenAppsContainerManagementActivity");
            }else if(getManufacturer().equalsIgnoreCase("HUAWEI")){
                cn = ComponentName.unflattenFromString("com.huawei.systemmanager/.optimize.process.ProtectActivity");
            }else if(getManufacturer().equalsIgnoreCase("vivo")){
                cn = new ComponentName("com.vivo.abe", "com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity");
            }else if(getManufacturer().equalsIgnoreCase("Meizu")){
                cn  = ComponentName.unflattenFromString("com.meizu.safe/.SecurityMainActivity");
            }else if(getManufacturer().equalsIgnoreCase("OPPO")){
                cn  = ComponentName.unflattenFromString("com.oppo.safe/.permission.startup.StartupAppListActivity");
                // In this branch a probe intent is resolved through the package manager; if
                // nothing resolves, an alternative power-consumption component replaces cn.
                Intent intent1 = new Intent();
                intent1.setClassName("com.oppo.safe/.permission.startup", "StartupAppListActivity");
                if (getPackageManager().resolveActivity(intent1, 0) == null) {
                    cn = new ComponentName("com.coloros.oppoguardelf", "com.coloros.powermanager.fuelgaue.PowerConsumptionActivity");
                }
            }else {
                // API 9 and above uses the application-details settings action with a package URI
                // for this app; older levels use the legacy InstalledAppDetails class with the
                // package name as an extra.
                int apiVersion = Build.VERSION.SDK_INT;
                if (apiVersion >= 9) {
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                } else if (apiVersion <= 8) {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                    intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                }
            }
            // Outside the manufacturer branches cn stays null, so there the intent is resolved
            // from its action and data rather than an explicit component.
            intent.setComponent(cn);
            startActivity(intent);
        }catch (Exception e){
            Intent intent1 = new Intent();
            intent1.setAction(Settings.ACTION_SETTINGS);
            startActivity(intent1);
        }
    }
    /**
     * 跳转到相关设置
     */
    public final void openAutoStartSettings(){
        // Same shape as openLowPowerSettings, but targets each manufacturer's auto-start
        // management screen; one branch also depends on the major Android release.
        Intent intent = new Intent();
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName cn = null;
            if(getManufacturer().equalsIgnoreCase("Xiaomi")){
                cn = new ComponentName("com.miui.securitycenter","com.miui.permcenter.autostart.AutoStartManagementActivity");
            }else if(getManufacturer().equalsIgnoreCase("samsung")){
                cn  = ComponentName.unflattenFromString("com.samsung.android.sm/.app.dashboard.SmartManagerDashBoardActivity");
            }else if(getManufacturer().equalsIgnoreCase("HUAWEI")){
                // Takes the major number from Build.VERSION.RELEASE, e.g. "9" gives 9 and "8.1"
                // gives 8, choosing the newer startup-control screen from 8 up. A release string
                // not starting with a number throws NumberFormatException, which the catch turns
                // into the Settings fallback.
                if(Integer.parseInt(Build.VERSION.RELEASE.split("\\.")[0]) >= 8){
                    cn  = ComponentName.unflattenFromString("com.huawei.systemmanager/.appcontrol.activity.StartupAppControlActivity");
                }else{
                    cn  = ComponentName.unflattenFromString("com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity");
                }
            }else if(getManufacturer().equalsIgnoreCase("vivo")){
                cn  = new ComponentName("com.iqoo.secure","com.iqoo.secure..MainActivity");
            }else if(getManufacturer().equalsIgnoreCase("Meizu")){
                cn  = ComponentName.unflattenFromString("com.meizu.safe/.permission.PermissionMainActivity");
            }else if(getManufacturer().equalsIgnoreCase("OPPO")){
                cn  = ComponentName.unflattenFromString("com.oppo.safe/.permission.startup.StartupAppListActivity");
                Intent intent1 = new Intent();
                intent1.setClassName("com.oppo.safe/.permission.startup", "StartupAppListActivity");
                // The same resolve probe as in openLowPowerSettings, with a different startup-list
                // component as the alternative.
                if (getPackageManager().resolveActivity(intent1, 0) == null) {
                    cn = ComponentName.unflattenFromString("com.coloros.safecenter/.startupapp.StartupAppListActivity");
                }
            }else {
                int apiVersion = Build.VERSION.SDK_INT;
                if (apiVersion >= 9) {
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                } else if (apiVersion <= 8) {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                    intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                }
            }
            intent.setComponent(cn);
            startActivity(intent);
        }catch (Exception e){
            Intent intent1 = new Intent();
            intent1.setAction(Settings.ACTION_SETTINGS);
            startActivity(intent1);
        }
    }


}
