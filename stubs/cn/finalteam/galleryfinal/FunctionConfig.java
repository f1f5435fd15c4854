// Stand-in for GalleryFinal's FunctionConfig: keeps the picking options (multi-select, max size, already selected, crop/edit flags).
package cn.finalteam.galleryfinal;

import java.util.ArrayList;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class FunctionConfig {
    private boolean mutiSelect;
    private int maxSize = 1;
    private boolean enableEdit, enableCrop, enableCamera, enablePreview, cropSquare, forceCrop, forceCropEdit;
    private int cropWidth, cropHeight;
    private ArrayList<String> selectedList = new ArrayList<>();

    public int getMaxSize() {
        return mutiSelect ? maxSize : 1;
    }

    public ArrayList<String> getSelectedList() {
        return selectedList;
    }

    public static class Builder {
        private final FunctionConfig config = new FunctionConfig();

        public Builder setMutiSelect(boolean mutiSelect) {
            config.mutiSelect = mutiSelect;
            return this;
        }

        public Builder setMutiSelectMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setEnableEdit(boolean enableEdit) {
            config.enableEdit = enableEdit;
            return this;
        }

        public Builder setEnableCrop(boolean enableCrop) {
            config.enableCrop = enableCrop;
            return this;
        }

        public Builder setEnableCamera(boolean enableCamera) {
            config.enableCamera = enableCamera;
            return this;
        }

        public Builder setEnablePreview(boolean enablePreview) {
            config.enablePreview = enablePreview;
            return this;
        }

        public Builder setCropSquare(boolean cropSquare) {
            config.cropSquare = cropSquare;
            return this;
        }

        public Builder setForceCrop(boolean forceCrop) {
            config.forceCrop = forceCrop;
            return this;
        }

        public Builder setForceCropEdit(boolean forceCropEdit) {
            config.forceCropEdit = forceCropEdit;
            return this;
        }

        public Builder setCropWidth(int cropWidth) {
            config.cropWidth = cropWidth;
            return this;
        }

        public Builder setCropHeight(int cropHeight) {
            config.cropHeight = cropHeight;
            return this;
        }

        public Builder setSelected(List<PhotoInfo> selected) {
            config.selectedList = new ArrayList<>();
            for (PhotoInfo info : selected) {
                config.selectedList.add(info.getPhotoPath());
            }
            return this;
        }

        public FunctionConfig build() {
            return config;
        }
    }
}
