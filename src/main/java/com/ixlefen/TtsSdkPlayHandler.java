/*
 * Reads chapter text aloud with a TTS engine, treating the chapter as a list of TtsBlocks on one
 * timeline measured in the blocks' estimated progress values, with estimatedDuration as the end.
 * canPlay loads the chapter and its starting block and initialises the engine; onEngineInit then
 * sets voice, callback and speed and calls speakText, which plays at once if the engine has
 * started or stores pendingText and starts it, with prepare playing that text. Synthesis runs
 * ahead of playback: synthesisIndex follows the block being synthesised and currentBlock the block
 * being heard, advanced by onTtsSynthesisEnd and reset. Seeks map a progress value to a block and
 * a character offset. Engine errors go to errorCode; code 4001 is retried once, and resume
 * re-synthesises after 100 ms while an error is pending.
 */
package com.ixlefen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.zhuishushenqi.module.audio.model.VoiceConfig;
import com.android.zhuishushenqi.module.audio.tts.TtsBlock;
import com.android.zhuishushenqi.module.audio.tts.TtsBlockSplitter;
import com.sollalix.audio.PlayStatus;
import com.sollalix.zhuishushenqi.model.BookSummary;
import com.sollalix.zhuishushenqi.model.ChapterLink;

import java.util.List;

public class TtsSdkPlayHandler extends AudioPlayManager implements PlayerControl2 {

  private static final String TAG = "TTSdkPlayHandler";
  /**
   * Set only by prepare; cleared by isReady, pause and stop, so the next speakText goes through
   * startEngine.
   */
  public boolean engineStarted;
  public TtsSpeechEngine speechEngine;
  public String pendingText;
  public MediaNotifier serviceBinder;
  public int synthesisIndex; // 当前正在合成的文本块序号
  /**
   * True when playWith for the next synthesised block returned false; reset then tries that block
   * again.
   */
  public boolean synthesisPending;  // 下一块是否需要重新合成
  public volatile boolean seeking = false; // 正在 seek
  public TtsConfig engineCallback;
  /**
   * 1024 or 2048, chosen by setOnlineMode; 1024 is reported as the online engine.
   */
  public int onlineMode = 2048;
  /**
   * Counts 4001 retries; cleared when synthesis begins, on seeks, on replay and in release.
   */
  public int retryCount;
  public int errorCode = 0; // 合成的错误码
  /**
   * Main-thread handler for the delayed re-synthesis; cancelPending nulls it, after which no retry
   * is posted.
   */
  public Handler handler = new Handler(Looper.getMainLooper());
  public Runnable progressRunnable;
  /**
   * Playback position on the chapter timeline, in the same unit as estimatedDuration and
   * TtsBlock.getTtsProgress.
   */
  public int progress;
  public int chapterIndex;

  {
    // Runs at construction: the engine is created and becomes the player, this object listens to
    // it, and the media service is bound.
    speechEngine = new TtsSpeechEngine();
    speechEngine.addListener(this);
    engineCallback = new DefaultTtsConfig();
    player = speechEngine;
    initService();
  }

  /**
   * 重新开始合成朗读
   */
  private void restartSynthesis() {
    try {
      speechEngine.setPlayStatus(PlayStatus.LOADING);
      speakText(currentBlock.getTtsText());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void showBuyDialogOnError(){
    showBuyDialog();
  }

  private void onEngineInitCallback(int ret){
    onEngineInit(ret);
  }

  @Override
  public void seekForward() {
    int currentPosition = getProgress();
    // Skips 15000 ahead; at 30000 of 50000 it seeks to 45000, at 40000 it would pass the end and
    // moves to the next chapter.
    int seekTime = (int) (currentPosition + 15000L);
    int duration = getDuration();
    // Don't seek past the end of this chapter
    if (seekTime < duration) {
      seekToProgress(seekTime);
    } else {
      playNext();
    }
  }

  @Override
  public boolean isReady() {
    // Clearing engineStarted here means every seek, which calls isReady, speaks through
    // startEngine and pendingText.
    engineStarted = false;
    return super.isReady();
  }

  @Override
  public void replay() {
    // 重置状态
    completed = false;
    retryCount = 0;
    synthesisIndex = 0; // 更新合成的序号
    errorCode = 0;
    // 重新开始播放
    currentBlock = TtsBlockSplitter.getTtsBlockByIndex(ttsBlocks, 0);
    if (currentBlock == null) {
      return;
    }
    progress = 0;
    updateProgress(0);
    // 播放当前段落
    String currentText = currentBlock.getTtsText();
    this.currentText = currentText;
    // 引擎已经准备好
    if (isEngineStarted()) {
      // 如果暂停中，继续播放
      resume();
      playWith(SpeechText.of(currentText), 0);
    } else { // 引擎还没有初始化好
      pendingText = currentText;
      speechEngine.startEngine();
    }
  }

  @Override
  public void cancelPending() {
    // After teardown the engine and handler are null; later calls that use them unguarded, such as
    // speakText, depend on this not having run.
    engineCallback = null;
    if (speechEngine != null) {
      speechEngine.removeListener(this);
      speechEngine.destroy();
    }
    speechEngine = null;
    cancelRetry();
    handler = null;
    progressRunnable = null;
    releaseService();
  }

  @Override
  public void resetPlayback() {
    clearTtsBlocks();
    isReady();
  }

  @Override
  public void setProgress(double progress) {
    Logger2.info(TAG, "onTtsPlaybackProgress progress:" + progress);
  }

  @Override
  public boolean canPlay(@NonNull CacheConfig cacheConfig) {
    resetPlayback();
    TtsSpeechEngine.initTtsIfNotFinish(GlobalConfig.getInstance().getContext());
    synthesisPending = false;
    paused = false;
    completed = false;
    prefixText = null;
    retryCount = 0;
    errorCode = 0;
    loadChapter(cacheConfig);
    if (currentBlock == null) {
      return false;
    }
    // The starting percentage is paragraph index over paragraph count, e.g. priority 3 with key
    // length 12 gives 25.
    int readIndex = cacheConfig.getKeyLength();
    int paragraphIndex = cacheConfig.getPriority();
    progress = currentBlock.getTtsProgress();
    chapterIndex = cacheConfig.getSizeLimit() + 1;
    updateProgress(paragraphIndex * 100 / readIndex);
    notifyStats(PlayStatus.LOADING);
    // Percent of the chapter at which the starting block begins, passed on for reader page sync.
    int percent = progress * 100 / estimatedDuration;
    currentText = currentBlock.getTtsText();
    TtsReaderSync.getInstance().onPageChanged(cacheConfig, percent, currentText);
    // 加载朗读引擎
    speechEngine
        .init(onlineMode, engineCallback,
            this::onEngineInitCallback);
    // 统计
    reportChapterStart(cacheConfig, false,
        1024 == onlineMode ? "在线sdk" : "离线sdk");
    return true;
  }

  @Override
  public void pause() {
    engineStarted = false;
    Logger2.info(TAG, "onSpeechEngineStop");
  }

  @Override
  public void rewind() {
    // Steps back 15000, clamped at zero: 20000 goes to 5000 and 9000 goes to 0.
    long progress = getProgress();
    if (progress >= 15000L) {
      seekToProgress((int) (progress - 15000L));
    } else {
      seekToProgress(0);
    }
  }

  @Override
  public void applySpeed(float speed) {
    try {
      setSpeed(speed);
      TtsBlock currentBlock = this.currentBlock;
      if (currentBlock != null) {
        // Re-seeking to the start of the current block re-synthesises it at the new speed.
        seekToProgress(currentBlock.getTtsProgress());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Speaks from a progress point inside a block by cutting its text in proportion. Example: a
   * block starting at 10000 with duration 4000 and 200 characters, seeking to 11000, gives
   * position 1000 and offset 200 × 1000 / 4000 = 50, so speech starts at character 50. A position
   * of 0, or at or beyond the block's duration, keeps the whole text.
   */
  public final boolean seekToProgress(int progress) {
    // 获取要 seek 的 block
    TtsBlock resultBlock = TtsBlockSplitter.getTtsBlockByProgress(ttsBlocks, progress);
    if (resultBlock == null) {
      return false;
    }
    // 该块的起始进度
    int previousProgress = resultBlock.getTtsProgress();
    // 引擎状态，更新当前伪播放块数据
    currentBlock = resultBlock;
    // While seeking is true, release leaves progress alone; reset clears the flag when the block
    // finishes.
    seeking = true;
    this.progress = progress;
    retryCount = 0;
    synthesisIndex = resultBlock.getTtsIndex(); // 更新合成文本块序号
    errorCode = 0;
    // 重置业务状态
    isReady();
    // 要正确处理中间段落 seek 的情况，从块的中间位置开始播放
    String currentText = currentBlock.getTtsText();
    int blockDuration = resultBlock.getTtsDuration();
    int positionInBlock =
        progress - previousProgress;
    if (positionInBlock > 0 && blockDuration > 0 && positionInBlock < blockDuration) {
      // 按字符长度百分比截取开始播放的片段
      int length = currentText.length();
      int startOffset = length * positionInBlock / blockDuration;
      startOffset = Math.max(startOffset, 0);
      currentText = currentText.substring(startOffset);
    }
    TtsReaderSync.getInstance()
        .stopPaging();
    // 继续播放当前文本
    speakText(currentText);
    if (estimatedDuration > 0) { // 重新算一遍
      updateProgress(progress * 100 / estimatedDuration);
    }
    return true;
  }

  @Override
  public void seekPercent(int percentage) {
    if (percentage == 100) {
      playNext();
      return;
    }
    // 100 moves to the next chapter; otherwise, e.g. 50 with a 60000 duration, it seeks to 30000.
    seekToProgress(percentage * estimatedDuration / 100);
  }

  public void onTtsSynthesisEnd() {
    Logger2.info(TAG, "onTtsSynthesisEnd mSynthesisIndex:" + synthesisIndex);
    errorCode = 0;
    // Synthesis moves one block ahead independently of playback; a false playWith leaves
    // synthesisPending set for reset to retry.
    synthesisIndex ++;
    TtsBlock next = TtsBlockSplitter.getTtsBlockByIndex(ttsBlocks, synthesisIndex);
    if (next != null) {
      synthesisIndex = next.getTtsIndex();
      synthesisPending = !playWith(SpeechText.of(next.getTtsText()), 0);
    }
  }

  @Override
  public void release() {
    if (speechEngine != null) {
      speechEngine.setPlayStatus(PlayStatus.PLAYING);
    }
    // 重置错误码和重试次数
    errorCode = 0;
    retryCount = 0;
    playBlock(currentBlock);
    // 刷新总的进度条
    if (!seeking && currentBlock != null && estimatedDuration > 0) {
      progress = currentBlock.getTtsProgress();
      updateProgress(progress * 100 / estimatedDuration);
    }
  }

  @Override
  public void reset() {
    // Called when a block finishes playing: playback moves to the next block, or, on the last one
    // (e.g. index 4 of 5 blocks), progress is set to the full duration and completion is reported.
    seeking = false;
    errorCode = 0;
    TtsReaderSync.getInstance().pauseReader();
    if (currentBlock != null && speechEngine != null) {
      // 收到播放完成的事件后，当前块已经不用了，切换到下一块
      int currentIndex = currentBlock.getTtsIndex();
      int nextIndex = currentIndex + 1;
      if (nextIndex >= ttsBlocks.size()) {
        progress = estimatedDuration;
        updateProgress(100);
        onPlayCompleted();
        return;
      }
      currentBlock = TtsBlockSplitter.getTtsBlockByIndex(ttsBlocks, nextIndex);
      // Re-sends the block at synthesisIndex whose earlier playWith failed.
      if (synthesisPending) { // 接着播放下一块
        TtsBlock next = TtsBlockSplitter.getTtsBlockByIndex(ttsBlocks, synthesisIndex);
        Logger2.info(TAG, "onTtsPlayingFinish mSynthesisIndex:" + synthesisIndex);
        if (next != null) {
          synthesisIndex = next.getTtsIndex();
          synthesisPending = !playWith(SpeechText.of(next.getTtsText()), 0);
        }
      }
    }
  }

  /**
   * 取消重试任务
   */
  public final void cancelRetry() {
    // Removing the stored runnable keeps at most one delayed re-synthesis queued.
    if (handler != null && progressRunnable != null) {
      handler.removeCallbacks(progressRunnable);
    }
  }

  @Override
  public int getDuration() {
    return estimatedDuration;
  }

  @Override
  public int getProgress() {
    return progress;
  }

  @Override
  public boolean seekTo(int step) {
    return seekToProgress(step);
  }

  /**
   * 引擎是否已经启动
   */
  public final boolean isEngineStarted() {
    return engineStarted;
  }

  @Override
  public boolean stop() {
    engineStarted = false;
    return super.stop();
  }

  public void setOnlineMode(boolean onlineMode) {
    this.onlineMode = onlineMode ? 1024 : 2048;
  }

  @Override
  public boolean resume() {
    boolean ret = super.resume();
    // Any synthesis error left from before the pause is retried once the player resumes.
    retryLater();
    return ret;
  }

  /**
   * 有合成错误时，稍后重新合成
   */
  public final void retryLater() {
    cancelRetry();
    // errorCode is cleared before posting, so a second resume does not queue another retry until a
    // new error arrives.
    if (errorCode != 0 && currentBlock != null) {
      errorCode = 0;
      progressRunnable = this::restartSynthesis;
      if (handler != null) {
        handler.postDelayed(progressRunnable, 100);
      }
    }
  }

  public final void onEngineInit(int error) {
    // 通知更新状态
    notifyPlaybackChanged();
    // 初始化朗读失败
    if (error != 0) {
      TtsDialogHelper
          .showErrorDialog(String.format("播放失败，请重试。错误码「%d」", error));
      reportError(String.valueOf(error), "Speech Engine init Failed");
      return;
    }
    if (currentBlock == null) {
      return;
    }
    VoiceConfig defaultVoice = VoiceConfigManager.getInstance().getDefaultVoice();
    if (defaultVoice == null) {
      ToastUtil.show("播放声音失败");
      return;
    }
    // Synthesis restarts at the block being played, dropping any look-ahead.
    synthesisIndex = currentBlock.getTtsIndex(); // 重置合成文本块序号
    String currentText = currentBlock.getTtsText();
    // 设置发音人
    speechEngine.setVoice(defaultVoice.getKey(), defaultVoice.getVoice());
    // 设置回调
    speechEngine.setCallback(this);
    // 设置发音语速
    speechEngine.setSpeed(TtsSettings.getInstance().getSpeed());
    // 朗读
    speakText(currentText);
  }

  /**
   * 朗读文本
   */
  public final void speakText(@NonNull String text) {
    currentText = text;
    if (isEngineStarted()) {
      playWith(SpeechText.of(text), 0);
      // 记录朗读日志
      reportPlay(text, chapterIndex, 1024 == onlineMode, false);
    } else {
      pendingText = text;
      speechEngine.startEngine();
    }
  }

  @Override
  public void prepare() {
    Logger2.info(TAG, "onSpeechEngineStart");
    engineStarted = true;
    // 启动引擎已经成功，之前的错误清零
    errorCode = 0;
    // The stored text is played once and then cleared, so a later prepare does not replay it.
    if (!TextUtils.isEmpty(pendingText) && speechEngine != null) {
      playWith(SpeechText.of(pendingText), 0);
      // 记录朗读日志
      reportPlay(pendingText, chapterIndex, 1024 == onlineMode, false);
      pendingText = null;
    }
    onPlayStart();
  }

  /**
   * 合成开始回调
   */
  @Override
  public void start() {
    Logger2.info(TAG, "onTtsSynthesisBegin");
    // 重置重试计数
    retryCount = 0;
    errorCode = 0;
    // 更新进度
    if (currentBlock != null && estimatedDuration > 0) {
      int estimatedBlockStartOffset = currentBlock.getTtsProgress();
      onProgress(estimatedBlockStartOffset * 100 / estimatedDuration);
    }
  }

  /**
   * 引擎错误回调，根据不同的错误码提示用户。
   */
  @Override
  public void setListener(ApiResponse listener) {
    Logger2.info(TAG, "onSpeechEngineError");
    if (listener == null) {
      onError(new Exception("TT Speech Engine Error"));
      return;
    }
    try {
      String errorInfo = listener.errMsg;
      // 发生错误
      onError(new Exception(errorInfo));
      int error = listener.errCode;
      errorCode = error;
      boolean shouldStop = true;
      // 如果是4001，重试一次，用户无感知。
      if (4001 == error && currentBlock != null) {
        if (speechEngine != null) {
          retryCount++;
          // 最多重试一次
          if (retryCount < 2) {
            speechEngine.setPlayStatus(PlayStatus.LOADING);
            speakText(currentBlock.getTtsText());
            shouldStop = false;
          }
        }
      }
      if (shouldStop) {
        // 刷新状态
        notifyPlaybackChanged();
        // 停止 TTS
        pause(false);
        // Reached only when no retry was made, for a 4001 after its retry or for a 4003; these
        // open a confirm dialog that can lead to showBuyDialog, and other codes show a toast.
        if (4001 == error || 4003 == error) {
          TtsDialogHelper.showConfirmDialog(this::showBuyDialogOnError, null);
        } else {
          ToastUtil.show(SpeechEngineError.getErrorMessage(error) + " " + error);
        }
      }
      // 记录统计信息
      ChapterProvider<ChapterLink> provider = chapterProvider;
      BookSummary bookInfo = provider == null ? null : provider.getBookInfo();
      // With no provider or book the error is reported with an empty book id.
      String bookId = bookInfo == null ? "" : bookInfo.getId();
      ReadEventReporter.reportThirdSdkError(bookId, String.valueOf(error), errorInfo);
      // 上报错误
      reportError(String.valueOf(error), errorInfo);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void releaseService() {
    // Clears and unbinds through the app context, then drops the binder so initService can create
    // a new one.
    if (serviceBinder != null) {
      Context context = GlobalConfig.getInstance().getContext();
      serviceBinder.clear();
      serviceBinder.unbind(context);
    }
    serviceBinder = null;
  }

  public final void initService() {
    if (serviceBinder == null) {
      serviceBinder = MediaNotifier
          .create(this);
    }
    if (serviceBinder != null) {
      Context context = GlobalConfig.getInstance().getContext();
      serviceBinder.bind(context);
    }
  }

  // 弹出发音人选择对话框
  public final void showBuyDialog() {
    List voiceConfig = VoiceConfigManager.getInstance().getVoiceList();
    ChapterProvider<ChapterLink> mChapterProvider = this.chapterProvider;
    // Online chapters offer only the online voices; with an empty or null list no dialog is shown.
    if (mChapterProvider != null && mChapterProvider.isOnline()) {
      voiceConfig = VoiceConfigManager.filterOnlineVoices(voiceConfig);
    }
    if (voiceConfig != null && !voiceConfig.isEmpty()) {
      try {
        Activity activity = AdActivityTracker.getInstance().activity;
        // 记得把控制器也传过去
        VoicePlayer controller = AudioPlayer.getInstance();
        VoiceDialogManager
            .getInstance()
            .setController(controller)
            .setReaderView(playbackCallback)
            .setListener((speakerSettings, position) -> {
              // 播放器有可能已被释放
              if (controller == null) {
                return;
              }
              // 未在播放时停止，否则按所选配置播放
              if (!controller.isPlaying()) {
                controller.stop();
              } else {
                controller.play(speakerSettings, position);
              }
            })
            .showVoiceDialog(activity, voiceConfig);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * 上报播放错误
   */
  public final void reportError(String errCode, String errMsg) {
    ChapterProvider<ChapterLink> provider = chapterProvider;
    // Nothing is reported unless both a chapter provider and its book info exist.
    if (provider == null) {
      return;
    }
    BookSummary info = provider.getBookInfo();
    if (info != null) {
      ReadEventReporter.reportPlayerFail(info.getId(), info.getTitle(),
          chapterIndex,
          errCode, errMsg);
    }
  }

}
