// Stand-in for the JiaoZi standard video player view: the base player with its control views; each state change
// calls the matching UI hook (Z, a0 ... g0) that subclasses override.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class JzvdStd extends Jzvd {

    /** Thumbnail. */
    public ImageView t0;
    /** Bottom progress bar. */
    public View q0;
    /** Retry layout. */
    public View C0;
    /** Title. */
    public TextView z0;

    public JzvdStd(Context context) {
        super(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void o(Context context) {
        super.o(context);
        t0 = find("thumb", ImageView.class, new ImageView(context));
        q0 = find("bottom_progress", View.class, new ProgressBar(context));
        C0 = find("retry_layout", View.class, new FrameLayout(context));
        z0 = find("title", TextView.class, new TextView(context));
    }

    @Override
    public void z() {
        super.z();
        b0();
    }

    @Override
    public void F() {
        super.F();
        g0();
    }

    @Override
    public void D() {
        super.D();
        e0();
    }

    @Override
    public void C() {
        super.C();
        c0();
    }

    @Override
    public void B() {
        super.B();
        Z();
    }

    @Override
    public void A() {
        super.A();
        a0();
    }

    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int bottomPro, int retry) {
        N.setVisibility(topCon);
        O.setVisibility(bottomCon);
        H.setVisibility(startBtn);
        t0.setVisibility(thumbImg);
        q0.setVisibility(bottomPro);
        C0.setVisibility(retry);
    }

    public void setSystemTimeAndBattery() {
    }

    /** UI for completed. */
    public void Z() {
    }

    /** UI for error. */
    public void a0() {
    }

    /** UI for normal. */
    public void b0() {
    }

    /** UI for paused, controls hidden. */
    public void c0() {
    }

    /** UI for paused, controls shown. */
    public void d0() {
    }

    /** UI for playing, controls hidden. */
    public void e0() {
    }

    /** UI for playing, controls shown. */
    public void f0() {
    }

    /** UI for preparing. */
    public void g0() {
    }

    /** Hides the brightness dialog. */
    public void X() {
    }

    /** Screen mode changed. */
    public void Y(int screen) {
    }

    /** Hides the controls after a while. */
    public void i0() {
    }

    /** Controls hide on their timer. */
    public void j0() {
    }

    /** A tap toggles the controls. */
    public void k0() {
    }

    /** A tap on the surface. */
    public void l0() {
    }

    /** Updates the start button image. */
    public void m0() {
    }
}
