/*
 * Picks a string for a data spec: its h field when non-null, otherwise the text of a.toString().
 */
package video.upstream.util;

import com.dravivan.sdk.video.exo.upstream.q_2;

public abstract class SourceDescriber {
    public static String describeSource(q_2 dataSpec) {
        if(dataSpec.h != null)
            return dataSpec.h;
        return dataSpec.a.toString();
    }
}
