package com.gardavel.music;

import androidx.activity.result.ActivityResultCallback;

/**
 * The callbacks MainActivity's constructor registers with its two activity-result contracts
 * (kind is the callback's id). MainActivity keeps no launcher, so no result ever arrives.
 */
public final class ResultCallback implements ActivityResultCallback<Object> {
    public final int kind;

    public ResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
    }
}
