/*
 * A FileNotFoundException subtype, so IOException handlers catch it too.
 */
package com.tormeria.hospital.server.exception;

import java.io.FileNotFoundException;

public class ImgException extends FileNotFoundException {
    public ImgException(String exception) {
        super(exception);
    }
}
