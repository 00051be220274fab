/*
 * Fragment base that keeps result listeners in insertion order. The set ignores a listener already
 * added, and addListener then returns false.
 */
package com.ixlefen;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashSet;

public abstract class StepFragment<S> extends Fragment {
   public final LinkedHashSet<ResultCallback2<S>> listeners=new LinkedHashSet<>();

    public boolean addListener(ResultCallback2<S> listener) {
        return listeners.add(listener);
    }

    public void clearListeners() {
        listeners.clear();
    }
}
