package com.talretix.preparationtools.utils.uncompress.extractarchive;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a zip archive (an H5 courseware package) into a folder. When the context is an
 * ExtractFileListener it is told the outcome on the main thread.
 */
public class ExtractFile {

    private final Context context;
    private final String archivePath;
    private final String destPath;

    public ExtractFile(Context context, String archivePath, String destPath) {
        this.context = context;
        this.archivePath = archivePath;
        this.destPath = destPath;
    }

    /**
     * Unpacks the archive into the destination folder (created when missing), keeping the
     * archive's folder structure. An entry that would land outside the folder fails the whole
     * extraction. Throws FileNotFoundException when there is no archive; any other read or write
     * error, or an archive that is not a zip, ends in onExtraFileFailed.
     */
    public void exec() throws IOException {
        File archive = new File(archivePath);
        if (!archive.exists()) {
            throw new FileNotFoundException(archivePath);
        }
        boolean ok;
        try {
            ok = unzip(archive, new File(destPath));
        } catch (IOException e) {
            ok = false;
        }
        notifyResult(ok);
    }

    private static boolean unzip(File archive, File destDir) throws IOException {
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        String base = destDir.getCanonicalPath() + File.separator;
        boolean any = false;
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(archive))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zis.getNextEntry()) != null) {
                File out = new File(destDir, entry.getName());
                if (!out.getCanonicalPath().startsWith(base)) {
                    return false;
                }
                any = true;
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    copy(zis, os, buffer);
                }
            }
        }
        return any;
    }

    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }

    private void notifyResult(final boolean ok) {
        if (!(context instanceof ExtractFileListener)) {
            return;
        }
        final ExtractFileListener listener = (ExtractFileListener) context;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    listener.onExtraFileSucceed();
                } else {
                    listener.onExtraFileFailed();
                }
            }
        });
    }
}
