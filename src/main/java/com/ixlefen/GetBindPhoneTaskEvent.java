package com.ixlefen;

/** Posted when a phone was bound, so the bind-phone task can be claimed. */
public class GetBindPhoneTaskEvent {
}
