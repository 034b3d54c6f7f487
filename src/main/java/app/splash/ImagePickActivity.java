/*
 * Base activity for picking an image. A granted result for permission request code 1 opens
 * PhotoPickActivity, and a successful result for request code 10001 that carries a non-blank
 * FLAG_IMAGE_PICK_PATH extra is passed to onPhotoPicked. Both handlers then pass the result on to
 * the superclass.
 */
package app.splash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import cn.torlador.idol.common.PhotoPickActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

@SuppressLint("Registered")
public class ImagePickActivity extends BaseActivity {

    /**
     * Does nothing here beyond the null check; a subclass overrides it to receive the picked path.
     */
    public void onPhotoPicked(String path) {
        if (path == null)
            Intrinsics.checkNotNullParameter(path, "photoPath");

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,  int[] grantResults) {
        if (permissions == null)
            Intrinsics.checkNotNullParameter(permissions, "permissions");


        if (grantResults == null)
            Intrinsics.checkNotNullParameter(grantResults, "grantResults");


        // Other request codes skip this block and go straight to the superclass.
        if (requestCode == 1) {
            // An empty grant array counts as a denial, which happens when the permission request
            // is interrupted, so the denial toast is shown.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PhotoPickActivity.start(this);
            } else {
                Toast.makeText(this, "你拒绝了读取相册权限", Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,  Intent data) {
        // -1 is Activity.RESULT_OK, so a cancelled pick or a null intent skips the callback
        // entirely.
        if (requestCode == 10001 && resultCode == -1 && data != null) {
            String photoPath = data.getStringExtra("FLAG_IMAGE_PICK_PATH");
            boolean flag;
            // onPhotoPicked runs only when the path is non-null and StringsKt.isBlank returns false for
            // it.
            if (photoPath != null && !StringsKt.isBlank(photoPath)) {
                flag = false;
            } else {
                flag = true;
            }
            if (!flag) {
                onPhotoPicked(photoPath);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
