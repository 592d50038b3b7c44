/*
 * Starts the shake detector held by the CShakeView this object was built with.
 */
package unnamed;

import cn.zhui.client3507056.view.CShakeView;

public class ShakeViewStarter {
   public final CShakeView view;
   
   public ShakeViewStarter(CShakeView view) {
      this.view = view;
   }
   
   public void start() {
      CShakeView.getShakeDetector(view).start();
   }
}
