package com.ixlefen;

/** A book started being read aloud; the shelf shows its listen bar. */
public class AudioReaderPlayEvent {
}
