package com.ixlefen;

/**
 * Posted when the user's VIP membership changed.
 */
public class VipChangeEvent {
}
