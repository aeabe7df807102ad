/*
 * Stand-in for the USB label printer SDK (a device): connected once connectUsb has run, and each
 * label command is written with its text to logcat under the tag USBFactory, so a run can read the
 * label that was printed.
 */
package com.dp.dp_usblist;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.util.Log;

public class USBFactory {
    private static final String TAG = "USBFactory";
    private static final USBFactory INSTANCE = new USBFactory();

    private boolean connected;

    public static USBFactory getUsbFactory() {
        return INSTANCE;
    }

    public boolean is_connecusb() {
        return connected;
    }

    public void connectUsb(UsbManager usbManager, UsbDevice device) {
        connected = device != null;
        Log.i(TAG, "connectUsb " + (device == null ? "none" : device.getDeviceName()));
    }

    public void LabelBegin(int width, int height) {
        Log.i(TAG, "LabelBegin " + width + "x" + height);
    }

    public void LableTextImage(int x, int y, int width, int height, String text) {
        Log.i(TAG, "LableTextImage " + x + "," + y + " " + text);
    }

    public void LableText(int x, int y, int zoom, int align, String text) {
        Log.i(TAG, "LableText " + x + "," + y + " " + text);
    }

    public void Labelend() {
        Log.i(TAG, "Labelend");
    }

    public void PaperCut() {
        Log.i(TAG, "PaperCut");
    }
}
