// Stand-in for the effect library's PK expression renderer: keeps its context, is never enabled and draws nothing.
package tv.athena.live.videoeffect.thunder.beauty;

import com.elbedex.ElbeDex;
import com.yy.mediaframework.gpuimage.util.GLTexture;

public class ARJoyPKRender {
    private int contextId;

    public ARJoyPKRender(int contextId) {
        this.contextId = contextId;
    }

    public boolean isEnabled() {
        return false;
    }

    public void applyFrame(GLTexture input, GLTexture output, int width, int height, ElbeDex.OF_FrameData frameData, boolean hasFace) {
    }

    public void release() {
        contextId = 0;
    }
}
