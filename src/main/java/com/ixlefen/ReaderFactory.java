/*
 * Supplies the callback behind each numbered slot of ComponentSource. Every getter except getSlot4
 * builds a new instance per call; getSlot4 hands back one cached SharedWebCallback, and getSlot12
 * returns a ComponentHandler rather than a WebCallback.
 */
package com.ixlefen;

public class ReaderFactory implements ComponentSource {
    /**
     * Holds the getSlot4 instance. It is public, so setting it to null from outside makes the next
     * call create a fresh one.
     */
    public SharedWebCallback cachedStrategy;

    @Override
    public WebCallback getSlot1() {
        return new ChannelInfoProvider();
    }

    @Override
    public WebCallback getSlot2() {
        return new WebActionHandler();
    }

    @Override
    public WebCallback getSlot3() {
        return new DefaultWebCallback();
    }

    /** Returns one shared instance, created on first use. */
    @Override
    public WebCallback getSlot4() {
        SharedWebCallback strategy = this.cachedStrategy;

        // Only a null field triggers creation, and the new instance is stored before it is
        // returned, so the following call takes the other path.
        if (this.cachedStrategy == null) {
            strategy = new SharedWebCallback();
            this.cachedStrategy = strategy;
            return strategy;
        }

        return strategy;
    }

    @Override
    public WebCallback getSlot5() {
        return new LoginViewHider();
    }

    @Override
    public WebCallback getSlot6() {
        return new FreeBookListUrls();
    }

    @Override
    public WebCallback getSlot7() {
        return new HomeTabPagerAdapter();
    }

    @Override
    public WebCallback getSlot8() {
        return new CommunityHeadPresenter();
    }

    @Override
    public WebCallback getSlot9() {
        return new SearchFragmentFactory();
    }

    @Override
    public WebCallback getSlot10() {
        return new InsideLinkHandler();
    }

    @Override
    public WebCallback getSlot11() {
        return new AdHelperImpl();
    }

    @Override
    public WebCallback getSlot13() {
        return new MineViewHelper();
    }

    @Override
    public ComponentHandler getSlot12() {
        return new DefaultComponentHandler();
    }

    @Override
    public WebCallback getSlot14() {
        return new PosCodeUrlProcessor();
    }

    @Override
    public WebCallback getSlot15() {
        return new ShareChannelMapper();
    }
}
