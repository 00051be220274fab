package com.android.zhuishushenqi.module.audio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.ixlefen.LoginManager;
import com.ixlefen.AudioBookLauncher;
import com.ixlefen.AudioPlayer;
import com.ixlefen.PlaybackListener;
import com.ixlefen.ReaderLauncher;
import com.ixlefen.TtsSdkPlayHandler;
import com.sollalix.audio.PlayStatus;
import com.sollalix.zhuishushenqi.model.Account;
import com.sollalix.zhuishushenqi.model.User;
import com.sollalix.zhuishushenqi.reader.ReaderJobsTest;
import com.sollalix.zhuishushenqi.reader.txtreader.activity.ReaderNewActivity;
import com.zhuishushenqi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * Listening to a book of the server: the player page reads its chapter aloud, text by text, to the chapter's end, and
 * goes on to the next; a book first read in the reader is listened from the reader's menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AudioPlayActivityTest {

    @Test
    public void listeningReadsTheChapterToItsEndAndGoesOnToTheNext() throws Exception {
        signIn();
        // What the player holds when the first chapter ends, before it goes on to the next.
        long[] atEnd = new long[3];
        AudioPlayer.getInstance().playlistController.addListener(new PlaybackListener() {
            @Override
            public void onPlayCompleted() {
                TtsSdkPlayHandler handler = (TtsSdkPlayHandler) AudioPlayer.getInstance().playlistController.getPlayer();
                if (atEnd[0] == 0) {
                    atEnd[0] = handler.ttsBlocks.size();
                    atEnd[1] = handler.getDuration();
                    atEnd[2] = handler.getProgress();
                }
            }

            @Override public void onBufferingChanged(boolean buffering) { }
            @Override public void onError(Exception exception) { }
            @Override public void onPlayStart() { }
            @Override public void onProgress(int progress) { }
            @Override public void onSeek(int position) { }
            @Override public void onStatusChanged(PlayStatus playStatus) { }
        });
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        AudioBookLauncher.start(detail, null, null, "5e0a00000000000000000001");
        Intent intent = null;
        for (int i = 0; i < 40 && intent == null; i++) {
            idle();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(AudioPlayActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(AudioPlayActivity.class, intent).setup();
        for (int i = 0; i < 80 && atEnd[0] == 0; i++) {
            idle();
        }
        assertTrue("the chapter was read to its end, text by text", atEnd[0] > 1);
        assertEquals(atEnd[1], atEnd[2]);
        for (int i = 0; i < 40 && AudioPlayer.getInstance().getCurrentChapterIndex() == 0; i++) {
            idle();
        }
        assertTrue("the next chapter follows the first", AudioPlayer.getInstance().getCurrentChapterIndex() > 0);
    }

    @Test
    public void aBookFirstReadInTheReaderIsListenedFromItsMenuWithItsChapterTitleAndItsVoice() throws Exception {
        signIn();
        BookReadRecord record = new BookReadRecord();
        record.setBook_id("5e0a00000000000000000002");
        record.setTitle("星港来信");
        ReaderLauncher.with(Robolectric.buildActivity(Activity.class).setup().get(), null).open(record);
        ReaderNewActivity reader = Robolectric.buildActivity(ReaderNewActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 40 && reader.txtReaderView.getCurrentPage() == null; i++) {
            idle();
        }
        // Read on to the second chapter: listening starts there.
        ReaderJobsTest.jumpTo(reader, 1);
        ReaderJobsTest.tap(reader.txtReaderView);
        reader.readerMenu.menuView.findViewById(R.id.btn_audio_play).performClick();
        Intent intent = null;
        for (int i = 0; i < 40 && intent == null; i++) {
            idle();
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals("listening starts at the chapter read", 1, AudioPlayer.getInstance().getCurrentChapterIndex());
        AudioPlayActivity player = Robolectric.buildActivity(AudioPlayActivity.class, intent).setup().get();
        Object handler = null;
        for (int i = 0; i < 40 && !(handler instanceof TtsSdkPlayHandler && ((TtsSdkPlayHandler) handler).ttsBlocks.size() > 0); i++) {
            idle();
            handler = AudioPlayer.getInstance().playlistController.getPlayer();
        }
        assertTrue("the chapter saved by the reader is read aloud", ((TtsSdkPlayHandler) handler).ttsBlocks.size() > 0);
        String title = player.chapterTitleView.getText().toString();
        assertTrue(title, title.startsWith("第") && title.contains("章 "));
        assertEquals("the voice it is read with", "标准女声", player.voiceNameView.getText().toString());
    }

    /** Starts the book server and signs a user in. */
    private static void signIn() {
        server.BookServer.start();
        User user = new User();
        user.setType("normal");
        Account account = new Account();
        account.setToken("listener");
        account.setUser(user);
        LoginManager.getInstance().setAccount(account);
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Thread.sleep(100);
    }
}
