package com.ixlefen;

public class NotificationsReadEvent {
}
