/*
 * Compares the names from AppProcessStatus.getProcessNames with the system's running app processes
 * and stores one result code back in AppProcessStatus. Each match becomes a ProcessInfo entry,
 * marked as a system app or not from the ApplicationInfo flags of its first package. Any exception
 * in the pass, including a null running-process list, is printed and leaves the stored status as
 * it was.
 */
package com.ixlefen;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

// 检查指定的进程是否在运行，并记录检查结果
public class RunningProcessChecker implements Runnable {

    // 上下文变量
    public final Context context;

    public RunningProcessChecker(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        List<ProcessInfo> data = new ArrayList<ProcessInfo>();

        try {
            // 获取需要检查的进程名称
            List<String> processNameList = AppProcessStatus.getProcessNames(AppProcessStatus.getNameSource());

            // 调取系统ActivityManager，获取运行中的进程
            ActivityManager am = (ActivityManager)
                    context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningProcessList =
                    am.getRunningAppProcesses();

            // 在运行中的进程里查找名称匹配的进程
            PackageManager pm = context.getPackageManager();
            for (ActivityManager.RunningAppProcessInfo info : runningProcessList) {
                // Every listed name is tested against each running process, so a name listed twice
                // produces two entries for the same process.
                for (String processName : processNameList) {
                    if (info.processName.equals(processName)) {
                        ProcessInfo processInfo = new ProcessInfo();
                        processInfo.name = info.processName;

                        // 标记系统进程
                        if (info.pkgList != null && info.pkgList[0] != null) {
                            try {
                                ApplicationInfo applicationInfo =
                                        pm.getPackageInfo(info.pkgList[0], 0).applicationInfo;
                                // Updated system apps count as system apps too. If the package
                                // lookup throws, the entry is still added, but systemApp is not
                                // set here.
                                if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || (applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                                    processInfo.systemApp = 1;
                                } else {
                                    processInfo.systemApp = 0;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        data.add(processInfo);
                    }
                }
            }

            // 记录结果：0 无匹配进程，2 有匹配进程，1 匹配进程中有系统进程
            if (data.size() == 0) {
                AppProcessStatus.setStatus(0);
            } else {
                AppProcessStatus.setStatus(2);
                for (ProcessInfo pi : data) {
                    if (pi.systemApp == 1) {
                        AppProcessStatus.setStatus(1);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
