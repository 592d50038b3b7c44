/*
 * AsyncTask that gets an icon bitmap for the first URL given. It reads the bitmap from a file
 * cache in app-private storage, or downloads it, scales it and caches it, then shows it in the
 * image view in onPostExecute. On success it marks the icon as loaded and, when the icon config
 * type is 0, makes the icon clickable to run the first action item. The activity's shared latch is
 * counted down whether or not a bitmap arrived.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client3507056.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class IconLoadTask extends AsyncTask<String, Integer, Bitmap> {
    private Context context;
    private ImageView imageView;
    /**
     * Read by IconClickListener, which acts on its first element.
     */
    ArrayList items;
    final HtmlModeActivity activity;

    public IconLoadTask(HtmlModeActivity activity, Context context, ImageView imageView, ArrayList items)
    {
        this.activity = activity;
        this.context = context;
        this.imageView = imageView;
        this.items = items;
    }

    protected final Bitmap doInBackground(String[] urls)
    {
        return loadIcon(urls);
    }

    protected final void onPostExecute(Bitmap bitmap)
    {
        if (bitmap != null)
        {
            this.imageView.setImageBitmap(bitmap);

            if (activity.iconConfig.type == 0)
            {
                this.imageView.setOnClickListener(new IconClickListener(this));
            }

            HtmlModeActivity.setIconLoaded(activity, true);
        }
        // Counting down outside the null check means anything waiting on the latch is released
        // even when loading fails.
        HtmlModeActivity.getLatch().countDown();
    }

    private Bitmap loadIcon(String[] urlStr)
    {
        Bitmap bitmap = null;
        try
        {
            String strUrl = urlStr[0];
            // The file name depends only on the URL's hash, so a repeated URL finds the same cache
            // file.
            String strFileName = "ZHUI_ICONCACHE_" + DensityUtil.toHash(strUrl) + ".png";

            //检查文件
            if (activity.getFileStreamPath(strFileName).exists())
            {
                // 从本地读取
                String strLocalFileFullPath = activity.getFileStreamPath(strFileName).getAbsolutePath();
                bitmap = BitmapFactory.decodeFile(strLocalFileFullPath);
            }
            else
            {
                // 从网络读取
                Bitmap downloaded = HttpClient.getBitmap(this.context, strUrl);	//中间变量
                int srcHeight = downloaded.getHeight();
                int srcWidth = downloaded.getWidth();
                int displayWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
                // 硬编码：屏幕宽度的60%
                int dstWidth = displayWidth * 60 / 100;

                // The height keeps the aspect ratio. For example, a 720 px display gives a width
                // of 432, and a 200×100 source gives a height of 432*100/200 = 216. The integer
                // division truncates.
                bitmap = Bitmap.createScaledBitmap(downloaded, dstWidth, dstWidth * srcHeight / srcWidth, true);
                //回收图像的空间
                downloaded.recycle();

                // The scaled copy is stored, so later loads skip both the
                // download and the scaling.
                FileOutputStream out = activity.openFileOutput(strFileName, Context.MODE_PRIVATE);
                // PNG is lossless, so the quality argument of 90 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.close();
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

        // Returns null when any step throws, and onPostExecute treats that as a failed load.
        return bitmap;
    }
}
