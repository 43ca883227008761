/*
 * Builds one label with two text lines and a Code 128 barcode as a LabelCommand, then sends its
 * bytes to the connected printer through PrinterConnectMgr. The result is false when no printer is
 * connected or the write fails.
 */
package com.yy.onepiece.personalcenter.print;

import com.gprinter.command.EscCommand;
import com.gprinter.command.LabelCommand;

import java.util.Vector;

/**
 * 标签打印
 */
public class LabelPrinter {

    public static boolean printLabel(String line1, String line2, String barcodeStr) {
        // Null inputs become empty strings, so the command is always built with all three fields.
        if (line1 == null) {
            line1 = "";
        }

        if (line2 == null) {
            line2 = "";
        }

        if (barcodeStr == null) {
            barcodeStr = "";
        }

        LabelCommand tsc = new LabelCommand();
        // Sets the label size to 48 by 25, with a gap of 2 between labels, in LabelCommand's
        // units; the text and barcode offsets below fall inside this area.
        tsc.addSize(48, 25);
        tsc.addGap(2);
        tsc.addDirection(LabelCommand.DIRECTION.FORWARD, LabelCommand.MIRROR.NORMAL);
        tsc.addQueryPrinterStatus(LabelCommand.RESPONSE_MODE.ON);
        tsc.addReference(0, 0);
        tsc.addTear(EscCommand.ENABLE.ON);
        // The buffer is cleared after setup and before drawing, so only the text and barcode below
        // are printed.
        tsc.addCls();

        tsc.addText(20, 10, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, line1);

        tsc.addText(20, 45, LabelCommand.FONTTYPE.SIMPLIFIED_CHINESE, LabelCommand.ROTATION.ROTATION_0,
                LabelCommand.FONTMUL.MUL_1, LabelCommand.FONTMUL.MUL_1, line2);

        // The barcode is 85 tall and starts at y 80, below the two text lines at y 10 and y 45,
        // all from x 20.
        tsc.add1DBarcode(20, 80, LabelCommand.BARCODETYPE.CODE128, 85, LabelCommand.READABEL.EANBEL, LabelCommand.ROTATION.ROTATION_0, barcodeStr);

        // Prints one set, one copy.
        tsc.addPrint(1, 1);

        Vector<Byte> vec = tsc.getCommand();
        return PrinterConnectMgr.getInstance().sendData(vec);
    }
}
