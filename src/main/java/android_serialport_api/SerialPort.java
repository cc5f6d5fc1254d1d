/*
 * Configures a serial device with stty, opens it as file streams, and hands incoming bytes to a
 * DataExchangeInterface on a background thread. startRead starts a reader that polls while
 * mReading is set. closePort clears that flag and joins the thread, and close releases both
 * streams. sendData writes on the caller's thread.
 */
package android_serialport_api;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class SerialPort
{
    private FileInputStream mInputStream;
    private FileOutputStream mOutputStream;
    private Thread mReadThread;
    /**
     * Volatile so the reader thread sees the write closePort makes.
     */
    private volatile boolean mReading;

    public SerialPort(File device, int baudrate, int flags) throws SecurityException, IOException
    {
        // Raw bytes, no echo; an idle read returns after a tenth of a second.
        Process stty = new ProcessBuilder("stty", "-F", device.getPath(), "raw", "-echo", "min", "0", "time", "1",
                String.valueOf(baudrate)).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        try
        {
            if (stty.waitFor() != 0)
            {
                throw new IOException("stty failed on " + device);
            }
        } catch (InterruptedException e)
        {
            throw new IOException(e);
        }
        mInputStream = new FileInputStream(device);
        mOutputStream = new FileOutputStream(device);
    }

    public void startRead(DataExchangeInterface dataExchange)
    {
        mReading = true;
        mReadThread = new Thread(() ->
        {
            byte[] buffer = new byte[1024];
            try
            {
                while (mReading)
                {
                    // Because of the stty timeout, this returns with no data about every 0.1 s, so
                    // mReading is rechecked and the join in closePort does not hang on a silent
                    // line. Results of zero or less are skipped.
                    int size = mInputStream.read(buffer);
                    if (size > 0)
                    {
                        // The same buffer is reused on the next read, so the callback must copy
                        // the first size bytes before returning.
                        dataExchange.onDataReceived(buffer, size);
                    }
                }
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        });
        mReadThread.start();
    }

    public void sendData(byte[] data)
    {
        try
        {
            mOutputStream.write(data);
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public void closePort()
    {
        mReading = false;
        try
        {
            // This only stops the reader; the streams stay open until close.
            mReadThread.join();
        } catch (InterruptedException e)
        {
            e.printStackTrace();
        }
    }

    public void close()
    {
        try
        {
            mInputStream.close();
            mOutputStream.close();
        } catch (IOException e)
        {
            e.printStackTrace();
        }
    }
}
