package com.sollalix.audio;

public final class R {
  private R() {}

  public static final class dimen {
    public static final int mohist_utility_large_pad_min_height = 0x7f07021f;

    public static final int mohist_utility_large_pad_min_width = 0x7f070220;

    private dimen() {}
  }

  public static final class id {
    public static final int log_switcher = 0x7f0a0c1c;

    public static final int x86_support = 0x7f0a1577;

    private id() {}
  }

  public static final class layout {
    public static final int network_ttnet_inner_debug_activity = 0x7f0d0485;

    private layout() {}
  }

  public static final class string {
    public static final int app_name = 0x7f1200d6;

    public static final int hours_ago = 0x7f120185;

    public static final int just_now = 0x7f120191;

    public static final int minutes_ago = 0x7f120216;

    private string() {}
  }
}
