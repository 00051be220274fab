package com.sollalix.zhuishushenqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.zhuishushenqi.model.db.dbhelper.ReadHistoryInfoHelper;
import com.bytedance.playerkit.player.Player;
import com.bytedance.playerkit.player.playback.VideoLayer;
import com.bytedance.playerkit.player.playback.VideoView;
import com.google.gson.Gson;
import com.ixlefen.ApiError;
import com.ixlefen.JumpRouter;
import com.ixlefen.ResponseCallback;
import com.ixlefen.VideoChapterManager;
import com.sollalix.zhuishushenqi.community.CommunityJobsTest;
import com.sollalix.zhuishushenqi.model.baseweb.JumpEntity;
import com.sollalix.zhuishushenqi.reader.txtreader.model.ReaderIntentBookInfo;
import com.sollalix.zhuishushenqi.shortvideo.activity.VideoActivity;
import com.sollalix.zhuishushenqi.shortvideo.data.ShortPlayMedia;
import com.sollalix.zhuishushenqi.ui.home.HomeActivity;
import com.zhuishushenqi.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The short-drama player: a drama's episodes, the episode picker, locked episodes and leaving. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w360dp-h760dp")
public class VideoJobsTest {
    static final String DRAMA = "5e0b00000000000000000001";

    @BeforeClass
    public static void startServer() {
        server.BookServer.start();
    }

    @After
    public void stopFailing() {
        server.BookServer.setFailing(null);
    }

    @Test
    public void dramaPlaysChosenEpisodesOffersLockedOnesUnpaidAndAsksBeforeLeaving() throws Exception {
        VideoActivity video = open();
        until(() -> playing(video, "0"));
        String shown = texts(video.getWindow().getDecorView());
        assertTrue(shown, shown.contains("归乡的列车|第1集|") && shown.contains("选集：共12集") && !shown.contains("加载失败"));

        video.findViewById(R.id.tv_select).performClick();
        pick(video, "3");
        until(() -> playing(video, "2"));
        assertTrue(texts(video.getWindow().getDecorView()).contains("第3集"));

        MoreJobsTest.signIn();
        pick(video, "11");
        DialogFragment unlock = dialog(video, "unlock_episodes");
        assertTrue(texts(unlock.getView()).contains("本次解锁11-12集"));
        unlock.getView().findViewById(R.id.iv_button).performClick();
        until(() -> video.getSupportFragmentManager().findFragmentByTag("unlock_episodes") == null);
        assertEquals(10, pages(video).getAdapter().getItemCount());

        video.onBackPressed();
        DialogFragment exit = dialog(video, "exit_dialog");
        until(() -> texts(exit.getView()).contains("十年未归，一趟夜车带她回家"));
        ShelfJobsTest.tap(exit.getView().findViewById(R.id.iv_back));
        assertTrue(video.isFinishing());
        // The read history keeps the episode left at.
        until(() -> ReadHistoryInfoHelper.getInstance().findReadHistory(DRAMA) != null
                && ReadHistoryInfoHelper.getInstance().findReadHistory(DRAMA).getLast_Chapter() == 2);
    }

    @Test
    public void dramaThatCannotBeLoadedSaysSo() {
        server.BookServer.setFailing("/atoc");
        VideoActivity video = open();
        until(() -> video.findViewById(R.id.tv_error).isShown());
    }

    @Test
    public void episodeOutsideTheLoadedListFailsOnce() throws Exception {
        ReaderIntentBookInfo info = new ReaderIntentBookInfo();
        info.bookId = DRAMA;
        info.tocId = DRAMA;
        info.bookTitle = "归乡的列车";
        int[] answers = {0};
        new VideoChapterManager(info).fetchPlayMedia(99, new ResponseCallback<ShortPlayMedia>() {
            @Override
            public void onSuccess(ShortPlayMedia media) {
                answers[0]++;
            }

            @Override
            public void onFailure(ApiError error) {
                answers[0]++;
            }
        });
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals(1, answers[0]);
    }

    /** Opens the drama as a web page's jump to a video does, from the home screen. */
    static VideoActivity open() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        JumpRouter.handleNativeJump(home, null, new Gson().fromJson("{pageType:video,id:" + DRAMA + "}", JumpEntity.class));
        return MoreJobsTest.open(VideoActivity.class);
    }

    static RecyclerView pages(VideoActivity video) {
        return (RecyclerView) ((ViewGroup) video.findViewById(R.id.view_pager)).getChildAt(0);
    }

    /** Whether the shown page's player plays the episode of that media id. */
    static boolean playing(VideoActivity video, String mediaId) {
        RecyclerView pages = pages(video);
        for (int i = 0; i < pages.getChildCount(); i++) {
            VideoView view = pages.getChildAt(i).findViewById(R.id.video_view);
            Player player = view.layerHost().findLayer("business").player();
            if (player != null && player.isInPlaybackState() && !player.isPaused() && view.isShown()
                    && mediaId.equals(player.getDataSource().getMediaId())) {
                return true;
            }
        }
        return false;
    }

    /** Clicks the episode's number in the open episode picker. */
    static void pick(VideoActivity video, String number) {
        View picker = dialog(video, "__video_select").getView();
        until(() -> CommunityJobsTest.find(picker, number) != null);
        CommunityJobsTest.find(picker, number).performClick();
    }

    static DialogFragment dialog(VideoActivity video, String tag) {
        until(() -> video.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) video.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        ServerJobsTest.collect(view, out);
        return out.toString();
    }

    static void until(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
