/*
 * Stand-in for the serial port library of the temperature sensor (a device): the device path is
 * opened as a plain file for reading and writing. Where the system property serialport.dir is set,
 * the device's file name is looked up in that folder instead, so a run can feed sensor bytes from a
 * file.
 */
package android_serialport_api;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SerialPort {
    private final FileInputStream mInput;
    private final FileOutputStream mOutput;

    public SerialPort(File device, int baudrate, int flags) throws IOException {
        String dir = System.getProperty("serialport.dir");
        File file = dir == null ? device : new File(dir, device.getName());
        if (!file.canRead() || !file.canWrite()) {
            throw new IOException("Cannot open serial port " + file);
        }
        mInput = new FileInputStream(file);
        mOutput = new FileOutputStream(file, true);
    }

    public InputStream getInputStream() {
        return mInput;
    }

    public OutputStream getOutputStream() {
        return mOutput;
    }

    public void close() {
        try {
            mInput.close();
            mOutput.close();
        } catch (IOException ignored) {
            // a closed file has nothing left to release
        }
    }
}
