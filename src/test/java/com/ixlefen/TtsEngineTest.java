package com.ixlefen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.media.MediaPlayer;
import android.os.Looper;

import com.sollalix.audio.PlayStatus;
import com.sollalix.audio.yj.YJPlayerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The player facade over the bound player service: what it is given before the service is bound reaches the service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TtsEngineTest {

    @Test
    public void aListenerAddedBeforeTheServiceIsBoundIsHandedToTheService() {
        Application app = RuntimeEnvironment.getApplication();
        YJPlayerService service = Robolectric.setupService(YJPlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, YJPlayerService.class), service.onBind(null));
        PlaybackListener listener = new PlaybackListener() {
            @Override public void onBufferingChanged(boolean buffering) { }
            @Override public void onError(Exception exception) { }
            @Override public void onPlayCompleted() { }
            @Override public void onPlayStart() { }
            @Override public void onProgress(int progress) { }
            @Override public void onSeek(int position) { }
            @Override public void onStatusChanged(PlayStatus playStatus) { }
        };
        TtsEngine engine = new TtsEngine();
        engine.addListener(listener);
        engine.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.getListeners().contains(listener));
    }

    @Test
    public void isPlaying2WhileBoundGivesTheServicesAnswer() {
        Application app = RuntimeEnvironment.getApplication();
        YJPlayerService service = Robolectric.setupService(YJPlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, YJPlayerService.class), service.onBind(null));
        service.mediaPlayer = new MediaPlayer();
        service.status = PlayStatus.PLAYING;
        TtsEngine engine = new TtsEngine();
        engine.connect(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(engine.isPlaying2());
    }
}
