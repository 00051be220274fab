// Stand-in for the JiaoZi video player base view: shows and decodes nothing; it keeps the source, the screen mode and
// a state (0 normal, 1 preparing, 3 playing, 5 paused, 6 completed, 7 error) and calls the state hooks subclasses override.
// With nothing to decode, a started video plays to its end at once: completed follows playing on the next main-loop turn.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.ixlefen.UrlMap;

public class Jzvd extends FrameLayout implements View.OnClickListener, View.OnTouchListener {

    /** Whether playing on a mobile network was already allowed. */
    public static boolean x;
    /** Whether the progress is saved per source. */
    public static boolean w;
    /** Requested screen orientation for fullscreen. */
    public static int u = 6;
    /** Time of the last fullscreen change. */
    public static long z;

    private static Jzvd current;

    /** State: 0 normal, 1 preparing, 3 playing, 5 paused, 6 completed, 7 error. */
    public int E;
    /** Screen: 0 normal, 1 list, 2 fullscreen, 3 tiny. */
    public int F;
    /** Position to seek to once prepared, in milliseconds (0 for none). */
    public long G;
    public ImageView H;
    public SeekBar I;
    public ViewGroup M;
    public ViewGroup N;
    public ViewGroup O;
    public UrlMap R_2;
    /** Touch handling flags. */
    public boolean e0;
    public boolean f0;

    public Jzvd(Context context) {
        super(context);
        o(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        o(context);
    }

    /** Layout id of the controls (0: none). */
    public int l() {
        return 0;
    }

    /** Builds the controls: inflates l() and takes the app's views by their usual ids, or empty stand-ins. */
    public void o(Context context) {
        if (l() != 0) {
            LayoutInflater.from(context).inflate(l(), this);
        }
        H = find("start", ImageView.class, new ImageView(context));
        I = find("bottom_seek_progress", SeekBar.class, new SeekBar(context));
        M = find("surface_container", ViewGroup.class, new FrameLayout(context));
        N = find("layout_top", ViewGroup.class, new FrameLayout(context));
        O = find("layout_bottom", ViewGroup.class, new FrameLayout(context));
        H.setOnClickListener(this);
        M.setOnClickListener(this);
        M.setOnTouchListener(this);
    }

    <T extends View> T find(String idName, Class<T> type, T fallback) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        View view = id == 0 ? null : findViewById(id);
        return type.isInstance(view) ? type.cast(view) : fallback;
    }

    public void setUp(UrlMap source, int screen) {
        R_2 = source;
        F = screen;
        z();
    }

    public void setUp(String url, String title, int screen) {
        setUp(new UrlMap(url, title), screen);
    }

    public void setState(int state) {
        switch (state) {
            case 0:
                z();
                break;
            case 1:
                F();
                break;
            case 3:
                D();
                break;
            case 5:
                C();
                break;
            case 6:
                B();
                break;
            case 7:
                A();
                break;
            default:
                break;
        }
    }

    /** Starts playback: preparing, prepared, then playing (there is nothing to wait for). */
    public void T() {
        if (current != null && current != this) {
            current.t();
        }
        current = this;
        F();
        E();
        D();
    }

    /** State normal. */
    public void z() {
        E = 0;
    }

    /** State preparing. */
    public void F() {
        E = 1;
    }

    /** Prepared: subclasses seek to G or a saved position here. */
    public void E() {
    }

    /** State playing; the end follows, unless the video is paused or released first. */
    public void D() {
        E = 3;
        post(() -> {
            if (current == this && E == 3) {
                s();
            }
        });
    }

    /** State paused. */
    public void C() {
        E = 5;
    }

    /** State completed. */
    public void B() {
        E = 6;
    }

    /** State error. */
    public void A() {
        E = 7;
    }

    /** Playback reached the end. */
    public void s() {
        B();
    }

    /** Playback was cut off: back to normal. */
    public void J() {
        z();
    }

    /** Releases this player. */
    public void t() {
        if (E == 3 || E == 5) {
            J();
        } else {
            z();
        }
        if (current == this) {
            current = null;
        }
    }

    /** Error from the decoder. */
    public void u(int what, int extra) {
        A();
    }

    /** Info from the decoder. */
    public void w(int what, int extra) {
    }

    /** User action event, for statistics. */
    public void v(int event) {
    }

    /** Whether this is the player that plays now. */
    public boolean r() {
        return current == this;
    }

    /** Position in milliseconds; nothing plays, so 0. */
    public long j() {
        return 0;
    }

    /** Duration in milliseconds; unknown, so 0. */
    public long k() {
        return 0;
    }

    public void setProgressAndText(int progress, long position, long duration) {
        I.setProgress(progress);
    }

    /** Starts the progress timer; nothing moves here. */
    public void S() {
    }

    /** Makes the surface; nothing is shown here. */
    public void p() {
    }

    /** Adds the surface; nothing is shown here. */
    public void a() {
    }

    /** Video size known: subclasses size the surface. */
    public void G() {
    }

    /** Asks before playing on a mobile network; allowed here. */
    public void R() {
    }

    /** Enters fullscreen. */
    public void U() {
        F = 2;
        z = System.currentTimeMillis();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /** The player that plays now, or null. */
    public static Jzvd getCurrentJzvd() {
        return current;
    }

    /** Back press: leaves fullscreen if the current player is in it. */
    public static boolean backPress() {
        if (current != null && current.F == 2) {
            I();
            return true;
        }
        return false;
    }

    public static boolean b() {
        return backPress();
    }

    /** Leaves fullscreen or tiny window. */
    public static void I() {
        if (current != null) {
            current.F = 0;
        }
        z = System.currentTimeMillis();
    }

    /** Releases every player. */
    public static void K() {
        if (current != null) {
            current.t();
        }
    }

    /** Pauses the current player when its page pauses. */
    public static void m() {
        if (current != null && current.E == 3) {
            current.C();
        }
    }

    /** Hides the action bar for fullscreen; nothing to hide here. */
    public static void n(Context context) {
    }
}
