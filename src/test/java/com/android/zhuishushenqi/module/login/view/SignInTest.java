package com.android.zhuishushenqi.module.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixlefen.AccountManager;
import com.zhuishushenqi.R;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

/** The sign-in page: a phone number and the code the server sent for it sign in; QQ answers cancelled. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SignInTest {

    @BeforeClass
    public static void startServer() {
        server.BookServer.start();
    }

    @Test
    public void phoneAndCodeSignIn() throws Exception {
        ZssqLoginActivity page = open();
        ((EditText) page.findViewById(R.id.edit_phone)).setText("13800000021");
        PrintStream out = System.out;
        ByteArrayOutputStream sms = new ByteArrayOutputStream();
        System.setOut(new PrintStream(sms, true));
        try {
            page.findViewById(R.id.btn_get_code).performClick();
            idle();
        } finally {
            System.setOut(out);
        }
        Matcher code = Pattern.compile("code for 13800000021 is (\\d+)").matcher(sms.toString());
        assertTrue("the server sends a code", code.find());
        ((EditText) page.findViewById(R.id.edit_code)).setText(code.group(1));
        page.findViewById(R.id.btn_phone_login).performClick();
        idle();
        assertNotNull(AccountManager.getAccount());
        assertTrue(page.isFinishing());
    }

    @Test
    public void qqAnswersCancelled() throws Exception {
        ZssqLoginActivity page = open();
        page.findViewById(R.id.iv_qq).performClick();
        idle();
        assertEquals("QQ登录取消", ShadowToast.getTextOfLatestToast());
    }

    private static ZssqLoginActivity open() throws Exception {
        ZssqLoginActivity page = Robolectric.buildActivity(ZssqLoginActivity.class).setup().get();
        page.findViewById(R.id.iv_phone).performClick();
        ((CheckBox) page.findViewById(R.id.check_login)).setChecked(true);
        return page;
    }

    private static void idle() throws Exception {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
    }
}
