package com.ixlefen;

public interface ResultListener {

    /**
     * Single callback that hands over a ResultHolder.
     */
    void onResult(ResultHolder resultHolder);
}
