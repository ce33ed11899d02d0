/*
 * Extracts every entry of a zip file into a directory. It returns false when the target directory
 * can't be made, when an entry would land outside it, when a CRC check fails, or when any
 * exception is thrown. For each entry, unzip cleans up the name, checks the resolved path with
 * isInsideDir, creates parent directories and copies the data through a CRC32-checked stream.
 * closeQuietly releases the streams on each exit path.
 */
package com.tencent.external.tmselfupdatesdk.util;

import android.text.TextUtils;

import com.tencent.external.tmassistantbase.common.DebugConfig;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtil
{

    /**
     * A non-empty fixedName replaces every entry's name, so all file entries go to
     * destDir/fixedName and each later one overwrites the one before.
     */
    public static boolean unzip(String zipPath, String destDir, String fixedName)
    {
        File file = new File(destDir);
        if (!file.exists() && !file.mkdirs())
        {
            return false;
        }

        File zip = new File(zipPath);
        boolean flag = false;
        ZipFile zipFile = null;
        InputStream inputstream = null;
        FileOutputStream outputStream = null;
        try
        {
            zipFile = new ZipFile(zip);
            Enumeration enumeration = zipFile.entries();
            while (enumeration.hasMoreElements())
            {
                ZipEntry zipentry = (ZipEntry) enumeration.nextElement();
                String name = zipentry.getName();
                if (name != null)
                {
                    // Backslashes become the platform separator and each "../" is removed before
                    // the name is joined to destDir.
                    name = name.replace("\\", File.separator).replace("../", "");
                }
                if (!TextUtils.isEmpty(fixedName))
                {
                    name = fixedName;
                }
                if (zipentry.isDirectory())
                {
                    File dir = new File(destDir + File.separator + name);
                    // A directory entry that resolves outside destDir ends the whole extraction
                    // with false; files already extracted stay on disk.
                    if (!isInsideDir(file, dir))
                    {
                        return false;
                    }
                    if (!dir.exists())
                    {
                        dir.mkdirs();
                    }
                    continue;
                }

                inputstream = zipFile.getInputStream(zipentry);
                CheckedInputStream checkedinputstream = new CheckedInputStream(inputstream, new CRC32());
                String path = destDir + File.separator + name;
                // The joined path is turned back into ISO-8859-1 bytes and decoded as GB2312, so a
                // name whose bytes were read as Latin-1 comes out as GB2312 characters.
                File file1 = new File(new String(path.getBytes("8859_1"), "GB2312"));
                if (!isInsideDir(file, file1))
                {
                    closeQuietly(inputstream);
                    return false;
                }
                if (!file1.exists())
                {
                    File parent = file1.getParentFile();
                    if (parent != null && !parent.exists())
                    {
                        parent.mkdirs();
                    }
                    file1.createNewFile();
                }
                outputStream = new FileOutputStream(file1);

                byte[] buffer = new byte[4096];
                // Copies exactly the entry's declared size in chunks of up to 4096 bytes, and each
                // read also feeds the CRC32.
                for (long l = zipentry.getSize(); l > 0L; )
                {
                    int i = checkedinputstream.read(buffer, 0, 4096);
                    outputStream.write(buffer, 0, i);
                    l -= i;
                }

                // Streams are closed at the end of each entry so they don't pile up across
                // entries; the finally block closes them again through closeQuietly.
                if (zipentry.getCrc() == checkedinputstream.getChecksum().getValue())
                {
                    closeQuietly(outputStream);
                    closeQuietly(inputstream);
                    continue;
                }
                // checksum mismatch: stop and report failure
                closeQuietly(outputStream);
                closeQuietly(inputstream);
                return false;
            }
            // Reached only when every entry was extracted and passed its CRC check.
            flag = true;
        }
        catch (Exception exception)
        {
            // extraction failed, the result stays false
        }
        finally
        {
            if (zipFile != null)
            {
                try
                {
                    zipFile.close();
                }
                catch (Throwable throwable)
                {
                    if (DebugConfig.debugEnabled)
                    {
                        throwable.printStackTrace();
                    }
                }
            }
            closeQuietly(outputStream);
            closeQuietly(inputstream);
        }
        return flag;
    }

    /**
     * Compares canonical paths. Adding the trailing separator stops a sibling such as /data/out2
     * from matching the base /data/out, while the base itself still counts as inside.
     */
    private static boolean isInsideDir(File baseDir, File target) throws java.io.IOException
    {
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.equals(basePath) || targetPath.startsWith(prefix);
    }

    /**
     * Skips null and swallows any exception from close.
     */
    public static void closeQuietly(Closeable closeable)
    {
        if(closeable == null)
        {
            return;
        }
        try
        {
            closeable.close();
        }
        catch(Exception exception) { return; }
    }
}
