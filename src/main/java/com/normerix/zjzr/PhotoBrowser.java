/*
 * Lets Lua pick an image from the system picker and receive it as a local PNG file.
 * openPhotoLibrary starts the picker with a fixed request code. The listener registered in the
 * constructor matches that code, decodes the chosen image and re-encodes it under a fixed file
 * name in external storage. It then sends a photo event with the file path to Lua. Each new pick
 * overwrites the previous file.
 */
package com.normerix.zjzr;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONObject;

public class PhotoBrowser{
    private String TAG = "PhotoBrowser";
    /**
     * Request code shared by the picker launch and the result check; results with other codes are
     * ignored here.
     */
    private int photoRequestCode = 10001;
    private String name = "zjzr_temp_pic.png";

    public PhotoBrowser(){
        // Each instance adds one more listener; ChannelManager.init creates one.
        Cocos2dxHelper.addOnActivityResultListener(new PreferenceManager.OnActivityResultListener() {
            @Override
            public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                if (requestCode == photoRequestCode && resultCode == Activity.RESULT_OK) {
                    Log.i(TAG, "相册返回结果");
                    // 获得图片的uri
                    Uri uri = data.getData();

                    ContentResolver cr = ChannelManager.getActivity().getContentResolver();
                    try (InputStream in = cr.openInputStream(uri)) {
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + name;
                        // If decoding yields no bitmap or writing fails, savePhoto returns false
                        // and Lua receives no event.
                        boolean saved = savePhoto(path, bitmap);

                        if(saved){
                            JSONObject json = new JSONObject();
                            json.put("action", "photo");
                            json.put("path", path);

                            ChannelManager.dispatchEventToLua(json.toString());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Returns false for every result, including handled ones.
                return false;
            }
        });
    }

    public void openPhotoLibrary(){
        // 创建Intent，用于打开手机内存的图片
        Intent intent = new Intent();

        // 指定开启系统相册的Action
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);

        Log.i(TAG, "打开相册");
        ChannelManager.getActivity().startActivityForResult(intent, photoRequestCode);
    }

    /**
     * Creates or overwrites the file and writes the bitmap as PNG, which is lossless, so the
     * quality value 100 has no effect. Returns true only if every step completed.
     */
    private boolean savePhoto(String path, Bitmap bitmap)
    {
        File f = new File(path);
        boolean isCreate = false;

        try {
            f.createNewFile();

            try (FileOutputStream out = new FileOutputStream(f)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            }

            Log.i(TAG, "保存图片：" + path);
            isCreate = true;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return isCreate;
    }
}
