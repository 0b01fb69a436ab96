/*
 * Reads a whole file into memory and returns its bytes Base64-encoded with Android's DEFAULT
 * flags, which insert line breaks. If opening or reading fails, the stack trace is printed and
 * null is returned; the stream is closed in every case where it was opened.
 */
package com.raltevex.school.student.attendance.util;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FileBase64Encoder
{
    public static String encodeToBase64(File file)
    {
        InputStream in = null;
        String encoded = null;
        try
        {
            in = new FileInputStream(file);
            // For a FileInputStream, available() gives the bytes left in the file, so the buffer
            // covers the file.
            byte[] bytes = new byte[in.available()];
            // Only the count read is encoded; for an empty file the buffer has length 0, read
            // returns 0 and the result is an empty string.
            int length = in.read(bytes);
            encoded = Base64.encodeToString(bytes, 0, length, Base64.DEFAULT);
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // in stays null when the open fails, so close is tried only on an opened stream.
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        // null when opening or reading threw.
        return encoded;
    }
}
