/*
 * Application class that stores itself in a static field on startup and starts a printer
 * connection through the shared printer proxy.
 */
package com.telnodex.yst_a1;

import android.app.Application;

import com.dp.dp_usblist.USBFactory;

import print.PrinterProxy;

public class YstApp extends Application {
    private USBFactory mUsbFactory;

    public static YstApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        PrinterProxy.getInstance().connectPrinter();
    }
}
