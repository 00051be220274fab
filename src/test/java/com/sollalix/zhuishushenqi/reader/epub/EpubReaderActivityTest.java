package com.sollalix.zhuishushenqi.reader.epub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.android.zhuishushenqi.model.db.dbhelper.BookReadRecordHelper;
import com.android.zhuishushenqi.model.db.dbmodel.BookReadRecord;
import com.google.gson.Gson;
import com.ixlefen.AccountManager;
import com.ixlefen.AppConstants;
import com.ixlefen.ReaderLauncher;
import com.ixlefen.StorageUtils;
import com.peltario.epubreader.view.BookView;
import com.sollalix.zhuishushenqi.model.Toc;
import com.zhuishushenqi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * An epub book on the shelf whose chapter file and contents are on the device (as an earlier visit leaves them) opens
 * in the epub reader, turns a page, and after going back reopens at that page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class EpubReaderActivityTest {

    @Test
    public void epubChapterOpensTurnsAndReopensAtThePage() throws Exception {
        server.BookServer.start();
        Toc toc = new Gson().fromJson("{\"_id\":\"epub-toc\",\"host\":\"bookserver\",\"chapters\":"
                + "[{\"title\":\"第一章\",\"link\":\"epub/1\",\"id\":\"e1\",\"order\":1}]}", Toc.class);
        StorageUtils.saveEpubToc("epub-book", "epub-toc", "newtoc", toc);
        File dir = new File(AppConstants.baseDir + "/MineNoShenQiAdFree/Chapter/Epub/epub-book/epub-toc");
        dir.mkdirs();
        writeEpub(new File(dir, AccountManager.getFileNameForLink("epub/1") + ".epub"));
        BookReadRecord record = new BookReadRecord();
        record.setBook_id("epub-book");
        record.setToc_id("epub-toc");
        record.setTitle("书");
        record.setContentType("epub");
        BookReadRecordHelper.getInstance().insertOrReplace(Collections.singletonList(record));
        Activity shelf = Robolectric.buildActivity(Activity.class).setup().get();
        ReaderLauncher.with(shelf, null).open(record);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EpubReaderActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<EpubReaderActivity> controller = Robolectric.buildActivity(EpubReaderActivity.class, intent).setup();
        idle(controller.get());
        BookView view = controller.get().findViewById(R.id.bookView);
        assertEquals("the first chapter opens on its cover", 0, view.getCurrentPageIndex());
        swipe(view);
        idle(controller.get());
        int turned = view.getCurrentPageIndex();
        assertTrue(turned > 0);
        controller.get().onBackPressed();
        idle(controller.get());
        controller.pause().stop().destroy();

        EpubReaderActivity reopened = Robolectric.buildActivity(EpubReaderActivity.class, intent).setup().get();
        idle(reopened);
        assertEquals(turned, ((BookView) reopened.findViewById(R.id.bookView)).getCurrentPageIndex());
    }

    private static void writeEpub(File file) throws Exception {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            put(zip, "mimetype", "application/epub+zip");
            put(zip, "META-INF/container.xml", "<?xml version=\"1.0\"?><container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">"
                    + "<rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>");
            put(zip, "OEBPS/content.opf", "<?xml version=\"1.0\"?><package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\" unique-identifier=\"id\">"
                    + "<metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title>书</dc:title><dc:identifier id=\"id\">epub-book</dc:identifier></metadata>"
                    + "<manifest><item id=\"c1\" href=\"c1.xhtml\" media-type=\"application/xhtml+xml\"/><item id=\"c2\" href=\"c2.xhtml\" media-type=\"application/xhtml+xml\"/>"
                    + "<item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/></manifest>"
                    + "<spine toc=\"ncx\"><itemref idref=\"c1\"/><itemref idref=\"c2\"/></spine></package>");
            put(zip, "OEBPS/toc.ncx", "<?xml version=\"1.0\"?><ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\"><navMap>"
                    + "<navPoint id=\"n1\" playOrder=\"1\"><navLabel><text>第一节</text></navLabel><content src=\"c1.xhtml\"/></navPoint>"
                    + "<navPoint id=\"n2\" playOrder=\"2\"><navLabel><text>第二节</text></navLabel><content src=\"c2.xhtml\"/></navPoint></navMap></ncx>");
            for (int c = 1; c <= 2; c++) {
                StringBuilder body = new StringBuilder("<h1>第" + c + "节</h1>");
                for (int p = 0; p < 40; p++) {
                    body.append("<p>这是第").append(c).append("节的第").append(p).append("段文字，一行行地排下去。</p>");
                }
                put(zip, "OEBPS/c" + c + ".xhtml", "<?xml version=\"1.0\" encoding=\"utf-8\"?><html xmlns=\"http://www.w3.org/1999/xhtml\">"
                        + "<head><title>第" + c + "节</title></head><body>" + body + "</body></html>");
            }
        }
    }

    private static void put(ZipOutputStream zip, String name, String text) throws Exception {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    private static void swipe(View view) {
        float y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() * 0.8f, y, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, view.getWidth() * (0.8f - 0.12f * i), y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, view.getWidth() * 0.2f, y, 0));
    }

    /** Runs the looper, gives the reader's threads time, and draws the window as the screen's frames do. */
    private static void idle(Activity activity) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }
}
