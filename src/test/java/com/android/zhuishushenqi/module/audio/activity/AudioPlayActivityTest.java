package com.android.zhuishushenqi.module.audio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ixlefen.AccountManager2;
import com.ixlefen.AudioBookLauncher;
import com.ixlefen.AudioPlayer;
import com.ixlefen.TtsSdkPlayHandler;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.time.Duration;

/** Listening to a book of the server: the player page reads its chapter aloud, text by text, to the chapter's end, and goes on to the next. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AudioPlayActivityTest {

    @Test
    public void listeningReadsTheChapterToItsEndAndGoesOnToTheNext() throws Exception {
        server.BookServer.start();
        User user = new User();
        user.setType("normal");
        Account account = new Account();
        account.setToken("listener");
        account.setUser(user);
        AccountManager2.getInstance().setAccount(account);
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        AudioBookLauncher.start(detail, null, null, "5e0a00000000000000000001");
        Intent intent = null;
        for (int i = 0; i < 40 && intent == null; i++) {
            idle();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(AudioPlayActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(AudioPlayActivity.class, intent).setup();
        Object player = null;
        for (int i = 0; i < 40 && !(player instanceof TtsSdkPlayHandler); i++) {
            idle();
            player = AudioPlayer.getInstance().playlistController.getPlayer();
        }
        TtsSdkPlayHandler handler = (TtsSdkPlayHandler) player;
        for (int i = 0; i < 40 && !handler.completed; i++) {
            idle();
        }
        assertTrue(handler.completed);
        assertTrue(handler.ttsBlocks.size() > 1);
        assertEquals("each text was given to the engine", handler.ttsBlocks.size(), handler.synthesisIndex);
        assertEquals(handler.getDuration(), handler.getProgress());
        for (int i = 0; i < 40 && AudioPlayer.getInstance().getCurrentChapterIndex() == 0; i++) {
            idle();
        }
        assertTrue("the next chapter follows the first", AudioPlayer.getInstance().getCurrentChapterIndex() > 0);
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Thread.sleep(100);
    }
}
