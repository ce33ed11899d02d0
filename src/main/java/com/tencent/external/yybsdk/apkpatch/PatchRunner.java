/*
 * Runs the session's fillPatchRecord with the given state. Any exception is printed and swallowed,
 * so run itself never throws.
 */
package com.tencent.external.yybsdk.apkpatch;

class PatchRunner implements Runnable
{
    private PatchState state;
    final PatchTask2 session;

     PatchRunner(PatchTask2 patchTask, PatchState patchState)
    {
        this.session = patchTask;
        this.state = patchState;
    }

    @Override
    public void run()
    {
        try
        {
            this.session.fillPatchRecord(this.state);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
