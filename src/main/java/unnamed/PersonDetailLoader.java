package unnamed;

import cn.zhui.client3507056.view.PersonDetailPageView;

public final class PersonDetailLoader implements Runnable {
	final PersonDetailPageView view;

	public PersonDetailLoader(PersonDetailPageView view) {
		this.view = view;
	}

	public final void run() {
		// The loading flag stops overlapping loads. It is set before the fetch.
		if (!PersonDetailPageView.isLoading(this.view)) {
			PersonDetailPageView.setLoading(this.view, true);
			ApiClient.log("ZhuiDebug", "StartLoadingHtml");
			try {
				PersonDetailPageView.setResult(this.view, ApiClient.fetchPersonDetail(
						PersonDetailPageView.getActivity(this.view),
						PersonDetailPageView.getRequest(this.view).sourceId,
						PersonDetailPageView.getRequest(this.view).actionType,
						"",
						PersonDetailPageView.getRequest(this.view).actionParam,
						1, 0, "", "", 200,
						PersonDetailPageView.getRequest(this.view), true));
				ApiClient.log("ZhuiDebug", "EndLoadingHtml");
				// A failed status clears the flag, so that its retry can load again, and its
				// actions are offered through the handler.
				if (!PersonDetailPageView.getResult(this.view).status.success) {
					PageResult result = PersonDetailPageView.getResult(this.view).status;
					PersonDetailPageView.setLoading(this.view, false);
					PersonDetailPageView.getProgressDialog(this.view).dismiss();
					PersonDetailPageView.getHandler(this.view).post(
							new PersonDetailLoadResultPoster(this, result));
				} else {
					// The page shows on the UI thread, with the server's message as a tip, and the
					// flag is cleared. An exception instead offers a retry.
					PersonDetailPageView.showPage(this.view,
							PersonDetailPageView.getActivity(this.view),
							PersonDetailPageView.getResult(this.view).status.message);
					PersonDetailPageView.setLoading(this.view, false);
					PersonDetailPageView.getProgressDialog(this.view).dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
				PersonDetailPageView.setLoading(this.view, false);
				PersonDetailPageView.getProgressDialog(this.view).dismiss();
				// Posted to the handler so the dialog opens on that handler's thread.
				PersonDetailPageView.getHandler(this.view).post(
						new PersonDetailErrorDialog(this, e));
			}
		}
	}
}
