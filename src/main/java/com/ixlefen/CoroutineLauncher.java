package com.ixlefen;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineStart;

/**
 * Each method forwards its arguments unchanged to CoroutineBuildersImpl.
 */
public final class CoroutineLauncher {
   public static final <T> DeferredValue<T> async(AppCoroutineScope scope, CoroutineContext context, CoroutineStart start,
         Function2<? super AppCoroutineScope, ? super Continuation<? super T>, ? extends Object> block) {
      return CoroutineBuildersImpl.async(scope, context, start, block);
   }

   /**
    * Kotlin default-argument form: each set bit in mask marks an argument that takes its default
    * instead of the value passed.
    */
   public static DeferredValue async$default(AppCoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask, Object handler) {
      return CoroutineBuildersImpl.async$default(scope, context, start, block, mask, handler);
   }

   public static final AppJob launch(AppCoroutineScope scope, CoroutineContext context, CoroutineStart start,
         Function2<? super AppCoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
      return CoroutineBuildersImpl.launch(scope, context, start, block);
   }

   public static AppJob launch$default(AppCoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask, Object handler) {
      return CoroutineBuildersImpl.launch$default(scope, context, start, block, mask, handler);
   }

   /**
    * Returns Object because a suspending call may return the suspension marker instead of the
    * result.
    */
   public static final <T> Object withContext(CoroutineContext context,
         Function2<? super AppCoroutineScope, ? super Continuation<? super T>, ? extends Object> block,
         Continuation<? super T> continuation) {
      return CoroutineBuildersImpl.withContext(context, block, continuation);
   }
}
