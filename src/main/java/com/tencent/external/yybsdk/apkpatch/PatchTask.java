/*
 * Wraps a PatchTask2 as a FutureTask with an Integer result. cancel first pauses the session, then
 * cancels the future.
 */
package com.tencent.external.yybsdk.apkpatch;

import java.util.concurrent.FutureTask;

public class PatchTask extends FutureTask<Integer>
{
    public boolean canceled = false;
    public PatchTask2 session;

    public PatchTask(PatchTask2 callable)
    {
        super(callable);
        this.session = callable;
    }

    public boolean cancel(boolean flag)
    {
        this.session.pause();
        return super.cancel(flag);
    }
}
