package com.alberix.revise.image;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * This class provides the implementation of reading data from the input stream
 * onto the output stream
 */
public final class StreamUtils {

    /**
     * Copies all data from the input stream to the output stream
     * 
     * @param is Input stream
     * @param os Output stream
     */
    public static void copyStream(InputStream is, OutputStream os) {
        // Copies in 1 KB chunks. Any exception stops the copy and is passed on to the caller
        // as an unchecked exception. Neither stream is closed here.
        try {
            byte[] buffer= new byte[1024];
            while (true) {
                // Read bytes from input stream
                int count = is.read(buffer, 0, buffer.length);
                // -1 marks end of stream; a count of 0 just loops again.
                if (count == -1)
                    break;
                // Write bytes to output stream
                os.write(buffer, 0, count);
            }
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
	
}
