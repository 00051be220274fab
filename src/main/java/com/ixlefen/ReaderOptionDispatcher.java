package com.ixlefen;

/** Redraws the rows of the reader's more-settings page after ReaderSwitches has changed their setting. */
public class ReaderOptionDispatcher extends ActionDispatcher<ReadListener> {

    /** The row of one setting; its mode is the ModeHolder mode that changes it. */
    public static class Option implements ReaderCommand<ReadListener> {
        private final int mode;

        Option(int mode) {
            this.mode = mode;
        }

        @Override
        public void execute(ReadListener target) {
            refresh(target);
        }

        @Override
        public void refresh(ReadListener target) {
            target.onOptionChanged(mode);
        }
    }

    public static class PageScrollOption extends Option {
        public PageScrollOption() {
            super(0);
        }
    }

    public static class VolumeFlipOption extends Option {
        public VolumeFlipOption() {
            super(1);
        }
    }

    public static class ConvertOption extends Option {
        public ConvertOption() {
            super(2);
        }
    }

    public static class AutoBuyOption extends Option {
        public AutoBuyOption() {
            super(3);
        }
    }

    public static class ScreenOffTimeOption extends Option {
        public ScreenOffTimeOption() {
            super(4);
        }
    }

    public static class SystemBarOption extends Option {
        public SystemBarOption() {
            super(5);
        }
    }

    public static class ChapterCommentOption extends Option {
        public ChapterCommentOption() {
            super(6);
        }
    }

    public static class FlipOnScreenClickOption extends Option {
        public FlipOnScreenClickOption() {
            super(7);
        }
    }

    public static class CoinShowOption extends Option {
        public CoinShowOption() {
            super(8);
        }
    }

    public static class AdvertBuyShowOption extends Option {
        public AdvertBuyShowOption() {
            super(9);
        }
    }
}
