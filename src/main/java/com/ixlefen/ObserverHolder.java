/*
 * Abstract holder whose nested Observer2 callback receives either a value or an ApiError.
 */
package com.ixlefen;

public abstract class ObserverHolder<T> {

	public interface Observer2<T> {

		void onValue(T valueI);

		void onFailure(ApiError apiError);
	}


}
