// Stand-in for Android-FilePicker (not served): FilePickerConst, the request code and result extra of the photo picker.
package droidninja.filepicker;

public final class FilePickerConst {
    public static final int REQUEST_CODE_PHOTO = 233;
    public static final String KEY_SELECTED_MEDIA = "SELECTED_PHOTOS";

    private FilePickerConst() {
    }
}
