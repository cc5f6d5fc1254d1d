/*
 * Round-trips bytes through SerialSingleton using a helper script that prints a device path as its
 * first stdout line and echoes back whatever is written. The script starts once per class. Each
 * test opens the port with a Listener, sends, and waits for the echo, and @After closes the port
 * so every test starts closed.
 */
package android_serialport_api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SerialSingletonTest
{
    private static Process mRobot;
    private static String mDevice;
    private final SerialSingleton mSerial = SerialSingleton.getInstance();

    private static class Listener extends ByteArrayOutputStream implements DataExchangeInterface
    {
        /**
         * Copies the slice at once, since the reader reuses the buffer. Being synchronized keeps
         * these writes from interleaving with await's size and toByteArray calls.
         */
        public synchronized void onDataReceived(byte[] buffer, int size)
        {
            write(buffer, 0, size);
        }

        byte[] await(int size) throws InterruptedException
        {
            // Polls at most 50 times at 100 ms, about 5 s, then returns whatever arrived, so a
            // missing echo fails the assertion instead of hanging.
            for (int i = 0; i < 50 && size() < size; i++)
            {
                Thread.sleep(100);
            }
            return toByteArray();
        }
    }

    @BeforeClass
    public static void startRobot() throws Exception
    {
        mRobot = new ProcessBuilder("python3", "stubs/robot.py").redirectError(ProcessBuilder.Redirect.INHERIT).start();
        mDevice = new BufferedReader(new InputStreamReader(mRobot.getInputStream())).readLine();
    }

    @AfterClass
    public static void stopRobot()
    {
        mRobot.destroy();
    }

    @After
    public void close()
    {
        mSerial.closeSerialPort();
    }

    @Test
    public void sentBytesComeBackUnchanged() throws Exception
    {
        // Line-ending, NUL, DEL, Ctrl-C and 0xff bytes, which a tty outside raw mode may alter, so
        // an exact echo shows that raw mode took effect.
        byte[] data = {0x0a, 0x0d, 0x00, (byte) 0xff, 'R', 0x7f, 0x03};
        Listener listener = new Listener();
        mSerial.init(RuntimeEnvironment.getApplication());
        mSerial.openSerialPort(mDevice, 115200, listener);
        mSerial.sendToSerialPort(data);
        assertArrayEquals(data, listener.await(data.length));
    }

    @Test
    public void wrongPathLeavesPortClosedAndReopenGoesToNewListener() throws Exception
    {
        Listener old = new Listener();
        assertThrows(UncheckedIOException.class, () -> mSerial.openSerialPort("/dev/no-such-robot", 115200, old));
        mSerial.openSerialPort(mDevice, 115200, old);
        mSerial.sendToSerialPort(new byte[] {1});
        assertArrayEquals(new byte[] {1}, old.await(1));
        mSerial.closeSerialPort();
        Listener listener = new Listener();
        mSerial.openSerialPort(mDevice, 9600, listener);
        mSerial.sendToSerialPort(new byte[] {2, 3});
        assertArrayEquals(new byte[] {2, 3}, listener.await(2));
        // The old listener still holds only {1}, so bytes sent after reopening reached only the
        // new listener.
        assertArrayEquals(new byte[] {1}, old.toByteArray());
    }
}
