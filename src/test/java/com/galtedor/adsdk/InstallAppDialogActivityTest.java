package com.galtedor.adsdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.galtedor.adsdk.comm.ApkUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class InstallAppDialogActivityTest {

    @Test
    public void tappedDownloadHandsTheInstallerAContentUriItCanRead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(ApkUtil.getDownloadDir(app), "com.example.game.apk");
        Files.write(apk.toPath(), new byte[] {'P', 'K', 3, 4});

        Robolectric.buildActivity(InstallAppDialogActivity.class,
                InstallAppDialogActivity.createIntent(app, 7, "", "游戏", apk.getName(), apk.getAbsolutePath())).setup();

        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("content", install.getData().getScheme());
        try (InputStream in = app.getContentResolver().openInputStream(install.getData())) {
            assertEquals('P', in.read());
        }
    }
}
