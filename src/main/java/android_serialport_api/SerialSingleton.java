/*
 * Lazily created, process-wide holder for one serial port and one app Context. getInstance builds
 * the instance with double-checked locking over a volatile field. openSerialPort opens the port at
 * a device path and baud rate, then starts reading into the callback. sendToSerialPort writes
 * through that same port, so openSerialPort must run first. closeSerialPort releases the port so
 * that a later open builds a new one.
 */
package android_serialport_api;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.security.InvalidParameterException;

public class SerialSingleton
{
    private static Context context;
    private SerialPort mSerialPort = null;
    private static volatile SerialSingleton serialInstance = null;



    private SerialSingleton()
    {
        if (serialInstance != null)
        {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    public static Context getContext()
    {
        return context;
    }

    public void init(Context appContext)
    {
        // The context field is static, so init on any instance replaces what getContext returns.
        context=appContext;
    }

    public static SerialSingleton getInstance()
    {
        if (serialInstance == null)
        {
            synchronized (SerialSingleton.class)
            {
                if (serialInstance == null)
                    serialInstance = new SerialSingleton();
            }
        }

        return serialInstance;
    }

    protected SerialPort getSerialPort(String devicePath, int baudrate) throws SecurityException, IOException, InvalidParameterException
    {
        // Later calls reuse the open port and ignore any new path or baud rate.
        if (mSerialPort == null)
        {
            /* Open the serial port */
            this.mSerialPort = new SerialPort(new File(devicePath), baudrate, 0);
        }
        return mSerialPort;
    }

    public void openSerialPort(String devicePath, int baudrate, DataExchangeInterface dataExchange)
    {
        try
        {
            this.getSerialPort(devicePath,baudrate);
            mSerialPort.startRead(dataExchange);
        } catch (IOException e)
        {
            // An IOException leaves mSerialPort null and reaches the caller.
            e.printStackTrace();
            throw new UncheckedIOException(e);
        }
    }

    public void sendToSerialPort(byte[] data)
    {
        for (int i=0; i<data.length; i=i+1){
            Log.d("data sent", String.valueOf(data[i]));
            // A negative byte formats as two hex digits, e.g. -1 logs ff.
            Log.d("serial", String.format("0x%02x", data[i]));
        }
        Log.d("data length", String.valueOf(data.length));
        mSerialPort.sendData(data);
    }


    public void closeSerialPort()
    {
        if (mSerialPort != null)
        {
            mSerialPort.closePort();
            mSerialPort.close();
            // Clearing the field lets the next openSerialPort create a fresh port.
            mSerialPort = null;
        }
    }
}
