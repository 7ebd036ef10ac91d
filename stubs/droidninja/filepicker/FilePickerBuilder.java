// Stand-in for Android-FilePicker (not served): FilePickerBuilder, sets up the pick and opens the picker for a result (request code 233).
package droidninja.filepicker;

import android.app.Activity;
import android.content.Intent;

public class FilePickerBuilder {
    private FilePickerBuilder() {
    }

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        PickerManager.getInstance().setMaxCount(maxCount);
        return this;
    }

    public FilePickerBuilder enableVideoPicker(boolean status) {
        PickerManager.getInstance().setShowVideos(status);
        return this;
    }

    public FilePickerBuilder enableImagePicker(boolean status) {
        PickerManager.getInstance().setShowImages(status);
        return this;
    }

    public void pickPhoto(Activity context) {
        context.startActivityForResult(new Intent(context, FilePickerActivity.class), FilePickerConst.REQUEST_CODE_PHOTO);
    }
}
