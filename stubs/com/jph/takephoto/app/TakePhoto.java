/* Stand-in for the com.jph.takephoto photo-picker library (not served by any registry): a small working
   replacement with only the members this app calls. */
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

/** Takes a photo with the camera or picks one, and reports a local file path to a TakeResultListener. */
public interface TakePhoto {
    /** Camera (ACTION_IMAGE_CAPTURE) writing to outPutUri (a file:// or content:// Uri; null = a cache file). */
    void onPickFromCapture(Uri outPutUri);

    /** Picks one image from the gallery (ACTION_PICK). */
    void onPickFromGallery();

    /** Later results get a compressed copy as compress path (showCompressDialog: a progress dialog while compressing). */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void setTakePhotoOptions(TakePhotoOptions options);

    /** Restores a capture in progress (its target file) after the activity was recreated. */
    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    /** Must be forwarded from the host; turns the picker's answer into takeSuccess/takeFail/takeCancel. */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
