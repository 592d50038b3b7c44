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
						PersonDetailPageView.getRequest(this.view).personId,
						PersonDetailPageView.getRequest(this.view).source,
						"",
						PersonDetailPageView.getRequest(this.view).tag,
						1, 0, "", "", 200,
						PersonDetailPageView.getRequest(this.view), true));
				ApiClient.log("ZhuiDebug", "EndLoadingHtml");
				// On success the flag stays set while the result is posted to the handler.
				if (!PersonDetailPageView.getResult(this.view).result.hasError) {
					PageResult result = PersonDetailPageView.getResult(this.view).result;
					PersonDetailPageView.getHandler(this.view).post(
							new PersonDetailLoadResultPoster(this, result));
				} else {
					// A server-side error shows its message and clears the flag. An exception
					// instead offers a retry.
					PersonDetailPageView.showError(this.view,
							PersonDetailPageView.getActivity(this.view),
							PersonDetailPageView.getResult(this.view).info.message);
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
