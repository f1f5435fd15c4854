// Stand-in for GalleryFinal: "picks" the newest pictures of a folder (system property galleryfinal.folder, else the device's Pictures dir) and hands them back as PhotoInfo.
package cn.finalteam.galleryfinal;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class GalleryFinal {
    private static CoreConfig mCoreConfig;

    public static void init(CoreConfig coreConfig) {
        mCoreConfig = coreConfig;
    }

    /**
     * Chooses without showing any screen: it returns the newest image file in the folder and
     * ignores config, unlike GalleryFinal, which opens its gallery activity for the user to pick
     * from.
     */
    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        deliver(requestCode, pick(1, Collections.<String>emptyList()), callback);
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        deliver(requestCode, pick(config.getMaxSize(), config.getSelectedList()), callback);
    }

    /** There is no camera: the newest picture of the folder stands for the photo just taken. */
    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        deliver(requestCode, pick(1, Collections.<String>emptyList()), callback);
    }

    private static List<PhotoInfo> pick(int max, List<String> selected) {
        List<PhotoInfo> result = new ArrayList<>();
        for (String path : selected) {
            if (result.size() < max && new File(path).isFile()) {
                result.add(new PhotoInfo(path));
            }
        }
        File folder = new File(System.getProperty("galleryfinal.folder",
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()));
        File[] files = folder.listFiles();
        if (files == null) {
            return result;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : files) {
            String name = file.getName().toLowerCase();
            boolean image = name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".gif") || name.endsWith(".webp") || name.endsWith(".bmp");
            if (result.size() < max && file.isFile() && image && !selected.contains(file.getPath())) {
                result.add(new PhotoInfo(file.getPath()));
            }
        }
        return result;
    }

    private static void deliver(final int requestCode, final List<PhotoInfo> result, final OnHanlderResultCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result.isEmpty()) {
                    callback.onHanlderFailure(requestCode, "没有可选的图片");
                } else {
                    callback.onHanlderSuccess(requestCode, result);
                }
            }
        });
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
