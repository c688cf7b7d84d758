/*
 * Inflates a whole zlib buffer in memory, 4096 bytes at a time, until the end of the stream.
 */
package com.drarivel.bookbuyer.utils;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Holdings downloads flagged 1 carry zlib (deflate) data.
 */
public class Compress {
    public static byte[] byteDecompress(byte[] data) throws DataFormatException {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        // Starts at four times the input size, e.g. 4000 bytes for 1000, and grows as needed.
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 4);
        byte[] buffer = new byte[4096];
        while (!inflater.finished()) {
            int count = inflater.inflate(buffer);
            // No output while more input is wanted means the data stopped before its end marker.
            if (count == 0 && inflater.needsInput()) {
                throw new DataFormatException("数据不完整");
            }
            out.write(buffer, 0, count);
        }
        inflater.end();
        return out.toByteArray();
    }
}
