// Stand-in for the push SDK base library's FileHelper: a file handled line by line, the handler's steps and what each step asks next.
package com.yy.base;

import java.io.File;

public abstract class FileHelper {
    /** What a step asks of the walk through the file. */
    public enum HandleAction {
        NOTHING,
        CONTINUE,
        BREAK,
        RETURN
    }

    private File file;

    public void setFile(File file) {
        this.file = file;
    }

    public abstract HandleAction onTraverseFileByLineStart();

    public abstract HandleAction onHandleLine(String line);

    public abstract HandleAction onError();

    public abstract void onTraverseFileByLineFinish();
}
