package com.peltario.epubreader.event;

/** The page positions and turn directions of the book view. */
public class BLViewEnums {
    public enum PageIndex {
        previous, current, next;

        public PageIndex getNext() {
            return this == previous ? current : next;
        }

        public PageIndex getPrevious() {
            return this == next ? current : previous;
        }
    }

    public enum Direction {
        leftToRight(true), rightToLeft(true), up(false), down(false), none(true);

        public final boolean IsHorizontal;

        Direction(boolean isHorizontal) {
            IsHorizontal = isHorizontal;
        }
    }
}
