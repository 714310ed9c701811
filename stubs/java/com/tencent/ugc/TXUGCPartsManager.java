// Plain stand-in for the Tencent LiteAV UGC SDK (com.tencent.ugc): the recorder's list of parts.
package com.tencent.ugc;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TXUGCPartsManager {
    private final List<String> paths = new ArrayList<>();
    private final List<Long> lengths = new ArrayList<>();

    void add(String path, long lengthMs) {
        paths.add(path);
        lengths.add(lengthMs);
    }

    public List<String> getPartsPathList() {
        return new ArrayList<>(paths);
    }

    /** Total length of the parts in ms. */
    public int getDuration() {
        long sum = 0;
        for (long l : lengths) sum += l;
        return (int) sum;
    }

    public void deleteLastPart() {
        if (paths.isEmpty()) return;
        new File(paths.remove(paths.size() - 1)).delete();
        lengths.remove(lengths.size() - 1);
    }

    public void deleteAllParts() {
        while (!paths.isEmpty()) deleteLastPart();
    }
}
