/*
 * Handles selection changes in the album gallery. Each selection sets whether the activity's slide
 * menu accepts touches and rewrites the position counter, reaching the activity through the
 * AlbumLayout it holds.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3507056.AlbumActivity;

final class AlbumSelectListener implements AdapterView.OnItemSelectedListener {
    private AlbumLayout layout;

    /**
     * The activity argument is not kept; the activity is reached through the layout instead.
     */
    AlbumSelectListener(AlbumLayout albumLayout, AlbumActivity albumActivity) {
        this.layout = albumLayout;
    }

    @Override
    public void onItemSelected(AdapterView parent, View itemView, int index, long id) {
        // The slide menu takes touches only while the first picture is selected.
        if (index == 0)
            this.layout.activity.menuBar.setTouchable(true);
        else
            this.layout.activity.menuBar.setTouchable(false);

        // Positions are zero-based, so index 2 in a list of 5 shows 3/5.
        AlbumActivity.getIndexText(this.layout.activity).setText((index + 1) + "/"
                + AlbumActivity.getPictures(this.layout.activity).length);
    }

    @Override
    public void onNothingSelected(AdapterView parent)
    {
    }
}
