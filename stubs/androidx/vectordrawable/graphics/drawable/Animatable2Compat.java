package androidx.vectordrawable.graphics.drawable;

public interface Animatable2Compat extends android.graphics.drawable.Animatable { abstract class AnimationCallback {} }
