/*
 * Runs a manual exchange driven by system properties: device gives the path, baudrate defaults to
 * 115200, and send gives the bytes, which are empty if unset.
 */
package android_serialport_api;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Stands in for Unity: opens the device, sends, prints the answer, closes.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost
{
    @Test
    public void run() throws Exception
    {
        SerialSingleton serial = SerialSingleton.getInstance();
        serial.init(RuntimeEnvironment.getApplication());
        serial.openSerialPort(System.getProperty("device"), Integer.getInteger("baudrate", 115200), new DataExchangeInterface()
        {
            public void onDataReceived(byte[] buffer, int size)
            {
                // Copies only size bytes, since the buffer is reused.
                System.out.println("received " + Arrays.toString(Arrays.copyOf(buffer, size)));
            }
        });
        serial.sendToSerialPort(System.getProperty("send", "").getBytes());
        // Gives the reader thread a second to print any reply before the port closes.
        Thread.sleep(1000);
        serial.closeSerialPort();
    }
}
