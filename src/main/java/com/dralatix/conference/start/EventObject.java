/*
 * Holds the settings of one start step as a mutable bean: its method name, whether the sequence
 * waits for the step's result, and whether it may repeat. Its setters return the same object so a
 * step can be built in one chained expression. isExecutable combines the repeat flag with the
 * executed flag that the sequence sets after a run.
 */
package com.dralatix.conference.start;

/**
 * One step of the start sequence: the name of the ApplicationStart method that runs it, whether
 * the sequence waits for the screen it opens, and whether it may run again. A step that may not
 * repeat runs once; the sequence keeps that state across recreation through its saved state.
 */
public class EventObject {

    private String mFuncName;
    private boolean mShouldWaitForResult;
    /**
     * Defaults to true, so a step runs every time unless setRepeatable(false) is called.
     */
    private boolean mRepeatable = true;
    /**
     * Set from outside through setHasExecuted; nothing in this class sets it.
     */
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

    /** Every step's state lasts as long as the sequence, so this changes nothing. */
    public EventObject setSemiPersistent(boolean semiPersistent) {
        return this;
    }

    /** The key names the step; its state is not stored under it. */
    public EventObject setRepeatable(boolean repeatable, String key) {
        mRepeatable = repeatable;
        return this;
    }

    /**
     * Returns nothing, so it cannot join a setter chain.
     */
    public void setHasExecuted(boolean hasExecuted) {
        mHasExecuted = hasExecuted;
    }

    public boolean hasExecuted() {
        return mHasExecuted;
    }

    /** A repeatable step always runs; another only until it has run. */
    public boolean isExecutable() {
        // With repeatable false and hasExecuted true this gives false || false, which is false,
        // and the step is skipped.
        return mRepeatable || !hasExecuted();
    }
}
