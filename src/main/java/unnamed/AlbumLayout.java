package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3507056.AlbumActivity;
import unnamed.R;

import java.util.ArrayList;

/**
 * Content view for AlbumActivity: inflates the pictures layout and wires the gallery, its adapter
 * and the "n/total" counter into the activity.
 */
public final class AlbumLayout extends RelativeLayout {
    final AlbumActivity activity;

    public AlbumLayout(AlbumActivity paramAlbumActivity, Context paramContext) {
        super(paramContext);
        this.activity = paramAlbumActivity;

        View.inflate(paramContext, R.layout.pictures, this);

        Intent localIntent = paramAlbumActivity.getIntent();
        // The launching intent must carry a "piclist" String array; its length is the counter
        // total, so five pictures show "1/5".
        AlbumActivity.setPictures(paramAlbumActivity, localIntent.getStringArrayExtra("piclist"));
        AlbumActivity.setGallery(paramAlbumActivity, (Gallery) findViewById(R.id.gal));
        AlbumActivity.setIndexText(paramAlbumActivity, (TextView) findViewById(R.id.txtOrder));
        AlbumActivity.getIndexText(paramAlbumActivity).setText("1/" + AlbumActivity.getPictures(paramAlbumActivity).length);
        AlbumActivity.setAdapter(paramAlbumActivity, new AlbumAdapter(paramAlbumActivity, paramAlbumActivity,
                AlbumActivity.getPictures(paramAlbumActivity)));
        // Negative spacing makes neighbouring images overlap by one pixel.
        AlbumActivity.getGallery(paramAlbumActivity).setSpacing(-1);
        AlbumActivity.getGallery(paramAlbumActivity).setAdapter(AlbumActivity.getAdapter(paramAlbumActivity));
        // The listener keeps the counter and touchView in step with the selected picture.
        AlbumActivity.getGallery(paramAlbumActivity).setOnItemSelectedListener(new AlbumSelectListener(this, paramAlbumActivity));
        paramAlbumActivity.initTitleBar((String) null, (ArrayList) null);

    }

}
