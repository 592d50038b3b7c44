/*
 * Fetches the children of the tapped city and opens the next level of the picker. A failed status
 * shows the server's message, and a city without children shows a fixed message; both appear in an
 * AlertDialog posted to the UI thread. Otherwise the tapped city is pushed onto preCities and that
 * list is put at the front of the child list. BaseActivity is then started with level + 1, a clone
 * of preCities and an ActionItem of type 200005. The pushed city is popped afterwards, so this
 * screen's preCities ends up as it was.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.view.WeShopSelectCityView;

import java.util.ArrayList;

final class CityLoadTask
  implements Runnable
{
  private CityItemClickListener parent;

  CityLoadTask(CityItemClickListener clickListener)
  {
    this.parent = clickListener;
  }

@Override
public final void run() {
    try{
        // This network call runs here because CityItemClickListener starts the task on its own
        // Thread.
        CityListResult subCities = ApiClient.getCityList(WeShopSelectCityView.getActivity(this.parent.adapter.citySelectView), ((CityItem)this.parent.adapter.cities.get(this.parent.position)).id);
        if (!subCities.status.success)
        {
            // Dialogs are built through runOnUiThread because this code runs on a worker thread,
            // and the button listener receives this task.
            WeShopSelectCityView.getActivity(this.parent.adapter.citySelectView).runOnUiThread(() -> new AlertDialog.Builder(WeShopSelectCityView.getActivity(this.parent.adapter.citySelectView)).setIcon(2130837672).setTitle(2131165224).setMessage(subCities.status.message).setNeutralButton(2131165225, new CityErrorDialogListener(this)).show());
        }else if(!subCities.hasChildren){
            WeShopSelectCityView.getActivity(this.parent.adapter.citySelectView).runOnUiThread(() -> new AlertDialog.Builder(WeShopSelectCityView.getActivity(this.parent.adapter.citySelectView)).setIcon(2130837672).setTitle(2131165224).setMessage(2131165562).setNeutralButton(2131165225, new NoSubCityDialogListener(this)).show());
        }else{
        	WeShopSelectCityView.getPreCities(this.parent.adapter.citySelectView).add(this.parent.adapter.cities.get(this.parent.position));
            Intent intent = new Intent(WeShopSelectCityView.getActivity(this.parent.adapter.citySelectView), BaseActivity.class);
            Bundle bundle = new Bundle();
            // Example: if preCities holds [A] and B is tapped at level 1, B is pushed, the next
            // list begins A, B and then B's children, and at level 2 positions 0 and 1 become the
            // earlier picks.
            subCities.cities.addAll(0, WeShopSelectCityView.getPreCities(this.parent.adapter.citySelectView));
            bundle.putSerializable("cityListInfo", subCities);
            bundle.putInt("level", WeShopSelectCityView.getLevel(this.parent.adapter.citySelectView) + 1);
            // The clone keeps the removal on the next line from changing the list already placed
            // in the bundle.
            bundle.putParcelableArrayList("preCity", (ArrayList)WeShopSelectCityView.getPreCities(this.parent.adapter.citySelectView).clone());
            WeShopSelectCityView.getPreCities(this.parent.adapter.citySelectView).remove(WeShopSelectCityView.getPreCities(this.parent.adapter.citySelectView).size() - 1);
            intent.putExtras(bundle);
            ActionItem actionItem = new ActionItem();
            actionItem.actionType = 200005;
            intent.putExtra("ActionItem", actionItem);
            WeShopSelectCityView.getActivity(this.parent.adapter.citySelectView).startActivityForResult(intent, 60234);
        }
        // Reached on every path that does not throw, including both dialog paths.
        WeShopSelectCityView.getProgressDialog(this.parent.adapter.citySelectView).dismiss();
    } catch (Exception ex) {
    // Any exception, from the network or from parsing, dismisses the dialog, is logged, and brings
    // up a generic error dialog.
    WeShopSelectCityView.getProgressDialog(this.parent.adapter.citySelectView).dismiss();
    ex.printStackTrace();
    WeShopSelectCityView.getActivity(this.parent.adapter.citySelectView).runOnUiThread(() -> new AlertDialog.Builder(WeShopSelectCityView.getActivity(this.parent.adapter.citySelectView)).setIcon(2130837672).setTitle(2131165224).setMessage(2131165199).setNeutralButton(2131165225, new CityErrorDialogListener(this)).show());
    }
    
}
}
