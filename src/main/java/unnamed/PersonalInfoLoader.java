/*
 * Runs ApiClient.signIn for the personal center's account id; a successful status posts a
 * PersonalInfoUpdater with the result through the view's handler. A failed status changes nothing,
 * and an exception is only printed.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopPersonalCenterView;

public final class PersonalInfoLoader implements Runnable {
    /**
     * Package-visible so PersonalInfoUpdater can reach the view.
     */
    final WeShopPersonalCenterView view;

    public PersonalInfoLoader(WeShopPersonalCenterView centerView) {
    	view = centerView;
    } 
    
    public final void run() {
        try {
            SignInResult signInResult = ApiClient.signIn(WeShopPersonalCenterView.getHostActivity(this.view), 
            		WeShopPersonalCenterView.getUserInfo(this.view).account.id);
            if (signInResult.status.success) {
                WeShopPersonalCenterView.getUiHandler(this.view).post(new PersonalInfoUpdater(this, signInResult));
                
            }

        } catch (Exception ex) {
        	ex.printStackTrace();
        }
    }
}
