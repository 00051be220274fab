/*
 * Declares a coroutine context element that also reads and writes a state of type S against a
 * given CoroutineContext. The nested helper forwards fold, get, minusKey and plus to Kotlin's
 * generated DefaultImpls, so a Java implementer can supply those Element members by one-line
 * delegation instead of rewriting them.
 */
package com.ixlefen;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * 协程上下文元素
 */
public interface ContextElementHolder<S> extends CoroutineContext.Element {
    /**
     * The interface fixes only that each read or write names a context; implementations decide
     * where the state is kept.
     */
    void setState(CoroutineContext context, S state);
    S getState(CoroutineContext context);
    /**
     * Holds static methods only, and each one takes the implementing element as that.
     */
    final class ElementDelegates {
        /**
         * 以 initial 为初始值，用 operation 累积此元素
         */
        public static <S,R> R fold(
                ContextElementHolder<S> that,
                R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation){
            return CoroutineContext.Element.DefaultImpls.fold(that,initial, operation);
        }

        /**
         * 返回与 {@code key} 对应的元素，没有则返回 null
         */
        public static <S,E extends CoroutineContext.Element> E get(ContextElementHolder<S> that, CoroutineContext.Key<E> key) {
            return CoroutineContext.Element.DefaultImpls.get(that,key);
        }

        /**
         * 返回去掉与 {@code key} 关联的元素后的上下文
         */
        public static <S> CoroutineContext minusKey(ContextElementHolder<S> that, CoroutineContext.Key<?> key) {
            return CoroutineContext.Element.DefaultImpls.minusKey(that,key);
        }

        /**
         * 返回一个上下文，其中包含此上下文与指定的 {@code context}合并
         */
        public static <S> CoroutineContext plus(ContextElementHolder<S> that, CoroutineContext context){
            return CoroutineContext.Element.DefaultImpls.plus(that, context);
        }
    }
}
