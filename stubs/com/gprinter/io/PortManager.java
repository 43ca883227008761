// Stand-in for the Gprinter SDK's PortManager: a link to a printer that opens, reads and writes.
package com.gprinter.io;

import java.io.IOException;
import java.util.Vector;

public abstract class PortManager {
    public abstract boolean openPort();

    public abstract int readData(byte[] buffer) throws IOException;

    public abstract void writeDataImmediately(Vector<Byte> data) throws IOException;

    public abstract boolean closePort();
}
