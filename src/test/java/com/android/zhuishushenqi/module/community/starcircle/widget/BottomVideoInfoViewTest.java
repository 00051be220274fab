package com.android.zhuishushenqi.module.community.starcircle.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sollalix.zhuishushenqi.model.starcircle.TopicDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Collections;

/**
 * A topic bound after another shows its own books, tags and intro, and its intro expands to its own
 * full height, also after another topic's intro was toggled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BottomVideoInfoViewTest {

    @Test
    public void aLongerIntroBoundAfterAToggleExpandsToItsOwnHeight() {
        BottomVideoInfoView view = new BottomVideoInfoView(Robolectric.buildActivity(Activity.class).setup().get());
        view.bindIntro("一座港口城市的故事", Collections.singletonList("科幻"));
        toggle(view);
        toggle(view);
        view.bindIntro(String.join("", Collections.nCopies(12, "一座港口城市的故事，灯塔下的人们等着远航的船。")),
                Collections.singletonList("科幻"));
        toggle(view);
        assertEquals(view.expandedHeight, view.shortIntroLayoutParams.height);
    }

    @Test
    public void aTopicWithBooksBoundAfterOneWithoutShowsItsBooks() {
        BottomVideoInfoView view = new BottomVideoInfoView(Robolectric.buildActivity(Activity.class).setup().get());
        TopicDetailBean.DataBean topic = new TopicDetailBean.DataBean();
        view.bindTopic(topic);
        topic.setBooks(Collections.singletonList(new TopicDetailBean.DataBean.BooksBean()));
        view.bindTopic(topic);
        assertEquals(View.VISIBLE, view.bookContainer.getVisibility());
    }

    @Test
    public void bindingTheSameIntroTwiceShowsItsTagOnce() {
        BottomVideoInfoView view = new BottomVideoInfoView(Robolectric.buildActivity(Activity.class).setup().get());
        view.bindIntro("一座港口城市的故事", Collections.singletonList("科幻"));
        view.bindIntro("一座港口城市的故事", Collections.singletonList("科幻"));
        assertEquals(1, view.tagsContainer.getChildCount());
    }

    @Test
    public void aTopicWithNoDescriptionShowsItsTagsAndNotTheEarlierIntro() {
        BottomVideoInfoView view = new BottomVideoInfoView(Robolectric.buildActivity(Activity.class).setup().get());
        view.bindIntro("一座港口城市的故事", Collections.singletonList("科幻"));
        view.bindIntro(null, Collections.singletonList("悬疑"));
        assertEquals("悬疑", ((TextView) view.tagsContainer.getChildAt(view.tagsContainer.getChildCount() - 1)).getText().toString());
        assertFalse(view.shortIntroText.getText().toString().contains("港口"));
    }

    private static void toggle(BottomVideoInfoView view) {
        view.toggleIntro();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
