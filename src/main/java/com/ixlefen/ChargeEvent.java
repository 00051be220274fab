package com.ixlefen;

/**
 * The user recharged: balances are to be read again.
 */
public class ChargeEvent {
}
