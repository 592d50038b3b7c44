/*
 * Moves BaseActivity's content by a total distance in steps, one every 15 ms, and flags scrolling
 * as true while it runs. It is executed with two Integers: the total distance and a signed step.
 * doInBackground only counts steps and publishes them, and onProgressUpdate applies each move on
 * the UI thread through scrollStep.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3507056.BaseActivity;

public final class ProgressTask extends AsyncTask {
    private BaseActivity activity;

    public ProgressTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onPreExecute() {
        BaseActivity.setScrolling(this.activity, true);
        super.onPreExecute();
    }

    @Override
    protected final Object doInBackground(Object[] args) {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        Integer[] params = (Integer[]) args;
        int count = 0;
        int max = params[0];
        int step = params[1];
        // The step count rounds up. For example, max 100 with step -30 gives 3 whole steps plus
        // one partial step, so 4.
        int loop = max / Math.abs(step);
        if (max % Math.abs(step) != 0) {
            loop = loop + 1;
        }
        while (count < loop) {
            publishProgress(new Integer[] { max, step, count + 1 });
            count++;
            // A pause between steps makes the slide visible.
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                break;
            }
        }
        return null;
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
        Integer[] params = (Integer[]) values;
        int progress;
        int max = params[0];
        int step = params[1];
        int count = params[2];
        int currentProgress = Math.abs(step) * count;
        int surplus = max - currentProgress;
        // On the last step with max 100, step -30 and count 4, currentProgress is 120 and surplus
        // is -20. The move is therefore -(30-20) = -10, for a total of exactly 100.
        if (surplus <= 0) {
            // the last step only moves by what is left over
            if (step < 0) {
                surplus = -(Math.abs(step) - Math.abs(surplus));
            } else {
                surplus = Math.abs(step) - Math.abs(surplus);
            }
            progress = surplus;
        } else {
            progress = step;
        }
        BaseActivity.scrollStep(this.activity, progress);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Void param = (Void) result;
        BaseActivity.setScrolling(this.activity, false);
        super.onPostExecute(param);
    }
}
