/*
 * Chooses the runtime flavor once, at class initialization, from the VM name, and shares that
 * single instance. The base flavor assumes default interface methods are available. The Android
 * flavor enables them from SDK 24 and supplies a main-thread callback executor. That one flag
 * decides which call adapter and converter factories are offered, the version flag, and whether a
 * method counts as default. invokeDefaultMethod runs a default method's own body on a proxy
 * through a MethodHandles lookup.
 */
package com.ixlefen;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

import retrofit2.CallAdapter;

/**Provides methods to get the correct Executors for the current platform and
 * the platform specific {@link CallAdapter.Factory}.
 */
public class PlatformSupport {

    /**
     * Built when the class is loaded, so every get call returns this same object.
     */
    public static final PlatformSupport platform = detectPlatform();

    /**Returns a Platform singleton for the current platform.
     */
    public static PlatformSupport get() {
        return platform;
    }

    public static PlatformSupport detectPlatform() {
        // A VM name equal to "Dalvik" selects the Android flavor; any other value, or a missing
        // property, gives the base flavor.
        if ("Dalvik".equals(System.getProperty("java.vm.name"))) {
            return new Android();
        }
        return new PlatformSupport(true);
    }

    public final boolean supportsDefaultMethods;

    public final Constructor<MethodHandles.Lookup> lookupConstructor;

    public PlatformSupport(boolean defaultMethodSupport) {
        this.supportsDefaultMethods = defaultMethodSupport;
        Constructor<MethodHandles.Lookup> local = null;
        // The constructor lookup is only attempted when default methods are supported; otherwise
        // lookupConstructor stays null.
        if (defaultMethodSupport) {
            try {
                local = MethodHandles.Lookup.class.getDeclaredConstructor(Class.class, int.class);
                local.setAccessible(true);
            } catch (NoClassDefFoundError ignored) {
                // 不可用时保持为 null，调用时改用 MethodHandles.lookup()。
            } catch (NoSuchMethodException ignored) {
            }
        }
        this.lookupConstructor = local;
    }

    public List<? extends CallAdapter.Factory> createCallAdapterFactories(Executor callbackExecutor) {
        ExecutorCallAdapterFactory executorFactory = new ExecutorCallAdapterFactory(callbackExecutor);
        // With default-method support the direct factory is listed ahead of the executor-backed
        // one; without it, only the executor-backed factory is returned.
        return supportsDefaultMethods ? Arrays.asList(DirectCallAdapterFactory.INSTANCE, executorFactory) : Collections.singletonList(executorFactory);
    }

    public List<? extends Converter.Factory> createConverterFactories() {
        return supportsDefaultMethods ? Collections.singletonList(OptionalConverterFactory.INSTANCE) :
                Collections.<Converter.Factory>emptyList();
    }

    public int getVersionFlag() {
        return supportsDefaultMethods ? 1 : 0;
    }

    /**
     * The base flavor has no callback executor and returns null; the Android flavor overrides
     * this.
     */
    public Executor defaultCallbackExecutor() {
        return null;
    }

    /**Call the default method referenced by {@code method} via {@code proxy}.
     */
    @IgnoreJRERequirement
    public Object invokeDefaultMethod(Method method, Class<?> declaringClass, Object proxy, Object... args)
            throws Throwable {
        MethodHandles.Lookup lookup = lookupConstructor != null ? lookupConstructor.newInstance(declaringClass, -1 /* 允许所有访问 */)
                : MethodHandles.lookup();
        // unreflectSpecial with the declaring class as caller selects that interface's default
        // body instead of a virtual dispatch, and binding to proxy makes the proxy the receiver.
        return lookup.unreflectSpecial(method, declaringClass).bindTo(proxy).invokeWithArguments(args);
    }

    /**Check whether the specified method is a default method.
     */
    @IgnoreJRERequirement
    public boolean isDefaultMethod(Method method) {
        // Short-circuits to false when support is off, without calling method.isDefault.
        return supportsDefaultMethods && method.isDefault();
    }

    public static final class Android extends PlatformSupport {
        public Android() {
            super(Build.VERSION.SDK_INT >= 24);
        }

        @Override
        public Executor defaultCallbackExecutor() {
            return new MainThreadExecutor();
        }

        @Override
        public Object invokeDefaultMethod(Method method, Class<?> declaringClass, Object proxy, Object... args)
                throws Throwable {
            // SDK 24 and 25 report default-method support, so isDefaultMethod can return true
            // there while invocation is refused here.
            if (Build.VERSION.SDK_INT < 26) {
                throw new UnsupportedOperationException("Calling default methods on API 24 and 25 is not supported");
            }
            return super.invokeDefaultMethod(method, declaringClass, proxy, args);
        }

        public static final class MainThreadExecutor implements Executor {
            public final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void execute(Runnable r) {
                // Each runnable is queued on the main looper and runs later on the main thread, in
                // posting order.
                handler.post(r);
            }
        }
    }
}
