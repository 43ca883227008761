package com.yy.onepiece.soloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.yy.common.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SoLoaderManagerTest {

    @Test
    public void extraSosAreCopiedInAndLoadedFilesNoLongerNamedAreDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.init(app);
        File libs = app.getDir("onepiece_libs", 0);
        File stale = write(new File(libs, "libold.so"), "old");
        File gone = write(new File(libs, "libgone.so"), "gone");
        File patchDir = new File(app.getCacheDir(), "patch");
        patchDir.mkdirs();
        File extra = write(new File(patchDir, "libnew.so"), "new");

        // libgone.so is named but missing on disk, so its loaded copy is not kept either.
        SoLoaderManager.Companion.getInstance().loadExtraSos(new ArrayList<>(Arrays.asList(
                extra.getPath(), new File(patchDir, "libgone.so").getPath())));

        assertFalse(stale.exists());
        assertFalse(gone.exists());
        assertArrayEquals("new".getBytes(), Files.readAllBytes(new File(libs, "libnew.so").toPath()));
    }

    private static File write(File file, String text) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes());
        }
        return file;
    }
}
