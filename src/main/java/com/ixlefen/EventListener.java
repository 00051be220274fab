package com.ixlefen;

import androidx.annotation.NonNull;

public interface EventListener {
  /**
   * Receives the refresh layout that raised the event, declared non-null.
   */
  void onEvent(@NonNull RefreshLayout refreshLayout);
}
