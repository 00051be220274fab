/*
 * A Callable that, when run, calls ResultBuilder.build with the stored owner, context and params
 * and returns the resulting string. Any exception from build passes out of call, for example into
 * the Future of an executor.
 */
package com.ixlefen;

import android.content.Context;

import java.util.HashMap;
import java.util.concurrent.Callable;

public class CallableBuildTask implements Callable {
    public final ResultBuilder owner;
    public final Context context;
    public final HashMap params;

    public CallableBuildTask(ResultBuilder owner, Context context, HashMap params) {
        this.owner = owner;
        this.context = context;
        this.params = params;
    }

    @Override
    public Object call()
            throws Exception
    {
        return buildResult();
    }

    public String buildResult()
            throws Exception
    {
        String s = ResultBuilder.build(owner, context, params);
        return s;
    }
}
