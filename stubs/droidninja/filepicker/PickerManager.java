// Stand-in for Android-FilePicker (not served): PickerManager, the settings of the current pick.
package droidninja.filepicker;

public class PickerManager {
    private static final PickerManager INSTANCE = new PickerManager();

    private int maxCount = 9;
    private boolean showImages = true;
    private boolean showVideos;

    private PickerManager() {
    }

    public static PickerManager getInstance() {
        return INSTANCE;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int count) {
        maxCount = count;
    }

    public boolean showImages() {
        return showImages;
    }

    public void setShowImages(boolean showImages) {
        this.showImages = showImages;
    }

    public boolean showVideo() {
        return showVideos;
    }

    public void setShowVideos(boolean showVideos) {
        this.showVideos = showVideos;
    }
}
