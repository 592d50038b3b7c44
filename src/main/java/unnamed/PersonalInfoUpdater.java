/*
 * Applies a successful sign-in to the personal center: marks the user signed in, raises signInDays
 * by one and shows it after the sign-in label, e.g. 4 becomes label + " 5", and relabels the
 * button as already signed in.
 */
package unnamed;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.WeShopPersonalCenterView;

final class PersonalInfoUpdater implements Runnable {
    private PersonalInfoLoader loader;
    private SignInResult info;

    PersonalInfoUpdater(PersonalInfoLoader owner, SignInResult result) {
        this.loader = owner;
        this.info = result;
    }

    public final void run() {
        WeShopPersonalCenterView.getUserInfo(this.loader.view).signedIn = true;
        // The stored count rises by one, and the label shows the new count.
        WeShopPersonalCenterView.getSignInCountView(this.loader.view)
                .setText(
                        WeShopPersonalCenterView.getHostActivity(this.loader.view).getResources().getString(R.string.lblsignin)
                                + " "
                                + ++WeShopPersonalCenterView.getUserInfo(this.loader.view).signInDays);
        WeShopPersonalCenterView.getSignInButton(this.loader.view).setText(
                WeShopPersonalCenterView.getHostActivity(this.loader.view).getResources().getString(R.string.alreadysignin));
        // Sign-in data is replaced only when the result carries some, so a null keeps the earlier
        // data.
        if (this.info.data != null)
            WeShopPersonalCenterView.getUserInfo(this.loader.view).signInData = this.info.data;
    }
}
