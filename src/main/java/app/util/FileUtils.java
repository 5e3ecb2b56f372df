/*
 * Handles the app's file work on Android: named directories under external and internal app
 * storage, deleting and reading files, saving bitmaps as JPEG, cropping a bitmap to a circle,
 * resolving a content URI to a path and extracting zip archives. getOtaDir and saveBitmap both
 * call deleteFilesIn, so they empty their directory of plain files before use, while
 * saveImageToFilesDir keeps earlier images. Failures are mostly reported through printStackTrace
 * and a null, false or partial result; unzip is the only method that passes IOException to its
 * caller.
 */
package app.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public abstract class FileUtils {
    /**
     * Deletes only the plain files directly inside the folder, leaving subdirectories and their
     * contents; a null, missing or non-directory argument is ignored.
     */
    public static void deleteFilesIn(File folder) {
        if (folder == null || !folder.exists() || !folder.isDirectory()) {
            return;
        }
        for (File file : folder.listFiles()) {
            if (file.isFile()) {
                file.delete(); // 删除所有文件
            }
        }
    }

    public static void deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * True only when the path exists; a null path makes the File constructor throw, and the catch
     * turns that into false.
     */
    public static boolean fileExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        // The output is a square whose side is the smaller dimension. The whole source is scaled
        // into it, so a 200 x 100 bitmap becomes 100 x 100 with its width squeezed by half.
        int width = Math.min(bitmap.getWidth(), bitmap.getHeight());

        Bitmap output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        final Rect rect = new Rect(0, 0, width, width);

        // Clears the canvas to transparent so pixels outside the circle stay see-through.
        canvas.drawARGB(0, 0, 0, 0);
        int cx = width / 2;
        int cy = width / 2;
        canvas.drawCircle(cx, cy, cx, paint);
        // SRC_IN keeps the bitmap only where the circle was already painted, so the circle must be
        // drawn first.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, null, rect, paint);
        return output;
    }

    public static String getDialDir(Context context) {
        return context.getExternalFilesDir("/dial").getAbsolutePath();
    }

    public static String getImageDir(Context context) {
        return context.getExternalFilesDir("/image").getAbsolutePath();
    }

    public static String getLogDir(Context context) {
        File logDir = context.getExternalFilesDir("/log");
        if (!logDir.isDirectory()) {
            logDir.mkdir();
        }
        return logDir.getAbsolutePath();
    }

    public static String getOtaDir(Context context) {
        File ota_dir = context.getExternalFilesDir("/ota");
        if (!ota_dir.isDirectory()) {
            ota_dir.mkdir();
        }
        // Every call empties the OTA directory, so a caller must fetch the path before writing the
        // update file and not call it again afterwards. The returned path ends with a separator so
        // a file name can be appended.
        deleteFilesIn(ota_dir);
        return ota_dir.getAbsolutePath() + "/";
    }

    /**
     * Falls back to uri.getPath() when the query returns no cursor, no row or no DATA column, so
     * the result may be a URI path rather than a file system path.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        String path = uri.getPath();
        if (cursor.moveToFirst()) {
            int pathIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            if (pathIndex >= 0) {
                path = cursor.getString(pathIndex);
            }
        }
        cursor.close();
        return path;
    }

    public static byte[] readFileBytes(String absolutePath) {
        File file = new File(absolutePath);
        byte[] bytes = null;
        try (FileInputStream is = new FileInputStream(file)) {
            // Reads the whole file with one read call into an array sized from the file length. A
            // shorter read returns null rather than partial data, and so does any IOException.
            int length = (int) file.length();
            bytes = new byte[length];
            int read = is.read(bytes);
            is.close();
            if (read != length) {
                return null;
            }
            return bytes;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static File saveBitmap(String imgDir, String imgName, Bitmap bitmap) {
        // compress the bitmap to jpeg
        File imgDirFile = new File(imgDir);
        // An existing directory is first emptied of plain files, so only the image just saved
        // remains in imgDir.
        if (!imgDirFile.isDirectory()) {
            imgDirFile.mkdir();
        } else {
            FileUtils.deleteFilesIn(imgDirFile);
        }
        File jpegFile = new File(imgDir, imgName + ".jpg");
        if (jpegFile.exists()) {
            jpegFile.delete();
        }
        // Writes a quality-100 JPEG. The return in finally hands back the file even when writing
        // failed, so the returned file may be missing or incomplete.
        try (FileOutputStream jpegFileOs = new FileOutputStream(jpegFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, jpegFileOs);
            jpegFileOs.flush();
            jpegFileOs.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return jpegFile;
        }
    }

    public static File saveImageToFilesDir(Context context, String imgName, Bitmap bitmap) {
        // Saves to the image directory under internal storage and, unlike saveBitmap, leaves other
        // images there; the same finally return applies.
        String imgDir = context.getFilesDir().getAbsolutePath() + "/image";
        File imgDirFile = new File(imgDir);
        if (!imgDirFile.isDirectory()) {
            imgDirFile.mkdir();
        }
        File jpegFile = new File(imgDir, "/" + imgName + ".jpg");
        if (jpegFile.exists()) {
            jpegFile.delete();
        }
        try (FileOutputStream jpegFileOs = new FileOutputStream(jpegFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, jpegFileOs);
            jpegFileOs.flush();
            jpegFileOs.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return jpegFile;
        }
    }


    /**
     * 解压缩（拆包）
     * @param fileuri 需要拆包的文件
     * @param dir 拆包后存放的目录
     */
    public static void unzip(String fileuri, String dir) throws IOException {
        try (ZipInputStream zipInputStream = new ZipInputStream(new java.io.FileInputStream(fileuri)); /* 会自动关闭 */) {
            // The target directory is made canonical so the containment check below compares
            // resolved paths, with ".." segments and symbolic links resolved.
            String dirPath = new File(dir).getCanonicalPath();
            ZipEntry zipEntry;
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                String zipName = zipEntry.getName();
                File targetFile = new File(dir, zipName);
                // 拒绝指向目标目录之外的条目
                String targetPath = targetFile.getCanonicalPath();
                // An entry equal to the target directory or beneath it passes. An entry such as
                // "../x" resolves outside it and aborts the whole extraction, leaving the files
                // written so far in place.
                if (!targetPath.equals(dirPath) && !targetPath.startsWith(dirPath + File.separator)) {
                    throw new IOException("Zip entry is outside of the target dir: " + zipName);
                }
                if (zipEntry.isDirectory()) {
                    // 创建目录如果不存在。
                    targetFile.mkdirs();
                } else {
                    // 确保父目录存在。
                    File parentDir = targetFile.getParentFile();
                    // Parent folders are created because an archive may list a file before, or
                    // without, its directory entry.
                    if (parentDir != null)
                        parentDir.mkdirs();
                    // 写入文件内容
                    try (BufferedOutputStream bos =
                                 new BufferedOutputStream(new java.io.FileOutputStream(targetFile) /* 会自动关闭 */)) {
                        int c;
                        byte[] buf = new byte[1024];
                        while ((c = zipInputStream.read(buf)) > 0) {
                            bos.write(buf, 0, c);
                        }
                    }
                    // A nested .zip is extracted recursively into the folder that holds it, and
                    // the nested archive file itself is kept; the recursion repeats the
                    // containment check against that folder.
                    if (zipName.toLowerCase().endsWith(".zip")) // 处理子文件
                    {
                        String childfile = targetFile.getAbsolutePath();
                        String targetdir = targetFile.getParent();
                        unzip(childfile, targetdir);// 子文件递归解压缩
                    }
                }
                zipInputStream.closeEntry();
            }
        }
    }

    /**
     * Returns true only when the whole array was written. The stream is closed in finally when
     * writing fails, and closing it again after success does nothing.
     */
    public static boolean writeBytesToFile(byte[] byteData, String fullPath) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(fullPath);
            fileOutputStream.write(byteData);
            fileOutputStream.close();

            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** Plain byte copy of src to dst (feedback photos); a failed copy leaves dst as far as it got. */
    public static void copyImage(Context context, String src, String dst) {
        // Both streams close automatically; data is copied in 8192-byte chunks until read returns
        // -1.
        try (FileInputStream in = new FileInputStream(src); FileOutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
