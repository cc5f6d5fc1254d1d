/*
 * Callback handed to the serial reader to receive incoming byte buffers.
 */
package android_serialport_api;

public interface DataExchangeInterface {
    public void onDataReceived (byte[] buffer, int size);
}
