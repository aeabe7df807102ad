/*
 * Plain static slots shared by the whole process: one screen sets the image path, temperature and
 * saved record's id, and a later screen reads them back. Nothing checks the values, and the test
 * base restores the id's startup value before each test.
 */
package yst_global;

/**
 * The last photo and temperature taken, and the id of their saved record.
 */
public class MyGlobal {
    private static String imageBufferPath = "";
    private static String temperature = "";
    private static String temperatureId = "";

    public static String getImageBufferPath() {
        return imageBufferPath;
    }

    public static void setImageBufferPath(String imageBufferPath) {
        MyGlobal.imageBufferPath = imageBufferPath;
    }

    public static String getTemperature() {
        return temperature;
    }

    public static void setTemperature(String temperature) {
        MyGlobal.temperature = temperature;
    }

    public static String getTemperatureId() {
        return temperatureId;
    }

    public static void setTemperatureId(String temperatureId) {
        MyGlobal.temperatureId = temperatureId;
    }
}
