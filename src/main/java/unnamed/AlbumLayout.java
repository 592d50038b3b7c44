/*
 * Builds the album screen by inflating the pictures layout into itself, then storing the picture
 * list, gallery, counter text and adapter on the launching AlbumActivity through its static
 * accessors. The picture list comes from the activity intent's piclist extra, so the activity must
 * already hold its launch intent when this runs.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3507056.AlbumActivity;
import unnamed.R;


public final class AlbumLayout extends RelativeLayout {
    final AlbumActivity activity;

    public AlbumLayout(AlbumActivity albumActivity, Context viewContext) {
        super(viewContext);
        this.activity = albumActivity;

        View.inflate(viewContext, R.layout.pictures, this);

        Intent launchIntent = albumActivity.getIntent();
        // The list is stored first because the counter text and the adapter below both read it
        // back from the activity.
        AlbumActivity.setPictures(albumActivity, launchIntent.getStringArrayExtra("piclist"));
        AlbumActivity.setGallery(albumActivity, (Gallery) findViewById(R.id.gal));
        AlbumActivity.setIndexText(albumActivity, (TextView) findViewById(R.id.txtOrder));
        // The counter starts on the first picture, e.g. 1/5 for five paths.
        AlbumActivity.getIndexText(albumActivity).setText("1/" + AlbumActivity.getPictures(albumActivity).length);
        AlbumActivity.setAdapter(albumActivity, new AlbumAdapter(albumActivity, albumActivity,
                AlbumActivity.getPictures(albumActivity)));
        // A spacing of -1 pixel makes neighbouring pictures overlap slightly, so no gap shows
        // between them.
        AlbumActivity.getGallery(albumActivity).setSpacing(-1);
        AlbumActivity.getGallery(albumActivity).setAdapter(AlbumActivity.getAdapter(albumActivity));
        // The listener keeps the counter and the slide menu in step with the selected picture.
        AlbumActivity.getGallery(albumActivity).setOnItemSelectedListener(new AlbumSelectListener(this, albumActivity));
        albumActivity.initTitleBar(null, null);

    }

}
