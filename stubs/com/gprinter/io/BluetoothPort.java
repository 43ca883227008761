// Stand-in for the Gprinter SDK's BluetoothPort: opens when Bluetooth is on and the address is valid; keeps what is written, sends nothing, and no reply ever comes.
package com.gprinter.io;

import android.bluetooth.BluetoothAdapter;
import java.io.IOException;
import java.util.Vector;

public class BluetoothPort extends PortManager {
    private final String macAddress;
    private final Vector<Byte> written = new Vector<>();
    private boolean open;

    public BluetoothPort(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public boolean openPort() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        open = adapter != null && adapter.isEnabled() && BluetoothAdapter.checkBluetoothAddress(macAddress);
        return open;
    }

    @Override
    public int readData(byte[] buffer) throws IOException {
        if (!open) throw new IOException("port is closed");
        return 0;
    }

    @Override
    public void writeDataImmediately(Vector<Byte> data) throws IOException {
        if (!open) throw new IOException("port is closed");
        written.addAll(data);
    }

    @Override
    public boolean closePort() {
        open = false;
        return true;
    }
}
