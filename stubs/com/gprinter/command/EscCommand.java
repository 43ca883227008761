// Stand-in for the Gprinter SDK's EscCommand: the on/off switch that label commands take.
package com.gprinter.command;

public class EscCommand {
    public enum ENABLE { OFF, ON }
}
