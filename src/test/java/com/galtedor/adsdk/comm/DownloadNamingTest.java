package com.galtedor.adsdk.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DownloadNamingTest {

    @Test
    public void apkFileIsNamedAfterThePackageElseTheUrlHash() {
        assertEquals("com.example.app.apk", ApkUtil.getApkFileName("https://dl.example/a.apk", "com.example.app"));
        String byUrl = ApkUtil.getApkFileName("https://dl.example/a.apk", "");
        assertEquals(AppInstallUtils.hashString("https://dl.example/a.apk") + ".apk", byUrl);
        assertTrue(byUrl.matches("[0-9a-f]{32}\\.apk"));
    }

    @Test
    public void notificationShowsSizesAndKeepsOneIdPerUrl() {
        assertEquals("512B", SizeFormatter.format(512));
        assertEquals("1.5KB", SizeFormatter.format(1536));
        assertEquals("12.0MB", SizeFormatter.format(12L * 1024 * 1024));
        String url = "https://dl.example/a.apk";
        assertEquals(AppInstallUtils.hashId(url), AppInstallUtils.getNotifyId(url));
    }
}
