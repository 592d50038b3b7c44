package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3507056.view.WeShopUserInfoView;

public final class ProgressAsyncTask extends AsyncTask<Integer, Integer, Void> {
    private WeShopUserInfoView view;
    
    ProgressAsyncTask(WeShopUserInfoView userInfoView) {
    	this.view = userInfoView;
    }

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}		
	
    // params: total distance, step size (signed), publishes one update per step
    private Void runProgressSteps(Integer... params) {
        // Step count rounds up: total 25 with step -10 gives 3 steps. A zero step divides by zero
        // and throws.
        int numSteps = params[0] / Math.abs(params[1]);
        if (params[0] % Math.abs(params[1]) != 0) {
            numSteps += 1;
        }
        for (int i = 0; i < numSteps; i++) {
            publishProgress(params[0], params[1], (i+1));
            try {
                // Updates are spaced 10 ms apart.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }	
	
	@Override
	protected final void onProgressUpdate(Integer... values) {
		// remaining distance after this step; the last step only moves the remainder
		int progress = values[0] - Math.abs(values[1]) * values[2];
		// The sign follows the step: total 25, step -10 yields -10, -10, then -5.
		if (values[1] < 0) {
			if (progress > 0) {
				progress = values[1];
			} else {
				progress = -(Math.abs(values[1]) - Math.abs(progress));
			}
		} else {
			if (progress > 0) {
				progress = values[1];
			} else {
				progress = Math.abs(values[1]) - Math.abs(progress);
			}
		}
		WeShopUserInfoView.setProgress(view, progress);
	}

	@Override
	protected final Void doInBackground(Integer... values) {
		// The worker, not the UI thread, runs the steps at audio priority.
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
		return runProgressSteps(values);
	}

}
