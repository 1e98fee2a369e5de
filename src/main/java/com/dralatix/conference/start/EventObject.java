package com.dralatix.conference.start;

import android.content.Context;

import com.dralatix.application.QMApplication;

/**
 * One step of the start sequence: the name of the ApplicationStart method that runs it, whether
 * the sequence waits for the screen it opens, and whether it may run again. A step that may not
 * repeat runs once; with a key it stays done across restarts (the key is kept in preferences),
 * unless it is semi-persistent, which keeps it done for this process only.
 */
public class EventObject {

    private static final String PREFS = "applicationStart";

    private String mFuncName;
    private boolean mShouldWaitForResult;
    private boolean mSemiPersistent;
    private boolean mRepeatable = true;
    private String mKey = "";
    private boolean mHasExecuted;

    public EventObject setFuncName(String funcName) {
        mFuncName = funcName;
        return this;
    }

    public String getFuncName() {
        return mFuncName;
    }

    public EventObject setShouldWaitForResult(boolean shouldWaitForResult) {
        mShouldWaitForResult = shouldWaitForResult;
        return this;
    }

    public boolean shouldWaitForResult() {
        return mShouldWaitForResult;
    }

    public EventObject setSemiPersistent(boolean semiPersistent) {
        mSemiPersistent = semiPersistent;
        return this;
    }

    public EventObject setRepeatable(boolean repeatable, String key) {
        mRepeatable = repeatable;
        mKey = key == null ? "" : key;
        return this;
    }

    private boolean isStored() {
        return !mRepeatable && !mSemiPersistent && mKey.length() > 0;
    }

    public void setHasExecuted(boolean hasExecuted) {
        mHasExecuted = hasExecuted;
        if (isStored()) {
            QMApplication.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putBoolean(mKey, hasExecuted).apply();
        }
    }

    public boolean hasExecuted() {
        if (isStored()) {
            return QMApplication.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(mKey, false);
        }
        return mHasExecuted;
    }

    /** A repeatable step always runs; another only until it has run. */
    public boolean isExecutable() {
        return mRepeatable || !hasExecuted();
    }
}
