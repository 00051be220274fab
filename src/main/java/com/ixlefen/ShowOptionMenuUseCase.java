package com.ixlefen;

/**
 * Posted when a share from the reader has finished, so the reader's option menu comes back.
 */
public class ShowOptionMenuUseCase {
}
