package com.ixlefen;

/** A watched video unlocked the VIP voice; the listen-book page resumes with it. */
public class VideoUnlockVoiceEvent {
}
