// Stand-in for GalleryFinal's GlideImageLoader: loads the picture with Glide 3.
package cn.finalteam.galleryfinal.loader;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

import cn.finalteam.galleryfinal.ImageLoader;

public class GlideImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable, int width, int height) {
        Glide.with(activity).load(new File(path)).placeholder(defaultDrawable).override(width, height).into(imageView);
    }
}
